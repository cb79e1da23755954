// Stand-in for a new Compose snapshot under its obfuscated name s1.f_2: g() = its id.
package s1

open class f_2(private val id: Long) {
    fun g(): Long = id
}
