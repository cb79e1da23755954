/*
 * Talks to the sync server through `service`, builds the shared request parameters and turns JSON
 * replies into `ServerVersions` and `SyncResponse`. Every request passes `packageParams()` first.
 * `fetchSettings` and `syncTable` also send `buildRequestParams()`, and `syncTable` adds its
 * encoded table payload to them. Each reply body goes through `parseObject` before any field is
 * read. A failed auth check raises `SyncException` with kind 1, and other server errors use kind
 * 0. The token and install id are fetched again on every call, so nothing is cached between
 * requests.
 */
package app.network.dto

import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import auth.AuthManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import localization.Localization
import logging.Diagnostics
import logging.Logger2
import settings.AppSettings
import app.sync.SyncTables
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

/**
 * Клиент синхронизации с сервером.
 */
class SyncClient(
    val context: Context,
    val service: ChatScreen,
    val settings: AppSettings,
    val json: Json,
) {

    fun packageParams(): Map<String, String> =
        mapOf("package_name" to "example.app.tracker", "is_ext" to "0")

    /** Общие параметры запроса: идентификатор установки, токен и `lang` — JSON-строка внутри параметров. */
    fun buildRequestParams(): Map<String, String> {
        // The language and locale block is serialized to a JSON string and sent as the single
        // value of `lang`, so the server gets nested JSON inside a flat parameter map.
        val langAppJson = json.encodeToString(
            JsonObject.serializer(),
            buildJsonObject {
                put("langApp", Localization.getCurrentBundle().languageCode)
                put("sysLanguage", Locale.getDefault().language)
                put("is24Hour", DateFormat.is24HourFormat(context))
                put("metricsTypeLength", -1)
                put("metricsTypeWeight", -1)
                put("metricsTypeDistance", -1)
                put("timeZone", TimeZone.getDefault().id)
            },
        )
        // `all_load` falls back to "0" both when the preference is absent and when the stored
        // value is null.
        return mapOf(
            "token" to AuthManager.getToken(),
            "id_install" to settings.installId(),
            "lang" to langAppJson,
            "manufacturer" to Build.MANUFACTURER,
            "phone_model" to Build.MODEL,
            "vers_app" to "1.0",
            "vers_android" to Build.VERSION.RELEASE,
            "id_app" to "19",
            "all_load" to (settings.prefs.getString("all_load", "0") ?: "0"),
        )
    }

    /** Запрос `delete_user` (ключ `token`). */
    suspend fun deleteUser() {
        val query = mapOf(
            "id_install" to settings.installId(),
            "token" to AuthManager.getToken(),
        )
        // Unlike the other requests, this one sends only the install id and token, not the full
        // `buildRequestParams()` set.
        val body = service.deleteUser(packageParams(), query).string()
        val root = parseObject(body, "delete_user")
        val code = JsonUtils.getInt(root, "code")
        // 0 и 1 — штатные исходы.
        if (code != 0 && code != 1) {
            // An empty error text is replaced by the code, so code 2 with no `error` gives the
            // message "delete_user: code 2".
            val message = JsonUtils.getString(root, "error").ifEmpty { "code $code" }
            throw SyncException(0, "delete_user: $message")
        }
    }

    /**
     * Запрос `get_settings`.
     */
    suspend fun fetchSettings(): ServerVersions {
        val body = service.getSettings(packageParams(), buildRequestParams()).string()
        val root = parseObject(body, "get_settings")
        // Before throwing, it reports the install id, the token length and the first 300
        // characters of the body. Kind 1 turns the message into "get_settings: сервер не признал
        // авторизацию".
        if (JsonUtils.getInt(root, "is_auth") != 1) {
            Logger2.tag("Sync")
            Diagnostics.report(settings.installId(), AuthManager.getToken().length, body.take(300))
            throw SyncException(1, "get_settings")
        }
        // A missing or non-array `data_version` gives an empty list. Entries that are not objects
        // are dropped, and each remaining one becomes a name to version pair.
        val dataVersions = (root["data_version"] as? JsonArray ?: JsonArray(emptyList()))
            .mapNotNull { it ->
                (it as? JsonObject)?.let { o ->
                    JsonUtils.getString(o, "name") to JsonUtils.getLong(o, "version")
                }
            }
        val cuponMap = root["cupon"] as? JsonObject
        // A textual "0" or "null" end date becomes an empty string, so callers see no end date
        // rather than a sentinel.
        val cupon = JsonUtils.asString(cuponMap?.get("date_end")).let {
            if (it == "0" || it == "null") "" else it
        }
        val payMap = root["pay"] as? JsonObject
        val paySettingsUrl = JsonUtils.asString(payMap?.get("url"))
        val paySettingsUrlClick = JsonUtils.asString(payMap?.get("click_url"))
        val paySettingsTitle = JsonUtils.asString(payMap?.get("title"))
        val cuponCode = JsonUtils.asString(cuponMap?.get("id"))

        // The `serverToldAbout…` flags test only that the key is present, while the coupon flags
        // need the value 1. So `"is_pro_cupon": 0` gives told = true and isProCoupon = false.
        return ServerVersions(
            items = dataVersions,
            serverToldAboutPro = root.containsKey("is_pro_cupon"),
            isProCoupon = JsonUtils.getInt(root, "is_pro_cupon") == 1,
            serverToldAboutPastPro = root.containsKey("was_pro_cupon"),
            wasProCoupon = JsonUtils.getInt(root, "was_pro_cupon") == 1,
            couponId = cuponCode,
            couponEnd = cupon,
            payTitle = paySettingsTitle,
            payUrl = paySettingsUrl,
            payClickUrl = paySettingsUrlClick,
        )
    }

    /**
     * A body that is valid JSON but not an object also fails here, because `.jsonObject` throws.
     * Every such failure becomes kind 0 with the first 200 characters of the body.
     */
    fun parseObject(body: String, what: String): JsonObject =
        try {
            json.parseToJsonElement(body).jsonObject
        } catch (e: Exception) {
            throw SyncException(0, "$what: ответ не JSON - ${body.take(200)}")
        }

    /**
     * Отправка элементов [items] таблицы [table]; в ответе — серверные элементы
     * и новая версия.
     */
    suspend fun syncTable(
        table: String,
        version: Long,
        startId: Long,
        items: List<JsonElement>,
    ): SyncResponse {
        // The table name is checked before any network call, so an unknown table never reaches the
        // server.
        if (table !in SyncTables.syncTableNames) {
            throw SyncException("таблица $table не синхронизируется")
        }
        // Данные таблицы уходят JSON-строкой в параметре json_string.
        val jsonString = json.encodeToString(
            JsonObject.serializer(),
            buildJsonObject {
                put("table", table)
                put("version", version)
                put("start_id", startId)
                // The rows are keyed by the table name itself, e.g. table "notes" gives
                // {"table":"notes","version":…,"start_id":…,"notes":[…]}.
                put(table, JsonArray(items))
            },
        )
        // `plus` builds a new map, and its `json_string` entry would replace one of the same name.
        val query = buildRequestParams().plus("json_string" to jsonString)
        val body = service.syncTable(packageParams(), query).string()
        return parseSyncResponse(body, table)
    }

    /**
     * Разбор ответа синхронизации таблицы [table].
     */
    private fun parseSyncResponse(body: String, table: String): SyncResponse {
        val root = parseObject(body, table)
        val error = root["error"]
        if (error != null) {
            // Only a primitive `error` counts. A JSON null has `isString` false and content
            // "null", so it yields an empty message and no throw, and object or array errors are
            // ignored the same way.
            val primitive = error as? JsonPrimitive
            val message =
                if (primitive != null && (primitive.isString || primitive.content != "null")) primitive.content else ""
            if (message.isNotEmpty()) {
                throw SyncException(0, "$table: $message")
            }
        }
        // Server errors are checked before auth, so an error text wins over `is_auth`.
        return if (JsonUtils.getInt(root, "is_auth") == 1) {
            val serverItems = extractKey(root, table)
                .mapNotNull { it as? JsonObject }
            SyncResponse(
                items = ArrayList(serverItems),
                newVersion = (root["new_version"])?.let { JsonUtils.asLong(it) }?.takeIf { it > 0 },
            )
        } else {
            throw SyncException(1, table)
        }
    }

    /** Элементы по ключу [key], иначе по ключу `data`; без массива — пустой список. */
    private fun extractKey(root: JsonObject, key: String): List<JsonElement> =
        root[key] as? JsonArray ?: root["data"] as? JsonArray ?: JsonArray(emptyList())
}
