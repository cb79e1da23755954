// Stand-in for Jetpack Compose's runtime helpers under the name app.run.db.ComposeUpdater (the
// named code's form of g1.u_2): node setters, changed flags, mutableStateOf, effects and providers.
package app.run.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ComposeUpdater {
    /** Updater.set: hands the value to a node setter. */
    public static void set(g1.t_2 composer, Object value, Object setter) {
        ((Function2) setter).invoke(composer.currentNode(), value);
    }

    public static void setValue(g1.t_2 composer, Object value, Object setter) {
        set(composer, value, setter);
    }

    /** Key hashes and node hooks mean nothing to the stand-in. */
    public static void setInt(g1.t_2 composer, int value, Object setter) {
    }

    public static void setCompositeHash(g1.t_2 composer, int value, Object setter) {
    }

    public static void setIfChanged(g1.t_2 composer, int value, Object setter) {
    }

    public static void setHash(g1.t_2 composer, Object value, Object setter) {
    }

    public static void invokeSlot(g1.t_2 composer, Object setter) {
    }

    public static void apply(g1.t_2 composer, Object setter) {
    }

    public static void init(g1.t_2 composer, Object setter) {
    }

    public static void applyNode(g1.t_2 composer, Object value) {
    }

    public static void applyHook(g1.t_2 composer, Object setter) {
    }

    /** updateChangedFlags and its other names: every body executes, so the flags pass as they are. */
    public static int updateChangedFlags(int flags) {
        return flags;
    }

    public static int changedFlags(int flags) {
        return flags;
    }

    public static int changedMask(int flags) {
        return flags;
    }

    public static int updateFlags(int flags) {
        return flags;
    }

    public static int changedBits(int flags) {
        return flags;
    }

    /** mutableStateOf(value), typed. */
    public static <T> androidx.compose.runtime.MutableState<T> createState(T value) {
        return androidx.compose.runtime.RuntimeKt.mutableStateOf(value, null);
    }

    /** mutableStateOf(value). */
    public static i1_2 stateOf(Object value) {
        return new i1_2(value);
    }

    /** LaunchedEffect(key) { effect }. */
    public static void launchEffect(g1.t_2 composer, Object key, Object effect) {
        g1.StandInEffects.launched(composer, Collections.singletonList(key), effect);
    }

    /** LaunchedEffect(key1, key2) { effect }. */
    public static void launchedEffect(Object key1, Object key2, Object effect, g1.t_2 composer) {
        g1.StandInEffects.launched(composer, Arrays.asList(key1, key2), effect);
    }

    /** CompositionLocalProvider(value) { content }. */
    public static void provide(Object provided, Object content, g1.t_2 composer, int changed) {
        List<Pair<Object, Object>> values = new ArrayList<>();
        if (provided instanceof g1.StandInProvided) {
            g1.StandInProvided p = (g1.StandInProvided) provided;
            values.add(new Pair<>(p.local, p.value));
        }
        composer.provide(values, () -> g1.StandInText.content(content, composer));
    }
}
