// Stand-in for Compose's FontWeight (obfuscated j3.t_2) and its constants: e normal (400), j medium
// (500), h semi-bold (600), g bold (700), i extra-bold (800). The stand-in draws 600 and above bold.
// It is the same class as androidx.compose.ui.text.font.FontWeight, so either name goes where a FontWeight does.
package j3

open class t_2(weight: Int) : androidx.compose.ui.text.font.FontWeight(weight) {
    companion object {
        @JvmField val e = t_2(400)
        @JvmField val j = t_2(500)
        @JvmField val h = t_2(600)
        @JvmField val g = t_2(700)
        @JvmField val i = t_2(800)
    }
}
