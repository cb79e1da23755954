// Stand-in for kotlinx.coroutines' internal marker of sentinel values under the name the code uses.
package continuation;

public interface ContextKey {
}
