// Stand-in for the Kotlin standard library's Charsets under its obfuscated name: a is UTF-8.
package eh

import java.nio.charset.Charset

object a_2 {
    @JvmField
    val a: Charset = Charsets.UTF_8
}
