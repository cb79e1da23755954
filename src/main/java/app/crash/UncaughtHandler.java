/*
 * Coroutine exception handler that, below Android API 28, passes a throwable to the platform's
 * uncaught-exception pre-handler. handleException finds the static Thread method
 * getUncaughtExceptionPreHandler once by reflection and keeps it in _preHandler. On each call it
 * invokes that method, and if the result is a Thread.UncaughtExceptionHandler, hands it the
 * current thread and the throwable.
 */
package app.crash;

import android.os.Build;

import app.coroutines.AbstractElement;
import app.coroutines.CoroutineContext;
import app.dispatch.ExceptionHandler;
import app.dispatch.ExceptionHandlerKey;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtHandler extends AbstractElement implements ExceptionHandler {

    private volatile Object _preHandler;

    public UncaughtHandler() {
        super(ExceptionHandlerKey.INSTANCE);

        // The object itself is the not-looked-up-yet sentinel. After the first call the field
        // holds the Method or null, so the lookup is not repeated.
        this._preHandler = this;
    }

    @Override
    public final void handleException(Throwable throwable, CoroutineContext context) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT >= 28) {
            return;
        }
        Object obj = this._preHandler;
        Object obj2 = null;
        Method method;
        if (obj != this) {
            method = (Method) obj;
        } else {
            try {
                Method method2 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                method = method2;
                // A method that is not public and static is cached as null, because invoke below
                // passes null as the receiver.
                if (!Modifier.isPublic(method2.getModifiers()) || !Modifier.isStatic(method2.getModifiers())) {
                    method = null;
                }
            } catch (Throwable th) {
                // A missing method or a denied lookup also caches null, so later calls skip
                // straight to doing nothing.
                method = null;
            }
            this._preHandler = method;
        }
        if (method != null) {
            obj2 = method.invoke(null, new Object[0]);
        }
        if (!(obj2 instanceof Thread.UncaughtExceptionHandler)) {
            obj2 = null;
        }
        Thread.UncaughtExceptionHandler handler = (Thread.UncaughtExceptionHandler) obj2;
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
