// Stand-in for kotlinx.coroutines.flow.ReadonlyStateFlow under its obfuscated name: a read-only
// view of the real state flow a.
package kh

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class h0_2(@JvmField val a: StateFlow<Any?>) : StateFlow<Any?> by a
