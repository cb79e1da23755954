package app.inject

/** The singleton component's generated interface (Hilt's SingletonComponent), which AppDatabaseHolder implements. */
interface AppComponent : components.GeneratedComponentMarker
