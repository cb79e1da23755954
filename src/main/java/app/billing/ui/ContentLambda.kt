/*
 * A single class covers three two-argument callbacks, and the variant field picks which body
 * invoke runs. Variant 0 forwards the fields to showValueLabel. Variant 1 and every other value
 * check the flags passed as second, then emit a column holding the label in color and the
 * uppercased subtitle. Variant 1 and the others differ in padding, font sizes, weights, letter
 * spacing and style. When the flags test fails, both of those variants call composer.W instead.
 */
package app.billing.ui

import app.ui2.r0_2
import app.ui2.y6_2
import ui.layout.c2_2
import f3.q0_2
import java.util.Locale

/**
 * first is always cast to g1.t_2. The second argument is used as Int flags only by the variants
 * other than 0.
 */
class ContentLambda : wg.e_2 {
    /**
     * 0 selects showValueLabel, 1 selects the padded column, and any other value falls to the else
     * branch.
     */
    @JvmField
    val variant: Int

    @JvmField
    val label: String?

    @JvmField
    val color: Long

    /**
     * Must be non-null for every variant except 0, because those variants call subtitle!! and
     * would throw.
     */
    @JvmField
    val subtitle: String?

    constructor(label: String?, color: Long, subtitle: String?, variant: Int) {
        this.variant = variant
        this.label = label
        this.color = color
        this.subtitle = subtitle
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = first as g1.t_2
                // This variant ignores second and computes its own changed value from g1.u_2.G(1).
                val changed = g1.u_2.G(1)
                showValueLabel(label, subtitle, color, composer, changed)
                return Unit
            }
            1 -> {
                val composer = first as g1.t_2
                val flags = second as Int
                // Only bits 0 and 1 are tested, and the test is false only when bit 1 is set and
                // bit 0 is clear.
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    val horizontalPadding = 11f
                    val modifier = u1.o_2.a
                    // Applies 11f on both horizontal sides and 8f as the second value. The
                    // trailing 8 goes with the three explicit values, unlike the single value the
                    // else branch passes through f0.d_2.y.
                    val paddedModifier = f0.d_2.C(modifier, horizontalPadding, 8f, horizontalPadding, 0.0f, 8)
                    val columnPolicy = f0.w_2.a(f0.j_2.c, u1.c_2.F, composer, 0)
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = u1.a_2.c(composer, paddedModifier)
                    val factory = u2.g_2.b
                    // Emits the column node and applies its policy, locals and modifier.
                    composer.f0()
                    // The factory is passed only when composer.S is true; otherwise composer.p0()
                    // is called instead.
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.p0()
                    }
                    g1.u_2.D(composer, columnPolicy, u2.g_2.f)
                    g1.u_2.D(composer, localMap, u2.g_2.e)
                    g1.u_2.v(composer, hashCode, u2.g_2.g)
                    g1.u_2.z(composer, u2.g_2.h)
                    g1.u_2.D(composer, materialized, u2.g_2.d)
                    val fontSize = ck.y_2.u(19)
                    val fontWeight = j3.t_2.h
                    val textStyleLocal = y6_2.a
                    // Copies the current style from textStyleLocal with f3.z_2() swapped in. The
                    // else branch uses the fixed gj.z_2.c instead.
                    val style = q0_2.a(
                        composer.k(textStyleLocal) as q0_2, 0L, 0L, null, null, 0L, 0L, f3.z_2(), null, 16252927
                    )
                    y6_2.b(
                        label, null, color, null, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, style,
                        composer, 1597440, 0, 130986
                    )
                    // Placed between the two texts, so the 2f modifier separates the label from
                    // the subtitle.
                    f0.d_2.g(composer, c2_2.g(modifier, 2f))
                    // Locale.ROOT keeps the uppercase result independent of the device locale,
                    // which matters for letters such as the Turkish dotted i.
                    val locale = Locale.ROOT
                    val upperSubtitle = subtitle!!.uppercase(locale)
                    val smallFontSize = ck.y_2.u(10)
                    val smallFontWeight = j3.t_2.g
                    val letterSpacing = ck.y_2.t(0.9)
                    // The subtitle takes its color from field s of the value read through r0_2.a,
                    // not from the color field.
                    y6_2.b(
                        upperSubtitle, null, (composer.k(r0_2.a) as d1.q0_2).s, null, smallFontSize, smallFontWeight,
                        null, letterSpacing, null, 0L, 0, false, 0, 0,
                        q0_2.a(composer.k(textStyleLocal) as q0_2, 0L, 0L, null, null, 0L, 0L, f3.z_2(), null, 16252927),
                        composer, 102260736, 0, 130730
                    )
                    // Reached only in the branch that called composer.f0(), and only after both
                    // texts and the spacing call.
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            else -> {
                val composer = first as g1.t_2
                val flags = second as Int
                // The same bit 0 and bit 1 test as variant 1.
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    val modifier = u1.o_2.a
                    val paddedModifier = f0.d_2.y(modifier, 10f)
                    val columnPolicy = f0.w_2.a(f0.j_2.c, u1.c_2.F, composer, 0)
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = u1.a_2.c(composer, paddedModifier)
                    val factory = u2.g_2.b
                    // Emits the column node and applies its policy, locals and modifier.
                    composer.f0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.p0()
                    }
                    g1.u_2.D(composer, columnPolicy, u2.g_2.f)
                    g1.u_2.D(composer, localMap, u2.g_2.e)
                    g1.u_2.v(composer, hashCode, u2.g_2.g)
                    g1.u_2.z(composer, u2.g_2.h)
                    g1.u_2.D(composer, materialized, u2.g_2.d)
                    val fontSize = ck.y_2.u(17)
                    val fontWeight = j3.t_2.h
                    val valueStyle = gj.z_2.c
                    // Passes 1 in the slot where variant 1 passes 0, and uses gj.z_2.c as the
                    // style.
                    y6_2.b(
                        label, null, color, null, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 1, 0, valueStyle,
                        composer, 1597440, 12607488, 114602
                    )
                    f0.d_2.g(composer, c2_2.g(modifier, 2f))
                    val locale = Locale.ROOT
                    val upperSubtitle = subtitle!!.uppercase(locale)
                    val smallFontSize = ck.y_2.u(10)
                    val letterSpacing = ck.y_2.t(0.5)
                    // Reuses the label's fontWeight with a letter spacing of 0.5, while variant 1
                    // uses j3.t_2.g and 0.9.
                    y6_2.b(
                        upperSubtitle, null, (composer.k(r0_2.a) as d1.q0_2).s, null, smallFontSize, fontWeight, null,
                        letterSpacing, null, 0L, 0, false, 1, 0, gj.z_2.b, composer, 102260736, 12607488, 114346
                    )
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
        }
    }

    /**
     * Always sets variant 0 and ignores marker. subtitle and color come before the marker here,
     * while the other constructor puts color first.
     */
    constructor(label: String?, subtitle: String?, color: Long, marker: Int) {
        this.variant = 0
        this.label = label
        this.subtitle = subtitle
        this.color = color
    }
}
