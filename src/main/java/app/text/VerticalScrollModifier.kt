/*
 * Measures a single child for a vertically scrolling text field and reports a height no taller
 * than the incoming maximum. The child is measured against copied constraints that include
 * Int.MAX_VALUE, its height is clamped to the constraint's maxHeight, and placement goes to
 * PlacementBlock with that clamped height. Equality and hashing use all four constructor values.
 */
package app.text

import app.layout.Measurable
import app.layout.MeasurePolicy
import app.layout.MeasureResult
import app.layout.MeasureScope
import app.runtime.PlacementBlock
import app.unit.Constraints
import app.util.HashUtil
import app.wrap.TransformedText
import kotlin.jvm.functions.Function0

class VerticalScrollModifier(val scrollerPosition: ScrollerPosition, val cursorOffset: Int, val transformedText: TransformedText, val textLayoutResultProvider: Function0<TextLayoutResultProxy?>) : MeasurePolicy {
    override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        var placeable = measurable.measure(Constraints.copy(constraints, 0, 0, 0, Int.MAX_VALUE, 7))
        // For example, maxHeight 300 and a child 800 tall give a layout height of 300, while a
        // child 120 tall gives 120.
        val minOf = minOf(Constraints.maxHeight(constraints), placeable.height)
        return scope.layout(placeable.width, minOf, emptyMap(), PlacementBlock(this, placeable, minOf, 1))
    }

    override fun equals(any: Any?): Boolean {
        if (this === any) {
            return true
        }
        if (any !is VerticalScrollModifier) {
            return false
        }
        if (scrollerPosition != any.scrollerPosition) {
            return false
        }
        if (cursorOffset != any.cursorOffset) {
            return false
        }
        if (transformedText != any.transformedText) {
            return false
        }
        return if (textLayoutResultProvider != any.textLayoutResultProvider) false else true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, so equal instances hash alike.
        return textLayoutResultProvider.hashCode() + (transformedText.hashCode() + HashUtil.combine(cursorOffset, scrollerPosition.hashCode() * 31, 31)) * 31
    }

    override fun toString(): String {
        return "VerticalScrollLayoutModifier(scrollerPosition=" + scrollerPosition + ", cursorOffset=" + cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ")"
    }
}
