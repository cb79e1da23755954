/*
 * Routes callbacks for a TextFieldState by kind: decoration coordinates, the active flag, value
 * changes and keyboard actions. Kind 2 is the value-change path, which resets selection and
 * deletion previews and forwards the new value. Kind 3 runs a keyboard action and returns Unit,
 * and any other unmatched kind returns the runner's result.
 */
package app.text

import app.layout.LayoutCoordinates
import app.richtext.TextRange
import app.wrap.SyncEvent
import app.wrap.TextFieldValue
import kotlin.jvm.functions.Function1

class StateCallback(val state: TextFieldState, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> { 
                state.layoutResult()?.decorationBoxCoordinates = arg as LayoutCoordinates?
                return Unit
            }
            1 -> { 
                state.activeFlag.value = arg as Boolean
                return Unit
            }
            2 -> { 
                val touchMode = state.inTouchMode
                arg as TextFieldValue
                // Only a change to the text itself, not a pure selection move, clears the handle
                // mode and then leaves touch mode, or hides the toolbar when not in touch mode.
                if (arg.text.text != state.untransformedText?.text) {
                    state.handleStateValue.value = TextFieldSelectionMode.None
                    if (touchMode.value as Boolean) {
                        touchMode.value = false
                    }
                    else {
                        state.textToolbarShown.value = false
                    }
                }
                state.setSelectionPreview(TextRange.zero)
                state.setDeletionPreview(TextRange.zero)
                state.onValueChangeOriginal.invoke(arg)
                // After the value is forwarded, the recompose scope is invalidated, but only when
                // it has an owner.
                val scope = state.recomposeScope
                val owner = scope.owner
                if (owner != null) {
                    owner.invalidate(scope, null)
                }
                return Unit
            }
            3 -> { 
                state.keyboardActionRunner.runAction((arg as SyncEvent).code)
                return Unit
            }
            else -> { 
                return state.keyboardActionRunner.runAction((arg as SyncEvent).code)
            }
        }
    }
}
