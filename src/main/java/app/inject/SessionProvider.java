/*
 * Returns a new DisposableSet on every get call and keeps no shared state.
 */
package app.inject;

import app.viewmodel.DisposableSet;

import providers.ValueProvider;

public final class SessionProvider implements ValueProvider {
    @Override
    public final Object get() {
        return new DisposableSet();
    }
}
