// Stand-in for Jetpack Compose's layout node constructor (obfuscated u2.f_2): makes a node of the
// stand-in's node tree.
package u2;

public class f_2 implements kotlin.jvm.functions.Function0<g1.StandInNode> {
    @Override
    public g1.StandInNode invoke() {
        return new g1.StandInNode(g1.StandInNode.Kind.BOX);
    }
}
