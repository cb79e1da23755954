// Stand-in for Hilt's ServiceComponentManager.ServiceComponentBuilderEntryPoint under a renamed name:
// the singleton component implements it and hands out the service component's builder.
package app.observe;

public interface Observer extends dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {
}
