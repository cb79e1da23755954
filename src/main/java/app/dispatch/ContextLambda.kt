/*
 * Packs many small two-argument bodies into one Function2, and invoke picks the body by caseIndex.
 * Some bodies combine an accumulator in lhsRaw with a coroutine context element in rhsRaw: they
 * join text, count or collect mh.u_2 elements, or rebuild a context with its mg.d_2.a element
 * placed in the outer mg.b_2 node. Most others take a g1.t_2 and an Int and either emit a
 * localized text, an icon or a composite node, or call W instead. Each body casts its arguments,
 * so a caller must pass the types its index expects or get a ClassCastException.
 */
package app.dispatch

import app.ui2.y6_2
import app.ui4.ProComposables
import sections.SectionComposables
import theme.AppTextStyles
import localization.Localization

/** Function object whose body is selected by [caseIndex]; each index is a separate lambda. */
class LambdaDispatcher(@JvmField val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is ignored; only caseIndex selects the body.
     */
    constructor(ignored: Int, caseIndex: Int) : this(caseIndex)

    /**
     * Any index without its own branch, including negative ones, runs the else body.
     */
    override fun invoke(lhsRaw: Any?, rhsRaw: Any?): Any? = when (caseIndex) {
        0 -> {
            // plus lets an element replace an earlier one under the same key rather than sit
            // beside it.
            val acc = lhsRaw as kotlin.coroutines.CoroutineContext
            acc.plus(rhsRaw as kotlin.coroutines.CoroutineContext.Element)
        }

        1 -> {
            val appComposer = lhsRaw as g1.t_2
            // Draws without testing rhsRaw, which is ignored; case 7 behaves the same way.
            SectionComposables.content(g1.u_2.G(1), appComposer)
            Unit
        }

        2 -> {
            // Ignores both arguments.
            i0.b_2(1)
        }

        3 -> {
            // Only rhsRaw is read; lhsRaw may be anything.
            val state = rhsRaw as i0.u_2
            jg.l.R(
                state.d.b.h(),
                state.d.c.h()
            )
        }

        4 -> {
            val appComposer2 = lhsRaw as g1.t_2
            val specialFlagsValue = rhsRaw as Int
            // Draws only when T returns true, given the low bit of the Int and whether its low two
            // bits differ from 2; otherwise W is called instead. For example, 2 gives T(0, false)
            // and 3 gives T(1, true). Cases 5, 6, 9 to 19, 21, 22, 28 and else repeat this test
            // with their own Int.
            if (appComposer2.T(specialFlagsValue and 1, (specialFlagsValue and 3) != 2)) {
                // Every plain-text case passes this same argument list, and only the localized key
                // differs; the lookup runs on each call.
                y6_2.b(
                    Localization.getString("pro_title_menu"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false,
                    0, 0, null, appComposer2, 0, 0, 262142
                )
            } else {
                appComposer2.W()
            }
            Unit
        }

        5 -> {
            val appComposer3 = lhsRaw as g1.t_2
            val fxValue = rhsRaw as Int
            if (appComposer3.T(fxValue and 1, (fxValue and 3) != 2)) {
                // Same icon call as case 12, with 0L and trailing 48 and 12.
                d1.b2_2.b(ck.e_2.Q(), null, null, 0L, appComposer3, 48, 12)
            } else {
                appComposer3.W()
            }
            Unit
        }

        6 -> {
            val appComposer4 = lhsRaw as g1.t_2
            val idValue = rhsRaw as Int
            if (appComposer4.T(idValue and 1, (idValue and 3) != 2)) {
                y6_2.b(
                    Localization.getString("pro_login_needed"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, appComposer4, 0, 0, 262142
                )
            } else {
                appComposer4.W()
            }
            Unit
        }

        7 -> {
            val appComposer5 = lhsRaw as g1.t_2
            // Draws without testing the Int, which is ignored.
            ProComposables.content(g1.u_2.G(1), appComposer5)
            Unit
        }

        // Turns an empty result of c() into null, so callers see null rather than an empty value;
        // a non-empty result is returned as is.
        8 -> {
            (rhsRaw as j0.x0_2).c().ifEmpty { null }
        }

        9 -> {
            val appComposer6 = lhsRaw as g1.t_2
            val nnValue = rhsRaw as Int
            if (appComposer6.T(nnValue and 1, (nnValue and 3) != 2)) {
                y6_2.b(
                    Localization.getString("female"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, appComposer6, 0, 0, 262142
                )
            } else {
                appComposer6.W()
            }
            Unit
        }

        10 -> {
            val appComposer7 = lhsRaw as g1.t_2
            val seedValue = rhsRaw as Int
            if (appComposer7.T(seedValue and 1, (seedValue and 3) != 2)) {
                y6_2.b(
                    Localization.getString("male"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, appComposer7, 0, 0, 262142
                )
            } else {
                appComposer7.W()
            }
            Unit
        }

        11 -> {
            val appComposer8 = lhsRaw as g1.t_2
            val envValue = rhsRaw as Int
            if (appComposer8.T(envValue and 1, (envValue and 3) != 2)) {
                y6_2.b(
                    Localization.getString("my_data"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, appComposer8, 0, 0, 262142
                )
            } else {
                appComposer8.W()
            }
            Unit
        }

        12 -> {
            val appComposer9 = lhsRaw as g1.t_2
            val changedValue = rhsRaw as Int
            if (appComposer9.T(changedValue and 1, (changedValue and 3) != 2)) {
                // Body identical to case 5.
                d1.b2_2.b(ck.e_2.Q(), null, null, 0L, appComposer9, 48, 12)
            } else {
                appComposer9.W()
            }
            Unit
        }

        13 -> {
            val appComposer10 = lhsRaw as g1.t_2
            val compValue = rhsRaw as Int
            if (appComposer10.T(compValue and 1, (compValue and 3) != 2)) {
                y6_2.b(
                    Localization.getString("delete_account_title"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, appComposer10, 0, 0, 262142
                )
            } else {
                appComposer10.W()
            }
            Unit
        }

        14 -> {
            val appComposer11 = lhsRaw as g1.t_2
            val presentValue = rhsRaw as Int
            if (appComposer11.T(presentValue and 1, (presentValue and 3) != 2)) {
                y6_2.b(
                    Localization.getString("delete_account_sub"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, appComposer11, 0, 0, 262142
                )
            } else {
                appComposer11.W()
            }
            Unit
        }

        15 -> {
            val appComposer12 = lhsRaw as g1.t_2
            val itemValue = rhsRaw as Int
            // Shows the same "delete_account_title" text as case 13.
            if (appComposer12.T(itemValue and 1, (itemValue and 3) != 2)) {
                y6_2.b(
                    Localization.getString("delete_account_title"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, appComposer12, 0, 0, 262142
                )
            } else {
                appComposer12.W()
            }
            Unit
        }

        16 -> {
            val appComposer13 = lhsRaw as g1.t_2
            val rxValue = rhsRaw as Int
            if (appComposer13.T(rxValue and 1, (rxValue and 3) != 2)) {
                y6_2.b(
                    Localization.getString("delete_account_confirm"), null, 0L, null, 0L, null, null, 0L, null, 0L,
                    0, false, 0, 0, null, appComposer13, 0, 0, 262142
                )
            } else {
                appComposer13.W()
            }
            Unit
        }

        17 -> {
            val appComposer14 = lhsRaw as g1.t_2
            val byteValue = rhsRaw as Int
            if (appComposer14.T(byteValue and 1, (byteValue and 3) != 2)) {
                y6_2.b(
                    Localization.getString("error"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, appComposer14, 0, 0, 262142
                )
            } else {
                appComposer14.W()
            }
            Unit
        }

        18 -> {
            val appComposer15 = lhsRaw as g1.t_2
            val flagsValue = rhsRaw as Int
            if (appComposer15.T(flagsValue and 1, (flagsValue and 3) != 2)) {
                y6_2.b(
                    Localization.getString("ach_reset_title"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, appComposer15, 0, 0, 262142
                )
            } else {
                appComposer15.W()
            }
            Unit
        }

        19 -> {
            val appComposer16 = lhsRaw as g1.t_2
            val validityValue = rhsRaw as Int
            if (appComposer16.T(validityValue and 1, (validityValue and 3) != 2)) {
                y6_2.b(
                    Localization.getString("ach_reset_confirm"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, appComposer16, 0, 0, 262142
                )
            } else {
                appComposer16.W()
            }
            Unit
        }

        20 -> {
            // Ignores rhsRaw and adds one, for example 0 becomes 1; past Int.MAX_VALUE it wraps to
            // Int.MIN_VALUE.
            val acc2 = lhsRaw as Int
            acc2 + 1
        }

        21 -> {
            val appComposer17 = lhsRaw as g1.t_2
            val dayValue = rhsRaw as Int
            if (appComposer17.T(dayValue and 1, (dayValue and 3) != 2)) {
                // Where cases 5 and 12 pass 0L, this passes field q of what k returns for
                // d1.r0_2.a, cast to d1.q0_2, and the last int is 4 instead of 12.
                d1.b2_2.b(
                    ck.e_2.Q(), null, null, (appComposer17.k(d1.r0_2.a) as d1.q0_2).q, appComposer17, 48, 4
                )
            } else {
                appComposer17.W()
            }
            Unit
        }

        22 -> {
            val appComposer18 = lhsRaw as g1.t_2
            val month2Value = rhsRaw as Int
            // Body identical to case 21.
            if (appComposer18.T(month2Value and 1, (month2Value and 3) != 2)) {
                d1.b2_2.b(
                    ck.e_2.Q(), null, null, (appComposer18.k(d1.r0_2.a) as d1.q0_2).q, appComposer18, 48, 4
                )
            } else {
                appComposer18.W()
            }
            Unit
        }

        23 -> {
            val acc3 = lhsRaw as String
            val element = rhsRaw as kotlin.coroutines.CoroutineContext.Element
            // Builds a comma-separated list: an empty accumulator takes the element's text alone,
            // so "" then A then B yields "A" and then "A, B".
            if (acc3.length == 0) element.toString() else "$acc3, $element"
        }

        24 -> {
            val acc = lhsRaw as kotlin.coroutines.CoroutineContext
            val element = rhsRaw as kotlin.coroutines.CoroutineContext.Element
            // Removes any element with the same key first, so the new one replaces it rather than
            // appearing twice.
            val minusKey = acc.minusKey(element.key)
            // mg.i_2.a is what BaseDispatcher.minusKey returns after removing its only element, so
            // here the new element stands alone.
            if (minusKey === mg.i_2.a) {
                element
            } else {
                // An element still held under mg.d_2.a is lifted out and put in the outer mg.b_2
                // node however many elements are added; without one, the new element is simply
                // paired with the rest.
                val interceptor = minusKey.get(mg.d_2.a) as mg.e_2?
                if (interceptor == null) mg.b_2(element, minusKey) else {
                    val left = minusKey.minusKey(mg.d_2.a)
                    // If that element was all that remained, the result is just the pair of it and
                    // the new element.
                    if (left === mg.i_2.a) mg.b_2(interceptor, element) else
                        mg.b_2(interceptor, mg.b_2(element, left))
                }
            }
        }

        25 -> {
            val countOrElementOrNull = lhsRaw
            val element2 = rhsRaw as kotlin.coroutines.CoroutineContext.Element
            // Counts mh.u_2 elements. A 0 accumulator becomes the first such element itself, and a
            // non-Int accumulator counts as 1, so 0 then u, u, u gives u, then 2, then 3; a null
            // start gives 2 at once. Other elements leave the accumulator unchanged.
            when (element2) {
                is mh.u_2<*> -> {
                    val n = (countOrElementOrNull as? Int) ?: 1
                    if (n == 0) element2 else n + 1
                }
                else -> {
                    countOrElementOrNull
                }
            }
        }

        26 -> {
            val oldState = lhsRaw as mh.u_2<*>?
            val element3 = rhsRaw as kotlin.coroutines.CoroutineContext.Element
            // Keeps the first mh.u_2 element seen; later ones never replace it, and null stays
            // until one appears.
            when {
                oldState != null -> oldState
                element3 is mh.u_2<*> -> element3
                else -> null
            }
        }

        27 -> {
            val state = lhsRaw as mh.x_2
            val element2 = rhsRaw as kotlin.coroutines.CoroutineContext.Element
            // For each mh.u_2 element, stores b(state.a) and the element itself at slot d of b and
            // c, then advances d. b and c must have room for every such element or the write
            // fails.
            if (element2 is mh.u_2<*>) {
                val oldValue = element2.b(state.a)
                state.b[state.d] = oldValue
                state.c[state.d] = element2
                state.d++
            }
            // Returns the same state object so the next step writes after the slots already
            // filled.
            state
        }

        // Emits one node holding a share icon, a spacer and the "ach_share" label.
        28 -> {
            val composer3 = lhsRaw as g1.t_2
            val slotsValue = rhsRaw as Int
            if (composer3.T(slotsValue and 1, (slotsValue and 3) != 2)) {
                val base6 = f0.d_2.A(f0.c2_2.e(u1.o_2.a, 1.0f), 0.0f, 13, 1)
                val alignCenter = f0.v1_2.a(f0.j_2.e, u1.c_2.D, composer3, 54)
                // Long.hashCode xors the high and low 32 bits of composer3.T into an Int; for
                // example 5L gives 5.
                val posMilli = java.lang.Long.hashCode(composer3.T)
                val compositionRoot = composer3.m()
                val finalModifier = u1.a_2.c(composer3, base6)
                val applier6 = u2.g_2.b
                // The node calls run in a fixed order: f0, then l with the applier when S is true
                // or p0 otherwise, then the setters, then the children, ending with q(true).
                composer3.f0()
                if (composer3.S) {
                    composer3.l(applier6)
                } else {
                    composer3.p0()
                }
                val setterMeasure = u2.g_2.f
                g1.u_2.D(composer3, alignCenter, setterMeasure)
                val setterComposition = u2.g_2.e
                g1.u_2.D(composer3, compositionRoot, setterComposition)
                val setterPos = u2.g_2.g
                g1.u_2.v(composer3, posMilli, setterPos)
                val setterModifier = u2.g_2.h
                g1.u_2.z(composer3, setterModifier)
                val setterApplier = u2.g_2.d
                g1.u_2.D(composer3, finalModifier, setterApplier)
                // The share icon is built once and cached
                val aVector = ei.a_2.e ?: run {
                    val k = h2.e_2("Filled.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = b2.v0_2(b2.v_2.b)
                    val path = z.j1_2.a(18.0f, 16.08f)
                    path.d(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f)
                    path.g(8.91f, 12.7f)
                    path.d(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
                    path.k(-0.04f, -0.47f, -0.09f, -0.7f)
                    path.h(7.05f, -4.11f)
                    path.d(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
                    path.d(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                    path.k(-1.34f, -3.0f, -3.0f, -3.0f)
                    path.k(-3.0f, 1.34f, -3.0f, 3.0f)
                    path.d(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
                    path.g(8.04f, 9.81f)
                    path.c(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f)
                    path.d(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                    path.k(1.34f, 3.0f, 3.0f, 3.0f)
                    path.d(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f)
                    path.h(7.12f, 4.16f)
                    path.d(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                    path.d(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
                    path.d(1.61f, 0.0f, 2.92f, -1.31f, 2.92f, -2.92f)
                    path.k(-1.31f, -2.92f, -2.92f, -2.92f)
                    path.b()
                    h2.e_2.a(k, path.a, fill)
                    // Because the vector is stored in ei.a_2.e, the path above runs only while
                    // that field is null.
                    k.b().apply { ei.a_2.e = this }
                }
                val labelColor = b2.v_2.c
                // The icon and the label share labelColor.
                d1.b2_2.b(aVector, null, f0.c2_2.k(u1.o_2.a, 17), labelColor, composer3, 3504, 0)
                f0.d_2.g(composer3, f0.c2_2.o(u1.o_2.a, 7))
                y6_2.b(
                    Localization.getString("ach_share"), null, labelColor, null, ck.y_2.u(15), j3.t_2.h, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer3, 1597824, 0, 262058
                )
                // q(true) is reached only on the drawing branch, after every child is emitted.
                composer3.q(true)
            } else {
                composer3.W()
            }
            Unit
        }

        else -> {
            // Also the fallback for every unlisted caseIndex; unlike the other text cases, it
            // passes a modifier, a color, extra styling arguments and AppTextStyles.label for the
            // "ach_new" text.
            val appComposer11 = lhsRaw as g1.t_2
            val slotValue = rhsRaw as Int
            if (appComposer11.T(slotValue and 1, (slotValue and 3) != 2)) {
                y6_2.b(
                    Localization.getString("ach_new"), f0.d_2.z(u1.o_2.a, 5, 2), b2.v_2.c, null, ck.y_2.u(8),
                    j3.t_2.j, null, 0L, null, 0L, 0, false, 0, 0, AppTextStyles.label, appComposer11, 1597872,
                    12582912, 130984
                )
            } else {
                appComposer11.W()
            }
            Unit
        }
    }
}
