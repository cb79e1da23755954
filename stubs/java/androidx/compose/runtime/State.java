// Stand-in for Jetpack Compose's State (androidx.compose.runtime.State): a value that can be read.
package androidx.compose.runtime;

public interface State<T> {
    T getValue();
}
