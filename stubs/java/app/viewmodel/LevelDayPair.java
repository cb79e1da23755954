// Stand-in for Hilt's HiltViewModelFactory.ViewModelFactoriesEntryPoint under a renamed name: the entry
// point the activity component is looked up by when a view-model factory is made for it.
package app.viewmodel;

public interface LevelDayPair {
}
