// Stand-in for Material icons of androidx.compose.material.icons.outlined: named placeholder vectors.
package androidx.compose.material.icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Outlined.Public: ImageVector get() = ImageVector("Public")
val Icons.Outlined.EditCalendar: ImageVector get() = ImageVector("EditCalendar")
