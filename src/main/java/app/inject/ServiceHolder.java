package app.inject;

import components.GeneratedComponentMarker;

import app.tracking.StateMarker;

/**
 * Only holds the component it was created with.
 */
public final class ServiceHolder implements GeneratedComponentMarker, StateMarker {
    public final AppDatabaseHolder component;

    public ServiceHolder(AppDatabaseHolder component) {
        this.component = component;
    }

    /** The singleton component, under the name the tracking service reads. */
    public final AppDatabaseHolder getSingletonComponent() {
        return component;
    }
}
