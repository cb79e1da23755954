// Stand-in for Compose runtime's composableLambdaInstance: the stand-in's composable lambda
// (o1.d_2) over the block, under its key.
package androidx.compose.runtime.internal

fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): o1.d_2 = o1.d_2(block, key, tracked)
