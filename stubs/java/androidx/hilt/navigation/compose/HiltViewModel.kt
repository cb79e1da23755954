// Stand-in for hilt-navigation-compose's hiltViewModel(): the view model of the given (or the composing
// view's) ViewModelStoreOwner, made by the factory the app's graph sets in StandInViewModels.factory
// (tests), else the owner's default factory (the activity's Hilt factory; a navigation entry hands on to it
// with its arguments), else the class's no-argument constructor.
package androidx.hilt.navigation.compose

import androidx.lifecycle.HasDefaultViewModelProviderFactory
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

    /** The view-model owners of the destinations being composed (NavHost sets its entry). */
    private val owners = ArrayList<ViewModelStoreOwner>()

    @JvmStatic
    fun withOwner(owner: ViewModelStoreOwner, content: () -> Unit) {
        owners.add(owner)
        try { content() } finally { owners.removeAt(owners.size - 1) }
    }

    @JvmStatic
    fun <VM : ViewModel> get(type: Class<VM>, owner: ViewModelStoreOwner?, key: String?): VM {
        val store = owner ?: owners.lastOrNull() ?: (StandInPlatform.context(t_2.composing()) as? ViewModelStoreOwner) ?: fallback
        val defaults = store as? HasDefaultViewModelProviderFactory
        val made = factory ?: defaults?.defaultViewModelProviderFactory ?: object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: kotlin.reflect.KClass<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T =
                modelClass.java.getDeclaredConstructor().newInstance()
        }
        val extras = defaults?.defaultViewModelCreationExtras ?: androidx.lifecycle.viewmodel.CreationExtras.Empty
        val provider = ViewModelProvider.create(store.viewModelStore, made, extras)
        return if (key != null) provider[key, type.kotlin] else provider[type.kotlin]
    }
}

inline fun <reified VM : ViewModel> hiltViewModel(viewModelStoreOwner: ViewModelStoreOwner? = null, key: String? = null): VM =
    StandInViewModels.get(VM::class.java, viewModelStoreOwner, key)
