/*
 * Draws one row by index: reads the element, reads both states as optional Longs, keeps a day-pick
 * callback tied to the anchor view, and hands all of it to monthCalendar.
 */
package app.stats

import android.view.View

class AchievementRowItem(val `$items`: List<*>, val `$backColor`: Long, val `$expandedKeys`: Set<*>, val `$anchorView`: View?, val `$ach1`: g1.z0, val `$ach2`: g1.z0) : Function4<h0.c_2, Int, g1.t_2, Int, Unit> {
	override fun invoke(p0: h0.c_2, p1: Int, p2: g1.t_2, p3: Int) {
		val `$composer`: g1.t_2 = p2
		var `$changed` = p3
		// When neither bit of 48 is set in p3, 32 or 16 is ORed in depending on $composer.e(p1);
		// for example, p3 = 0 with e true gives 32.
		if (`$changed` and 48 == 0) `$changed` = `$changed` or if (`$composer`.e(p1)) 32 else 16
		if (`$composer`.T(`$changed` and 1, `$changed` and 145 != 144)) {
			// Elements of $items must be numbers, or this cast fails.
			val row = (`$items`[p1] as Number).toLong()
			val row2 = `$ach1`.value as Long?
			val row3 = `$ach2`.value as Long?
			val anchorView = `$anchorView`
			val anchorChanged = `$composer`.i(anchorView)
			// Remembered callback, rebuilt only when the anchor view changes
			var remembered = `$composer`.Q()
			// Besides an anchor change, a stored value equal to g1.o_2.a also causes a new lambda
			// to be built and stored.
			if (anchorChanged || remembered === g1.o_2.a) {
				remembered = { day: Long -> pickRangeDay(anchorView, `$ach1`, `$ach2`, day) }
				`$composer`.m0(remembered)
			}
			val row4 = remembered as Function1<*, *>
			monthCalendar(row, `$backColor`, row2, row3, `$expandedKeys`, row4, `$composer`, 48)
		}
		else `$composer`.W()
	}
}
