// Stand-in for Jetpack Compose's Composer.Empty under the names runtime.Composers and
// runtime.ComposerDefaults: g1.StandInEmpty.
package runtime

object Composers {
    @JvmField val EMPTY: g1.StandInEmpty = g1.StandInEmpty
    @JvmField val empty: g1.StandInEmpty = g1.StandInEmpty
}

object ComposerDefaults {
    @JvmField val empty: g1.StandInEmpty = g1.StandInEmpty
}
