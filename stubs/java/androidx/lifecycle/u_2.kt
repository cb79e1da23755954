// Stand-in for androidx.lifecycle's LifecycleOwner under its obfuscated name: the real interface.
package androidx.lifecycle

interface u_2 : LifecycleOwner
