/*
 * Three functions share one calling pattern. Each opens with composer.d0 and its own integer key,
 * folds per-parameter checks into the changed bitmask, and lets composer.T choose between building
 * content and calling composer.W. After either branch, a non-null composer.u() gets an object in
 * its d field built from the same arguments and the caller's changed value. showSelectableList
 * also keeps two values in the composer, an effect tied to the list state and the item content,
 * and rebuilds each only when its inputs report a change.
 */
package app.billing.ui

import app.flow.w3_2
import app.ui2.r0_2
import app.ui2.y6_2
import ui.layout.c2_2
import v2.h1_2

/**
 * Sets both list dimensions: the viewport is 5 × 42 = 210 and the content padding is 2 × 42 = 84,
 * so changing this value scales both.
 */
@JvmField
val itemHeight: Float = 42f

fun showSelectableList(
    items: List<*>,
    selectedIndex: Int,
    onSelected: wg.c_2,
    modifier: u1.r_2?,
    composer: g1.t_2,
    changed: Int,
) {
    composer.d0(-1820427741)
    // items adds 4 or 2 and selectedIndex adds 32 or 16. Both are OR-ed onto changed without first
    // checking whether the caller already set those bits.
    val flags = changed or (if (composer.i(items)) 4 else 2) or (if (composer.e(selectedIndex)) 32 else 16)
    // Mask 0x493 keeps bits 0, 1, 4, 7 and 10, and the test is false only when bit 0 is clear and
    // the other four are set. With changed = 0 and both checks false, flags = 18 and 18 and 0x493
    // = 18, which is not 1170, so the second argument is true.
    if (composer.T(flags and 1, (flags and 0x493) != 1170)) {
        // Shifting by 3 moves selectedIndex's bits (16/32) into the 2/4 slot. For flags = 32, (32
        // shr 3) and 0xe = 4.
        val listState = h0.a0_2.a(selectedIndex, composer, (flags shr 3) and 0xe, 2)
        val flingBehavior = p7.f_2.G(listState, composer)
        val density = composer.k(h1_2.h) as r3.c_2
        val height = itemHeight
        val itemPx = density.X(height)
        val stateChanged = composer.g(listState) or composer.i(items)
        var scrollEffect = composer.Q()
        val empty = g1.o_2.a
        // The stored effect is replaced when the list state or items report a change, or when the
        // stored value is g1.o_2.a. Otherwise the earlier effect is reused.
        if (stateChanged || scrollEffect === empty) {
            val effect = b0.q_2(listState, onSelected, items, null, 10)
            composer.m0(effect)
            scrollEffect = effect
        }
        g1.u_2.f(composer, listState, scrollEffect as wg.e_2)
        // Five items are visible at a time.
        val listModifier = c2_2.g(modifier, 5 * height)
        val contentPadding = f0.d_2.d(0.0f, height * 2, 1)
        val alignment = u1.c_2.G
        // Unlike the effect, the content also depends on itemPx, so a different itemPx rebuilds it
        // even when items and list state are unchanged.
        val contentChanged = composer.i(items) or composer.g(listState) or composer.d(itemPx)
        var content = composer.Q()
        if (contentChanged || content === empty) {
            content = w3_2(items, listState, itemPx, 2)
            composer.m0(content)
        }
        p7.s_2.a(
            listModifier, listState, contentPadding, null, alignment, flingBehavior, false, null,
            content as wg.c_2, composer, 196992, 408
        )
    } else {
        composer.W()
    }
    val scope = composer.u()
    if (scope != null) {
        // Captures the same arguments and the caller's changed, not the computed flags.
        scope.d = a0.j_2(items, selectedIndex, onSelected, modifier, changed)
    }
}

fun showConfirmDialog(
    title: String?,
    onDismiss: wg.a_2,
    onConfirm: wg.a_2,
    content: o1.d_2?,
    composer: g1.t_2,
    changed: Int,
) {
    composer.d0(-540358643)
    var flags: Int
    // Each parameter is checked only when its two bits in changed are both zero; otherwise the
    // caller's bits are kept as given. For example, changed = 0x30 skips the onDismiss check and
    // keeps 0x30.
    if ((changed and 6) == 0) {
        flags = (if (composer.g(title)) 4 else 2) or changed
    } else {
        flags = changed
    }
    if ((changed and 0x30) == 0) {
        flags = flags or (if (composer.i(onDismiss)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        flags = flags or (if (composer.i(onConfirm)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        flags = flags or (if (composer.i(content)) 2048 else 1024)
    }
    if (composer.T(flags and 1, (flags and 0x493) != 1170)) {
        x8.e_2.b(
            onDismiss,
            v3.u_2(3),
            o1.i_2.c(-1663866410, DialogContent(1, title, content, onDismiss, onConfirm), composer),
            composer,
            ((flags shr 3) and 0xe) or 0x1b0
        )
    } else {
        composer.W()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = d1.d_2(changed, title, content, onDismiss, onConfirm)
    }
}

fun showLabel(text: String?, composer: g1.t_2, changed: Int) {
    composer.d0(24762677)
    val flags = changed or (if (composer.g(text)) 4 else 2)
    // Only text is checked, so only bits 0 and 1 matter. The test is false only when bit 1 is set
    // and bit 0 is clear.
    if (composer.T(flags and 1, (flags and 3) != 2)) {
        val labelModifier = c2_2.o(f0.d_2.C(u1.o_2.a, 8f, 0.0f, 0.0f, 0.0f, 14), 52f)
        val fontSize = ck.y_2.u(15)
        // text is the first argument both here and in showLabel, so its bits pass through in place
        // via flags and 0xe.
        y6_2.b(
            text, labelModifier, (composer.k(r0_2.a) as d1.q0_2).s, null, fontSize, null, null, 0L, null, 0L, 0, false,
            0, 0, null, composer, (flags and 0xe) or 0x6030, 0, 262120
        )
    } else {
        composer.W()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = LabelContent(text, changed, 1)
    }
}
