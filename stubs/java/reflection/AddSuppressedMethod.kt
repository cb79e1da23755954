// Stand-in for Kotlin's reflective Throwable.addSuppressed lookup under the name
// reflection.AddSuppressedMethod.
package reflection

import java.lang.reflect.Method

object AddSuppressedMethod {
    @JvmField
    val method: Method? = runCatching { Throwable::class.java.getMethod("addSuppressed", Throwable::class.java) }.getOrNull()
}
