// Stand-in for retrofit2.Retrofit.Builder under its obfuscated name kk.s0_2: a(url) is baseUrl, field a the
// OkHttp client, field c the converter factories, b() builds; the built Retrofit's b(Class) is create. It
// hands on to the served Retrofit, adding a call adapter for api.ApiCall that delivers
// results on the main thread.
package kk;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class s0_2 {
    public OkHttpClient a;
    public final List<Converter.Factory> c = new ArrayList<>();
    private String baseUrl;

    public s0_2 a(String url) {
        baseUrl = url;
        return this;
    }

    public Built b() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).addCallAdapterFactory(new Adapters());
        if (a != null) {
            builder.client(a);
        }
        for (Converter.Factory factory : c) {
            builder.addConverterFactory(factory);
        }
        return new Built(builder.build());
    }

    /** The built Retrofit. */
    public static final class Built {
        public final Retrofit retrofit;

        Built(Retrofit retrofit) {
            this.retrofit = retrofit;
        }

        /** create */
        public <T> T b(Class<T> service) {
            return retrofit.create(service);
        }
    }

    static final class Adapters extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            Class<?> raw = getRawType(returnType);
            if (raw != api.ApiCall.class) {
                return null;
            }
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
    }

    static final class CallImpl<T> implements api.ApiCall<T>, d_2 {
        static final Handler MAIN = new Handler(Looper.getMainLooper());
        final retrofit2.Call<T> call;

        CallImpl(retrofit2.Call<T> call) {
            this.call = call;
        }

        @Override
        public void enqueue(api.ApiCallback<T> callback) {
            call.enqueue(new retrofit2.Callback<T>() {
                @Override
                public void onResponse(retrofit2.Call<T> c, retrofit2.Response<T> response) {
                    MAIN.post(() -> callback.onResponse(CallImpl.this, new api.ApiResponse<>(response)));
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
        public api.ApiResponse<T> execute() throws IOException {
            return new api.ApiResponse<>(call.execute());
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
