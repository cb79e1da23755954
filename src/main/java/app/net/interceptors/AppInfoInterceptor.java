/*
 * OkHttp interceptor that rebuilds each outgoing request's URL with fixed identification query
 * parameters, then passes the request down the chain and returns its response as is.
 */
package app.net.interceptors;

import android.content.Context;

import app.chat.util.ChatConfig;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Adds the app's package and version query parameters to every request.
public final class AppInfoInterceptor implements Interceptor {
    public final ChatConfig configRepository;
    public final Context context;

    public AppInfoInterceptor(final Context context, final ChatConfig configRepository) {
        this.configRepository = configRepository;
        this.context = context;
    }

    @Override
    public final Response intercept(final Interceptor.Chain chain) throws java.io.IOException {
        final Request request = chain.request();
        // addQueryParameter appends rather than replaces. A URL that already has one of these
        // names keeps the old value and gets a second one.
        final HttpUrl.Builder urlBuilder = request.url().newBuilder();
        urlBuilder.addQueryParameter("package_name", this.context.getPackageName());
        // version_code is the constant 3 and the last three parameters are always "0". Only
        // package_name depends on the Context.
        urlBuilder.addQueryParameter("version_code", String.valueOf(3));
        urlBuilder.addQueryParameter("huawei_version", "0");
        urlBuilder.addQueryParameter("rustore_version", "0");
        urlBuilder.addQueryParameter("is_ext", "0");
        final HttpUrl url = urlBuilder.build();
        // newBuilder keeps the method, headers and body of the original request. Only the URL is
        // swapped.
        final Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.url(url);
        return chain.proceed(requestBuilder.build());
    }
}
