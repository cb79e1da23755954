package app.billing.ui

import androidx.compose.runtime.Composable

/** showConfirmDialog in its Kotlin form: the title, cancel and OK around [content]. */
@Composable
fun showConfirmDialog(title: String?, onDismissRequest: () -> Unit, onConfirm: () -> Unit, content: @Composable () -> Unit) =
    showConfirmDialog(title, wg.a_2 { onDismissRequest(); ig.b0_2.a }, wg.a_2 { onConfirm(); ig.b0_2.a },
        o1.d_2(wg.e_2 { _, _ -> content(); ig.b0_2.a }, 1, true), g1.t_2.composing(), 0)
