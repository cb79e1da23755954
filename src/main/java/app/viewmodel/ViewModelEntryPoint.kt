package app.viewmodel

// The entry point the view-model component (FactoryHolder) is looked up by: Hilt's
// ViewModelComponent marker it implements.
typealias ViewModelEntryPoint = lifecycle.ViewModelScopeComponent
