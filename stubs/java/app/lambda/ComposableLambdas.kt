// Stand-in for Jetpack Compose's rememberComposableLambda under the name app.lambda.ComposableLambdas.
package app.lambda

object ComposableLambdas {
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: g1.t_2): lambdas.ContentLambda = lambdas.ContentLambda(block, key, true)
}
