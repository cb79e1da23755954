// Stand-in for Material 3's components (androidx.compose.material3) on the stand-in renderer:
// Text is a TextView, Icon a placeholder shape, Surface/Button boxes with background and click,
// Scaffold a column of bar, content and bottom bar, dialogs and sheets nodes on top.
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.with
import g1.StandInNode.Kind
import g1.StandInText
import g1.t_2
import u1.StandInBackground
import u1.StandInBorder
import u1.StandInClick
import u1.StandInFill
import u1.StandInPadding

private object RowScopeImpl : RowScope
private object ColumnScopeImpl : ColumnScope

@Composable
fun Text(
    text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null, fontWeight: FontWeight? = null, fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified, textDecoration: TextDecoration? = null, textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified, overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, onTextLayout: ((Any) -> Unit)? = null, style: TextStyle = TextStyle.Default,
) = styledText(text, modifier, color, fontSize, fontWeight, textAlign, maxLines, style)

@Composable
fun Text(
    text: androidx.compose.ui.text.AnnotatedString, modifier: Modifier = Modifier, color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified, fontStyle: FontStyle? = null, fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null, letterSpacing: TextUnit = TextUnit.Unspecified, textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null, lineHeight: TextUnit = TextUnit.Unspecified, overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1,
    inlineContent: Map<String, Any> = emptyMap(), onTextLayout: ((Any) -> Unit)? = null, style: TextStyle = TextStyle.Default,
) = styledText(text.text, modifier, color, fontSize, fontWeight, textAlign, maxLines, style)

private fun styledText(text: String, modifier: Modifier, color: Color, fontSize: TextUnit, fontWeight: FontWeight?,
                       textAlign: TextAlign?, maxLines: Int, style: TextStyle) {
    val merged = style.merge(TextStyle(textAlign = textAlign ?: TextAlign.Unspecified))
    val node = StandInText.text(t_2.composing(), text, modifier, color.packed, fontSize.packed, fontWeight, merged)
    node.singleLine = maxLines == 1
}

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) {
    StandInText.icon(t_2.composing(), modifier, tint.packed, contentDescription ?: imageVector.name)
}

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) {
    StandInText.icon(t_2.composing(), modifier, tint.packed, contentDescription)
}

/** A box in a colour and shape, with the content colour for its content. */
private fun box(modifier: Modifier, color: Color, contentColor: Color, shape: Shape, border: BorderStroke?, onClick: (() -> Unit)?,
                kind: Kind, gravity: Int, content: () -> Unit) {
    val composer = t_2.composing()
    var full: Modifier = modifier.with(StandInBackground(color.packed, shape))
    if (border != null) full = full.with(StandInBorder(border.width.value, border.color.packed, shape))
    if (onClick != null) full = full.with(StandInClick(onClick))
    StandInText.container(composer, kind, full, gravity) {
        StandInText.withContentColor(composer, contentColor.packed) {
            composer.group(content.javaClass.name.hashCode()) { content() }
        }
    }
}

@Composable
fun contentColorFor(backgroundColor: Color): Color {
    val s = MaterialTheme.colorScheme
    return when (backgroundColor.value) {
        s.primary.value -> s.onPrimary
        s.secondary.value -> s.onSecondary
        s.error.value -> s.onError
        s.primaryContainer.value -> s.onPrimaryContainer
        else -> s.onSurface
    }
}

@Composable
fun Surface(
    modifier: Modifier = Modifier, shape: Shape = RectangleShape, color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(color), tonalElevation: Dp = 0.dp, shadowElevation: Dp = 0.dp,
    border: BorderStroke? = null, content: @Composable () -> Unit,
) = box(modifier, color, contentColor, shape, border, null, Kind.BOX, 0, content)

@Composable
fun Surface(
    onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface, contentColor: Color = contentColorFor(color), tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp, border: BorderStroke? = null, interactionSource: Any? = null, content: @Composable () -> Unit,
) = box(modifier, color, contentColor, shape, border, if (enabled) onClick else null, Kind.BOX, 0, content)

class ButtonColors(val containerColor: Color, val contentColor: Color, val disabledContainerColor: Color, val disabledContentColor: Color)

object ButtonDefaults {
    val ContentPadding = PaddingValues(24.dp, 8.dp, 24.dp, 8.dp)
    val TextButtonContentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 8.dp)

    @Composable
    fun buttonColors(
        containerColor: Color = MaterialTheme.colorScheme.primary, contentColor: Color = MaterialTheme.colorScheme.onPrimary,
        disabledContainerColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
        disabledContentColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
    ) = ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

    @Composable
    fun textButtonColors(
        containerColor: Color = Color.Transparent, contentColor: Color = MaterialTheme.colorScheme.primary,
        disabledContainerColor: Color = Color.Transparent,
        disabledContentColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
    ) = ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
}

private fun button(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape, colors: ButtonColors,
                   border: BorderStroke?, contentPadding: PaddingValues, content: RowScope.() -> Unit) {
    val padded = modifier.with(StandInPadding(contentPadding.start, contentPadding.top, contentPadding.end, contentPadding.bottom))
    box(padded, if (enabled) colors.containerColor else colors.disabledContainerColor,
        if (enabled) colors.contentColor else colors.disabledContentColor, shape, border, if (enabled) onClick else null,
        Kind.ROW, android.view.Gravity.CENTER) { RowScopeImpl.content() }
}

@Composable
fun Button(
    onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = RoundedCornerShape(20.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors(), elevation: Any? = null, border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding, interactionSource: Any? = null,
    content: @Composable RowScope.() -> Unit,
) = button(onClick, modifier, enabled, shape, colors, border, contentPadding, content)

@Composable
fun TextButton(
    onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, shape: Shape = RoundedCornerShape(20.dp),
    colors: ButtonColors = ButtonDefaults.textButtonColors(), elevation: Any? = null, border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding, interactionSource: Any? = null,
    content: @Composable RowScope.() -> Unit,
) = button(onClick, modifier, enabled, shape, colors, border, contentPadding, content)

@Composable
fun IconButton(
    onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, colors: Any? = null,
    interactionSource: Any? = null, content: @Composable () -> Unit,
) = box(modifier.with(StandInPadding(8f, 8f, 8f, 8f)), Color.Unspecified, Color.Unspecified, RectangleShape, null,
    if (enabled) onClick else null, Kind.BOX, android.view.Gravity.CENTER, content)

@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier, color: Color = MaterialTheme.colorScheme.primary, strokeWidth: Dp = 4.dp,
    trackColor: Color = Color.Transparent, strokeCap: Any? = null,
) {
    val node = StandInText.icon(t_2.composing(), modifier.with(u1.StandInSize(40f, 40f)), color.packed, "progress")
    node.shape = g1.StandInShape(0f, true)
}

@Composable
fun CircularProgressIndicator(progress: () -> Float, modifier: Modifier = Modifier, color: Color = MaterialTheme.colorScheme.primary,
                              strokeWidth: Dp = 4.dp) = CircularProgressIndicator(modifier, color, strokeWidth)

@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit, confirmButton: @Composable () -> Unit, modifier: Modifier = Modifier,
    dismissButton: (@Composable () -> Unit)? = null, icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null, text: (@Composable () -> Unit)? = null, shape: Shape = RoundedCornerShape(28.dp),
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerHigh, iconContentColor: Color = Color.Unspecified,
    titleContentColor: Color = MaterialTheme.colorScheme.onSurface,
    textContentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant, tonalElevation: Dp = 0.dp, properties: Any? = null,
) {
    val composer = t_2.composing()
    val dialog = g1.StandInNode(Kind.DIALOG)
    dialog.gravity = android.view.Gravity.CENTER
    composer.emit(dialog) {
        box(modifier.with(StandInPadding(24f, 24f, 24f, 16f)), containerColor, textContentColor, shape, null, null, Kind.COLUMN, 0) {
            icon?.invoke()
            if (title != null) StandInText.withContentColor(composer, titleContentColor.packed) { title() }
            text?.invoke()
            StandInText.container(composer, Kind.ROW, null, android.view.Gravity.END) {
                dismissButton?.invoke()
                confirmButton()
            }
        }
    }
}

class TopAppBarColors(val containerColor: Color, val scrolledContainerColor: Color, val navigationIconContentColor: Color,
                      val titleContentColor: Color, val actionIconContentColor: Color)

/** TopAppBarScrollBehavior: no scrolling physics, the bar stays as it is. */
interface TopAppBarScrollBehavior {
    val nestedScrollConnection: Any get() = Unit
}

private object FixedScrollBehavior : TopAppBarScrollBehavior

object TopAppBarDefaults {
    @Composable
    fun topAppBarColors(
        containerColor: Color = MaterialTheme.colorScheme.surface, scrolledContainerColor: Color = containerColor,
        navigationIconContentColor: Color = MaterialTheme.colorScheme.onSurface,
        titleContentColor: Color = MaterialTheme.colorScheme.onSurface,
        actionIconContentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    ) = TopAppBarColors(containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor)

    @Composable
    fun largeTopAppBarColors(
        containerColor: Color = MaterialTheme.colorScheme.surface, scrolledContainerColor: Color = containerColor,
        navigationIconContentColor: Color = MaterialTheme.colorScheme.onSurface,
        titleContentColor: Color = MaterialTheme.colorScheme.onSurface,
        actionIconContentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    ) = topAppBarColors(containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor)

    @Composable
    fun pinnedScrollBehavior(state: Any? = null, canScroll: () -> Boolean = { true }): TopAppBarScrollBehavior = FixedScrollBehavior

    @Composable
    fun exitUntilCollapsedScrollBehavior(state: Any? = null, canScroll: () -> Boolean = { true }, snapAnimationSpec: Any? = null,
                                         flingAnimationSpec: Any? = null): TopAppBarScrollBehavior = FixedScrollBehavior

    val windowInsets: WindowInsets get() = WindowInsets()
}

private fun bar(title: () -> Unit, modifier: Modifier, navigationIcon: () -> Unit, actions: RowScope.() -> Unit, height: Float,
                colors: TopAppBarColors) {
    val composer = t_2.composing()
    val barModifier = modifier.with(StandInFill(1f, Float.NaN)).with(u1.StandInSize(Float.NaN, height))
        .with(StandInBackground(colors.containerColor.packed, null))
    StandInText.container(composer, Kind.ROW, barModifier, android.view.Gravity.CENTER_VERTICAL) {
        StandInText.withContentColor(composer, colors.navigationIconContentColor.packed) { navigationIcon() }
        StandInText.container(composer, Kind.BOX, androidx.compose.ui.StandInUiModifier(listOf(u1.StandInWeight(1f), StandInPadding(16f, 0f, 16f, 0f))),
            android.view.Gravity.CENTER_VERTICAL) {
            StandInText.withContentColor(composer, colors.titleContentColor.packed) { title() }
        }
        StandInText.withContentColor(composer, colors.actionIconContentColor.packed) { RowScopeImpl.actions() }
    }
}

@ExperimentalMaterial3Api
@Composable
fun TopAppBar(
    title: @Composable () -> Unit, modifier: Modifier = Modifier, navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {}, expandedHeight: Dp = 64.dp,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets, colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) = bar(title, modifier, navigationIcon, actions, expandedHeight.value, colors)

@ExperimentalMaterial3Api
@Composable
fun LargeTopAppBar(
    title: @Composable () -> Unit, modifier: Modifier = Modifier, navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {}, collapsedHeight: Dp = 64.dp, expandedHeight: Dp = 152.dp,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets, colors: TopAppBarColors = TopAppBarDefaults.largeTopAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) = bar(title, modifier, navigationIcon, actions, collapsedHeight.value, colors)

@Composable
fun Scaffold(
    modifier: Modifier = Modifier, topBar: @Composable () -> Unit = {}, bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {}, floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: Any? = null, containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor), contentWindowInsets: WindowInsets = WindowInsets(),
    content: @Composable (PaddingValues) -> Unit,
) {
    val composer = t_2.composing()
    box(modifier.with(StandInFill(1f, 1f)), containerColor, contentColor, RectangleShape, null, null, Kind.COLUMN, 0) {
        topBar()
        StandInText.container(composer, Kind.BOX, androidx.compose.ui.StandInUiModifier(listOf(u1.StandInWeight(1f), StandInFill(1f, Float.NaN))), 0) {
            content(PaddingValues(0.dp))
            StandInText.container(composer, Kind.BOX, null, android.view.Gravity.BOTTOM or android.view.Gravity.END) { floatingActionButton() }
        }
        snackbarHost()
        bottomBar()
    }
}

@Composable
fun DropdownMenu(
    expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier = Modifier, offset: Any? = null, scrollState: Any? = null,
    properties: Any? = null, shape: Shape = RoundedCornerShape(4.dp), containerColor: Color = MaterialTheme.colorScheme.surfaceContainer,
    content: @Composable ColumnScope.() -> Unit,
) {
    if (!expanded) return
    val composer = t_2.composing()
    val popup = g1.StandInNode(Kind.DIALOG)
    popup.gravity = android.view.Gravity.CENTER
    popup.onClick = onDismissRequest
    composer.emit(popup) {
        box(modifier, containerColor, MaterialTheme.colorScheme.onSurface, shape, null, null, Kind.COLUMN, 0) { ColumnScopeImpl.content() }
    }
}

class MenuItemColors(val textColor: Color)

object MenuDefaults {
    @Composable
    fun itemColors(textColor: Color = MaterialTheme.colorScheme.onSurface, leadingIconColor: Color = Color.Unspecified,
                   trailingIconColor: Color = Color.Unspecified, disabledTextColor: Color = Color.Unspecified,
                   disabledLeadingIconColor: Color = Color.Unspecified, disabledTrailingIconColor: Color = Color.Unspecified) =
        MenuItemColors(textColor)
}

@Composable
fun DropdownMenuItem(
    text: @Composable () -> Unit, onClick: () -> Unit, modifier: Modifier = Modifier, leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null, enabled: Boolean = true, colors: MenuItemColors = MenuDefaults.itemColors(),
    contentPadding: PaddingValues = PaddingValues(12.dp, 0.dp), interactionSource: Any? = null,
) = box(modifier.with(StandInPadding(12f, 12f, 12f, 12f)).with(StandInFill(1f, Float.NaN)), Color.Unspecified, colors.textColor,
    RectangleShape, null, if (enabled) onClick else null, Kind.ROW, android.view.Gravity.CENTER_VERTICAL) {
    leadingIcon?.invoke()
    text()
    trailingIcon?.invoke()
}

class SheetState(initiallyVisible: Boolean = true) {
    val isVisible: Boolean = initiallyVisible
    suspend fun hide() {}
    suspend fun show() {}
    suspend fun expand() {}
}

@ExperimentalMaterial3Api
@Composable
fun rememberModalBottomSheetState(skipPartiallyExpanded: Boolean = false, confirmValueChange: (Any) -> Boolean = { true }): SheetState =
    androidx.compose.runtime.remember { SheetState() }

@ExperimentalMaterial3Api
@Composable
fun ModalBottomSheet(
    onDismissRequest: () -> Unit, modifier: Modifier = Modifier, sheetState: SheetState = rememberModalBottomSheetState(),
    sheetMaxWidth: Dp = 640.dp, shape: Shape = RoundedCornerShape(28.dp, 28.dp, 0.dp, 0.dp),
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerLow, contentColor: Color = contentColorFor(containerColor),
    tonalElevation: Dp = 0.dp, scrimColor: Color = Color.Unspecified, dragHandle: (@Composable () -> Unit)? = null,
    contentWindowInsets: @Composable () -> WindowInsets = { WindowInsets() }, properties: Any? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val composer = t_2.composing()
    val sheet = g1.StandInNode(Kind.DIALOG)
    sheet.gravity = android.view.Gravity.BOTTOM
    composer.emit(sheet) {
        box(modifier.with(StandInFill(1f, Float.NaN)).with(StandInPadding(0f, 16f, 0f, 16f)), containerColor, contentColor, shape,
            null, null, Kind.COLUMN, 0) { ColumnScopeImpl.content() }
    }
}

@Composable
fun Switch(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier, thumbContent: Any? = null,
           enabled: Boolean = true, colors: Any? = null, interactionSource: Any? = null) {
    val node = g1.StandInNode(Kind.SWITCH)
    node.modifier = modifier
    node.checked = checked
    node.enabled = enabled
    node.onCheckedChange = onCheckedChange
    t_2.composing().emit(node)
}

@Composable
fun Checkbox(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true,
             colors: Any? = null, interactionSource: Any? = null) {
    val node = g1.StandInNode(Kind.CHECKBOX)
    node.modifier = modifier
    node.checked = checked
    node.enabled = enabled
    node.onCheckedChange = onCheckedChange
    t_2.composing().emit(node)
}
