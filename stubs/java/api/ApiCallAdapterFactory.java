// The call adapter for the Retrofit interfaces that return api.ApiCall (the chat's ChatApi): wraps each real
// retrofit2.Call and delivers its callbacks (api.ApiCallback or Retrofit's obfuscated kk.g_2) on the main thread,
// as Retrofit does on Android. kk.s0_2 (Retrofit.Builder under its obfuscated name) registers it.
package api;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kk.d_2;
import kk.g_2;
import kk.q0_2;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Callbacks are posted to the main thread as they arrive; Retrofit's own executor-backed call
 * instead reports a response that arrives after cancel as a failure.
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        if (raw != ApiCall.class) {
            return null;
        }
        // A raw, unparameterized ApiCall return type fails here with a ClassCastException, where
        // Retrofit's own factory throws IllegalArgumentException.
        Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return body;
            }

            @Override
            public Object adapt(retrofit2.Call<Object> call) {
                return new CallImpl<>(call);
            }
        };
    }

    static final class CallImpl<T> implements ApiCall<T>, d_2 {
        static final Handler MAIN = new Handler(Looper.getMainLooper());
        final retrofit2.Call<T> call;

        CallImpl(retrofit2.Call<T> call) {
            this.call = call;
        }

        @Override
        public void enqueue(ApiCallback<T> callback) {
            call.enqueue(new retrofit2.Callback<T>() {
                @Override
                public void onResponse(retrofit2.Call<T> c, retrofit2.Response<T> response) {
                    MAIN.post(() -> callback.onResponse(CallImpl.this, new ApiResponse<>(response)));
                }

                @Override
                public void onFailure(retrofit2.Call<T> c, Throwable t) {
                    MAIN.post(() -> callback.onFailure(CallImpl.this, t));
                }
            });
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void enqueue(g_2<? super T> callback) {
            g_2 target = callback;
            call.enqueue(new retrofit2.Callback<T>() {
                @Override
                public void onResponse(retrofit2.Call<T> c, retrofit2.Response<T> response) {
                    MAIN.post(() -> target.r(CallImpl.this, new q0_2<>(response)));
                }

                @Override
                public void onFailure(retrofit2.Call<T> c, Throwable t) {
                    MAIN.post(() -> target.m(CallImpl.this, t));
                }
            });
        }

        @Override
        public ApiResponse<T> execute() throws IOException {
            return new ApiResponse<>(call.execute());
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public okhttp3.Request request() {
            return call.request();
        }
    }
}
