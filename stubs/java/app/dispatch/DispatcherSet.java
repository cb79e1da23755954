// Stand-in for kotlinx.coroutines' Job under the name the app/dispatch files use; they call no member
// of it (NoOpHandle's parent is none).
package app.dispatch;

public interface DispatcherSet {
}
