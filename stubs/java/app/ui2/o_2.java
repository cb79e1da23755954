// Stand-in for Kotlin's Function2 under the obfuscated name app.ui2.o_2 (DragScroller's onMove: from, to).
package app.ui2;

public interface o_2 extends kotlin.jvm.functions.Function2 {
}
