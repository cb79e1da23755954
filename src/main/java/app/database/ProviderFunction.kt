/*
 * Gathers many small no-argument jobs into one function, where kind picks the branch and target is
 * cast to whatever that branch needs. Some branches build and return a value, such as a database
 * open helper, a random UUID string, a deep link or a shader. Others read state, such as an
 * offset, a saved tab or the insets. The rest perform an action and return Unit, such as clicks,
 * toggles, haptics, logging or HTTP/2 pings. SupportOpenHelper's lazy delegate runs kind 0 to
 * create its helper on first use.
 */
package app.database

import achievements.AchievementState
import actions.PendingAction
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.a1
import androidx.lifecycle.e1_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.w_2
import backpress.BackCallback
import backpress.BackDispatcher
import brush.SizedBrush
import geometry.Region
import geometry.SizeValue
import haptics.vibrateTick
import insets.InsetsSource
import insets.InsetsState
import logging.EventLog
import logging.EventLogs
import material.ClickTarget
import material.SheetHolder
import material.SwipeState
import math.Interpolation
import measure.InsetsPadding
import measure.Measurer
import navigation.BackStackEntry
import navigation.DeepLink
import navstate.SavedStateViewModel
import net.quavilin.run.MainActivity
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import app.onboarding.OnboardingViewModel
import provider.ValueSource
import provider.Values
import runtime.FloatState
import runtime.StateFactory
import services.ServiceAvailability
import services.ServiceVersion
import app.stats.HistoryViewModel
import stats.StatsTab
import styles.StyleValue
import sync.LatchHolder
import toggle.ToggleNode
import tokens.FractionSource
import tokens.SizeTokens
import app.tracking.GpsTracker
import localization.UiActions
import units.DistanceValue
import units.PixelBounds
import units.PixelSize
import app.util2.ChatHelper
import viewmodels.ViewModelProviders
import java.io.IOException
import java.util.UUID

class ProviderFunction(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
        val support = target as SupportOpenHelper
        val context = support.context
        val name = support.databaseName
        val callback = ChatHelper(1)
        callback.target = null
        val helper = AchievementKind(context, name, callback, support.callback)
        // The helper picks up the write-ahead-logging flag that SupportOpenHelper recorded before
        // creation, so a setting made before the first database access is kept.
        helper.setWriteAheadLoggingEnabled(support.writeAheadLogging)
        helper
    }
        1 -> {
        (target as AchievementState).javaClass
        // The target is only cast, so a target of another type throws before any UUID is made.
        val value = UUID.randomUUID().toString()
        value
    }
        2 -> t0_2.f(target as e1_2)
        3 -> Values.unwrap((target as ValueSource).current()) as InsetsState
        4 -> {
        (target as LatchHolder).latch.await()
        Unit
    }
        5 -> {
        val tracker = target as GpsTracker
        // Yields true only when the availability check returns 0 for the tracker's context at the
        // minimum version.
        ServiceAvailability.instance.check(tracker.context, ServiceVersion.minimum) == 0
    }
        6 -> {
        UiActions.perform(target as PendingAction)
        Unit
    }
        7 -> {
        val entry = target as BackStackEntry
        val handle = entry.impl
        // The SavedStateHandle is handed out only between attachment to the back stack and
        // destruction; in that window it comes from a SavedStateViewModel obtained through a
        // provider keyed on the entry.
        if (!handle.attached) {
            throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
        }
        if ((handle.lifecycle as w_2).c == Lifecycle.State.DESTROYED) {
            throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
        }
        (ViewModelProviders.create(handle.entry as BackStackEntry, (handle.defaultFactory as Lazy<*>).value as a1, 4)
            .get(SavedStateViewModel::class) as SavedStateViewModel).handle
    }
        8 -> BackCallback(target as BackDispatcher)
        9 -> {
        var value = 0f
        val st = (target as SwipeState).layout
        // A missing layout or a missing anchor leaves the result at 0f.
        if (st != null) {
            val sp = st.anchor
            if (sp != null) {
                value = sp.offset()
            }
        }
        value
    }
        10 -> {
        (target as ClickTarget).onClick.invoke()
        Unit
    }
        // Interpolates between SizeTokens.min and SizeTokens.max at the fraction the source
        // returns now and wraps the result as a DistanceValue.
        11 -> DistanceValue(Interpolation.lerp(SizeTokens.min, SizeTokens.max, (target as FractionSource).invoke()))
        12 -> (target as SheetHolder).state
        13 -> target
        14 -> DeepLink(target as String)
        15 -> {
        vibrateTick(target as View)
        Unit
    }
        16 -> {
        val session = target as OnboardingViewModel
        // Completion is marked first, then the "Onboarding" event is recorded and the logs are
        // flushed.
        session.settings.complete()
        EventLog.shared.record("Onboarding")
        EventLogs.flush()
        Unit
    }
        17 -> (target as Array<*>).asList()
        18 -> target as Region
        19 -> {
        (target as ToggleNode).onToggle.invoke(!(target as ToggleNode).checked)
        Unit
    }
        20 -> {
        val model = target as HistoryViewModel
        // A missing preference reads as tab id 2, and an id that no StatsTab matches, for example
        // 7, falls back to StatsTab.Journal.
        val index = model.settings.preferences.getInt("stats_tab", 2)
        val tab = StatsTab.entries.firstOrNull { it.id == index }
        StateFactory.of(tab ?: StatsTab.Journal)
    }
        21 -> target as StyleValue
        22 -> (target as Measurer).measure()
        23 -> InsetsPadding(target as InsetsSource, 0f)
        24 -> PixelSize((target as PixelBounds).size())
        25 -> {
        (target as MainActivity).openProRequest.setValue(java.lang.Boolean.FALSE)
        Unit
    }
        26 -> target as List<*>
        27 -> {
        val errorCode = ErrorCode.PROTOCOL_ERROR
        val holder = target as Http2Connection
        try {
            // If sending fails with an IOException, the connection's failure handler is called
            // with PROTOCOL_ERROR for both codes plus the exception.
            holder.P.r(2, 0, false)
        } catch (e: IOException) {
            holder.a(errorCode, errorCode, e)
        }
        Unit
    }
        28 -> {
        val holder = target as SizedBrush
        val sizeState = holder.size
        // A packed value with both halves NaN marks a size that is not set.
        if ((sizeState.value as SizeValue).packed != 9205357640488583168L &&
            !SizeValue.isEmpty((sizeState.value as SizeValue).packed)
        ) {
            // A shader is created only for a size that is set and not empty; otherwise the branch
            // yields null.
            holder.brush.createShader((sizeState.value as SizeValue).packed)
        } else {
            null
        }
    }
        else -> {
        (target as FloatState).setFloat(0f)
        Unit
    }
    }
}
