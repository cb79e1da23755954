// Stand-in for Play services' Task: completes once with a result or an exception; listeners added
// before or after run on the main thread, as the real task's default executor does.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    synchronized boolean complete(T value, Exception error) {
        // A second completion is ignored here; the library's TaskCompletionSource throws an
        // IllegalStateException from setResult or setException.
        if (complete) {
            return false;
        }
        complete = true;
        result = value;
        exception = error;
        for (OnCompleteListener<T> listener : listeners) {
            MAIN.post(() -> listener.onComplete(this));
        }
        listeners.clear();
        return true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // The library throws RuntimeExecutionException here, a subclass of RuntimeException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public <X extends Throwable> T getResult(Class<X> type) throws X {
        Exception error = getException();
        if (error != null && type.isInstance(error)) {
            throw type.cast(error);
        }
        return getResult();
    }

    public synchronized Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (complete) {
            MAIN.post(() -> listener.onComplete(this));
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /**
     * The activity is checked only when the listener fires, while the library drops such listeners
     * once the activity stops.
     */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(task -> {
            if (!activity.isDestroyed()) {
                listener.onComplete(task);
            }
        });
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.result);
            }
        });
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return addOnCompleteListener(task -> {
            if (task.isComplete() && task.getException() != null) {
                listener.onFailure(task.getException());
            }
        });
    }
}
