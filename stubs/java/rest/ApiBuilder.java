// Stand-in for Retrofit.Builder under the name auth2/AuthApiProvider uses. It builds a real Retrofit
// and adds an adapter for kk.Call return types whose callbacks run on the main thread, as Retrofit
// does on Android.
package rest;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ApiBuilder {
    public OkHttpClient client;
    public final List<Converter.Factory> converterFactories = new ArrayList<>();
    private String baseUrl;

    public ApiBuilder baseUrl(String url) {
        this.baseUrl = url;
        return this;
    }

    public Retrofit build() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).addCallAdapterFactory(new KkCallAdapterFactory());
        if (client != null) {
            builder.client(client);
        }
        for (Converter.Factory factory : converterFactories) {
            builder.addConverterFactory(factory);
        }
        return builder.build();
    }

    private static final class KkCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Other raw types give null, so Retrofit tries its later adapters; a kk.Call without a
            // type argument fails the ParameterizedType cast.
            if (getRawType(returnType) != kk.Call.class) {
                return null;
            }
            Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, kk.Call<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public kk.Call<Object> adapt(retrofit2.Call<Object> call) {
                    return new MainThreadCall<>(call);
                }
            };
        }
    }

    private static final class MainThreadCall<T> implements kk.Call<T> {
        private final retrofit2.Call<T> real;
        private final Handler main = new Handler(Looper.getMainLooper());

        MainThreadCall(retrofit2.Call<T> real) {
            this.real = real;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void enqueue(kk.g_2<? super T> callback) {
            kk.g_2 target = callback;
            // adapt receives Retrofit's underlying call, whose callbacks run on OkHttp threads, so
            // each is posted to the main looper; any HTTP status reaches r, only transport or
            // conversion failures reach m.
            real.enqueue(new Callback<T>() {
                @Override
                public void onResponse(retrofit2.Call<T> call, Response<T> response) {
                    main.post(() -> target.r(MainThreadCall.this, new kk.q0_2<>(response)));
                }

                @Override
                public void onFailure(retrofit2.Call<T> call, Throwable error) {
                    main.post(() -> target.m(MainThreadCall.this, error));
                }
            });
        }
    }
}
