// Stand-in for Jetpack Compose's ComposeUiNode companion under the names of node.* (the pre-start
// page's compiled form): the constructor makes a node of the stand-in's tree, the measure policy
// makes it a row, column or box, the modifier is kept; locals and key hashes mean nothing here.
package node

import g1.StandInNode

interface NodeFactory : () -> Any?
interface NodeSetter : (Any?, Any?) -> Any?
interface NodeCallback : (Any?, Any?) -> Any?

class ComposeUiNode {
    companion object
}

object NodeSetters {
    @JvmField val `constructor`: NodeFactory = object : NodeFactory {
        override fun invoke(): Any = StandInNode(StandInNode.Kind.BOX)
    }
    @JvmField val setMeasurePolicy: NodeSetter = setter { node, value -> node.setPolicy(value) }
    @JvmField val setLocalMap: NodeSetter = setter { _, _ -> }
    @JvmField val setKeyHash: NodeSetter = setter { _, _ -> }
    @JvmField val setLocals: NodeSetter = setLocalMap
    @JvmField val setCompoundKey: NodeSetter = setKeyHash
    @JvmField val setModifier: NodeSetter = setter { node, value -> node.modifier = value }
    @JvmField val applyCallback: NodeCallback = object : NodeCallback {
        override fun invoke(node: Any?, value: Any?): Any? = lang.Unit.INSTANCE
    }

    @JvmField val updateHook: NodeCallback = applyCallback

    private fun setter(block: (StandInNode, Any?) -> Unit): NodeSetter = object : NodeSetter {
        override fun invoke(node: Any?, value: Any?): Any? {
            block(node as StandInNode, value)
            return lang.Unit.INSTANCE
        }
    }
}
