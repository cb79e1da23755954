// Stand-in for Jetpack Compose's painterResource (androidx.compose.ui.res): drawables are shown
// as placeholder shapes.
package androidx.compose.ui.res

import androidx.compose.ui.graphics.painter.Painter

fun painterResource(id: Int): Painter = Painter()
