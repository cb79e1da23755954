// Stand-in for androidx.core's ContextCompat API 28 helper under its obfuscated name
// (g4.TextViewApi): the context's main executor.
package g4

import android.content.Context
import java.util.concurrent.Executor

object TextViewApi {
    @JvmStatic
    fun getMainExecutor(context: Context): Executor = context.mainExecutor
}
