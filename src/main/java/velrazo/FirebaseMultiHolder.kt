/*
 * One class serves many roles, chosen by constructor: Firebase config reader, ContentInfo wrapper,
 * analytics-to-breadcrumb bridge, crash-report continuation, memory cache or app-id preferences
 * holder, positioned item list, view handler, managed store and long list. Every constructor sets
 * kind and stores its object in payload. Each interface method casts payload to the type its role
 * needs, so calling a method meant for another role throws ClassCastException. Only get and
 * toString branch on kind. For breadcrumbs, registerHandler must store a handler before onEvent
 * does anything, and it replaces whatever payload held.
 */
package velrazo

import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import dc.AppSettings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import p1.ManagedStoreOwner
import p1.ManagedValuesStore
import pd.ConfigReader
import q1.RuntimeErrors
import qi.ThemeColors
import ra.LegacyViewHandler
import app.shared.AppHelper
import s4.ContentInfoWrapper
import s4.ViewHandler
import sa.ViewStateListener
import tb.BreadcrumbSource
import u.LongList
import ub.AnalyticsEventReceiver
import v.ListErrors
import app.firebase.BreadcrumbHandler
import app.firebase.CrashController
import app.firebase.CrashCore
import app.firebase.LogMessageTask
import app.firebase.ReportSendTask
import x.Item
import x.ItemListener
import x.ItemSource
import x.PositionedItem
import ye.CacheUtils
import ye.MemoryCache
import z9.AnalyticsListener
import settings.AccentColor
import settings.ThemeMode
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal
import java.util.Arrays

class FirebaseMultiHolder : ConfigReader, ContentInfoWrapper, BreadcrumbSource, AnalyticsEventReceiver,
    ManagedStoreOwner, SuccessContinuation<Any?, Void?>, ItemListener, AnalyticsListener {
    /**
     * Role code, fixed by the constructor; get and toString branch on it.
     */
    val kind: Int
    /**
     * The role's object; methods cast it without checking, so its runtime type must match the
     * methods called.
     */
    var payload: Any? = null

    companion object {
        /**
         * Writes from under key in to. When from is a JSON object, each of its entries is merged
         * into the object already at to[key] instead of replacing it, recursing for nested
         * objects. Example: to {"client":{"a":1}}, key client, from {"b":2} gives
         * {"client":{"a":1,"b":2}}. Any null argument does nothing. If to lacks an object at key,
         * getJSONObject throws JSONException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun putRecursive(key: String?, from: Any?, to: JSONObject?) {
            if (key != null && from != null && to != null) {
                if (from !is JSONObject) {
                    to.put(key, from)
                } else {
                    val keys = from.keys()
                    while (keys.hasNext()) {
                        val key2 = keys.next()
                        putRecursive(
                            key2,
                            from.get(key2),
                            to.getJSONObject(key)
                        )
                    }
                }
            }
        }

        /**
         * Builds {"name":…, "parameters":{…}} with one parameter per bundle key. A null name is
         * left out, because org.json removes a key put with null.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(name: String?, bundle: Bundle): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }

    /**
     * Payload stays null until something such as registerHandler fills it.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Only this constructor can supply the ThemeColors, ViewStateListener or single Item payloads
     * that other methods cast to.
     */
    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Kind 4 wraps a ContentInfo, which clip, source, flags and wrapped read back.
     */
    constructor(info: ContentInfo) {
        kind = 4
        payload = info
    }

    /**
     * Kind 22 holds a memory cache; every other kind holds the app-id shared preferences.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> {
                val keyBuilder: StringBuilder = CacheUtils.keyBuilder
                val value = context.getSystemService("activity") as ActivityManager
                val applicationInfo: ApplicationInfo = context.getApplicationInfo()
                // Bit 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP; when it is set, the larger
                // memory class is used.
                val largeHeap: Boolean = (applicationInfo.flags and 1048576) != 0
                val memoryClass: Int = if (largeHeap) value.getLargeMemoryClass() else value.getMemoryClass()
                // One seventh of the memory class in bytes: a 256 MB class gives 268435456 / 7 =
                // 38347922.
                payload = MemoryCache((memoryClass * 1048576L / 7L).toInt())
            }
            else -> {
                val a: SharedPreferences =
                    context.getSharedPreferences("com.google.android.gms.appid", 0)
                payload = a
                // The no-backup directory is left out of backups. A missing marker file alongside
                // non-empty preferences therefore means the preferences came back from a restore,
                // and they are wiped.
                val file: File = File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup")
                if (!file.exists()) {
                    try {
                        // createNewFile returns false if the file appeared in the meantime, and
                        // then nothing is cleared; on a fresh install the preferences are empty
                        // and stay as they are.
                        if (file.createNewFile()) {
                            var empty = false
                            // The read and the clear both lock this instance; commit writes
                            // synchronously.
                            synchronized(this) {
                                empty = a.getAll().isEmpty()
                            }
                            if (!empty) {
                                Log.i(
                                    "FirebaseMessaging",
                                    "App restored, clearing state"
                                )
                                synchronized(this) {
                                    a.edit().clear().commit()
                                }
                            }
                        }
                    } catch (e: IOException) {
                        // A failure to create the file is logged only at debug level and leaves
                        // the preferences untouched.
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d(
                                "FirebaseMessaging",
                                "Error creating file in no backup dir: " + e.message
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 17 reads every source item once, at construction, and pairs each with the same two
     * floats; get(i) indexes the resulting array.
     */
    constructor(first: Float, second: Float, source: ItemSource) {
        kind = 17
        val size: Int = source.size()
        val list = arrayOfNulls<PositionedItem>(size)
        var i = 0
        while (i < size) {
            list.set(i, PositionedItem(first, second, source.get(i)))
            i++
        }
        payload = list
    }

    constructor(view: View) {
        kind = 5
        // On API 30 and above a ViewHandler is used, with its view field also set; older versions
        // get a LegacyViewHandler.
        payload = if (Build.VERSION.SDK_INT >= 30) {
            val z = ViewHandler(view, 2)
            z.view = view
            z
        } else {
            LegacyViewHandler(view, 2)
        }
    }

    constructor(task: ReportSendTask, name: String?) {
        // Kind 13 keeps the report task; then() takes its crash controller from it.
        kind = 13
        payload = task
    }

    constructor() {
        // Kind 12 enters a new managed store into composition once and marks it entered. Entering
        // a store twice is reported through RuntimeErrors.fail, and a disposed store is skipped.
        kind = 12
        val palette = ManagedValuesStore()
        payload = palette
        if (!palette.disposed) {
            if (palette.entered) {
                RuntimeErrors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
            }
            palette.enterComposition()
            palette.entered = true
        }
    }

    constructor(stream: InputStream?, str: String?) {
        kind = 1
        // The config must be parsed first, because applyAppInfo and getString read payload as a
        // JSONObject; a null or bad stream yields an empty object.
        payload = readConfig(stream)
        applyAppInfo(str)
    }

    constructor(arr: LongArray?) {
        // Kind 3 copies the ids into a new LongList, or makes a LongList(16) when the array is
        // null.
        kind = 3
        val hashSet = if (arr != null) {
            val ids = Arrays.copyOf(arr, arr.size)
            val arrayList = LongList(ids.size)
            val intValue: Int = arrayList.size
            if (intValue < 0) {
                ListErrors.outOfBounds("")
                throw NullPointerException()
            }
            // Inserts all ids at the list's current size, which is its end. Storage grows to the
            // larger of the required count and 1.5 times its length (4 slots needing 10 grow to
            // max(10, 6) = 10). Any elements after the insertion point are shifted, then the ids
            // are copied in and size is increased.
            if (!(ids.size == 0)) {
                val required: Int = ids.size + intValue
                val arr2: LongArray = arrayList.content
                if (arr2.size < required) {
                    arrayList.content = Arrays.copyOf(arr2, Math.max(required, arrayList.content.size * 3 / 2))
                }
                val arr3: LongArray = arrayList.content
                val arr4: Int = arrayList.size
                if (intValue != arr4) {
                    arr3.copyInto(arr3, ids.size + intValue, intValue, arr4)
                }
                ids.copyInto(arr3, intValue, 0, ids.size)
                arrayList.size = ids.size + arrayList.size
            }
            arrayList
        } else {
            LongList(16)
        }
        payload = hashSet
    }

    /**
     * clip, source, flags and wrapped need a kind-4 instance; any other payload makes the cast
     * throw.
     */
    override fun clip(): ClipData {
        return (payload as ContentInfo).getClip()
    }

    override fun source(): Int {
        return (payload as ContentInfo).getSource()
    }

    /**
     * Replaces whatever payload held with the handler; the message is logged only if the tag
     * allows DEBUG.
     */
    override fun registerHandler(handler: BreadcrumbHandler?) {
        payload = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Registered Firebase Analytics event receiver for breadcrumbs",
                null
            )
        }
    }

    /**
     * Turns an analytics event into a breadcrumb. The text is buildEventJson's output prefixed
     * with $A$:, stamped with milliseconds since the crash core started (now 6000 with start 1000
     * gives 5000), and queued on its background worker. Without a handler the event is dropped; a
     * serialization error only logs a warning.
     */
    override fun onEvent(s: String?, bundle: Bundle) {
        val handler: BreadcrumbHandler? = payload as BreadcrumbHandler?
        if (handler != null) {
            try {
                val s2 =
                    "\$A\$:" + buildEventJson(s, bundle)
                val core: CrashCore = handler.core
                val currentTimeMillis: Long = System.currentTimeMillis() - core.startTime
                core.backgroundWorker.queue.submit(LogMessageTask(core, currentTimeMillis, s2))
            } catch (e: JSONException) {
                Log.w(
                    "FirebaseCrashlytics",
                    "Unable to serialize Firebase Analytics event to breadcrumb.",
                    null
                )
            }
        }
    }

    override fun flags(): Int {
        return (payload as ContentInfo).getFlags()
    }

    /**
     * Kind 17 returns item i, and an index out of range throws; any other kind returns payload
     * itself as the only item and ignores i.
     */
    override fun get(i: Int): Item {
        return when (kind) {
            17 -> (payload as Array<PositionedItem>)[i]
            else -> payload as Item
        }
    }

    override fun wrapped(): ContentInfo {
        return payload as ContentInfo
    }

    /**
     * Walks a slash-separated path through the config, skipping the first segment. For example,
     * "/client/app_id" steps into client and returns app_id as a string. A trailing slash, a
     * single-segment path, or a missing key or non-object step returns the default. A payload that
     * is not a JSONObject throws, because only JSONException is caught.
     */
    override fun getString(str: String, str2: String?): String? {
        if (str.endsWith("/")) {
            return str2
        }
        val arr: Array<String> = str.split("/").toTypedArray()
        var jSONObject: JSONObject
        return try {
            jSONObject = payload as JSONObject
            var i = 1
            while (i < arr.size) {
                if (i == arr.size - 1) {
                    return jSONObject.get(arr.get(i)).toString()
                } else {
                    jSONObject = jSONObject.getJSONObject(arr.get(i))
                    i = i + 1
                }
            }
            str2
        } catch (e2: JSONException) {
            Log.w(
                "InputStreamReader",
                "JSONException when reading 'path': $str"
            )
            str2
        }
    }

    /**
     * Theme mode ordinal 0 follows the system, 1 forces light and 2 forces dark. The chosen Long
     * color is cut to its low 32 bits, so 0xFF112233L becomes the ARGB int -15654349.
     */
    fun resolveThemeValue(): Int {
        val source = payload as ThemeColors
        val settings = source.settings
        val accentColor: AccentColor = settings.accentColorFlow.value as AccentColor
        val ordinal = (settings.themeModeFlow.value as ThemeMode).ordinal
        val color: Long = when (ordinal) {
            0 -> {
                // Follow the system night mode setting.
                val configuration = source.context.getResources().getConfiguration()
                // Masking uiMode with 0x30 isolates the night bits. Only the night-yes value 32
                // picks dark, so night-no and undefined both give light.
                if ((configuration.uiMode and 0x30) != 32) accentColor.light else accentColor.dark
            }
            1 -> accentColor.light
            2 -> accentColor.dark
            else -> throw NoWhenBranchMatchedException()
        }
        return color.toInt()
    }

    fun hideView(counter: View?) {
        // The view must not be null. It is set to GONE only while attached to a parent, but the
        // listener always gets state 0.
        if (counter!!.getParent() != null) {
            counter.setVisibility(8)
        }
        (payload as ViewStateListener).onStateChanged(0)
    }

    /**
     * Continues a settings task. With settings, it logs pending events and sends reports on the
     * controller's worker executor, completing when both finish; with null settings, it logs a
     * warning and completes at once with null.
     */
    override fun then(obj: Any?): Task<Void?> {
        val settings = obj as AppSettings?
        val context: ReportSendTask = payload as ReportSendTask
        val controller: CrashController = context.controller
        return if (settings != null) Tasks.whenAll(
            CrashController.logPendingEvents(controller),
            controller.reportCoordinator.sendReports(null, controller.worker.executor)
        ) else {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            Tasks.forResult<Void?>(null)
        }
    }

    override fun toString(): String {
        // Kind 1 prints a hash of the config text instead of the text itself; kind 4 prints the
        // wrapped content info.
        return when (kind) {
            1 -> {
                val stringBuilder: StringBuilder = StringBuilder()
                stringBuilder.append("InputStreamReader{config=").append((payload as JSONObject).toString().hashCode())
                    .append("}")
                stringBuilder.toString()
            }
            4 -> {
                val stringBuilder2: StringBuilder = StringBuilder()
                stringBuilder2.append("ContentInfoCompat{").append(payload).append("}")
                stringBuilder2.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Returns the parsed config, or an empty object when the stream is null, unreadable or not
     * valid JSON, so kind 1 always has a JSONObject payload.
     */
    private fun readConfig(stream: InputStream?): JSONObject {
        if (stream != null) {
            try {
                return JSONObject(AppHelper.readStreamAsString(stream))
            } catch (e: IOException) {
                Log.e("InputStreamReader", "IOException when reading the 'Config' from InputStream.")
            } catch (e2: JSONException) {
                Log.e("InputStreamReader", "JSONException when reading the 'Config' from InputStream.")
            }
        }
        return JSONObject()
    }

    private fun applyAppInfo(str: String?) {
        val jSONObject: JSONObject = payload as JSONObject

        try {
            // A missing appInfos array, or an entry without package_name, throws here and ends the
            // lookup; the caught JSONException is only logged. A null str matches no entry.
            val jSONArray: JSONArray = jSONObject.getJSONArray("appInfos")
            var jSONObject2: JSONObject? = null
            var i = 0
            while (i < jSONArray.length()) {

                if (jSONArray.getJSONObject(i).getString("package_name") == str) {
                    jSONObject2 = jSONArray.getJSONObject(i)
                    break
                }
                i++
            }

            if (jSONObject2 != null) {
                val string = getString("/configuration_version", "")
                // A version that does not parse as a number stays 0.0, so nothing is merged.
                var valueOf: BigDecimal? = BigDecimal("0.0")
                try {
                    valueOf = BigDecimal.valueOf(string!!.toDouble())
                } catch (e: NumberFormatException) {
                    Log.d(
                        "InputStreamReader",
                        "configuration_version to double error"
                    )
                }
                // BigDecimal compareTo ignores scale, unlike equals, so 2.0 and 2.00 both match.
                // Version 2.0 copies only the entry's app_id into client.
                if (valueOf!!.compareTo(BigDecimal("2.0")) == 0) {
                    jSONObject.getJSONObject("client").put("app_id", jSONObject2.getString("app_id"))
                    return
                } else if (valueOf.compareTo(BigDecimal("3.0")) >= 0) {
                    // Version 3.0 or higher merges every key except package_name into the config.
                    // If a step fails, keys merged before the failing one stay merged.
                    val keys: Iterator<*> = jSONObject2.keys()
                    while (keys.hasNext()) {
                        val next = keys.next() as String?
                        if ("package_name" != next) {
                            putRecursive(next!!, jSONObject2.get(next), jSONObject)
                        }
                    }
                }
            }
        } catch (e2: JSONException) {
            Log.d(
                "InputStreamReader",
                "JSONException when reading the 'appInfos' from InputStream."
            )
        }
    }
}
