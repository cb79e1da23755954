// Stand-in for Material 3's dividers (androidx.compose.material3.HorizontalDivider) on the
// stand-in renderer: a thin full-width spacer in the divider colour.
package androidx.compose.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun HorizontalDivider(modifier: Modifier = Modifier, thickness: Dp = 1.dp, color: Color = MaterialTheme.colorScheme.outlineVariant) =
    Spacer(modifier.fillMaxWidth().height(thickness).background(color))
