package auth2

import android.content.Context
import auth.AuthConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's package name to every auth request, as the app's other
 * API clients add their app info.
 */
class AuthInterceptor(val config: AuthConfig, val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder()
            .addQueryParameter("package_name", context.packageName)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
