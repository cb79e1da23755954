// Stand-in for androidx.activity's ComponentActivity under its obfuscated name: a plain
// android.app.Activity that owns a lifecycle (the served LifecycleRegistry), a ViewModelStore kept
// across configuration changes, context-available listeners (q), activity-result launchers (s), and
// the default view-model factory (f) and creation extras (g).
package d

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.a1
import androidx.lifecycle.u_2
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.w_2
import app.result.Callback2
import h.f_2
import i.a_2
import kotlin.reflect.KClass

open class l : Activity(), u_2, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    private val registry = w_2(this)
    private var viewModels: ViewModelStore? = null
    private val contextListeners = ArrayList<(Context) -> Unit>()
    private var contextAvailable = false
    private val launchers = ArrayList<Pair<a_2, Callback2>>()

    override val lifecycle: Lifecycle get() = registry

    override val viewModelStore: ViewModelStore
        get() {
            viewModels?.let { return it }
            val kept = lastNonConfigurationInstance as? ViewModelStore
            return (kept ?: ViewModelStore()).also { viewModels = it }
        }

    /** addOnContextAvailableListener: runs in onCreate, or at once when the context is there. */
    fun q(listener: (Context) -> Unit) {
        if (contextAvailable) listener(this) else contextListeners.add(listener)
    }

    /** registerForActivityResult(contract, callback). */
    fun s(callback: Callback2, contract: a_2): f_2 {
        // Request codes count up from REQUEST_BASE in order of registration. Unlike
        // ComponentActivity, registering after the lifecycle has reached STARTED is not refused
        // here, where the library throws.
        val requestCode = REQUEST_BASE + launchers.size
        launchers.add(contract to callback)
        return object : f_2() {
            override fun launch(input: Any?, options: Any?) {
                val known = contract.synchronousResult(this@l, input)
                // A synchronous result reaches the callback at once, inside launch; the library
                // posts it to the main thread instead.
                if (known != null) {
                    callback.onResult(known)
                    return
                }
                when (contract.kind) {
                    2 -> {
                        @Suppress("UNCHECKED_CAST")
                        requestPermissions((input as Array<*>).map { it as String }.toTypedArray(), requestCode)
                    }
                    else -> startActivityForResult(input as Intent, requestCode, options as? Bundle)
                }
            }
        }
    }

    /** The default view-model factory: makes a view model with its no-argument constructor. */
    open fun f(): a1 = object : a1 {
        // Only a no-argument constructor works here; the library's default factory also builds
        // AndroidViewModel and SavedStateHandle-taking view models.
        override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
            modelClass.java.getDeclaredConstructor().newInstance()
    }

    /** The default creation extras. */
    open fun g(): CreationExtras = MutableCreationExtras()

    /** The back handlers of the content (the navigation host's), newest first; one that handles it ends the back press. */
    val backHandlers = ArrayList<() -> Boolean>()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (backHandlers.asReversed().any { it() }) return
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = f()

    /**
     * Empty here, unlike the library, whose default extras carry the application, the saved-state
     * and store owners and the intent's extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = g()

    override fun onCreate(savedInstanceState: Bundle?) {
        contextAvailable = true
        val listeners = ArrayList(contextListeners)
        contextListeners.clear()
        for (listener in listeners) listener(this)
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // View models outlive a configuration change, not the activity's end.
        if (!isChangingConfigurations) viewModels?.clear()
        super.onDestroy()
    }

    override fun onRetainNonConfigurationInstance(): Any? = viewModels

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val launcher = launchers.getOrNull(requestCode - REQUEST_BASE)
        if (launcher == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }
        launcher.second.onResult(launcher.first.parsePermissions(permissions, grantResults))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val launcher = launchers.getOrNull(requestCode - REQUEST_BASE)
        if (launcher == null) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        launcher.second.onResult(launcher.first.parseActivityResult(resultCode, data))
    }

    private companion object {
        const val REQUEST_BASE = 0x7100
    }
}
