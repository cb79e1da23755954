/*
 * Creates view models on request by branching on kind, and the owner must have the type that kind
 * expects or the cast throws. Kind 0 builds a per-request factory holder from the owner's holders
 * and the request's SavedStateHandle, then maps class names to providers and takes the matching
 * one. Kind 1 finds the Application behind MainActivity's context, gets its Lifecycle entry point
 * and wraps it with saved state in a LifecycleResult. Any other kind hands the owner's initializer
 * array to InitializerViewModelFactory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import app.inject.AppDatabaseHolder
import app.inject.FactoryHolder
import app.inject.ProviderHolder
import app.retained.Lifecycle
import app.retained.LifecycleResult
import core.ComponentBuilder as SessionHelper
import app.state.SavedStateHolder
import com.google.common.collect.ImmutableMap
import dagger.hilt.EntryPoints
import java.io.Closeable
import javax.inject.Provider
import net.quavilin.run.MainActivity

/**
 * One factory type for three jobs, chosen by [kind]:
 * 0 builds Hilt view models, 1 builds the retained component holder,
 * anything else looks the class up in an array of initializers.
 */
class ViewModelFactory(val owner: Any, val kind: Int) : androidx.lifecycle.a1 {
    /**
     * Passing the array as owner with kind 2 sends every create call down the initializer branch.
     */
    constructor(initializers: Array<ViewModelInitializer<*>>) : this(initializers, 2)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (this.kind) {
            0 -> {
                // Each Hilt view model gets its own DisposableSet, and the closeable added below
                // runs checkEmptyOnMainThread when the view model is cleared.
                val disposables = DisposableSet()
                val helper = owner as SessionHelper
                val savedStateHandle: SavedStateHandle = extras.createSavedStateHandle()
                val factoryHolder = FactoryHolder(helper.databaseHolder as AppDatabaseHolder, helper.providerHolder as ProviderHolder, savedStateHandle)
                val hilt = EntryPoints.get(factoryHolder, ViewModelEntryPoint::class.java) as FactoryHolder
                // Keys are fully qualified class names matched against modelClass.name, so a class
                // outside these 18 keys yields null. buildOrThrow would throw on a repeated key,
                // and the two ProViewModel entries differ by package, so they do not clash.
                val map = ImmutableMap.builderWithExpectedSize<String, Provider<*>>(18)
                map.put("app.nav.QueueViewModel", hilt.eventsProvider)
                map.put("app.level.WeekViewModel", hilt.notifierProvider)
                map.put("app.workout3.WorkoutSettingsViewModel", hilt.syncProvider)
                map.put("app.workout.WorkoutDetailViewModel", hilt.ticksProvider)
                map.put("app.workout.WorkoutEditViewModel", hilt.statsProvider)
                map.put("app.workout.MyWorkoutsViewModel", hilt.tracksProvider)
                map.put("app.onboarding.OnboardingViewModel", hilt.gpsProvider)
                map.put("app.permission.ui.PermissionViewModel", hilt.lapProvider)
                map.put("app.workout3.WorkoutEnvViewModel", hilt.zoneProvider)
                map.put("app.billing.ui.ProViewModel", hilt.pulseProvider)
                map.put("app.ui4.ProViewModel", hilt.sensorProvider)
                map.put("app.profile.ProfileViewModel", hilt.routeProvider)
                map.put("app.profile.SettingsViewModel", hilt.workoutProvider)
                map.put("app.workout.ui.WorkoutViewModel", hilt.profileProvider)
                map.put("app.stats.HistoryViewModel", hilt.goalProvider)
                map.put("app.workout2.AchievementFetcher", hilt.ownerProvider)
                map.put("app.workout3.OverlayViewModel", hilt.summaryProvider)
                map.put("app.workout3.WorkoutViewModel", hilt.alertProvider)

                val assistedFactory = map.buildOrThrow()[modelClass.name]
                val creationCallback = extras[ViewModelFactory2.DEFAULT_EXTRAS] as ((Any?) -> Any?)?
                EntryPoints.get(factoryHolder, ViewModelEntryPoint::class.java)
                // no assisted view models are bound, so this lookup is always against an empty map
                val previous = ImmutableMap.of<Class<*>, Any>()[modelClass]
                // Since previous is always null here, the outcome depends only on the callback and
                // the provider. A creation callback throws, no provider throws, and otherwise the
                // provider's instance is used. For example, app.stats.HistoryViewModel with no
                // callback gets hilt.goalProvider.get().
                val viewModel: ViewModel = if (previous == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException("Found creation callback but class ${modelClass.getName()} does not have an assisted factory specified in @HiltViewModel.")
                    }
                    if (assistedFactory == null) {
                        throw IllegalStateException("Expected the @HiltViewModel-annotated class ${modelClass.getName()} to be available in the multi-binding of @HiltViewModelMap but none was found.")
                    }
                    assistedFactory.get() as ViewModel
                } else {
                    if (assistedFactory != null) {
                        throw AssertionError("Found the @HiltViewModel-annotated class ${modelClass.getName()} in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException("Found @HiltViewModel-annotated class ${modelClass.getName()} using @AssistedInject but no creation callback was provided in CreationExtras.")
                    }
                    creationCallback.invoke(previous) as ViewModel
                }
                val closeable = Closeable {
                    disposables.checkEmptyOnMainThread()
                }
                viewModel.addCloseable(closeable)
                return viewModel as T
            }
            1 -> {
                val savedStateHandle = SavedStateHolder(extras, 5, false)
                val applicationContext = (owner as MainActivity).getApplicationContext()
                // When the application context is not itself an Application, the ContextWrapper
                // chain is unwrapped until one is found. If the chain ends without one, this
                // throws.
                val application = applicationContext as? Application ?: run {
                    var context: Context? = applicationContext
                    while (context is ContextWrapper) {
                        context = context.getBaseContext()
                        if (context is Application) {
                            break
                        }
                    }
                    if (context !is Application) {
                        throw IllegalStateException("Could not find an Application in the given context: $applicationContext")
                    }
                    context
                }
                // The entry point is cast to AppDatabaseHolder, and its self feeds a new
                // ProviderHolder. The result is returned through an unchecked cast, so a
                // modelClass that LifecycleResult cannot satisfy fails at the caller.
                val appHolder = (EntryPoints.get(
                    application,
                    Lifecycle::class.java
                ) as AppDatabaseHolder).self
                val providerHolder = ProviderHolder(appHolder)
                val viewModel = LifecycleResult(providerHolder, savedStateHandle)
                return viewModel as T
            }
            else -> {
                // A fresh InitializerViewModelFactory is built on each call and picks the
                // initializer registered for modelClass.kotlin.
                val initializers = owner as Array<ViewModelInitializer<*>>
                return androidx.lifecycle.viewmodel.InitializerViewModelFactory(*initializers).create(modelClass.kotlin, extras)
            }
        }
    }
}
