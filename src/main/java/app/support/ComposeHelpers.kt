package app.support

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.onboarding.OnboardingViewModel
import app.run.db.Composer
import app.steps.OnboardingScreen
import app.workout.LabelLambda
import app.workout.WorkoutViews
import logging.Logger2

/**
 * Shared helpers: whether the HMS libraries are present (probed once, under the two names that
 * AuthManager and the sign-in screen use) and whether the app has a Huawei app id; Compose text units;
 * the first-run root and the tour's buttons.
 */
object ComposeHelpers {
    @JvmField
    var huaweiAvailable: Boolean? = null

    @JvmField
    var hmsPresent: Boolean? = null

    /** The app id comes from the manifest's com.huawei.hms.client.appid or agconnect-services.json. */
    @JvmStatic
    fun hasHuaweiAppId(context: Context): Boolean {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        if (info.metaData?.get("com.huawei.hms.client.appid") != null) return true
        return try {
            context.assets.open("agconnect-services.json").close()
            true
        } catch (e: java.io.IOException) {
            false
        }
    }

    /** A TextUnit from a float and its unit type (0x100000000 sp, 0x200000000 em). */
    @JvmStatic
    fun packFloat(value: Float, unitType: Long): Long = unitType or (java.lang.Float.floatToRawIntBits(value).toLong() and 0xffffffffL)

    /** value.sp. */
    @JvmStatic
    fun packInt(value: Int): Long = packFloat(value.toFloat(), 0x100000000L)

    /** A pace in seconds a kilometre as m:ss a kilometre or mile (format.formatFeetInches). */
    @JvmStatic
    fun formatFeetInches(secondsPerKm: Double): String = format.formatFeetInches(secondsPerKm)

    /** Fills each %s of the template with the next argument; arguments left over follow in brackets. */
    @JvmStatic
    fun formatMessage(template: String, vararg args: Any?): String {
        val out = StringBuilder()
        var start = 0
        var i = 0
        while (i < args.size) {
            val at = template.indexOf("%s", start)
            if (at < 0) break
            out.append(template, start, at).append(args[i++])
            start = at + 2
        }
        out.append(template, start, template.length)
        if (i < args.size) out.append(args.drop(i).joinToString(", ", " [", "]"))
        return out.toString()
    }

    @JvmStatic
    fun logSecurityError(tag: String, message: String) {
        Log.e(tag, message)
    }

    /** Errors no caller can recover from (VM errors, linkage errors) are thrown on at once. */
    @JvmStatic
    fun rethrowIfFatal(error: Throwable) {
        if (error is VirtualMachineError || error is LinkageError) throw error
    }

    /** The filled full-width button of a screen's main action. */
    @Composable
    @JvmStatic
    fun PrimaryButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
        Button(onClick = onClick, modifier = modifier.fillMaxWidth()) { Text(text) }
    }

    /** The outlined full-width button of a second action, with an optional icon. */
    @Composable
    @JvmStatic
    fun SecondaryButton(text: String, icon: ImageVector?, onClick: () -> Unit) {
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.textButtonColors(),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
        ) {
            if (icon != null) Icon(icon, contentDescription = null)
            Text(text)
        }
    }

    /**
     * A selectable label (LabelLambda kind 1 is its restart lambda): the choice label of WorkoutViews.optionLabel.
     * Bit 2 of [defaults] takes the default modifier.
     */
    @JvmStatic
    fun label(changed: Int, defaults: Int, composer: g1.t_2, text: String, modifier: u1.r_2?, onClick: wg.a_2, selected: Boolean) {
        val c = composer.startRestartGroup(-1207359626)
        WorkoutViews.optionLabel(0, if (defaults and 2 != 0) 8 else 0, c, text, modifier, onClick, selected)
        c.endRestartGroup()?.let { it.update = LabelLambda(text, modifier, selected, onClick, changed, defaults) }
    }

    /**
     * The first-run root (MainContent while the tour is not shown): the tour over its view model;
     * finishing it marks the tour shown, and MainContent then shows the tabs.
     */
    @JvmStatic
    fun render(arg: Any?, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1790352870)
        val viewModel: OnboardingViewModel = hiltViewModel()
        OnboardingScreen.OnboardingContent(viewModel, { _: Boolean ->
            viewModel.settings.complete()
            Logger2.instance.info("Onboarding")
        }, composer, 0)
        composer.endRestartGroup()
    }
}
