// Stand-in for Compose's ComposableLambda and rememberComposableLambda under the names
// composable.ComposableLambda and ComposableLambdas (an o1.d_2 handing its arguments to its block).
package composable

open class ComposableLambda(block: Any, key: Int, tracked: Boolean) : o1.d_2(block, key, tracked)

object ComposableLambdas {
    @JvmStatic fun remember(key: Int, block: Any, composer: g1.t_2): ComposableLambda = ComposableLambda(block, key, true)
}
