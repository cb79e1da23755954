// Stand-in for Kotlin's Function0 under the obfuscated name a7.e_2 (DragScroller's onShift).
package a7;

public interface e_2 extends kotlin.jvm.functions.Function0 {
}
