// Stand-in for Compose's ComposableLambda under the name compose.ComposableLambda (the progress ring's
// compiled form): the stand-in's composable lambda (composable.ComposableLambda) under this name.
package compose

open class ComposableLambda(block: Any, key: Int, tracked: Boolean) : composable.ComposableLambda(block, key, tracked)
