/*
 * Returns a default value for one of many slots, with kind choosing which, each time it is
 * invoked. Most kinds build a new object on every call, so two calls never share state: a mutable
 * state holding false or OnboardingStep.Intro, a ListState, ListModel, ListSelection, PeriodType,
 * PackedOffset(0L) or StateRegistry. Kind 2 builds a ContentValues2 with an AppViewModel
 * initializer, kind 7 returns a random Int, kind 23 returns the shared DefaultProvider.instance,
 * and kind 24 returns true. Kinds 8, 19, 27, 28 and the default read a static local and return
 * null. Kinds 4, 6 and 15 read a spacing and return UnitValue.instance, and kind 3 fails.
 */
package app.level

import androidx.lifecycle.w0_2
import app.lazy.UnitValue
import errors.InvalidTypeException
import factories.Initializer
import functions.Lambda0
import geometry.PackedOffset
import graphics.ColorValue
import graphics.PeriodType
import java.util.LinkedHashMap
import lazylist.ListState
import lists.ListModel
import lists.ListSelection
import models.AppViewModel
import onboarding.OnboardingStep
import overview.OverviewDimens
import overview.SummaryDimens
import owners.OwnerLocals
import platform.PlatformLocals
import platform.ViewLocals
import providers.DefaultProvider
import providers.ProviderLocals
import random2.RandomProvider
import registry.RegistryLocals
import registry.StateRegistry
import runtime.RuntimeChecks
import runtime.RuntimeUtils
import settings.SettingsDimens
import viewmodel.ContentValues2
import widgets.WidgetLocals

class DefaultLocalProvider(
    val kind: Int
) : Lambda0 {
    override fun invoke(): Any? {
        when(kind){
            0 ->{
                return RuntimeUtils.stateOf(false)
            }
            1 -> return w0_2()
            2 -> {
                val builder = ContentValues2(0)
                val initializer = Initializer(20)
                val viewModelClass = AppViewModel::class
                // One initializer is registered for AppViewModel before build is called, so the
                // result carries just that entry.
                builder.addInitializer(viewModelClass, initializer)
                return builder.build()
            }
            3 -> {
                // The throw ends the branch with an exception even if fail returns, so kind 3
                // never yields a value.
                RuntimeChecks.fail("Unexpected call to default provider")
                throw InvalidTypeException(7)
            }
            4 -> {
                val spacing = OverviewDimens.spacing
                return UnitValue.instance
            }
            5 -> return RuntimeUtils.stateOf(false)
            6 -> {
                val spacing = SummaryDimens.spacing
                return UnitValue.instance
            }
            7 -> {
                val source = RandomProvider.instance
                // If nextInt(bound) returns 0 through bound − 1, the result runs from 65536 up to
                // 2147418111 + 65536 = 2147483647, which is Int.MAX_VALUE, so the sum cannot
                // overflow.
                return RandomProvider.instance.generator().nextInt(2147418112) + 65536
            }
            8 -> {
                val local = OwnerLocals.local
                return null
            }
            9 -> return RuntimeUtils.stateOf(OnboardingStep.Intro)
            10 -> return RuntimeUtils.stateOf(false)
            11 -> return ListState(0, 0)
            12 -> return RuntimeUtils.stateOf(false)
            13 -> return RuntimeUtils.stateOf(false)
            14 -> return RuntimeUtils.stateOf(false)
            15 -> {
                val spacing = SettingsDimens.spacing
                return UnitValue.instance
            }
            16 -> return ListModel()
            17 ->return ListSelection()
            18 -> return PeriodType(ColorValue.fromArgb(1308617531))
            19 -> {
                val local = WidgetLocals.local
                return null
            }
            20 -> return PackedOffset(0L)
            21 -> return PackedOffset(0L)
            22 -> return RuntimeUtils.stateOf(false)
            23 -> {
                val local = ProviderLocals.local
                return DefaultProvider.instance
            }
            24 -> return true
            25 -> return RuntimeUtils.stateOf(false)
            // Each call gets its own empty LinkedHashMap, so two registries never share entries.
            26 -> return StateRegistry(LinkedHashMap<Any,Any>())
            27 -> {
                val local = RegistryLocals.local
                return null
            }
            28 -> {
                val local = PlatformLocals.local
                return null
            }
            else -> {
                // Any kind above 28 ends up here.
                val local = ViewLocals.local
                return null
            }
        }
    }
}
