/*
 * Describes JsonObject under its kotlinx serial name for JsonObjectSerializer. Lookups by name,
 * child descriptors and the j check go to a delegate built from a_2.b(g1_2.a, n_2.a). Element
 * names are plain indexes, the count is fixed at 2, no annotations are reported and isInline is
 * false.
 */
package serialization.json

import jg.t_2
import p7.f_2
import serialization.g_2
import serialization.k_2
import wh.f0_2
import wh.g1_2
import serialization.json.n_2

object JsonObjectDescriptor : g_2 {
    val serialName: String = "kotlinx.serialization.json.JsonObject"

    val delegate: f0_2 = android.support.v4.media.session.a_2.b(g1_2.a, n_2.a).c

    override fun a(): String = serialName

    override fun c(): Boolean = false

    override fun d(name: String): Int = delegate.d(name)

    override fun e(): f_2 = k_2.i

    override fun f(): Int = 2

    /**
     * The name is the decimal index, so index 1 gives "1".
     */
    override fun g(index: Int): String {
        return index.toString()
    }

    override val annotations: List<Annotation>
        get() = t_2.a

    override fun h(index: Int): List<Annotation> {
        delegate.h(index)
        return t_2.a
    }

    override fun i(index: Int): g_2 = delegate.i(index)

    override val isInline: Boolean
        get() = false

    override fun j(index: Int): Boolean {
        delegate.j(index)
        return false
    }
}
