// Stand-in for Material 3's Text, Icon, DropdownMenuItem and SegmentedButton under the obfuscated
// names d1.y6_2 (Text, as app.ui2.y6_2), d1.b2_2 and app.ui2.b2_2 (Icon), d1.r_2 (DropdownMenuItem),
// d1.t5_2 and d1.n5_2 (SegmentedButton and its shapes).
package d1

import g1.StandInNode.Kind
import g1.StandInText
import u1.StandInBackground
import u1.StandInBorder
import u1.StandInClick
import u1.StandInFill
import u1.StandInModifier
import u1.StandInPadding

object y6_2 {
    @JvmStatic fun b(
        text: Any?, modifier: Any?, color: Long, autoSize: Any?, fontSize: Long, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: Any?, composer: g1.t_2, changed: Int, changed1: Int, defaults: Int,
    ) = app.ui2.y6_2.b(text, modifier, color, autoSize, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration,
        lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

object b2_2 {
    /** Icon(imageVector, contentDescription, modifier, tint). */
    @JvmStatic fun b(icon: Any?, contentDescription: String?, modifier: u1.r_2?, tint: Long, composer: g1.t_2, changed: Int, defaults: Int) {
        // A null contentDescription falls back to the vector's name here; the library then sets no
        // description at all.
        StandInText.icon(composer, modifier, tint, contentDescription ?: (icon as? h2.f_2)?.name)
    }
}

object r_2 {
    /** DropdownMenuItem(text, onClick, ...): a clickable row with the text. */
    @JvmStatic fun b(
        text: Any?, onClick: Any?, modifier: u1.r_2?, leadingIcon: Any?, trailingIcon: Any?, enabled: Boolean, colors: Any?,
        contentPadding: Any?, composer: g1.t_2, changed: Int, defaults: Int,
    ) {
        val isEnabled = (defaults and 32) != 0 || enabled
        // contentPadding and colors are ignored: the padding is 12 on every side, where the
        // library's default is 12 dp horizontally and none vertically.
        var full = StandInModifier.with(StandInModifier.with(modifier, StandInPadding(12f, 12f, 12f, 12f)), StandInFill(1f, Float.NaN))
        if (isEnabled) full = StandInModifier.with(full, StandInClick(onClick))
        StandInText.container(composer, Kind.ROW, full, android.view.Gravity.CENTER_VERTICAL) {
            StandInText.content(leadingIcon, composer)
            StandInText.content(text, composer)
            StandInText.content(trailingIcon, composer)
        }
    }
}

/** SegmentedButtonDefaults.itemShape(index, count): the stand-in rounds every segment alike. */
object n5_2 {
    @JvmStatic fun c(index: Int, composer: g1.t_2): g1.StandInShape = g1.StandInShape(20f)
}

object t5_2 {
    /** SegmentedButton in a row: selected segments take the secondary container colour. */
    @JvmStatic fun a(
        rowScope: Any?, selected: Boolean, onClick: Any?, shape: Any?, modifier: u1.r_2?, enabled: Boolean, colors: Any?,
        border: Any?, contentPadding: Any?, interactionSource: Any?, label: Any?, composer: g1.t_2, changed: Int,
    ) {
        val scheme = composer.k(r0_2.a) as q0_2
        var full = StandInModifier.with(modifier, StandInPadding(12f, 8f, 12f, 8f))
        full = StandInModifier.with(full, StandInBorder(1f, scheme.A, shape))
        if (selected) full = StandInModifier.with(full, StandInBackground(scheme.h, shape))
        // enabled is ignored, so the segment stays clickable, and a selected segment shows no
        // check icon as in the library.
        full = StandInModifier.with(full, StandInClick(onClick))
        StandInText.container(composer, Kind.BOX, full, android.view.Gravity.CENTER) {
            StandInText.withContentColor(composer, if (selected) scheme.i else scheme.q) { StandInText.content(label, composer) }
        }
    }
}
