// Stand-in for Hilt's HiltViewModelFactory's view-model keys entry point under a renamed name: a marker the
// generated components implement.
package lifecycle;

public interface KeyRegistryEntryPoint {
}
