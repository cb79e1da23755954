// Stand-in for androidx.lifecycle's ViewModelProvider.Factory under its obfuscated name: the served
// interface.
package androidx.lifecycle

interface a1 : ViewModelProvider.Factory
