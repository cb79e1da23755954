// Stand-in for Jetpack Compose's RecomposeScope (obfuscated g1.t1_2): the code stores its restart
// lambda here. The stand-in recomposes the whole root instead, so the lambda is kept, not called.
package g1

open class t1_2 {
    @JvmField var d: Any? = null
}
