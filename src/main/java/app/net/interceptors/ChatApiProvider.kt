/*
 * Shares one ChatApi built for the current ChatSdk base URL, and rebuilds it when that URL
 * changes. getApiFor reads the two volatile fields without locking. On a miss, it checks them
 * again and rebuilds inside a lock on the class. createApi supplies the client, which has
 * five-minute timeouts and AppInfoInterceptor.
 */
package app.net.interceptors

import android.content.Context

import app.chat.util.ChatConfig as ChatSdk
import app.chat.util.ChatUtils

import java.util.concurrent.TimeUnit

import kk.s0_2

import net.quavilin.chat.api.ChatApi

import okhttp3.OkHttpClient

object ChatApiProvider {

    @JvmField
    @Volatile
    var apiInstance: ChatApi? = null

    @JvmField
    @Volatile
    var currentBaseUrl: String? = null

    @JvmStatic
    val api: ChatApi?
        get() = getApiFor(ChatUtils.requireContext())

    // Reuses the cached client until the configured base URL changes
    @JvmStatic
    fun getApiFor(context: Context): ChatApi? {
        val sdk = ChatSdk.getInstance()
        val localUrl = currentBaseUrl
        var localApi = apiInstance
        if (localApi != null && sdk.baseUrl == localUrl) return localApi
        synchronized(ChatApiProvider::class.java) {
            // Checked again under the lock, because another thread may have rebuilt the instance
            // after the unlocked read.
            if (apiInstance == null || sdk.baseUrl != currentBaseUrl) {
                // applicationContext keeps the caller's own context out of the cached client and
                // its interceptor.
                apiInstance = createApi(context.applicationContext, sdk)
                currentBaseUrl = sdk.baseUrl
            }
            return apiInstance
        }
    }

    @JvmStatic
    fun createApi(context: Context, sdk: ChatSdk): ChatApi {
        val builder = OkHttpClient.Builder()
            .callTimeout(5, TimeUnit.MINUTES)
            .connectTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .addInterceptor(AppInfoInterceptor(context, sdk))
        val retrofitBuilder = s0_2()
        retrofitBuilder.a("${sdk.baseUrl}/")
        retrofitBuilder.a = builder.build()
        retrofitBuilder.c.add(lk.a_2(fd.d_2()))
        return retrofitBuilder.b().b(ChatApi::class.java) as ChatApi
    }
}
