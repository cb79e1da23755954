// Stand-in for Kotlin's collection helpers (CollectionsKt) under their obfuscated name jg.m_2:
// P0(index, list) is getOrNull.
package jg

object m_2 {
    @JvmStatic fun <T> P0(index: Int, list: List<T>): T? = list.getOrNull(index)
}
