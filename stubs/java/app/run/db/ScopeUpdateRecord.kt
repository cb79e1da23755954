// Stand-in for Jetpack Compose's ScopeUpdateScope under the name the code uses: the restart lambda
// is kept; the stand-in recomposes the whole root instead.
package app.run.db

open class ScopeUpdateRecord : g1.t1_2() {
    @JvmField var block: Any? = null
    @JvmField var updateBlock: Any? = null
    @JvmField var update: Any? = null
}
