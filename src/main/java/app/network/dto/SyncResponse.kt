package app.network.dto

import kotlinx.serialization.json.JsonObject
import java.util.ArrayList

/** Разобранный ответ синхронизации одной таблицы. */
data class SyncResponse(
    val items: ArrayList<JsonObject>,
    /** Версия сервера `new_version`, принимается только > 0. */
    val newVersion: Long?,
)
