// Stand-in for Material icons of androidx.compose.material.icons.automirrored.filled: named placeholder vectors.
package androidx.compose.material.icons.automirrored.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each read builds a new ImageVector, whereas the library's getters cache the icon built on first
 * use.
 */
val Icons.AutoMirrored.Filled.ArrowBack: ImageVector get() = ImageVector("ArrowBack")
val Icons.AutoMirrored.Filled.VolumeUp: ImageVector get() = ImageVector("VolumeUp")
val Icons.AutoMirrored.Filled.VolumeOff: ImageVector get() = ImageVector("VolumeOff")
val Icons.AutoMirrored.Filled.VolumeDown: ImageVector get() = ImageVector("VolumeDown")
val Icons.AutoMirrored.Filled.KeyboardArrowRight: ImageVector get() = ImageVector("KeyboardArrowRight")
val Icons.AutoMirrored.Filled.KeyboardArrowLeft: ImageVector get() = ImageVector("KeyboardArrowLeft")
