// Stand-in for kotlinx.coroutines.flow.MutableStateFlow under its obfuscated name: the real interface,
// untyped as the obfuscated callers use it.
package kh

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface f0_2 : MutableStateFlow<Any?>
