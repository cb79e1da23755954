// Stand-in for Hilt's ActivityRetainedComponentManager's activity-component builder entry point under a renamed name: a marker the
// generated components implement.
package retained;

public interface ActivityBuilderEntryPoint {
}
