// Stand-in for kotlinx-coroutines-android's main-thread handler dispatcher under the name the code
// uses: wraps a Handler as a coroutine dispatcher, handing on to the served asCoroutineDispatcher.
package app.crash

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

class HandlerWrapper(handler: Handler) {
    val dispatcher: HandlerDispatcher = handler.asCoroutineDispatcher()
}
