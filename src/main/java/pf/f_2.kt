package pf

// Hilt's HiltViewModelFactory, which MainActivity makes its default view-model factory: the
// project's app/viewmodel/ViewModelFactory2.
typealias f_2 = app.viewmodel.ViewModelFactory2
