/*
 * Reacts to new layout coordinates for a text field by recording them on the editor state and its
 * layout result. When the field is enabled, it then refreshes the toolbar and handle visibility
 * and forwards the current layout to the input session. The handle state decides what is updated:
 * selection mode updates both selection handles and the cursor handle, and cursor mode updates
 * only the cursor handle. The platform service hears about the layout only when all of these hold:
 * a session exists, the field has focus, the inner coordinates are attached, decoration
 * coordinates are known, and the session is still the current one.
 */
package app.text

import app.geometry.LayoutBounds
import app.handles.ChatSelection
import app.layout.LayoutCoordinates
import app.richtext.TextRange
import app.runtime.CoordinatesCallback
import text.classification.InteractionState
import app.ui.FocusStateHolder
import app.ui.WindowFocusState
import app.wrap.Density
import app.wrap.TextFieldValue
import kotlin.jvm.functions.Function1

class SelectionUpdateAction(val editorState: TextFieldState, val enabled: Boolean, val focusState: FocusStateHolder, val selectionController: InteractionState, val textFieldValue: TextFieldValue, val layoutResult: Density) : Function1<LayoutCoordinates?, Unit> {
    override fun invoke(layoutCoordinates: LayoutCoordinates?): Unit {
        val cursorHandleShown = editorState.cursorHandleShown
        editorState.layoutCoordinates = layoutCoordinates
        editorState.layoutResult()?.innerTextFieldCoordinates = layoutCoordinates
        if (enabled) {
            if (editorState.handleState() == TextFieldSelectionMode.Selection) {
                // The toolbar shows only while the floating-toolbar flag is set and the window has
                // focus; otherwise it is hidden, even in selection mode.
                if (editorState.showFloatingToolbar.value as Boolean && (focusState as WindowFocusState).focused.value as Boolean) {
                    selectionController.showToolbar()
                } else {
                    selectionController.hideToolbar()
                }
                editorState.startHandleShown.value = ChatSelection.isHandleInVisibleBound(selectionController, true)
                editorState.endHandleShown.value = ChatSelection.isHandleInVisibleBound(selectionController, false)
                // In selection mode, the cursor handle is visible only when the selection is
                // collapsed.
                cursorHandleShown.value = TextRange.collapsed(textFieldValue.selection)
            } else {
                if (editorState.handleState() == TextFieldSelectionMode.Cursor) {
                    cursorHandleShown.value = ChatSelection.isHandleInVisibleBound(selectionController, true)
                }
            }
            RunDetailSum.notifyFocusedRect(editorState, textFieldValue, layoutResult)
            val proxy = editorState.layoutResult()
            if (proxy != null) {
                val session = editorState.inputSession
                if (session != null && editorState.hasFocus()) {
                    val innerCoordinates = proxy.innerTextFieldCoordinates
                    if (innerCoordinates != null && innerCoordinates.isAttached()) {
                        val decorationCoordinates = proxy.decorationBoxCoordinates
                        if (decorationCoordinates != null) {
                            val textLayout = proxy.value
                            val transform = CoordinatesCallback(innerCoordinates, 2)
                            val innerBounds = LayoutBounds.boundsInWindow(innerCoordinates)
                            // The decoration box bounds are taken relative to the inner text
                            // field, while innerBounds are in window coordinates.
                            val decorationBounds = innerCoordinates.localBoundingBoxOf(decorationCoordinates, false)
                            // only a session that is still the current one gets the new layout
                            if (session.textInputService.currentSession.get() == session) {
                                session.platformService.updateTextLayoutResult(textFieldValue, layoutResult, textLayout, transform, innerBounds, decorationBounds)
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
