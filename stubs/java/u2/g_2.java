// Stand-in for Jetpack Compose's ComposeUiNode companion (obfuscated u2.g_2): the node constructor
// and the node setters. The measure policy makes a node a row, column or box; the modifier is kept;
// locals and key hashes mean nothing to the stand-in.
package u2;

import g1.StandInNode;

public class g_2 {
    public static final f_2 b = new f_2();
    public static final e_2 d = (node, value) -> {
        ((StandInNode) node).modifier = value;
        return kotlin.Unit.INSTANCE;
    };
    public static final e_2 e = (node, value) -> kotlin.Unit.INSTANCE;
    public static final e_2 f = (node, value) -> {
        ((StandInNode) node).setPolicy(value);
        return kotlin.Unit.INSTANCE;
    };
    public static final e_2 g = (node, value) -> kotlin.Unit.INSTANCE;
    public static final d_2 h = (node, value) -> kotlin.Unit.INSTANCE;
}
