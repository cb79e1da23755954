// Stand-in for Jetpack Compose's rememberComposableLambda (obfuscated o1.i_2): wraps the block;
// the stand-in recomposes from the root, so a fresh wrapper with the current block is right.
package o1;

public class i_2 {
    public static d_2 c(int key, Object block, g1.t_2 composer) {
        return new d_2(block, key, true);
    }
}
