// Stand-in for Compose's ComposableLambda under the name lambdas.ContentLambda (an o1.d_2).
package lambdas

open class ContentLambda(block: Any, key: Int, tracked: Boolean) : o1.d_2(block, key, tracked)
