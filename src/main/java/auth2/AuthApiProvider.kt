/*
 * Hands out one shared AuthApi and rebuilds it whenever the configured base URL changes.
 * getAuthApi first tries a lock-free read of the two volatile fields. If that misses, it takes a
 * class-level lock, checks again and calls createAuthApi. createAuthApi puts the timeouts and an
 * AuthInterceptor into an OkHttp client, then gives that client to an ApiBuilder with a JSON
 * converter.
 */
package auth2

import auth.AuthConfig
import android.content.Context
import json.JsonParser
import java.util.concurrent.TimeUnit
import rest.ApiBuilder
import converter.JsonConverterFactory
import net.quavilin.auth.api.AuthApi
import okhttp3.OkHttpClient

object AuthApiProvider {
    @Volatile
    var cachedApi: AuthApi? = null

    @Volatile
    var cachedBaseUrl: String? = null

    @JvmStatic
    fun getAuthApi(context: Context): AuthApi {
        val config = AuthConfig.getInstance()
        // The URL is read before the API. The API is written before the URL, so a matching URL
        // always comes with the API built for it.
        val baseUrl = cachedBaseUrl
        val api = cachedApi
        if (api != null && config.baseUrl == baseUrl) {
            return api
        }
        // The second check inside the lock means that when two threads both miss the fast path,
        // only the first builds a client; the later one finds the new pair and reuses it.
        return synchronized(AuthApiProvider::class.java) {
            if (cachedApi == null || config.baseUrl != cachedBaseUrl) {
                cachedApi = createAuthApi(config, context.applicationContext)
                cachedBaseUrl = config.baseUrl
            }
            cachedApi!!
        }
    }

    fun createAuthApi(config: AuthConfig, context: Context): AuthApi {
        val builder = OkHttpClient.Builder()

        builder.connectTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)

        val interceptor = AuthInterceptor(config, context)
        builder.interceptors().add(interceptor)

        val builder2 = ApiBuilder()
        // The trailing slash is added so that relative endpoint paths resolve under the configured
        // base URL.
        builder2.baseUrl(config.baseUrl + "/")
        builder2.client = builder.build()

        val jsonParser = JsonParser()
        builder2.converterFactories.add(JsonConverterFactory(jsonParser))

        val retrofit = builder2.build()
        return retrofit.create(AuthApi::class.java)
    }
}
