package app.billing.ui

import androidx.compose.runtime.Composable

/** showConfirmDialog in its Kotlin form: the title, cancel and OK around [content]. */
@Composable
fun showConfirmDialog(title: String?, onDismissRequest: () -> Unit, onConfirm: () -> Unit, content: @Composable () -> Unit) =
    showConfirmDialog(title, wg.a_2 { onDismissRequest(); Unit }, wg.a_2 { onConfirm(); Unit },
        o1.d_2(wg.e_2 { _, _ -> content(); Unit }, 1, true), g1.t_2.composing(), 0)
