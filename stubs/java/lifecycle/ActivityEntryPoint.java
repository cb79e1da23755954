// Stand-in for Hilt's DefaultViewModelFactories.ActivityEntryPoint under a renamed name: a marker the
// generated components implement.
package lifecycle;

public interface ActivityEntryPoint {
}
