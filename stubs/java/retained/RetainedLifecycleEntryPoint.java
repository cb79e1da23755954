// Stand-in for Hilt's the activity-retained lifecycle entry point under a renamed name: a marker the
// generated components implement.
package retained;

public interface RetainedLifecycleEntryPoint {
}
