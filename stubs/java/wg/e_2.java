// Stand-in for Kotlin's Function2 under its obfuscated name: a function of 2 argument(s). It is
// the code's other name for it, wg.Function2, too.
package wg;

public interface e_2 extends Function2 {
}
