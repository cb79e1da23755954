// Stand-in for androidx.lifecycle's view-tree owners and viewModelScope under one obfuscated facade:
// d/h get and set a view tree's LifecycleOwner, e/i its ViewModelStoreOwner (a lookup walks up the
// parents, as the library's does), g is the served viewModelScope.
package androidx.lifecycle

import android.view.View
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope

object t0_2 {
    private val lifecycleOwners = WeakHashMap<View, LifecycleOwner>()
    private val storeOwners = WeakHashMap<View, ViewModelStoreOwner>()

    private fun <T> find(view: View, owners: WeakHashMap<View, T>): T? {
        var current: Any? = view
        while (current is View) {
            owners[current]?.let { return it }
            current = current.parent
        }
        return null
    }

    @JvmStatic
    fun d(view: View): LifecycleOwner? = find(view, lifecycleOwners)

    @JvmStatic
    fun h(view: View, owner: LifecycleOwner?) {
        lifecycleOwners[view] = owner
    }

    @JvmStatic
    fun e(view: View): ViewModelStoreOwner? = find(view, storeOwners)

    @JvmStatic
    fun i(view: View, owner: ViewModelStoreOwner?) {
        storeOwners[view] = owner
    }

    @JvmStatic
    fun g(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
