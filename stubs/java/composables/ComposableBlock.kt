// Stand-in for Compose's ComposableLambdaImpl under the name composables.ComposableBlock (the shared top
// bar's slots): an o1.d_2 handing the composer and the changed flags to its block.
package composables

open class ComposableBlock(block: Any, key: Int, tracked: Boolean) : o1.d_2(block, key, tracked) {
    /** A source-form slot's content as a block. */
    constructor(content: () -> Unit) : this({ _: Any?, _: Any? -> content() }, 0, true)
}
