// Stand-in for Hilt's ApplicationComponentManager under its obfuscated name: builds the singleton
// component once, on first use, with the supplier the application hands in.
package qf

class f_2(private val supplier: () -> Any) : sf.b_2 {
    @Volatile
    private var component: Any? = null
    private val lock = Any()

    override fun d(): Any {
        component?.let { return it }
        synchronized(lock) {
            return component ?: supplier().also { component = it }
        }
    }
}
