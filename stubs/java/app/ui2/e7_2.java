// Stand-in for Kotlin's Function0 under the obfuscated name app.ui2.e7_2 (DragScroller's onDragFinished).
package app.ui2;

public interface e7_2 extends kotlin.jvm.functions.Function0 {
}
