package app.workout3

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Park
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import composable.ComposableLambda

/**
 * The pre-start page's icons, made once: the back arrow (content of its back button) and the two
 * environments' icons, drawn in the colour environmentOption hands them (selected or not).
 */
object PreflightSingletons {
    @JvmField val backIcon = ComposableLambda({ _: Any?, _: Any? -> Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }, 1346829730, false)
    @JvmField val outdoorIcon = ComposableLambda(tinted(Icons.Filled.Park), -1741235071, false)
    @JvmField val indoorIcon = ComposableLambda(tinted(Icons.Filled.Home), 1062379520, false)

    private fun tinted(icon: ImageVector) = { color: Any?, _: Any?, _: Any? -> Icon(icon, null, Modifier.size(22.dp), tint = color as Color) }
}
