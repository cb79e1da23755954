// Stand-in for Material icons of androidx.compose.material.icons.filled: named placeholder vectors.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each read here makes a fresh ImageVector, whereas the library builds each icon once and returns
 * that cached vector afterwards.
 */
val Icons.Filled.Settings: ImageVector get() = ImageVector("Settings")
val Icons.Filled.PlayArrow: ImageVector get() = ImageVector("PlayArrow")
val Icons.Filled.Person: ImageVector get() = ImageVector("Person")
val Icons.Filled.Palette: ImageVector get() = ImageVector("Palette")
val Icons.Filled.Flag: ImageVector get() = ImageVector("Flag")
val Icons.Filled.FilterAlt: ImageVector get() = ImageVector("FilterAlt")
val Icons.Filled.Favorite: ImageVector get() = ImageVector("Favorite")
val Icons.Filled.EventBusy: ImageVector get() = ImageVector("EventBusy")
val Icons.Filled.Edit: ImageVector get() = ImageVector("Edit")
val Icons.Filled.ChevronRight: ImageVector get() = ImageVector("ChevronRight")
val Icons.Filled.CheckCircle: ImageVector get() = ImageVector("CheckCircle")
val Icons.Filled.CloudDone: ImageVector get() = ImageVector("CloudDone")
val Icons.Filled.Check: ImageVector get() = ImageVector("Check")
val Icons.Filled.MusicNote: ImageVector get() = ImageVector("MusicNote")
val Icons.Filled.Vibration: ImageVector get() = ImageVector("Vibration")
val Icons.Filled.DirectionsRun: ImageVector get() = ImageVector("DirectionsRun")
val Icons.Filled.DirectionsWalk: ImageVector get() = ImageVector("DirectionsWalk")
val Icons.Filled.Park: ImageVector get() = ImageVector("Park")
val Icons.Filled.Home: ImageVector get() = ImageVector("Home")
