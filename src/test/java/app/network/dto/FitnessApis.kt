package app.network.dto

import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

/** The fitness server's Retrofit object, built as the app's graph builds it (ServiceFactory 17-19), at [baseUrl]. */
fun fitnessRetrofit(baseUrl: String): kk.t0_2 {
    val builder = kk.s0_2()
    builder.a(baseUrl)
    builder.a = OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).build()
    builder.c.add(te.a_2("application/json".toMediaType(), qa.f_2(appJson, 10)))
    return builder.b()
}

val appJson: Json = xh.q_2(xh.i_2(true, true, true, Json.configuration.prettyPrintIndent, Json.configuration.classDiscriminator), Json.serializersModule)
