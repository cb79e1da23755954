// Stand-in for androidx.activity.compose's rememberLauncherForActivityResult (activity-compose is an
// AAR, not served): a launcher kept per call site that starts the contract's intent from the
// composing activity and hands the parsed result to onResult when the activity reports it.
package androidx.activity.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

class ManagedActivityResultLauncher<I, O>(
    private val context: Context,
    val contract: ActivityResultContract<I, O>,
    var onResult: (O) -> Unit,
) {
    fun launch(input: I) {
        var c: Context? = context
        while (c != null && c !is Activity) c = (c as? ContextWrapper)?.baseContext
        val intent = contract.createIntent(context, input)
        if (c is Activity) c.startActivityForResult(intent, REQUEST_CODE) else context.startActivity(intent)
    }

    /** The activity's result for this launcher's request. */
    fun deliver(resultCode: Int, data: android.content.Intent?) = onResult(contract.parseResult(resultCode, data))

    companion object {
        const val REQUEST_CODE = 0x0C07
    }
}

@Composable
fun <I, O> rememberLauncherForActivityResult(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit): ManagedActivityResultLauncher<I, O> {
    val context = LocalContext.current
    val launcher = remember { ManagedActivityResultLauncher(context, contract, onResult) }
    launcher.onResult = onResult
    return launcher
}
