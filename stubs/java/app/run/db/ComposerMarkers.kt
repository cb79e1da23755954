// Stand-in for Jetpack Compose's Composer.Empty under the names the named code uses
// (app.run.db.ComposerSlots, Composers, ComposerDefaults, ComposerMarkers): all are g1.StandInEmpty.
package app.run.db

object ComposerSlots {
    @JvmField val EMPTY: g1.StandInEmpty = g1.StandInEmpty
}

object Composers {
    @JvmField val EMPTY: g1.StandInEmpty = g1.StandInEmpty
    @JvmField val empty: g1.StandInEmpty = g1.StandInEmpty
}

object ComposerDefaults {
    @JvmField val empty: g1.StandInEmpty = g1.StandInEmpty
}

object ComposerMarkers {
    @JvmField val instance: g1.StandInEmpty = g1.StandInEmpty
}
