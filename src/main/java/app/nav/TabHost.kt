/*
 * Hosts AppNavGraph inside the scaffold padding it is given. The navigation graph starts on the
 * "program" tab.
 */
package app.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import app.workout3.WorkoutViewModel as ProStateHolder
import app.nav.AppNavGraph as ChatActions
import layout.LayoutModifiers
import layout.PaddingValues
import modifier.ModifierCompanion
import app.run.db.Composer
import runtime.Composers
import androidx.navigation.NavHostController as SyncContext

/**
 * NavTabs' body (ComposableLambda case 2): the navigation host of AppNavGraph in the scaffold's
 * padding.
 */
class TabHost(
    val firstArg: Any?,
    val secondArg: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val arg1 = p1
        val arg2 = p2
        val arg3 = p3
        val empty = Composers.EMPTY
        val captured1 = firstArg as SyncContext
        val captured2 = secondArg as ProStateHolder
        val padding = arg1 as PaddingValues
        val composer = arg2 as Composer
        var changed = arg3 as Int
        // When the bits of 6 are unset, they are set to 4 or 2, depending on the check on padding.
        if (changed and 6 == 0) {
            changed = changed or if (composer.changed(padding)) 4 else 2
        }

        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            val tmp1_ = LayoutModifiers.padding(ModifierCompanion, padding)
            // The graph builder is rebuilt only when either captured instance reports a change or
            // nothing is stored yet. Otherwise the stored builder is reused, so the same captured
            // pair keeps the same ChatActions.
            val invalid = composer.changedInstance(captured1) or composer.changedInstance(captured2)
            var tmp2_ = composer.rememberedValue()
            if (invalid || tmp2_ === empty) {
                tmp2_ = ChatActions(captured1, captured2)
                composer.updateRememberedValue(tmp2_)
            }
            // The host of AppNavGraph (ChatActions, kind 0), starting on the first tab.
            NavHost(captured1, "program", tmp1_, tmp2_ as NavGraphBuilder.() -> Unit)
        } else {
            // When the check fails, nothing is hosted on this pass.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
