/*
 * Draws the AppIcons.openEvent icon and passes actionId along; the String argument is never read.
 */
package app.stats

import common.AppIcons

class ClickActionLambda(val actionId: Long) : Function3<String, g1.t_2, Int, Unit> {
	override fun invoke(it: String, `$composer`: g1.t_2, `$changed`: Int) {
		if (`$composer`.T(`$changed` and 1, `$changed` and 17 != 16)) d1.b2_2.b(AppIcons.openEvent(), null, f0.c2_2.c, actionId, `$composer`, 432, 0)
		else `$composer`.W()
	}
}
