// Stand-in for Material 3's Scaffold in compiler form under its obfuscated name d1.g5.a (d1.a5_2 restarts
// it): the stand-in Scaffold with the given slots, colours and content insets.
package d1

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object g5 {
    @JvmStatic fun a(
        modifier: u1.r_2, topBar: wg.e_2, bottomBar: wg.e_2, snackbarHost: wg.e_2, floatingActionButton: wg.e_2,
        floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long, contentWindowInsets: f0.m2_2, content: o1.d_2,
        composer: g1.t_2, changed: Int, defaults: Int,
    ) {
        val c = composer.startRestartGroup(-1219521777)
        Scaffold(
            modifier as Modifier, { topBar.invoke(c, 0) }, { bottomBar.invoke(c, 0) }, { snackbarHost.invoke(c, 0) },
            { floatingActionButton.invoke(c, 0) }, floatingActionButtonPosition, Color(containerColor.toULong()),
            Color(contentColor.toULong()), contentWindowInsets,
        ) { padding: PaddingValues -> content.invoke(padding, c, 0) }
        c.endRestartGroup()?.let {
            it.update = a5_2(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition, containerColor,
                contentColor, contentWindowInsets, content, changed, defaults)
        }
    }
}
