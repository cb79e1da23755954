/*
 * Draws two screens: a language chooser and a list of permissions. BackTopBar puts a done button
 * in its bar. Its list starts with a system-language row, followed by one row for each entry of
 * Localization.languages. Tapping a language row applies that language, stores the choice and then
 * calls onBack. PermissionScreen collects the view model's status map and draws one PermissionItem
 * for each available kind; tapping a row hands that kind to the view model's request. Both row
 * composables use the same layout: a text area of weight 1 that pushes a trailing marker (a check
 * or a state label) to the end.
 */
package app.permission.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.permission.PermissionKind
import app.permission.PermissionStatus
import localization.Language
import localization.Localization

/**
 * The language screen (route "language", BackTopBar) and the permissions screen (route
 * "permissions"). Their bars and rows follow the merged bodies that draw them elsewhere: the
 * language bar (SectionLambda 1) with its done button and rows (ComposableContent 10 to 12, a row
 * applying its language at once: BoundAction/SwitchLambda 22), the permission rows
 * (MenuLambdaSwitch 25, a tap starting the request: SwitchLambda 23).
 */
@OptIn(ExperimentalMaterial3Api::class)
object PermissionScreens {

    @Composable
    fun BackTopBar(onBack: () -> Unit) {
        // The selection is read once for each composition. Its isManual flag and its code decide
        // which single row shows the check.
        val bundle = Localization.selection()
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(text = Localization.getString2("language_choose")) },
                    actions = { TextButton(onClick = onBack) { Text(text = Localization.getString("ok")) } },
                )
            },
            containerColor = MaterialTheme.colorScheme.background,
        ) { innerPadding ->
            LazyColumn(contentPadding = innerPadding) {
                item {
                    // The system row is selected exactly when no manual choice is set.
                    LanguageRow(Localization.string("language_system"), null, !bundle.isManual) {
                        // The detected language is applied with the manual flag false, and the
                        // stored code is set to the empty string. The next selection then reports
                        // isManual false, so the system row gets the check.
                        Localization.setLanguage(Localization.detectLanguage(), false)
                        Localization.settingsStore.setLanguage("")
                        onBack()
                    }
                }
                Localization.languages.forEachIndexed { index, language: Language ->
                    item {
                        // Index 0 gets no divider, so no line separates the system row from the
                        // first language. Each later language has a divider above it.
                        if (index > 0) HorizontalDivider()
                        // The second line appears only when the native name differs from the
                        // display name. A language whose nativeName equals its name shows one
                        // line.
                        val native = language.nativeName.takeIf { it != language.name }
                        // Both conditions are required, so while the system language is followed,
                        // no listed language is checked, even one whose code matches the device.
                        val selected = bundle.isManual && bundle.code == language.code
                        // Applied first, then stored in settings, then the callback runs.
                        LanguageRow(language.name, native, selected) {
                            Localization.setLanguage(language.code, true)
                            Localization.settingsStore.setLanguage(language.code)
                            onBack()
                        }
                    }
                }
            }
        }
    }

    /**
     * The name column takes all the space left by the optional check icon. The native name appears
     * under it in smaller text only when it is non-null.
     */
    @Composable
    fun LanguageRow(name: String, nativeName: String?, selected: Boolean, onClick: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = name, color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp)
                if (nativeName != null) Text(text = nativeName, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            }
            if (selected) Icon(imageVector = Icons.Filled.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        }
    }

    /**
     * collectAsState turns the view model's flow into State, so every new status map redraws the
     * rows.
     */
    @Composable
    fun PermissionScreen(onBack: () -> Unit, viewModel: PermissionViewModel = hiltViewModel()) {
        val statuses = viewModel.statuses.collectAsState()
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Column {
                            Text(text = Localization.getString2("permissions_title"))
                            Text(text = Localization.getString2("permissions_sub"), fontSize = 12.sp)
                        }
                    },
                    navigationIcon = { TextButton(onClick = onBack) { Text(text = "<") } },
                )
            },
            containerColor = MaterialTheme.colorScheme.background,
        ) { innerPadding ->
            Column(modifier = Modifier.padding(innerPadding)) {
                // Rows appear in the order availableKinds returns. A kind it does not return gets
                // no row, even if it has a status.
                viewModel.permissionCenter.availableKinds().forEachIndexed { index, kind ->
                    // A divider goes before every permission except the first.
                    if (index > 0) HorizontalDivider()
                    // A kind with no entry in the status map is shown as NotAsked.
                    val status = statuses.value[kind] ?: PermissionStatus.NotAsked
                    // The tap only forwards the kind. The view model launches the request in its
                    // own scope, so the click returns at once.
                    PermissionItem(kind, status) { viewModel.request(kind) }
                }
            }
        }
    }

    @Composable
    fun PermissionItem(kind: PermissionKind, status: PermissionStatus, onClick: () -> Unit) {
        // The click is disabled for Granted rows, so only NotAsked and Denied rows can start a
        // request.
        Row(
            modifier = Modifier.fillMaxWidth()
                .clickable(enabled = status != PermissionStatus.Granted, onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label key comes from the lowercased enum name, for example Notifications gives
            // "perm_notifications".
            Text(
                text = Localization.getString("perm_" + kind.name.lowercase()),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Only Granted reads "on" in the primary colour. NotAsked and Denied both show the
            // "perm_state_off" text in the muted colour.
            Text(
                text = Localization.getString("perm_state_" + if (status == PermissionStatus.Granted) "on" else "off"),
                color = if (status == PermissionStatus.Granted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
            )
        }
    }
}
