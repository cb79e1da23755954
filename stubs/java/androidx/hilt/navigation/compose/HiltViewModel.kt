// Stand-in for androidx.hilt.navigation.compose.hiltViewModel (hilt-navigation-compose is an AAR,
// not served): the view model of the composing activity's ViewModelStore, made by that activity's
// default factory (Hilt's view-model factory in the app).
package androidx.hilt.navigation.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

@Composable
inline fun <reified VM : ViewModel> hiltViewModel(
    viewModelStoreOwner: ViewModelStoreOwner? = null,
    key: String? = null,
): VM = hiltViewModelOf(VM::class, viewModelStoreOwner ?: storeOwnerOf(LocalContext.current), key)

fun storeOwnerOf(context: Context): ViewModelStoreOwner {
    var c: Context? = context
    while (c != null && c !is ViewModelStoreOwner) c = (c as? ContextWrapper)?.baseContext
    return c as? ViewModelStoreOwner ?: error("No ViewModelStoreOwner in $context")
}

fun <VM : ViewModel> hiltViewModelOf(type: KClass<VM>, owner: ViewModelStoreOwner, key: String?): VM {
    val defaults = owner as? HasDefaultViewModelProviderFactory
    val provider = if (defaults != null) {
        ViewModelProvider.create(owner.viewModelStore, defaults.defaultViewModelProviderFactory, defaults.defaultViewModelCreationExtras)
    } else {
        ViewModelProvider.create(owner)
    }
    return if (key != null) provider[key, type] else provider[type]
}
