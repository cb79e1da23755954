package stats

/**
 * A bound reference to a method without arguments (receiver::name) as the compiler makes it: the
 * owner class, the name and its JVM signature; invoking it calls the method on the receiver.
 */
class MethodReferenceAction(
    arity: Int, private val receiver: Any?, private val owner: Class<*>, private val name: String,
    signature: String, flags: Int, kind: Int,
) : ch.e_2, wg.a_2 {
    override fun invoke(): Any? {
        owner.getMethod(name).invoke(receiver)
        return Unit
    }
}
