// Stand-in for androidx.activity's ActivityResultLauncher under the name e.k_2: K(intent, options)
// starts the intent from the context's activity for a result (a plain start outside an activity).
package e

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent

open class k_2(@JvmField val context: Context) {
    open fun K(input: Any?, options: Any?) {
        var c: Context? = context
        while (c != null && c !is Activity) c = (c as? ContextWrapper)?.baseContext
        val intent = input as Intent
        if (c is Activity) c.startActivityForResult(intent, 0x0C08) else context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
