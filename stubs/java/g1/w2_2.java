// Stand-in for Jetpack Compose's State (obfuscated g1.w2_2): a value that can be read.
package g1;

public interface w2_2 {
    Object getValue();
}
