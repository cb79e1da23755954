// Stand-in for androidx.core's LocationManagerCompat listener holder under its obfuscated name
// (l4.b_2): a = the registered GNSS transports by callback.
package l4

object b_2 {
    @JvmField
    val a: HashMap<Any, Any> = HashMap()
}
