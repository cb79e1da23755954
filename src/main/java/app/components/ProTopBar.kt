package app.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.TopBarColors
import app.ui2.TopBars
import composables.ComposableBlock
import localization.Localization
import modifiers.Modifier2
import ui.layout.InsetsSpec

/** The Pro screen's bar: back and the title. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProTopBar(onBack: () -> Unit) = TopBars.topBar(
    ComposableBlock { Text(text = Localization.getString2("pro_title_menu")) }, Modifier2.of(Modifier),
    ComposableBlock { TextButton(onClick = onBack) { Text(text = "<") } }, ComposableBlock {}, 64f, InsetsSpec(),
    TopBarColors(TopAppBarDefaults.topAppBarColors()), g1.t_2.composing() as app.run.db.ComposeContext, 0,
)
