package app.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import localization.Localization

/** The Pro screen's bar: back and the title. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text(text = Localization.getString2("pro_title_menu")) },
        navigationIcon = { TextButton(onClick = onBack) { Text(text = "<") } },
    )
}
