package qi

import settings.AppSettings

/** First-run download step: reads the app's settings it is built with (switching provider id 10). */
class DownloadProgress(val settings: AppSettings)
