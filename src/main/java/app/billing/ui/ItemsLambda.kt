/*
 * Gives one class three four-argument callbacks, selected by variant. Variants 0 and 1 run the
 * same body: a flags test on fourth, then f0.q_2.a with spacerHeight, or composer.W when the test
 * fails. Every other variant ignores the composer layout, casts all four arguments and returns the
 * result of y0.m_2.
 */
package app.billing.ui

import android.content.Context
import ui.layout.c2_2

class ItemsLambda(@JvmField val variant: Int) : wg.g_2 {

    override fun c(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = third as g1.t_2
                val flags = fourth as Int
                // Mask 0x81 keeps bits 0 and 7, and the test is false only when bit 7 is set and
                // bit 0 is clear.
                if (composer.T(flags and 1, (flags and 0x81) != 128)) {
                    f0.q_2.a(c2_2.g(u1.o_2.a, spacerHeight), composer, 6)
                } else {
                    composer.W()
                }
                return Unit
            }
            1 -> {
                val composer = third as g1.t_2
                val flags = fourth as Int
                if (composer.T(flags and 1, (flags and 0x81) != 128)) {
                    f0.q_2.a(c2_2.g(u1.o_2.a, spacerHeight), composer, 6)
                } else {
                    composer.W()
                }
                return Unit
            }
            else -> {
                // The argument order differs from the other variants. Each cast throws
                // ClassCastException if a caller passes other types.
                val coroutineContext = first as kotlin.coroutines.CoroutineContext
                val context = second as Context
                val options = third as y0.o_2
                val source = fourth as m3.b_2
                return y0.m_2(coroutineContext, context, options, source)
            }
        }
    }
}
