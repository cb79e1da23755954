package qf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.inject.ModuleRegistry
import app.inject.ProviderHolder
import app.viewmodel.ViewModelFactory
import kotlin.reflect.KClass

/**
 * Hilt's activity component managers for an activity: kind 0 makes the activity component
 * (ModuleRegistry) over the retained component that its retained manager [d] keeps; kind 1 keeps
 * the retained component (ProviderHolder) in a view model of the activity ([b] its store owner,
 * [d] its context), so it outlives configuration changes.
 */
class b_2(activity: d.l, val kind: Int) : sf.b_2 {
    @JvmField val b: Any = activity
    @JvmField val d: Any = if (kind == 0) b_2(activity, 1) else activity

    @Volatile
    private var component: Any? = null

    override fun d(): Any {
        component?.let { return it }
        synchronized(this) {
            return component ?: create().also { component = it }
        }
    }

    private fun create(): Any = when (kind) {
        0 -> {
            val retained = (d as b_2).d() as ProviderHolder
            ModuleRegistry(retained.component, retained)
        }
        else -> (b(b, d as d.l).a(d_2::class) as d_2).b
    }

    /** The activity's view-model provider, made with the retained-component factory. */
    class Provider(private val provider: ViewModelProvider) {
        fun <T : ViewModel> a(modelClass: KClass<T>): T = provider.get(modelClass)
    }

    companion object {
        @JvmStatic
        fun b(owner: Any, context: d.l): Provider =
            Provider(ViewModelProvider.create(owner as ViewModelStoreOwner, ViewModelFactory(context, 1), context.g()))
    }
}
