// Stand-in for androidx.activity's default content LayoutParams (ComponentActivity.setContent) under
// its obfuscated name: wrap content in both directions, as the library's are.
package e

import android.view.ViewGroup

object e_2 {
    @JvmField
    val a = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
