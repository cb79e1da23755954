// Stand-in for Compose's Dialog (obfuscated x8.e_2.b): the content in a node shown on top of the
// screen, centred on a dimmed ground.
package x8

object e_2 {
    @JvmStatic fun b(onDismissRequest: Any?, properties: Any?, content: Any?, composer: g1.t_2, changed: Int) {
        val dialog = g1.StandInNode(g1.StandInNode.Kind.DIALOG)
        dialog.gravity = android.view.Gravity.CENTER
        composer.emit(dialog) { g1.StandInText.content(content, composer) }
    }
}
