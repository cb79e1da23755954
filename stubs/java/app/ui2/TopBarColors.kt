// Stand-in for Material 3's TopAppBarColors under the name app.ui2.TopBarColors (the shared top bar's
// colours): it holds the stand-in's TopAppBarColors.
package app.ui2

class TopBarColors(@JvmField val colors: androidx.compose.material3.TopAppBarColors)
