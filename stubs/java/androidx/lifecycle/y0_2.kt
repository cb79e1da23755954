// Stand-in for androidx.lifecycle's ViewModel under its obfuscated name: the served ViewModel.
package androidx.lifecycle

abstract class y0_2 : ViewModel()
