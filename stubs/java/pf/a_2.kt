// Stand-in for Hilt's HiltViewModelFactory.ActivityCreatorEntryPoint under its obfuscated name: the
// entry point an activity component is looked up by before its view-model factory is made.
package pf

interface a_2
