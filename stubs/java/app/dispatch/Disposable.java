// Stand-in for kotlinx.coroutines' DisposableHandle under the name the app/dispatch files use.
package app.dispatch;

public interface Disposable {
    void dispose();
}
