package qi

import android.content.Context
import settings.SettingsStore

/** First-run init: joins the settings and the five first-run steps the switching provider (id 7) hands in. */
class InitCoordinator(
    val context: Context,
    val settings: SettingsStore,
    val state: InitState,
    val permissions: PermissionServer,
    val download: DownloadProgress,
    val itemClick: OnItemClickListener,
    val pro: ProInitState,
)
