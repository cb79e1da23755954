// Stand-in for a compiled Kotlin lambda under its obfuscated name app.ui2.l1_2: a click action that
// hands its item to a callback (kind 1: the day grid's tap on a day).
package app.ui2;

public final class l1_2 implements wg.a_2 {
    public final int kind;
    public final wg.c_2 callback;
    public final Object item;

    public l1_2(int kind, wg.c_2 callback, Object item) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public Object invoke() {
        return callback.invoke(item);
    }
}
