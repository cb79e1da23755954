/*
 * Draws one of five small stats pieces, chosen by value in invoke: a list of strings with a marker
 * on each, a full achievement row, a workout-type label, a colored label via StatsLabels, or a box
 * sized from a packed value. Each branch casts payload to the type it needs, so a mismatched
 * payload fails with a ClassCastException. In branches 0 to 3, packed serves as a color, and in
 * the last branch as a packed size. The secondary constructors fix value at 4 and 3, so the
 * constructor a caller uses picks the branch.
 */
package app.stats

import app.run.db.Achievement
import app.run.db.AchievementMetric
import app.sync2.RunStatisticEntity
import common.TextSizes
import common.WorkoutKinds
import fonts.AppFonts
import theme.ThemeColors
import localization.Localization

// One class for several composable bodies; `value` selects which one runs.
class LevelDaySecondsRow(
        val payload: Any?,
        val value: Int,
        val packed: Long,
) : Function2<g1.t_2, Int, Unit> {

	/**
	 * Sets value to 4, which falls to the else branch of invoke, with the u1.r_2 argument as
	 * payload and initialLevel as packed.
	 */
	constructor(initialLevel: Long, context: u1.r_2) : this(context, 4, initialLevel)

	/**
	 * Every branch except 3 draws only when $changed and 3 differs from 2; for example, $changed =
	 * 2 takes the W path, and 0 or 1 draws.
	 */
	override fun invoke(p0: g1.t_2, p1: Int) {
		val `$composer` = p0
		val `$changed` = p1
		val modifier = u1.o_2.a
		when (value) {
			0 -> {
				// payload must be an ArrayList of Strings, because each element is cast to String
				// in the loop below.
				val `$texts` = payload as ArrayList<*>
				if (`$composer`.T(`$changed` and 1, `$changed` and 3 != 2)) {
					val rawText = u1.o_2.a
					// This 13f modifier shapes only the outer column; every row in the loop starts
					// again from the plain modifier.
					val text = f0.d_2.y(rawText, 13f)
					val column = f0.w_2.a(f0.j_2.g(7f), u1.c_2.F, `$composer`, 6)
					val xText = `$composer`.T.hashCode()
					val nText = `$composer`.m()
					val modifierText = u1.a_2.c(`$composer`, text)
					val applier = u2.g_2.b
					// The same call order opens every nested layout in this class: f0, then l or
					// p0 depending on S, then measure policy, locals, key hash, reuse step and
					// modifier. Each such block ends with a later q(true), and each c0 call ends
					// with a q(false), so edits must keep them paired.
					`$composer`.f0()
					if (`$composer`.S) `$composer`.l(applier)
					else `$composer`.p0()
					g1.u_2.D(`$composer`, column, u2.g_2.f)
					g1.u_2.D(`$composer`, nText, u2.g_2.e)
					g1.u_2.v(`$composer`, xText, u2.g_2.g)
					g1.u_2.z(`$composer`, u2.g_2.h)
					g1.u_2.D(`$composer`, modifierText, u2.g_2.d)
					`$composer`.c0(-2053297500)
					val text2 = `$texts`.iterator()
					while (text2.hasNext()) {
						val txt = text2.next() as String
						val row = f0.v1_2.a(f0.j_2.a, u1.c_2.j, `$composer`, 0)
						val rowHash = `$composer`.T.hashCode()
						val rowLocals = `$composer`.m()
						val rowModifier = u1.a_2.c(`$composer`, rawText)
						val rowApplier = u2.g_2.b
						`$composer`.f0()
						if (`$composer`.S) `$composer`.l(rowApplier)
						else `$composer`.p0()
						g1.u_2.D(`$composer`, row, u2.g_2.f)
						g1.u_2.D(`$composer`, rowLocals, u2.g_2.e)
						g1.u_2.v(`$composer`, rowHash, u2.g_2.g)
						g1.u_2.z(`$composer`, u2.g_2.h)
						g1.u_2.D(`$composer`, rowModifier, u2.g_2.d)
						// Each row begins with a 4f marker whose color comes from packed with
						// 0.55, compared with 0.2 for the fresh icon box in branch 1.
						f0.q_2.a(z.n_2.f(f0.c2_2.k(f0.d_2.C(rawText, 0.0f, 6f, 0.0f, 0.0f, 13), 4f), b2.v_2.b(0.55f, packed), m0.e_2.a), `$composer`, 0)
						f0.d_2.g(`$composer`, f0.c2_2.o(rawText, 8f))
						val fontSize = TextSizes.sp(13)
						d1.y6_2.b(txt, null, (`$composer`.k(d1.r0_2.a) as d1.q0_2).s, null, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 24576, 0, 262122)
						`$composer`.q(true)
					}
					`$composer`.q(false)
					`$composer`.q(true)
				}
				else `$composer`.W()
			}
			1 -> {
				// Lays out one AchievementItem as a row: a symbol box, a weighted text column, and
				// a trailing column holding the fresh badge and the date.
				val row = payload as AchievementItem
				if (`$composer`.T(`$changed` and 1, `$changed` and 3 != 2)) {
					val cornerRadius = 11f
					val gap = 10f
					// Both 11 and 10 feed the row modifier here; 11 also shapes the symbol box
					// corners, and 10 sets the spacer after the box.
					val rowPadding = f0.d_2.z(modifier, cornerRadius, gap)
					val `$this$Row$iv` = u1.c_2.D
					val row2 = f0.v1_2.a(f0.j_2.a, `$this$Row$iv`, `$composer`, 48)
					val xText = `$composer`.T.hashCode()
					val row3 = `$composer`.m()
					val to = u1.a_2.c(`$composer`, rowPadding)
					val applier = u2.g_2.b
					`$composer`.f0()
					if (`$composer`.S) `$composer`.l(applier)
					else `$composer`.p0()
					val setMeasurePolicy = u2.g_2.f
					g1.u_2.D(`$composer`, row2, setMeasurePolicy)
					val setLocals = u2.g_2.e
					g1.u_2.D(`$composer`, row3, setLocals)
					val setKeyHash = u2.g_2.g
					g1.u_2.v(`$composer`, xText, setKeyHash)
					val reuse = u2.g_2.h
					g1.u_2.z(`$composer`, reuse)
					val setModifier = u2.g_2.d
					g1.u_2.D(`$composer`, to, setModifier)
					val appSurface = f0.c2_2.k(modifier, 38f)
					val color = row.isFresh
					val buttons = row.dateMillis
					val fn = row.type
					val `$this$invoke$iv` = packed
					val colorText2: Long
					// The box background depends on isFresh: when fresh, it is derived from packed
					// with 0.2; otherwise it uses ThemeColors.cardBackground.
					if (!color) {
						`$composer`.c0(2117138036)
						val yText = ThemeColors.cardBackground(`$composer`)
						`$composer`.q(false)
						colorText2 = yText
					}
					else {
						`$composer`.c0(2117137271)
						`$composer`.q(false)
						colorText2 = b2.v_2.b(0.2f, `$this$invoke$iv`)
					}
					val modifierText = z.n_2.f(appSurface, colorText2, m0.e_2.a(cornerRadius))
					val box = f0.q_2.d(u1.c_2.e, false)
					val boxHash = `$composer`.T.hashCode()
					val boxLocals = `$composer`.m()
					val boxModifier = u1.a_2.c(`$composer`, modifierText)
					`$composer`.f0()
					if (`$composer`.S) `$composer`.l(applier)
					else `$composer`.p0()
					g1.u_2.D(`$composer`, box, setMeasurePolicy)
					g1.u_2.D(`$composer`, boxLocals, setLocals)
					j6.a_2.u(boxHash, `$composer`, setKeyHash, `$composer`, reuse)
					g1.u_2.D(`$composer`, boxModifier, setModifier)
					// The achievement symbol is drawn at 18 sp inside the box.
					d1.y6_2.b(fn.symbol(), null, 0L, null, TextSizes.sp(18), null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 24576, 0, 262126)
					`$composer`.q(true)
					f0.d_2.g(`$composer`, f0.c2_2.o(modifier, gap))
					if (!(1.0f > 0.0)) g0.a_2.a("invalid weight; must be greater than zero")
					// Weight 1.0 lets this column take the width that the symbol box and the
					// trailing column leave free.
					val weight = f0.g1_2(1.0f, true)
					val column = f0.w_2.a(f0.j_2.g(2f), u1.c_2.F, `$composer`, 6)
					val columnHash = `$composer`.T.hashCode()
					val columnLocals = `$composer`.m()
					val columnModifier = u1.a_2.c(`$composer`, weight)
					`$composer`.f0()
					if (`$composer`.S) `$composer`.l(applier)
					else `$composer`.p0()
					g1.u_2.D(`$composer`, column, setMeasurePolicy)
					g1.u_2.D(`$composer`, columnLocals, setLocals)
					j6.a_2.u(columnHash, `$composer`, setKeyHash, `$composer`, reuse)
					g1.u_2.D(`$composer`, columnModifier, setModifier)
					// Title: the uppercased label at 10 sp bold with 0.4 letter spacing. The value
					// from fn.formatValue follows at 15 sp semi-bold in AppFonts.valueFont.
					val upperCase = fn.label().uppercase()
					val titleSize = TextSizes.sp(10)
					val bold = j3.t_2.j
					val letterSpacing = TextSizes.fractionalSp(0.4)
					val colorScheme = d1.r0_2.a
					val clip = (`$composer`.k(colorScheme) as d1.q0_2).s
					val textStyle = AchievementStyles.compactText
					d1.y6_2.b(upperCase, null, clip, null, titleSize, bold, null, letterSpacing, null, 0L, 2, false, 1, 0, textStyle, `$composer`, 102260736, 12607872, 110250)
					val newValue = fn.formatValue(row.value)
					val valueSize = TextSizes.sp(15)
					val semiBold = j3.t_2.h
					val valueFont = AppFonts.valueFont
					d1.y6_2.b(newValue, null, (`$composer`.k(colorScheme) as d1.q0_2).q, null, valueSize, semiBold, valueFont, 0L, null, 0L, 2, false, 1, 0, textStyle, `$composer`, 14180352, 12607872, 110378)
					val rowLine = ArrayList<String>()
					val details: String?
					when (fn.kind.ordinal) {
						0 -> {
							val xText2: String
							val floatText = row.wasValue
							// A wasValue gives the ach_was text with the old value formatted;
							// without one, ach_first_result is used, so rowLine always has a part
							// and details is never null for this kind.
							if (floatText != null) {
								val nText2 = Localization.format("ach_was", fn.formatValue(floatText))
								xText2 = nText2
							}
							else {
								val walkYear = Localization.string("ach_first_result")
								xText2 = walkYear
							}
							rowLine.add(xText2)
							val floatText2 = row.workout
							if (floatText2 != null) {
								// The workout tag checks my workout first, then free run, and
								// otherwise builds the level and day labels, each passed through
								// eh.j_2.w0 with 1 and followed directly by its number, with a
								// space between the two halves.
								val compoundStart = if (WorkoutKinds.isMyWorkout(floatText2)) Localization.string("my_workout_short")
								else if (WorkoutKinds.isFreeRun(floatText2)) Localization.string("free_run_short")
								else {
									val sd_runner = Localization.string("level")
									val s0_sd = eh.j_2.w0(1, sd_runner)
									val charToCompare = Localization.string("day")
									val lString = eh.j_2.w0(1, charToCompare)
									val ut = floatText2.level
									"$s0_sd$ut $lString${floatText2.day}"
								}
								rowLine.add(compoundStart)
							}
							details = if (rowLine.isNotEmpty()) rowLine.joinToString(" · ")
							else null
						}
						1 -> {
							// A non-null subtitle wins. Without one, TotalDistance with
							// workoutsCount above 0 gives the ach_for phrase with a plural count,
							// otherwise a non-null fn.level() gives the level, otherwise nothing
							// is added; for example, TotalDistance with 0 workouts falls through
							// to the level check.
							val compoundStart = fn.subtitle()
							if (compoundStart != null) rowLine.add(compoundStart)
							else {
								val nText = fn.metric
								if (nText == AchievementMetric.TotalDistance && row.workoutsCount > 0) {
									val nText2 = Localization.plural(row.workoutsCount, "ach_workout_acc")
									rowLine.add(Localization.format("ach_for", nText2))
								}
								else if (fn.level() != null) {
									val yText2 = Localization.string("level") + " " + fn.level()
									rowLine.add(yText2)
								}
							}
							details = if (rowLine.isNotEmpty()) rowLine.joinToString(" · ")
							else null
						}
						// Kind ordinal 2 never shows a details line.
						2 -> {
							details = null
						}
						3 -> {
							// In this kind, only Achievement.Comeback gets a details line; every
							// other achievement leaves details null.
							if (fn == Achievement.Comeback) rowLine.add(Localization.string("ach_comeback_sub"))
							details = if (rowLine.isNotEmpty()) rowLine.joinToString(" · ")
							else null
						}
						else -> throw a3.e_2(false)
					}
					if (details == null) {
						`$composer`.c0(-270105896)
					}
					else {
						`$composer`.c0(-270105895)
						val cText = TextSizes.fractionalSp(9.5)
						val xText3 = (`$composer`.k(colorScheme) as d1.q0_2).s
						d1.y6_2.b(details, null, xText3, null, cText, null, null, 0L, null, 0L, 2, false, 1, 0, textStyle, `$composer`, 24576, 12607872, 110570)
					}
					`$composer`.q(false)
					`$composer`.q(true)
					// A 4f spacer separates the text column from the trailing column, which aligns
					// its children by end.
					f0.d_2.g(`$composer`, f0.c2_2.o(modifier, 4f))
					val end = u1.c_2.H
					val trailing = f0.w_2.a(f0.j_2.c, end, `$composer`, 48)
					val trailingHash = `$composer`.T.hashCode()
					val trailingLocals = `$composer`.m()
					val trailingModifier = u1.a_2.c(`$composer`, modifier)
					`$composer`.f0()
					if (`$composer`.S) `$composer`.l(applier)
					else `$composer`.p0()
					g1.u_2.D(`$composer`, trailing, setMeasurePolicy)
					g1.u_2.D(`$composer`, trailingLocals, setLocals)
					j6.a_2.u(trailingHash, `$composer`, setKeyHash, `$composer`, reuse)
					g1.u_2.D(`$composer`, trailingModifier, setModifier)
					// A fresh item shows StatsScreensKt.freshBadgeContent on a surface built from
					// packed and m0.e_2.a(5f), followed by a 3f spacer.
					if (row.isFresh) {
						`$composer`.c0(-529835094)
						d1.m6_2.a(null, m0.e_2.a(5f), `$this$invoke$iv`, 0L, 0.0f, 0.0f, null, StatsScreensKt.freshBadgeContent, `$composer`, 12582912, 121)
						f0.d_2.g(`$composer`, f0.c2_2.g(modifier, 3f))
					}
					else `$composer`.c0(-545787446)
					`$composer`.q(false)
					// A dateMillis of zero or less counts as unset and hides the date; for
					// example, 0 leaves only the badge, if there is one.
					if (buttons > 0L) {
						`$composer`.c0(-529210134)
						val xText4 = Localization.formatDate(buttons, "dMMM")
						val height = TextSizes.fractionalSp(9.5)
						val stack = (`$composer`.k(colorScheme) as d1.q0_2).s
						d1.y6_2.b(xText4, null, stack, null, height, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, `$composer`, 24576, 12582912, 131050)
					}
					else `$composer`.c0(-545787446)
					`$composer`.q(false)
					`$composer`.q(true)
					`$composer`.q(true)
				}
				else `$composer`.W()
			}
			2 -> {
				// Draws a short workout-type label for one RunStatisticEntity at 10 sp semi-bold,
				// with packed passed in the color position.
				val row5 = payload as RunStatisticEntity
				if (`$composer`.T(`$changed` and 1, `$changed` and 3 != 2)) {
					// Same order of checks as the achievement details tag (my workout, then free
					// run, then level and day), but here the level and day parts are separated by
					// " · ".
					val type = if (WorkoutKinds.isMyWorkout(row5)) Localization.string("my_workout_short")
					else if (WorkoutKinds.isFreeRun(row5)) Localization.string("free_run_short")
					else {
						val sd_runner3 = Localization.string("level")
						val s0_sd5 = eh.j_2.w0(1, sd_runner3)
						val charToCompare3 = Localization.string("day")
						val lString3 = eh.j_2.w0(1, charToCompare3)
						val ut3 = row5.level
						"$s0_sd5$ut3 · $lString3${row5.day}"
					}
					val text = f0.d_2.z(modifier, 7f, 4f)
					val fontSize = TextSizes.sp(10)
					val semiBold = j3.t_2.h
					val labelStyle = WorkoutLabelStyles.labelText
					d1.y6_2.b(type, text, packed, null, fontSize, semiBold, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, `$composer`, 1597488, 12582912, 130984)
				}
				else `$composer`.W()
			}
			3 -> {
				// payload must be a String. It goes with packed to StatsLabels.coloredLabel
				// without any change-flag check in this branch.
				val wt = payload as String
				StatsLabels.coloredLabel(packed, wt, `$composer`, g1.u_2.G(1))
			}
			else -> {
				// Every other value, including the 4 set by the first secondary constructor, needs
				// a u1.r_2 payload.
				val wt2 = payload as u1.r_2
				if (`$composer`.T(`$changed` and 1, `$changed` and 3 != 2)) {
					// Packed value of an unspecified size
					if (packed != 9205357640488583168L) {
						// When packed holds a size, r3.h_2.b and r3.h_2.a split it into the two
						// size arguments of a box that wraps n0.a_2.b(null, …, 1).
						`$composer`.c0(-1244013944)
						val `_modifierInt` = f0.c2_2.j(wt2, r3.h_2.b(packed), r3.h_2.a(packed), 0.0f, 0.0f, 12)
						val vert = f0.q_2.d(u1.c_2.b, false)
						val modifierInt2 = `$composer`.T.hashCode()
						val modifierInt3 = `$composer`.m()
						val nativeId2 = u1.a_2.c(`$composer`, `_modifierInt`)
						val applier = u2.g_2.b
						`$composer`.f0()
						if (`$composer`.S) `$composer`.l(applier)
						else `$composer`.p0()
						g1.u_2.D(`$composer`, vert, u2.g_2.f)
						g1.u_2.D(`$composer`, modifierInt3, u2.g_2.e)
						g1.u_2.v(`$composer`, modifierInt2, u2.g_2.g)
						g1.u_2.z(`$composer`, u2.g_2.h)
						g1.u_2.D(`$composer`, nativeId2, u2.g_2.d)
						n0.a_2.b(null, `$composer`, 0, 1)
						`$composer`.q(true)
						`$composer`.q(false)
					}
					else {
						// Otherwise, the payload goes straight to n0.a_2.b with flag 0, with no
						// wrapping box.
						`$composer`.c0(-1243644858)
						n0.a_2.b(wt2, `$composer`, 0, 0)
						`$composer`.q(false)
					}
				}
				else `$composer`.W()
			}
		}
	}

	/**
	 * Sets value to 3, so invoke takes the coloredLabel branch, with initialOption as payload and
	 * onWorkoutsList as packed.
	 */
	constructor(initialOption: String, foregroundColor: Int, onWorkoutsList: Long) : this(initialOption as Any, 3, onWorkoutsList)
}
