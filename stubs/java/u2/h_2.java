// Stand-in for Jetpack Compose's ComposeUiNode (obfuscated u2.h_2); the code only touches its companion.
package u2;

public class h_2 {
    public static final g_2 C = new g_2();
}
