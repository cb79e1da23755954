/*
 * Registers each element of $items as one list item, using the element itself as its key, and
 * draws each one through an AchievementRowItem that shares the same color, keys, anchor and both
 * states.
 */
package app.stats

import android.view.View

class AchievementListContent(val `$items`: List<*>, val `$backColor`: Long, val `$expandedKeys`: Set<*>, val `$anchorView`: View?, val `$ach1`: g1.z0, val `$ach2`: g1.z0) : Function1<h0.i_2, Unit> {
	override fun invoke(p0: h0.i_2) {
		val `$this$items$iv` = `$items`
		val size = `$this$items$iv`.size
		val key = { index: Int -> `$this$items$iv`[index] }
		val item = AchievementRowItem(`$this$items$iv`, `$backColor`, `$expandedKeys`, `$anchorView`, `$ach1`, `$ach2`)
		h0.i_2.s(p0, size, key, o1.d_2(item, -1880464751, true), 4)
	}
}
