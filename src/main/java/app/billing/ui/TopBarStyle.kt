@file:JvmName("TopBarKt")

package app.billing.ui

/**
 * The top bar's title style, which NamedScreenInvoker kind 0 reads; TopBar.kt, left out of the build,
 * holds the same and takes its place once it is built.
 */
@JvmField
val titleStyle: f3.q0_2 = f3.q0_2(0L, 0L, null, 0L, 0, r3.o_2.c, f3.z_2(), 16121855)
