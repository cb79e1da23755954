// Stand-in for Hilt's SavedStateHandleHolder under the renamed name app/viewmodel/ViewModelFactory
// uses: the same class as workout.k0_2.
package app.state

typealias SavedStateHolder = workout.k0_2
