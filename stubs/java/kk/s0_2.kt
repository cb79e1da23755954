// Stand-in for Retrofit's Retrofit.Builder under its obfuscated name: base URL, OkHttp client and
// converter factories, handed on to the real retrofit2.Retrofit.Builder.
package kk

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

class s0_2 {
    /** The OkHttp client calls go through; the library default when null. */
    @JvmField
    var a: OkHttpClient? = null

    /** Converter factories, tried in order after Retrofit's built-in ones. */
    @JvmField
    val c: MutableList<Converter.Factory> = ArrayList()

    private var baseUrl: String? = null

    /** Sets the base URL. */
    fun a(baseUrl: String): s0_2 {
        this.baseUrl = baseUrl
        return this
    }

    /** Builds the Retrofit object. */
    fun b(): t0_2 {
        val builder = Retrofit.Builder().baseUrl(checkNotNull(baseUrl) { "Base URL required." })
        // Interfaces that return api.ApiCall (the chat's ChatApi) get their calls through this adapter.
        builder.addCallAdapterFactory(api.ApiCallAdapterFactory())
        a?.let { builder.client(it) }
        c.forEach { builder.addConverterFactory(it) }
        return t0_2(builder.build())
    }
}
