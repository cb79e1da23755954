// Stand-in for Compose foundation's layout scopes: the stand-in's rows, columns and boxes place
// their children with Android layouts, so one scope object serves each kind.
package f0

object StandInRowScope

object StandInColumnScope

object StandInBoxScope
