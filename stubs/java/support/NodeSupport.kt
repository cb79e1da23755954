// Stand-in for Compose's key-hash update of a new layout node under the name support.NodeSupport;
// key hashes mean nothing to the stand-in.
package support

object NodeSupport {
    @JvmStatic fun updateKeyHash(hash: Int, composer: g1.t_2, setter: node.NodeSetter, applier: g1.t_2, callback: node.NodeCallback) {}
}
