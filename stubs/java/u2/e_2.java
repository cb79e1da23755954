// Stand-in for the type of Compose's node setters (obfuscated u2.e_2): a function of (node, value).
package u2;

public interface e_2 extends wg.e_2 {
}
