// Stand-in for Hilt's ActivityRetainedComponentViewModel under the renamed name
// app/viewmodel/ViewModelFactory uses: the same class as qf.d_2.
package app.retained

typealias LifecycleResult = qf.d_2
