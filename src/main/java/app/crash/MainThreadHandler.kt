/*
 * Builds a Handler for a given Looper whose messages skip sync barriers where the platform allows
 * it, trying the public factory, then a reflected constructor, then a plain Handler. The
 * companion's initializer does this once for the main looper.
 */
package app.crash

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

abstract class MainThreadHandler {
    companion object {
        val DEFAULT_FLAGS: Int = 0

        @Volatile
        private var choreographer: Choreographer? = null

        fun createAsyncHandler(looper: Looper): Handler {
            // From API 28 Handler.createAsync exists; it is static, so invoke gets a null
            // receiver.
            if (Build.VERSION.SDK_INT >= 28) {
                val createAsync = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                return createAsync.invoke(null, looper) as Handler
            }
            var declaredConstructor: Constructor<*>
            try {
                // Hidden constructor that takes an "async" flag as its last argument
                declaredConstructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType)
            } catch (e: NoSuchMethodException) {
                // Without that constructor the result is an ordinary, non-async Handler for the
                // same looper.
                return Handler(looper)
            }
            return declaredConstructor.newInstance(
                    looper, null, java.lang.Boolean.TRUE) as Handler
        }

        /**
         * Runs when the companion is first used; runCatching swallows any reflection or
         * construction failure, so this step never throws.
         */
        init {
            runCatching { HandlerWrapper(createAsyncHandler(Looper.getMainLooper())) }.getOrNull()
        }
    }
}
