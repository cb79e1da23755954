// Stand-in for Material 3's ModalBottomSheet in compiler form under its obfuscated name d1.k3_2.a (d1.a3_2
// restarts it): the stand-in ModalBottomSheet with the given state, shape, colours, handle, insets and content.
package d1

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object k3_2 {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic fun a(
        onDismissRequest: wg.a_2, modifier: u1.r_2, sheetState: f6_2, sheetMaxWidth: Float, sheetGesturesEnabled: Boolean,
        shape: b2.s0_2, containerColor: Long, contentColor: Long, tonalElevation: Float, scrimColor: Long, dragHandle: wg.e_2?,
        contentWindowInsets: wg.e_2, properties: l3_2, content: o1.d_2, composer: g1.t_2, changed: Int, changed1: Int, defaults: Int,
    ) {
        val c = composer.startRestartGroup(-1360547370)
        // sheetGesturesEnabled reaches only the restart lambda, not the sheet, and the changed and
        // defaults bits are not read, so every argument is used as given.
        ModalBottomSheet(
            { onDismissRequest.invoke() }, modifier as Modifier, sheetState.state, sheetMaxWidth.dp, shape, Color(containerColor.toULong()),
            Color(contentColor.toULong()), tonalElevation.dp, Color(scrimColor.toULong()), dragHandle?.let { { it.invoke(c, 0) } },
            { contentWindowInsets.invoke(c, 0) as WindowInsets }, properties,
        ) { content.invoke(this as ColumnScope, c, 0) }
        c.endRestartGroup()?.let {
            it.update = a3_2(onDismissRequest, modifier, sheetState, sheetMaxWidth, sheetGesturesEnabled, shape, containerColor, contentColor,
                tonalElevation, scrimColor, dragHandle, contentWindowInsets, properties, content, changed, changed1, defaults)
        }
    }
}
