/*
 * Holds the app-wide component, a self reference, and a session provider that hands out
 * DisposableSet objects through CachedProviders.of instead of calling SessionProvider directly.
 */
package app.inject;

import components.GeneratedComponentMarker;

import providers.CachedProviders;
import providers.ValueProvider;

import retained.ActivityBuilderEntryPoint;
import retained.RetainedLifecycleEntryPoint;

public final class ProviderHolder implements ActivityBuilderEntryPoint, RetainedLifecycleEntryPoint, GeneratedComponentMarker {
    public final AppDatabaseHolder component;
    public final ProviderHolder self;
    public final ValueProvider sessionProvider;

    public ProviderHolder(final AppDatabaseHolder component) {
        // self always refers to this same instance.
        this.self = this;
        this.component = component;
        sessionProvider = CachedProviders.of(new SessionProvider());
    }
}
