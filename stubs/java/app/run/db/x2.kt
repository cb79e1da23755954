// Stand-in for Compose's StaticProvidableCompositionLocal under the name app.run.db.x2.
package app.run.db

open class x2(default: (() -> Any?)?) : g1.StandInLocal(default)
