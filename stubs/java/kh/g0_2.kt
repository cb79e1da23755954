// Stand-in for kotlinx.coroutines.flow.ReadonlySharedFlow under its obfuscated name: a read-only
// view of the real shared flow a.
package kh

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.SharedFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class g0_2(@JvmField val a: SharedFlow<Any?>) : SharedFlow<Any?> by a
