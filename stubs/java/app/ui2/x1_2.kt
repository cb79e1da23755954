// Stand-in for Material 3's TopAppBarScrollBehavior (obfuscated app.ui2.x1_2): its state a gives the
// collapsed fraction, which is 0 in the stand-in (no scrolling physics).
package app.ui2

open class x1_2 {
    /** TopAppBarState. */
    open class State {
        /** collapsedFraction. */
        fun a(): Float = 0f
    }

    @JvmField val a = State()
}
