// Stand-in for Compose's CompositionLocalMap under the name the code uses; g1.StandInLocalMap implements it.
package runtime

interface LocalMap
