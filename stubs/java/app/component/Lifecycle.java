// Stand-in for Hilt's ActivityRetainedComponentManager.LifecycleComponentBuilderEntryPoint under a renamed name: a marker the singleton component implements.
package app.component;

public interface Lifecycle extends app.retained.Lifecycle {
}
