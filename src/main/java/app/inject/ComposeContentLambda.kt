/*
 * Supplies MainActivity's composable content, chosen by kind. Kind 0 turns the theme-mode setting
 * into a dark flag, keeps a DarkModeEffect for that flag in the composer's remembered slot and
 * launches it. It then renders ThemeStyles around a remembered instance of this class with kind 1.
 * Kind 1 collects whether the tour was shown and renders either NavTabs with a remembered action
 * or ComposeHelpers. Both kinds skip their body when the composer reports there is nothing to
 * redo.
 */
package app.inject

import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import app.action.IndexedAction
import app.effect.DarkModeEffect
import app.error.InvalidTypeException
import app.lambda.ComposableLambdas
import app.nav.NavTabs
import app.run.db.ComposeUpdater
import app.run.db.Composer
import app.run.db.ComposerSlots
import settings.AccentColor
import settings.ThemeMode
import app.state.FlowStates
import app.support.ComposeHelpers
import ui.theme.ThemeStyles
import net.quavilin.run.MainActivity

class ComposeContentLambda(
    val activity: MainActivity,
    val kind: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, intValue: Int) {
        val emptySlot = ComposerSlots.EMPTY
        when (this.kind) {
            0 -> {
                // тема по настройкам, внутри – содержимое с kind = 1
                val staticId = MainActivity.STATIC_ID
                // shouldExecute decides from the low bits of intValue whether this body must run.
                // When it says no, skipToGroupEnd moves the composer past this group's recorded
                // slots so it keeps its place.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val accentState = FlowStates.collectAsState(activity.settings.accentColorFlow, composer)
                    val ordinal = (FlowStates.collectAsState(activity.settings.themeModeFlow, composer).value as ThemeMode).ordinal
                    var isDark = false
                    // Ordinal 0 follows the system configuration: uiMode masked with 0x30 equals
                    // 32 only in night mode. For example, 0x21 gives 0x20 = 32 (dark), while 0x11
                    // gives 0x10 (light). Ordinal 1 stays light, 2 forces dark, and any other
                    // value throws InvalidTypeException.
                    when (ordinal) {
                        0 -> {
                            // Each branch opens and closes its own keyed group, so a change of
                            // mode switches to a different group instead of reusing the previous
                            // branch's slots.
                            composer.startGroup(-1701695418)
                            isDark = (((composer.consume(LocalConfiguration) as Configuration).uiMode) and 0x30) == 32
                            composer.endGroup(false)
                        }
                        1 -> {
                            composer.startGroup(-1212893121)
                            composer.endGroup(false)
                        }
                        2 -> {
                            composer.startGroup(-1212853478)
                            composer.endGroup(false)
                            isDark = true
                        }
                        else -> {
                            composer.startGroup(-1701697029)
                            composer.endGroup(false)
                            throw InvalidTypeException(false)
                        }
                    }
                    val darkKey = isDark
                    // The effect is rebuilt only when isDark changed or activity is a different
                    // instance. Otherwise the remembered one is reused; on the first run the slot
                    // still holds the empty marker, which also forces a build.
                    val invalid = composer.changed(isDark) or composer.changedInstance(activity)
                    var effect = composer.rememberedValue()
                    if (invalid || effect === emptySlot) {
                        effect = DarkModeEffect(isDark, activity, null)
                        composer.updateRememberedValue(effect)
                    }
                    ComposeUpdater.launchEffect(composer, darkKey, effect as Function2<Any?, Any?, Any?>)
                    // The inner content is a new kind-1 ComposeContentLambda wrapped by
                    // rememberLambda under a fixed key, so ThemeStyles encloses either the tabs or
                    // the tour.
                    ThemeStyles.render(isDark, accentState.value as AccentColor, ComposableLambdas.rememberLambda(-1397842940, ComposeContentLambda(activity, 1), composer), composer, 384)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val staticId = MainActivity.STATIC_ID
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val store = activity.store
                    // Once the first-run tour was shown, NavTabs; otherwise ComposeHelpers renders
                    // the tour with a null argument. Each case sits in its own group.
                    if (FlowStates.collectAsState(store.tourShown, composer).value as Boolean) {
                        composer.startGroup(864420435)
                        val booleanValue = activity.openProRequest.value as Boolean
                        val invalid = composer.changedInstance(activity)
                        var callback = composer.rememberedValue()
                        if (invalid || callback === emptySlot) {
                            // The IndexedAction is rebuilt only when activity changes instance, so
                            // NavTabs gets the same callback object across recompositions.
                            callback = IndexedAction(activity, 25)
                            composer.updateRememberedValue(callback)
                        }
                        NavTabs.show(booleanValue, callback as Function0<Unit>, composer, 0)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(864623206)
                        ComposeHelpers.render(null, composer, 0)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
