// Stand-in for Hilt's SavedStateHandleHolder under its obfuscated name: c holds the activity's
// creation extras (null once the activity is gone, until the next one sets them); b says it was made
// for a ComponentActivity, the only kind whose extras may be set again.
package workout

import androidx.lifecycle.viewmodel.CreationExtras

class k0_2(@JvmField var c: CreationExtras?, kind: Int, flag: Boolean) {
    @JvmField
    val b: Boolean = c != null
}
