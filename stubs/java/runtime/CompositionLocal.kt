// Stand-in for Compose's CompositionLocal under the name runtime.CompositionLocal; the stand-in's
// locals (g1.StandInLocal) are of this type.
package runtime

interface CompositionLocal
