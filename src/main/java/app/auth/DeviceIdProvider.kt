package app.auth

import app.callback.TextSource
import app.preferences.AppSettings
import java.util.UUID

class DeviceIdProvider(val settings: AppSettings) : TextSource {
    override fun id(): String {
        return settings.installId()
    }

    /** Stores a fresh random install id. */
    override fun renew() {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        val id = UUID.randomUUID().toString()
        val editor = settings.prefs.edit()
        editor.putString("id_install", id)
        editor.apply()
    }
}
