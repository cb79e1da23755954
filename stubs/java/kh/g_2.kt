// Stand-in for kotlinx.coroutines.flow.SharedFlow's interface under its obfuscated name (kh.l0_2 is one).
package kh

interface g_2
