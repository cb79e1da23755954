// Stand-in for Compose foundation's BasicText with an auto size (obfuscated n0.n0_2.b) and
// TextAutoSize.StepBased (n0.e_2): a one-line TextView in the style; the stand-in's TextView keeps
// the style's size and does not step it down to fit.
package n0

open class e_2(@JvmField val minFontSize: Long, @JvmField val maxFontSize: Long, @JvmField val stepSize: Long)

object n0_2 {
    @JvmStatic fun b(
        text: String, modifier: Any?, style: f3.q0_2, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        autoSize: e_2?, composer: g1.t_2, changed: Int, defaults: Int,
    ) {
        g1.StandInText.text(composer, text, modifier, 0L, style.fontSize, null, style).singleLine = maxLines == 1
    }
}
