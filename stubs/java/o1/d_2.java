// Stand-in for Jetpack Compose's ComposableLambdaImpl (obfuscated o1.d_2): a composable lambda
// that hands its arguments (the last two being the composer and the changed flags) to its block.
package o1;

import kotlin.jvm.functions.Function5;

@SuppressWarnings({"rawtypes", "unchecked"})
public class d_2 implements wg.e_2, wg.f_2, wg.g_2, Function5<Object, Object, Object, Object, Object, Object> {
    public final Object block;
    public final int key;
    public final boolean tracked;

    public d_2(Object block, int key, boolean tracked) {
        this.block = block;
        this.key = key;
        this.tracked = tracked;
    }

    @Override
    public Object invoke(Object a, Object b) {
        return ((kotlin.jvm.functions.Function2) block).invoke(a, b);
    }

    @Override
    public Object invoke(Object a, Object b, Object c) {
        return ((kotlin.jvm.functions.Function3) block).invoke(a, b, c);
    }

    @Override
    public Object invoke(Object a, Object b, Object c, Object d) {
        return ((kotlin.jvm.functions.Function4) block).invoke(a, b, c, d);
    }

    @Override
    public Object invoke(Object a, Object b, Object c, Object d, Object e) {
        return ((Function5) block).invoke(a, b, c, d, e);
    }
}
