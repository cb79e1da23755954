// Stand-in for Hilt's GeneratedComponentManager under its obfuscated name: d() is generatedComponent().
// It extends the real hilt-core interface, so dagger.hilt.EntryPoints finds the component through it.
package sf

import dagger.hilt.internal.GeneratedComponentManager

interface b_2 : GeneratedComponentManager<Any> {
    fun d(): Any

    override fun generatedComponent(): Any = d()
}
