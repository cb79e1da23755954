// Stand-in for the fitness server (https://fitness.example/) that the app's SyncClient and SyncApi
// talk to: an in-memory com.sun.net.httpserver.HttpServer on 127.0.0.1. It keeps each user's rows
// of the synced tables with versions, answers the per-table sync, get_settings (data versions, the
// coupon, the pay offer), start (the training programme of fitness_programme.json beside this
// file) and delete_user. Users are told apart by the key that userKey gives their token (the launcher's:
// the account the auth stand-in issued it to); by default a token stands for itself.
package servers

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.TreeMap
import java.util.function.Function
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

class FitnessServer(
    private val programmeFile: File = File(System.getProperty("fitness.programme", DEFAULT_PROGRAMME)),
    private val userKey: Function<String, String> = Function.identity(),
) : Closeable {

    /** One synced table of one user: rows by server id (idOut), each stamped with the version it changed at. */
    private class Table {
        var version = 0L
        var nextId = 1L
        val rows = TreeMap<Long, JsonObject>()
    }

    private class Account {
        val tables = HashMap<String, Table>()
        var couponId = ""
        var couponEnd = ""
        var hadCoupon = false
        fun table(name: String) = tables.getOrPut(name) { Table() }
    }

    private val accounts = HashMap<String, Account>()
    private val deletedTokens = HashSet<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The base URL to give the app, ending in a slash. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        route("get_settings", ::settings)
        route("sync_table", ::syncTable)
        route("start", ::start)
        route("delete_user", ::deleteUser)
    }

    fun start(): FitnessServer = apply { server.start() }

    override fun close() = server.stop(0)

    /** Gives [token]'s user a pro coupon [id] ending on [dateEnd] (yyyy-MM-dd, or "" for no end). */
    @Synchronized
    fun setCoupon(token: String, id: String, dateEnd: String) {
        val account = accounts.getOrPut(userKey.apply(token)) { Account() }
        account.couponId = id
        account.couponEnd = dateEnd
        account.hadCoupon = true
    }

    /** The rows the server holds for [token]'s [table], in server id order. */
    @Synchronized
    fun rows(token: String, table: String): List<JsonObject> =
        accounts[userKey.apply(token)]?.tables?.get(table)?.rows?.values?.toList().orEmpty()

    /** Stores [fields] as a change made on the server (e.g. from another device); returns its server id. */
    @Synchronized
    fun change(token: String, table: String, idOut: Long, fields: JsonObject): Long =
        store(accounts.getOrPut(userKey.apply(token)) { Account() }.table(table), table, idOut, fields)

    private fun route(path: String, handler: (Map<String, String>) -> JsonObject) {
        server.createContext("/$path") { exchange ->
            val reply = try {
                val params = parse(exchange.requestURI.rawQuery) + parse(exchange.requestBody.readBytes().decodeToString())
                synchronized(this) { handler(params) }
            } catch (e: Exception) {
                buildJsonObject { put("error", e.toString()) }
            }
            send(exchange, reply.toString())
        }
    }

    private fun settings(params: Map<String, String>): JsonObject {
        val account = account(params) ?: return notAuthorised()
        val today = LocalDate.now().toString()
        val active = account.couponId.isNotEmpty() &&
            (account.couponEnd.isEmpty() || account.couponEnd >= today)
        return buildJsonObject {
            put("is_auth", 1)
            put("data_version", JsonArray(SYNCED_TABLES.map { name ->
                buildJsonObject {
                    put("name", name)
                    put("version", account.tables[name]?.version ?: 0L)
                }
            }))
            if (account.couponId.isNotEmpty()) {
                put("cupon", buildJsonObject {
                    put("id", account.couponId)
                    put("date_end", account.couponEnd.ifEmpty { "0" })
                })
            }
            put("is_pro_cupon", if (active) 1 else 0)
            put("was_pro_cupon", if (account.hadCoupon) 1 else 0)
            put("pay", buildJsonObject {
                put("url", "${url}pay")
                put("click_url", "${url}pay_click")
                put("title", "Pro: all levels and your own workouts")
            })
        }
    }

    /**
     * Stores the uploaded rows and acknowledges each with its local `id`, server `idOut` and
     * `versionOut`, then sends the rows changed since the request's version (server ids above
     * `start_id`, [PAGE] at most). `new_version` comes only with the last page.
     */
    private fun syncTable(params: Map<String, String>): JsonObject {
        val account = account(params) ?: return notAuthorised()
        val request = Json.parseToJsonElement(params["json_string"].orEmpty()).jsonObject
        val name = request["table"]?.jsonPrimitive?.content.orEmpty()
        if (name !in SYNCED_TABLES) return buildJsonObject { put("error", "unknown table $name") }
        val table = account.table(name)
        val since = request["version"]?.jsonPrimitive?.longOrNull ?: 0L
        val startId = request["start_id"]?.jsonPrimitive?.longOrNull ?: 0L
        val acks = (request[name] as? JsonArray ?: JsonArray(emptyList())).map { item ->
            val row = item.jsonObject
            val idOut = store(table, name, row["idOut"]?.jsonPrimitive?.longOrNull ?: 0L, row)
            JsonObject(table.rows.getValue(idOut) + ("id" to (row["id"] ?: JsonPrimitive(0))))
        }
        val acked = acks.map { it.getValue("idOut").jsonPrimitive.content.toLong() }.toSet()
        val changed = table.rows.tailMap(startId, false).values.filter { row ->
            row.getValue("versionOut").jsonPrimitive.content.toLong() > since &&
                row.getValue("idOut").jsonPrimitive.content.toLong() !in acked
        }
        return buildJsonObject {
            put("is_auth", 1)
            put(name, JsonArray(acks + changed.take(PAGE)))
            if (changed.size <= PAGE) put("new_version", table.version)
        }
    }

    /** Writes [fields] over row [idOut] (a new row when unknown; the profile is one row a user). */
    private fun store(table: Table, name: String, idOut: Long, fields: JsonObject): Long {
        val id = when {
            table.rows.containsKey(idOut) -> idOut
            name == "profile" && table.rows.isNotEmpty() -> table.rows.firstKey()
            else -> table.nextId++
        }
        table.version++
        val kept = table.rows[id].orEmpty() + fields.filterKeys { it !in CLIENT_KEYS }
        table.rows[id] = JsonObject(kept + mapOf("idOut" to JsonPrimitive(id), "versionOut" to JsonPrimitive(table.version)))
        return id
    }

    private fun start(params: Map<String, String>): JsonObject {
        val programme = Json.parseToJsonElement(programmeFile.readText()).jsonObject
        val current = programme.getValue("version").jsonPrimitive.int
        if (params["version"]?.toIntOrNull() == current) return buildJsonObject { put("code", -1) }
        return buildJsonObject {
            put("code", 0)
            put("version_current", current)
            put("run_tasks", programme.getValue("run_tasks").jsonArray)
            put("run_tasks_day", programme.getValue("run_tasks_day").jsonArray)
        }
    }

    /** Deletes the user's data; the token is no longer accepted. Code 1: deleted, 0: nothing was stored. */
    private fun deleteUser(params: Map<String, String>): JsonObject {
        val token = params["token"].orEmpty()
        if (token.isEmpty() || token in deletedTokens) {
            return buildJsonObject { put("code", 2); put("error", "not authorised") }
        }
        deletedTokens += token
        return buildJsonObject { put("code", if (accounts.remove(userKey.apply(token)) != null) 1 else 0) }
    }

    private fun account(params: Map<String, String>): Account? {
        val token = params["token"].orEmpty()
        if (token.isEmpty() || token in deletedTokens) return null
        return accounts.getOrPut(userKey.apply(token)) { Account() }
    }

    private fun notAuthorised() = buildJsonObject { put("is_auth", 0) }

    private fun parse(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
            val key = pair.substringBefore('=')
            val value = pair.substringAfter('=', "")
            URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
        }

    private fun send(exchange: HttpExchange, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Starts a server and points the app at it through the `fitness.url` property. */
        fun startForApp(userKey: Function<String, String> = Function.identity()): FitnessServer =
            FitnessServer(userKey = userKey).start().also { System.setProperty("fitness.url", it.url) }

        const val DEFAULT_PROGRAMME = "stubs/java/servers/fitness_programme.json"
        const val PAGE = 500

        /** The tables the server keeps per user, in the app's order. */
        val SYNCED_TABLES = listOf(
            "profile", "run_my_workout", "run_my_workout_item", "run_statistic",
            "run_statistic_detail", "run_stat_gps", "run_stat_pulse", "run_achievement",
        )

        /** Keys that are the client's own bookkeeping, not row data. */
        private val CLIENT_KEYS = setOf("id", "idOut", "versionOut")
    }
}
