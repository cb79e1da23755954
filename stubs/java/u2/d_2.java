// Stand-in for the type of Compose's node init/apply hooks (obfuscated u2.d_2): a node setter.
package u2;

public interface d_2 extends e_2 {
}
