/*
 * Wraps one alignment line; toString labels it Value rather than the class name.
 */
package ui.layout

import measure.AlignmentLine

/** Holds an alignment line. */
data class AlignmentLineValue(
    val alignmentLine: AlignmentLine,
) {
    override fun toString(): String = "Value(alignmentLine=$alignmentLine)"
}
