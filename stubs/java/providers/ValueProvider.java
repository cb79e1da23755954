// Stand-in for Dagger's Provider under a renamed name: the real dagger.internal.Provider.
package providers;

public interface ValueProvider extends dagger.internal.Provider<Object> {
}
