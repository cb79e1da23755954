/*
 * Builds the shared titleStyle value once, from f3.z_2() and r3.o_2.c.
 */
@file:JvmName("TopBarKt")

package app.billing.ui

import f3.q0_2

@JvmField
val titleStyle: q0_2 = run {
    val fontFamily = f3.z_2()
    val textUnit = r3.o_2.c
    q0_2(0L, 0L, null, 0L, 0, textUnit, fontFamily, 16121855)
}
