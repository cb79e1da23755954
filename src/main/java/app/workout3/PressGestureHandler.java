/*
 * A pointer-input handler for a draggable thumb. When $isDragged is false it runs
 * DragGestures.detectDragGestures on the scope and passes it three handlers. These are a
 * ThumbDragEnd built from the thumb radius, both fraction callbacks and the drag state; a
 * GestureCallback on that state; and a ThumbDrag on the radius and state.
 */
package app.workout3;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import continuation.Continuation;

import functions.Function0;
import functions.Function1;

import gestures.DragGestures;

import app.coroutine.CoroutineSingletons;

import lambdas.GestureCallback;

import lang.Unit;

import pointer.PointerInputScope;

import runtime.StateHolder;

public final class PressGestureHandler implements PointerInputEventHandler {
    public final boolean $isDragged;
    public final float $thumbRadiusPx;
    public final Function1 $onFractionChanged;
    public final Function0 $onFractionChangeFinished;
    public final StateHolder $thumbDragState;

    public PressGestureHandler(boolean isDragged, float thumbRadiusPx, Function1 onFractionChanged, Function0 onFractionChangeFinished, StateHolder thumbDragState) {
        this.$isDragged = isDragged;
        this.$thumbRadiusPx = thumbRadiusPx;
        this.$onFractionChanged = onFractionChanged;
        this.$onFractionChangeFinished = onFractionChangeFinished;
        this.$thumbDragState = thumbDragState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // When $isDragged is true no gesture detection starts, and Unit is returned at once.
        if (!this.$isDragged) {
            float thumbRadiusPx = this.$thumbRadiusPx;
            StateHolder thumbDragState = this.$thumbDragState;
            Object result = DragGestures.detectDragGestures(pointerInputScope, null,
                    new ThumbDragEnd(thumbRadiusPx, this.$onFractionChanged, this.$onFractionChangeFinished, thumbDragState),
                    new GestureCallback(thumbDragState, 29), new ThumbDrag(thumbRadiusPx, thumbDragState), continuation, 1);
            // A suspended result is handed back so the coroutine can resume later; any other
            // result falls through to Unit.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
