// Stand-in for Jetpack Compose's runtime helpers (obfuscated g1.u_2): node setters (Updater.set),
// changed-flag updates, mutableStateOf and the effects.
package g1;

import java.util.Arrays;
import java.util.Collections;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public class u_2 {
    /** Updater.set: hands the value to a node setter (measure policy, modifier, ...). */
    public static void D(t_2 composer, Object value, Function2 setter) {
        setter.invoke(composer.currentNode(), value);
    }

    /** Updater.set for an int (the compound key hash). */
    public static void v(t_2 composer, int value, Function2 setter) {
        setter.invoke(composer.currentNode(), value);
    }

    /** Updater.reconcile: nothing to do in the stand-in. */
    public static void z(t_2 composer, Function2 setter) {
    }

    /** updateChangedFlags: the stand-in executes every body, so the flags pass as they are. */
    public static int G(int flags) {
        return flags;
    }

    /** mutableStateOf(value). */
    public static app.run.db.i1_2 x(Object value) {
        return new app.run.db.i1_2(value);
    }

    /** LaunchedEffect(key) { block }. */
    public static void f(t_2 composer, Object key, Object block) {
        StandInEffects.launched(composer, Collections.singletonList(key), block);
    }

    /** LaunchedEffect(key1, key2) { block }. */
    public static void g(Object key1, Object key2, Object block, t_2 composer) {
        StandInEffects.launched(composer, Arrays.asList(key1, key2), block);
    }

    /** DisposableEffect(key) { ... }. */
    public static void d(Object key, Object effect, t_2 composer) {
        StandInEffects.disposable(composer, Collections.singletonList(key), effect);
    }

    /** SideEffect { effect }: runs at once. */
    public static void h(Function0 effect, t_2 composer) {
        effect.invoke();
    }
}
