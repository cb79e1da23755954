// Stand-in for helpers under the obfuscated name d1.f_2: s runs a node's content lambda with its changed
// flags, then ends the node (LabelRow's clickable box), as Compose's compiled layouts do; h gives prefix,
// number, suffix (the outlined string concatenation that EditOperation calls).
package d1;

public final class f_2 {
    public static void s(int changed, o1.d_2 content, g1.t_2 composer, boolean isNode) {
        content.invoke(composer, changed);
        composer.q(isNode);
    }

    public static String h(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
