/*
 * One labelled row of before, after and delta texts, with an optional better flag.
 */
package app.chart

data class Row(
    val id: String,
    val name: String,
    val before: String,
    val after: String,
    val delta: String,
    val isBetter: Boolean?,
)
