/*
 * Builds the content of a chart box: a full-size Canvas that takes pointer input from a
 * PointerGestureHandler and paints through a RouteSegments draw lambda. Both objects are kept in
 * the composer's remembered slots. Each is rebuilt only when its own inputs change or its slot is
 * still empty. The box's maximum width is handed to the gesture handler.
 */
package app.chart

import android.view.View
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import app.run.db.f1_2

class ChartBoxLayout(
    val value: Double,
    val values: DoubleArray,
    val onClick: (Float, Int) -> Unit,
    val view: View,
    val timestamp: Long,
    val items: ArrayList<*>,
    val options: RoutePalette,
    val maxValue: Double?,
    val modifierState: f1_2,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    override fun invoke(
        p1: BoxWithConstraintsScope,
        p2: Composer,
        p3: Int
    ) {
        val maskParam = p1
        val composer = p2
        var `$changed` = p3
        // When the caller leaves the bits of 6 clear, the scope's change state is worked out here:
        // 4 if it changed, 2 if not.
        if (`$changed` and 6 == 0) {
            `$changed` = `$changed` or if (composer.changed(maskParam)) 4 else 2
        }
        // The body runs unless the flags, masked with 19, equal 18; otherwise skipToGroupEnd keeps
        // the last output.
        if (composer.shouldExecute(flags = `$changed` and 1, parametersChanged = `$changed` and 19 != 18)) {
            val mask = maskParam

            val axis = mask.constraints.maxWidth.toFloat()
            val handlerInvalid = composer.changed(axis) or composer.changed(value) or
                composer.changedInstance(values) or composer.changed(onClick) or
                composer.changedInstance(view)
            // Remembered slots are read by position, so this slot must always be read before the
            // segments slot.
            var handler = composer.rememberedValue()
            if (handlerInvalid || handler === Composer.Empty) {
                handler = PointerGestureHandler(
                    axis,
                    value, values, onClick, view, modifierState
                )
                composer.updateRememberedValue(handler)
            }
            // pointerInput is keyed on value and width, so the gesture handling restarts when
            // either changes.
            val click = Modifier.fillMaxSize().pointerInput(
                value, axis,
                handler as PointerInputEventHandler
            )

            val segmentsInvalid = composer.changed(timestamp) or composer.changedInstance(items) or
                composer.changed(value) or composer.changedInstance(options) or
                composer.changed(maxValue)
            var segments = composer.rememberedValue()
            // Rebuilt when timestamp, items, value, options or maxValue change, or on first
            // composition while the slot is still Composer.Empty.
            if (segmentsInvalid || segments === Composer.Empty) {
                segments = RouteSegments(timestamp, items, value, options, maxValue)
                composer.updateRememberedValue(segments)
            }

            Canvas(
                click,
                segments as (DrawScope) -> Unit, composer, 0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
