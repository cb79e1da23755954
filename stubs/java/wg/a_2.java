// Stand-in for Kotlin's Function0 under its obfuscated name: a function of 0 argument(s). It is
// the code's other name for it, wg.Function0, too.
package wg;

public interface a_2 extends Function0 {
}
