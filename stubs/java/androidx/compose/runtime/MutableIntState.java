// Stand-in for Jetpack Compose's MutableIntState (androidx.compose.runtime.MutableIntState).
package androidx.compose.runtime;

public interface MutableIntState extends MutableState<Integer> {
    int getIntValue();

    void setIntValue(int value);
}
