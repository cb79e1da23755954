/*
 * Holds one FactoryProvider per injectable view model for a single view-model scope, and all of
 * them share the scope's SavedStateHandle. Each provider gets the app-wide component, a back
 * reference to this holder and a fixed index. FactoryProvider.get reads that index to choose what
 * to construct, and reads store from this holder when a constructor needs it.
 */
package app.inject;

import androidx.lifecycle.SavedStateHandle;

import components.GeneratedComponentMarker;

import lifecycle.ViewModelScopeComponent;

public final class FactoryHolder implements ViewModelScopeComponent, GeneratedComponentMarker {
    public final FactoryProvider alertProvider;
    public final FactoryProvider eventsProvider;
    public final FactoryProvider goalProvider;
    public final FactoryProvider gpsProvider;
    public final FactoryProvider lapProvider;
    public final FactoryProvider notifierProvider;
    public final FactoryProvider ownerProvider;
    public final FactoryProvider profileProvider;
    public final FactoryProvider pulseProvider;
    public final FactoryProvider routeProvider;
    public final FactoryProvider sensorProvider;
    /**
     * The SavedStateHandle handed to the view models built at indexes 1, 3, 4 and 15 of
     * FactoryProvider.
     */
    public final SavedStateHandle store;
    public final FactoryProvider summaryProvider;
    public final FactoryProvider syncProvider;
    public final FactoryProvider ticksProvider;
    public final FactoryProvider statsProvider;
    public final FactoryProvider tracksProvider;
    public final FactoryProvider workoutProvider;
    public final FactoryProvider zoneProvider;

    public FactoryHolder(AppDatabaseHolder component, ProviderHolder provider, SavedStateHandle store) {
        // Set before any provider receives this, so the reference each provider holds already
        // carries the store.
        this.store = store;
        // The index, not the field name, decides the product: eventsProvider at 0 builds
        // QueueViewModel. Indexes run from 0 to 17 with no gaps and must match FactoryProvider's
        // cases.
        eventsProvider = new FactoryProvider(component, this, 0);
        notifierProvider = new FactoryProvider(component, this, 1);
        syncProvider = new FactoryProvider(component, this, 2);
        ticksProvider = new FactoryProvider(component, this, 3);
        statsProvider = new FactoryProvider(component, this, 4);
        tracksProvider = new FactoryProvider(component, this, 5);
        gpsProvider = new FactoryProvider(component, this, 6);
        lapProvider = new FactoryProvider(component, this, 7);
        zoneProvider = new FactoryProvider(component, this, 8);
        pulseProvider = new FactoryProvider(component, this, 9);
        sensorProvider = new FactoryProvider(component, this, 0xa);
        routeProvider = new FactoryProvider(component, this, 0xb);
        workoutProvider = new FactoryProvider(component, this, 0xc);
        profileProvider = new FactoryProvider(component, this, 0xd);
        goalProvider = new FactoryProvider(component, this, 0xe);
        ownerProvider = new FactoryProvider(component, this, 0xf);
        summaryProvider = new FactoryProvider(component, this, 16);
        alertProvider = new FactoryProvider(component, this, 0x11);
    }
}
