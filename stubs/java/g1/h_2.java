// Stand-in for the type of Compose's Composer.Empty under its obfuscated name: what a remembered
// slot holds before anything is stored (g1.o_2.a).
package g1;

public interface h_2 {
}
