// Stand-in for Hilt's HiltViewModelFactory's view-model keys entry point under a renamed name: a marker the
// generated components implement; it is the entry point HiltViewModelFactory looks up (pf.a_2, app.viewmodel.LevelDayPair).
package lifecycle;

public interface KeyRegistryEntryPoint extends pf.a_2, app.viewmodel.LevelDayPair {
}
