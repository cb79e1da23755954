// Stand-in for hilt-navigation-compose's hiltViewModel(): the view model of the given (or the composing
// view's) ViewModelStoreOwner, made by the factory the app's graph sets in StandInViewModels.factory
// (Hilt's view-model factory); with none set, the class's no-argument constructor.
package androidx.hilt.navigation.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import g1.StandInPlatform
import g1.t_2

object StandInViewModels {
    /** The factory that builds the app's view models; the DI graph sets it. */
    @JvmStatic var factory: ViewModelProvider.Factory? = null

    private val fallback = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    @JvmStatic
    fun <VM : ViewModel> get(type: Class<VM>, owner: ViewModelStoreOwner?, key: String?): VM {
        val store = owner ?: (StandInPlatform.context(t_2.composing()) as? ViewModelStoreOwner) ?: fallback
        val made = factory ?: object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: kotlin.reflect.KClass<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T =
                modelClass.java.getDeclaredConstructor().newInstance()
        }
        val provider = ViewModelProvider.create(store.viewModelStore, made)
        return if (key != null) provider[key, type.kotlin] else provider[type.kotlin]
    }
}

inline fun <reified VM : ViewModel> hiltViewModel(viewModelStoreOwner: ViewModelStoreOwner? = null, key: String? = null): VM =
    StandInViewModels.get(VM::class.java, viewModelStoreOwner, key)
