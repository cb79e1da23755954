/*
 * Builds top bars through d1.b0_2: showTopBar uses b0_2.b with a scroll behavior and a title
 * block, and showCard uses b0_2.a with a plain label. Both build colors the same way, from
 * r0_2.a's field n for two container slots and b2.v_2.g for three item slots. showTopBar also
 * takes a defaults mask that can mark navigationIcon and actions as omitted. Omitted values are
 * swapped for TopBarSingletons members, but only in the branch that builds content. Each function
 * ends by storing an object in composer.u()'s d field when that is non-null.
 */
package app.billing.ui

import app.flow.q2
import app.ui2.l7_2
import app.ui2.m7_2
import app.ui2.r0_2
import app.ui2.r5
import app.ui2.x1_2
import ui.layout.i0_2
import f3.q0_2

@JvmField
val topPadding: Float = 13f

fun showTopBar(
    title: String,
    subtitle: String?,
    scrollBehavior: x1_2,
    navigationIcon: wg.e_2?,
    actions: wg.f_2?,
    composer: g1.t_2,
    changed: Int,
    defaults: Int,
) {
    composer.d0(-934032891)
    val titleFlags = (if (composer.g(title)) 4 else 2) or changed
    // The title and scrollBehavior checks always run, but the subtitle check runs only when
    // changed has neither bit of 0x30 set.
    var flags = (if ((changed and 0x30) == 0) titleFlags or (if (composer.g(subtitle)) 32 else 16) else titleFlags) or
        (if (composer.g(scrollBehavior)) 256 else 128)
    // Bits 3 and 4 of defaults mark navigationIcon and actions as omitted.
    val navigationIconOmitted = defaults and 8
    var navigationIconValue: wg.e_2?
    if (navigationIconOmitted != 0) {
        // An omitted parameter gets both of its bits set (0xc00) without calling composer.i. The
        // same applies to actions with 0x6000.
        flags = flags or 0xc00
        navigationIconValue = navigationIcon
    } else if ((changed and 0xc00) == 0) {
        navigationIconValue = navigationIcon
        flags = flags or (if (composer.i(navigationIcon)) 2048 else 1024)
    } else {
        navigationIconValue = navigationIcon
    }
    val actionsOmitted = defaults and 0x10
    var actionsValue: wg.f_2?
    if (actionsOmitted != 0) {
        flags = flags or 0x6000
        actionsValue = actions
    } else if ((changed and 0x6000) == 0) {
        actionsValue = actions
        flags = flags or (if (composer.i(actions)) 16384 else 8192)
    } else {
        actionsValue = actions
    }
    // Mask 0x2493 keeps bits 0, 1, 4, 7, 10 and 13. The test is false only when bit 0 is clear and
    // each of the others is set.
    if (composer.T(flags and 1, (flags and 0x2493) != 9362)) {
        // Defaults are substituted after the test, so the callback stored at the end sees a
        // default only if this branch ran.
        navigationIconValue = if (navigationIconOmitted != 0) TopBarSingletons.defaultNavigationIcon else navigationIconValue
        actionsValue = if (actionsOmitted != 0) TopBarSingletons.defaultActions else actionsValue
        val collapsedFraction = scrollBehavior.a.a()
        val windowInsets = i0_2(0)
        val topBarHeight = m7_2.a
        val colorScheme = r0_2.a
        val containerColor = (composer.k(colorScheme) as d1.q0_2).n
        // Reads the same field n as containerColor, so the scrolled and unscrolled containers
        // share one color.
        val scrolledContainerColor = (composer.k(colorScheme) as d1.q0_2).n
        val itemColor = b2.v_2.g
        val colors = l7_2.a(
            m7_2.b(composer.k(colorScheme) as d1.q0_2),
            containerColor,
            scrolledContainerColor,
            itemColor,
            itemColor,
            itemColor
        )
        val titleContent = o1.i_2.c(969344812, r5(collapsedFraction, title, subtitle), composer)
        val shifted = flags shr 3
        // flags shr 3 moves navigationIcon's bits into 0x380 (0xc00 becomes 0x180) and actions'
        // bits into 0x1c00. Shifting left by 18 moves scrollBehavior's 128/256 into 0xe000000 (256
        // becomes 0x4000000).
        d1.b0_2.b(
            titleContent, null, navigationIconValue, actionsValue, 44f, 105f, windowInsets, colors, scrollBehavior, composer,
            (shifted and 0x1c00) or ((shifted and 0x380) or 0x36006) or ((flags shl 18) and 0xe000000)
        )
    } else {
        composer.W()
    }
    val scope = composer.u()
    if (scope != null) {
        // Passes the original defaults and changed, with the navigationIcon and actions values as
        // they stand after any substitution.
        scope.d = ComposableCallWrapper(title, subtitle, scrollBehavior, navigationIconValue, actionsValue, changed, defaults)
    }
}

fun showCard(title: String?, navigationIcon: o1.d_2?, actions: o1.d_2?, composer: g1.t_2, changed: Int) {
    composer.d0(-2128721721)
    val flags = changed or (if (composer.g(title)) 4 else 2)
    // Mask 0x93 keeps bits 0, 1, 4 and 7. Only title is checked here, so bits 4 and 7 can come
    // only from changed.
    if (composer.T(flags and 1, (flags and 0x93) != 146)) {
        val windowInsets = i0_2(0)
        val topBarHeight = m7_2.a
        val colorScheme = r0_2.a
        val containerColor = (composer.k(colorScheme) as d1.q0_2).n
        val scrolledContainerColor = (composer.k(colorScheme) as d1.q0_2).n
        val itemColor = b2.v_2.g
        val colors = l7_2.a(
            m7_2.b(composer.k(colorScheme) as d1.q0_2),
            containerColor,
            scrolledContainerColor,
            itemColor,
            itemColor,
            itemColor
        )
        // navigationIcon and actions are passed unchanged. There is no defaults mask, and no flag
        // bits are forwarded beyond the constant 28038.
        d1.b0_2.a(
            o1.i_2.c(-1386608788, LabelContent(0, title), composer),
            null, navigationIcon, actions, 44f, windowInsets, colors, composer, 28038
        )
    } else {
        composer.W()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = q2(title, navigationIcon, actions, changed, 4)
    }
}
