package app.support

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.ui.graphics.vector.ImageVector

/** The journal's "all in the cloud" icon. */
fun getCloudDoneIcon(): ImageVector = Icons.Filled.CloudDone
