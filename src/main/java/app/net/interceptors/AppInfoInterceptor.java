package app.net.interceptors;

import android.content.Context;

import app.chat.util.AppConfig;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

// Adds the app's package and version query parameters to every request.
public final class AppInfoInterceptor implements Interceptor {
    public final AppConfig configRepository;
    public final Context context;

    public AppInfoInterceptor(final Context context, final AppConfig configRepository) {
        this.configRepository = configRepository;
        this.context = context;
    }

    @Override
    public final Response a(final RealInterceptorChain chain) {
        final Request request = chain.e;
        final HttpUrl.Builder urlBuilder = request.a.g();
        urlBuilder.a("package_name", this.context.getPackageName());
        // version_code is always 3, and the three flags below are always "0", regardless of the
        // running build.
        urlBuilder.a("version_code", String.valueOf(3));
        urlBuilder.a("huawei_version", "0");
        urlBuilder.a("rustore_version", "0");
        urlBuilder.a("is_ext", "0");
        final HttpUrl url = urlBuilder.b();
        // Only the URL is replaced on the rebuilt request before it proceeds down the chain.
        final Request.Builder requestBuilder = request.a();
        requestBuilder.a = url;
        return chain.b(new Request(requestBuilder));
    }
}
