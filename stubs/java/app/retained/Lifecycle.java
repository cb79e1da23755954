// Stand-in for Hilt's ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint under
// a renamed name: the entry point the retained-component factory looks the singleton component up by.
package app.retained;

public interface Lifecycle {
}
