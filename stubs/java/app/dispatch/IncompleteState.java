// Stand-in for kotlinx.coroutines' Incomplete job state under the name the app/dispatch files use.
package app.dispatch;

public interface IncompleteState {
    boolean isActive();

    ActiveNodeList getNodeList();
}
