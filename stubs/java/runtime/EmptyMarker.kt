// Stand-in for the type of Compose's Composer.Empty under the name the code uses; g1.StandInEmpty implements it.
package runtime

interface EmptyMarker
