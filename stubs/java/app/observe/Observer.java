// Stand-in for Hilt's ServiceComponentManager.ServiceComponentBuilderEntryPoint under a renamed name: a
// marker the singleton component implements.
package app.observe;

public interface Observer {
}
