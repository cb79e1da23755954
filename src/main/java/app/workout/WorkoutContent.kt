/*
 * Composable body whose output depends on kind, and only the constructor overloads set kind:
 * (onAction, workout) gives 0, (workout, onAction) gives 2, and the three-argument form gives 1.
 * Kind 0 lays out a column, with onAction passed to z.n_2.k. The column shows the workout title, a
 * subtitle label, and a one-line summary of total timed duration and section count. Kinds 1 and 2
 * hand workout and onAction to WorkoutList.WorkoutCard; kind 2 does so only when composer.T
 * accepts the changed flags.
 */
package app.workout

import app.ui2.y6_2
import app.run.db.n1_2
import model.Workout
import localization.Strings

class WorkoutContent private constructor(
    val kind: Int,
    val workout: Workout,
    val onAction: () -> Unit
) : (g1.t_2, Int) -> Unit {

    /**
     * Argument order alone picks the kind, so swapping onAction and workout at a call site changes
     * what is drawn.
     */
    constructor(onAction: () -> Unit, workout: Workout) : this(0, workout, onAction)

    constructor(workout: Workout, onAction: () -> Unit) : this(2, workout, onAction)

    @Suppress("UNUSED_PARAMETER")
    constructor(workout: Workout, onAction: () -> Unit, marker: Int) : this(1, workout, onAction)

    override fun invoke(composer: g1.t_2, changed: Int) {
        when (kind) {
            0 -> {
                // The second argument is false only when the low two bits of changed equal 2. When
                // composer.T returns false, the whole row is skipped through composer.W().
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val w = workout
                    val clickable = z.n_2.k(15, null, u1.o_2.a, onAction, false)
                    val smallSize = 11f
                    // smallSize feeds both f0.d_2.z here and the Label call below, so changing it
                    // affects both.
                    val padded = f0.d_2.z(clickable, 12f, smallSize)
                    val columnPolicy = f0.w_2.a(f0.j_2.g(8f), u1.c_2.F, composer, 6)
                    val compoundKey = composer.T.hashCode()
                    val localMap: n1_2 = composer.m()
                    val materialized = u1.a_2.c(composer, padded)
                    val factory = u2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.p0()
                    }
                    g1.u_2.D(composer, columnPolicy, u2.g_2.f)
                    g1.u_2.D(composer, localMap, u2.g_2.e)
                    g1.u_2.v(composer, compoundKey, u2.g_2.g)
                    g1.u_2.z(composer, u2.g_2.h)
                    g1.u_2.D(composer, materialized, u2.g_2.d)
                    y6_2.b(
                        w.title,
                        null,
                        (composer.k(d1.r0_2.a) as d1.q0_2).q,
                        null,
                        ck.y_2.u(15),
                        j3.t_2.h,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        WorkoutRow.titleStyle,
                        composer,
                        1597440,
                        12607488,
                        114602
                    )
                    WorkoutRow.Label(w.subtitle(), null, smallSize, 1.5f, null, composer, 3456, 18)
                    // Only sections whose type reports isTimed() are counted. The coercion keeps a
                    // negative sum from producing a negative time string.
                    val totalSecs = w.sections.filter { it.type.isTimed() }.sumOf { it.durationSeconds }.coerceAtLeast(0)
                    // Splits the seconds into lottieProgress (hours), months (minutes) and years
                    // (seconds). For example, 3725 gives 1, 2, 5 and shows as 1:02:05, while 125
                    // gives 0, 2, 5 and drops the hour part to 2:05.
                    val lottieProgress = totalSecs / 3600
                    val months = totalSecs % 3600 / 60
                    val years = totalSecs % 60
                    y6_2.b(
                        "${w.summary()} ${Strings.text("total").lowercase()} · ${
                            s1.r_2.l(if (lottieProgress > 0) "%d:%02d:%02d".format(lottieProgress, months, years) else "%d:%02d".format(months, years), " ", Strings.text("my_workout_running"))
                        } · ${Strings.plural(w.sections.size, "section")}",
                        null,
                        (composer.k(d1.r0_2.a) as d1.q0_2).s,
                        null,
                        ck.y_2.u(11),
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        WorkoutRow.summaryStyle,
                        composer,
                        24576,
                        12607488,
                        114666
                    )
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
            // Always passes g1.u_2.G(1) as the flags, without the composer.T check that kind 2
            // makes.
            1 -> WorkoutList.WorkoutCard(workout, onAction, composer, g1.u_2.G(1))
            else -> {
                if (composer.T(1 and changed, (changed and 3) != 2)) {
                    WorkoutList.WorkoutCard(workout, onAction, composer, 0)
                } else {
                    composer.W()
                }
            }
        }
    }
}
