// Stand-in for Retrofit's Retrofit under its obfuscated name: creates service interfaces through the
// real retrofit2.Retrofit it wraps.
package kk

import retrofit2.Retrofit

class t0_2(val retrofit: Retrofit) {
    /** Creates an implementation of the service interface. */
    fun <T> b(service: Class<T>): T = retrofit.create(service)
}
