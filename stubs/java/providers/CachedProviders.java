// Stand-in for Dagger's DoubleCheck.provider under a renamed name: hands on to the real DoubleCheck,
// so the wrapped provider is called once and its value kept.
package providers;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class CachedProviders {
    private CachedProviders() {
    }

    public static ValueProvider of(ValueProvider provider) {
        Provider<Object> cached = DoubleCheck.provider(provider);
        return cached::get;
    }
}
