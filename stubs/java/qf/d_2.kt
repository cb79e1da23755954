// Stand-in for Hilt's ActivityRetainedComponentViewModel under its obfuscated name: keeps an
// activity's retained component (b) and its saved-state holder (c) across configuration changes.
package qf

import androidx.lifecycle.ViewModel
import workout.k0_2

class d_2(@JvmField val b: Any, @JvmField val c: k0_2) : ViewModel()
