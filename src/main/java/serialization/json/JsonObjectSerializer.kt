/*
 * Writes and reads x_2 values by handing the encoder or decoder to the structure built from
 * a_2.b(g1_2.a, n_2.a), the same construction JsonObjectDescriptor delegates to, and reports
 * JsonObjectDescriptor as its descriptor.
 */
package serialization.json

import com.google.android.gms.internal.measurement.wa_2
import serialization.g_2
import app.serialization.b_2
import wh.g1_2
import serialization.json.n_2
import serialization.json.x_2
import yh.m_2

object JsonObjectSerializer : sh.a_2<x_2> {
    val descriptor: JsonObjectDescriptor = JsonObjectDescriptor

    override fun d(): g_2 {
        return descriptor
    }

    override fun b(encoder: m_2, value: x_2) {
        wa_2.c(encoder)
        android.support.v4.media.session.a_2.b(g1_2.a, n_2.a).b(encoder, value)
    }

    /**
     * The decoded value is cast to Map before being wrapped in x_2; a non-map result throws
     * ClassCastException.
     */
    override fun c(decoder: b_2): x_2 {
        wa_2.d(decoder)
        val map = android.support.v4.media.session.a_2.b(g1_2.a, n_2.a).i(decoder)
        return x_2(map as Map<*, *>)
    }
}
