/*
 * Builds a Scaffold with a back-navigation top bar and collects the profile view model's
 * profileState as Compose state. It passes that state, the view model, onBack and the content
 * padding to BackNavigationContent; zero content insets keep the scaffold from adding system-bar
 * padding itself.
 */
package app.profile

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun BackNavigationScreen(
    onBack: () -> Unit,
    viewModel: ProfileViewModel = hiltViewModel()
) {
    val profile = viewModel.profileState.collectAsState()
    Scaffold(
        topBar = {
            BackNavigationTopBar(onBack)
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { padding ->
        BackNavigationContent(viewModel, onBack, profile, padding)
    }
}
