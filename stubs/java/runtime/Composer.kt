// Stand-in for Compose's Composer.Empty under the name runtime.ComposerKt.Empty: the value of a
// remembered slot that holds nothing yet (the stand-in's g1.StandInEmpty).
package runtime

@JvmField val Empty: EmptyMarker = g1.StandInEmpty
