// The app's log façade under its obfuscated name (nk.Logger2): the same object as logging.Logger2, whose tag
// nk.Diagnostics writes under.
package nk

typealias Logger2 = logging.Logger2
