// Stand-in for Compose's boxed animation value under the name timer.NumberBox.
package timer

data class NumberBox(val value: Float)
