// Stand-in for kotlinx.coroutines' CoroutineScope under the name app.dispatch.CoroutineScope: the real interface.
package app.dispatch;

public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
