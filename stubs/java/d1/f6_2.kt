// Stand-in for Material 3's SheetState under its obfuscated name d1.f6_2 (the modal sheet's, d1.k3_2.a): it
// holds the stand-in's SheetState.
package d1

class f6_2(@JvmField val state: androidx.compose.material3.SheetState)
