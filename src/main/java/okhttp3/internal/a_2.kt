/*
 * Picks, by its integer mode, either a node's next link or its key=value text.
 */
package okhttp3.internal

class a_2(val a: Int) : (LinkedTags) -> Any? {
    override fun invoke(p1: LinkedTags): Any? {
        return when (a) {
            0 -> return p1.next as? LinkedTags
            else -> p1.key.toString() + "=" + p1.value
        }
    }
}
