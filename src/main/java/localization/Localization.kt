/*
 * Holds the active language as an observable LanguageBundle and resolves UI strings, plurals and
 * date formats against it. setLanguage loads a JSON string table from assets (or reuses
 * fallbackStrings for "en"), then swaps the bundle and clears the date caches under the object's
 * monitor. The @Synchronized formatters share that monitor, so they never pair a new locale with
 * old cached formatters. String lookups try the current bundle, then fallbackStrings, then return
 * the key itself. appContext must be assigned before detectLanguage, or setLanguage with a code
 * other than "en", is called, since both read it.
 */
package localization

import android.content.Context
import android.text.format.DateFormat
import logging.Diagnostics
import settings.SettingsStore
import app.run.db.ComposeUpdater
import java.text.SimpleDateFormat
import java.util.Locale

object Localization {
    lateinit var appContext: Context

    lateinit var settingsStore: SettingsStore

    /**
     * Uppercases only the first character; an empty string comes back unchanged.
     */
    fun capitalize(s: String): String = s.replaceFirstChar { it.uppercaseChar() }

    /**
     * Takes the pattern itself rather than a key and formats with the current bundle's locale, so
     * numbers follow the chosen language; unlike getFormatted, a format exception propagates to
     * the caller.
     */
    fun format2(format: String, vararg args: Any): String {
        return String.format(currentBundle.value.locale, format, *args)
    }

    /**
     * detectLanguage only returns a code found in this list, or "en".
     */
    @JvmField
    val languages = listOf(
        Language("en", "English", "English"),
        Language("ru", "Русский", "Russian"),
        Language("be", "Беларуская", "Belarusian"),
        Language("de", "Deutsch", "Deutsch"),
        Language("uk", "Українська", "Ukrainian"),
        Language("kk", "Қазақ", "Kazakh"),
        Language("ka", "ქართული", "Georgian")
    )

    /**
     * Consulted after the current bundle misses a key; it is empty until assigned, and
     * setLanguage("en") captures whatever map it holds at that moment.
     */
    var fallbackStrings: Map<String, String> = emptyMap()

    /**
     * Starts with the empty map fallbackStrings held during object initialization, so until
     * setLanguage runs every lookup is answered by fallbackStrings or the key itself. The JVM
     * getter is renamed to getBundleState so it does not clash with getCurrentBundle.
     */
    @get:JvmName("getBundleState")
    val currentBundle = ComposeUpdater.createState(
        LanguageBundle("en", false, fallbackStrings, Locale.ENGLISH)
    )

    /**
     * Used only by getPlural, where these codes get the one/few/many rule.
     */
    private val rtlLanguages = setOf("ru", "uk", "be")

    /**
     * A missing key is logged and returned as-is, so the UI shows the raw key instead of failing;
     * an empty-string value still counts as found, because only null falls through.
     */
    @JvmStatic
    fun getString2(key: String): String {
        currentBundle.value.strings[key]?.let { return it }
        fallbackStrings[key]?.let { return it }
        Diagnostics.warn(key)
        return key
    }

    @JvmStatic
    fun getFormatted(key: String, vararg args: Any): String {
        // Turns "%@" placeholders into "%s", so "Saved %@ items" with 3 gives "Saved 3 items".
        val template = getString2(key).replace("%@", "%s")
        return try {
            String.format(currentBundle.value.locale, template, *args)
        } catch (e: Exception) {
            Diagnostics.error(key)
            template
        }
    }

    @JvmStatic
    fun getPlural(count: Int, baseKey: String): String {
        // For codes in rtlLanguages, 1, 21 and 101 give "one"; 2–4 and 22–24 give "few"; 0, 5–20
        // and 11–14 give "many". Every other language gets "one" only for exactly 1 and "many"
        // otherwise, so "few" is never chosen there.
        val category = when (currentBundle.value.code) {
            in rtlLanguages -> {
                val mod10 = count % 10
                val mod100 = count % 100
                when {
                    mod10 == 1 && mod100 != 11 -> "one"
                    mod10 in 2..4 && mod100 !in 12..14 -> "few"
                    else -> "many"
                }
            }
            else -> if (count == 1) "one" else "many"
        }
        val key = "${baseKey}_${category}"
        // Tries the exact category, then the "_many" form, each first in the current bundle and
        // then in fallbackStrings. Last comes the plain baseKey through getString2, which returns
        // baseKey itself if that is missing too.
        val value = currentBundle.value.strings[key] ?: fallbackStrings[key]
            ?: currentBundle.value.strings["${baseKey}_many"] ?: fallbackStrings["${baseKey}_many"] ?: getString2(baseKey)
        // The count is always prefixed, e.g. 3 with a value of "files" gives "3 files".
        return "$count $value"
    }

    fun detectLanguage(): String {
        val deviceLangs = appContext.resources.configuration.locales
        // Walks the device locales in the user's preference order and returns the first whose
        // language code is offered.
        for (i in 0 until deviceLangs.size()) {
            val code = deviceLangs[i].language
            if (languages.any { it.code == code }) return code
        }
        return "en"
    }

    fun setLanguage(code: String, isRtl: Boolean) {
        // "en" reuses fallbackStrings rather than reading an asset, so fallbackStrings must be
        // assigned before English is applied.
        val strings = if (code == "en") fallbackStrings else loadStrings(code)
        synchronized(this) {
            // These caches hold formatters and names built for the old locale. Clearing them under
            // the same monitor the @Synchronized formatters use means no formatter can read an old
            // entry after the bundle changes.
            formatCache.clear(); calendarCache = null; weekdayNamesCache = null
            currentBundle.value = LanguageBundle(code, isRtl, strings, Locale.forLanguageTag(code))
        }
        Diagnostics.info(code, strings.size)
    }

    private fun loadStrings(code: String): Map<String, String> {
        return try {
            // Expects a flat JSON object of key-to-string pairs. Any failure, such as a missing
            // file or bad JSON, is logged and yields an empty map, leaving every lookup to
            // fallbackStrings.
            appContext.assets.open("lang_string/${code}_strings.json").bufferedReader().use {
                val json = org.json.JSONObject(it.readText())
                val map = mutableMapOf<String, String>()
                val keys = json.keys()
                while (keys.hasNext()) { val k = keys.next(); map[k] = json.getString(k) }
                map
            }
        } catch (e: Exception) { Diagnostics.error(code); emptyMap() }
    }

    // === Calendar & Date Formatting ===
    private var calendarCache: java.util.Calendar? = null
    @Synchronized
    fun getCalendar(): java.util.Calendar {
        // Built once per language with Monday as the first day. Each call returns a clone, so
        // callers can change its fields without altering the cached instance.
        return (calendarCache ?: java.util.Calendar.getInstance(currentBundle.value.locale).apply {
            firstDayOfWeek = java.util.Calendar.MONDAY
        }.also { calendarCache = it }).clone() as java.util.Calendar
    }

    // === Cached DateFormat instances & weekdays ===
    private val formatCache = HashMap<String, Any>()

    @Synchronized
    fun formatDateLong(millis: Long): String {
        val key = "date:long"
        // The keys are shared by all the formatters below. SimpleDateFormat keeps mutable state,
        // so these shared instances are used only while holding the object's monitor.
        val fmt = formatCache.getOrPut(key) {
            java.text.DateFormat.getDateInstance(
                java.text.DateFormat.LONG,
                currentBundle.value.locale
            )
        } as SimpleDateFormat
        return fmt.format(millis)
    }

    @Synchronized
    fun formatDateMedium(millis: Long): String {
        val key = "date:medium"
        val fmt = formatCache.getOrPut(key) {
            java.text.DateFormat.getDateInstance(
                java.text.DateFormat.MEDIUM,
                currentBundle.value.locale
            )
        } as SimpleDateFormat
        return fmt.format(millis)
    }

    @Synchronized
    fun formatTimeShort(millis: Long): String {
        val key = "time:short"
        val fmt = formatCache.getOrPut(key) {
            java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, currentBundle.value.locale)
        } as SimpleDateFormat
        return fmt.format(millis)
    }

    @Synchronized
    fun formatMonthYear(millis: Long): String {
        val key = "raw:${"LLLL yyyy"}"
        val fmt = formatCache.getOrPut(key) {
            // "LLLL" is the stand-alone month name, suited to a heading such as a calendar title
            // rather than a month inside a full date.
            SimpleDateFormat("LLLL yyyy", currentBundle.value.locale)
        } as SimpleDateFormat
        return fmt.format(millis)
    }

    @Synchronized
    fun formatPattern(millis: Long, skeleton: String): String {
        val key = "tpl:$skeleton"
        val fmt = formatCache.getOrPut(key) {
            // The skeleton lists fields only; the platform orders them and adds separators for the
            // locale. The result is cached per skeleton until the language changes.
            val pattern = DateFormat.getBestDateTimePattern(currentBundle.value.locale, skeleton)
            SimpleDateFormat(pattern, currentBundle.value.locale)
        } as SimpleDateFormat
        return fmt.format(millis)
    }

    private var weekdayNamesCache: ArrayList<String>? = null

    @Synchronized
    fun getShortWeekdays2(): List<String> {
        weekdayNamesCache?.let { return it }
        val symbols = java.text.DateFormatSymbols(currentBundle.value.locale)
        val shortWeekdays = symbols.shortWeekdays // [0]="", [1]=Sun ... [7]=Sat
        // Calendar constants index shortWeekdays directly, producing a Monday-first list that
        // matches getCalendar's firstDayOfWeek.
        val monFirst = listOf(
            java.util.Calendar.MONDAY,
            java.util.Calendar.TUESDAY,
            java.util.Calendar.WEDNESDAY,
            java.util.Calendar.THURSDAY,
            java.util.Calendar.FRIDAY,
            java.util.Calendar.SATURDAY,
            java.util.Calendar.SUNDAY
        )
        val res = ArrayList<String>(monFirst.size)
        for (d in monFirst) {
            // A missing slot yields "", so the list always has seven entries.
            res += shortWeekdays.getOrNull(d) ?: ""
        }
        // This same list is returned to every caller and is dropped only when setLanguage clears
        // it.
        weekdayNamesCache = res
        return res
    }

    // === The names the rest of the app calls these members by ===
    @JvmField
    val instance: Localization = this

    var context: Context
        get() = appContext
        set(value) { appContext = value }

    var settings: SettingsStore
        get() = settingsStore
        set(value) { settingsStore = value }

    // The English strings that every lookup falls back to.
    var fallbackLocale: Map<String, String>
        get() = fallbackStrings
        set(value) { fallbackStrings = value }

    /**
     * Loads a table without making it current; a failure gives an empty map, as in loadStrings.
     */
    fun localeFor(code: String): Map<String, String> = loadStrings(code)

    fun systemLanguage(): String = detectLanguage()

    // manual is set when the language was chosen by the user, not taken from the system.
    fun applyLanguage(code: String, manual: Boolean) = setLanguage(code, manual)

    @JvmStatic
    fun getCurrentBundle(): LanguageBundle = currentBundle.value

    fun current(): LanguageBundle = currentBundle.value

    fun currentLanguage(): LanguageBundle = currentBundle.value

    fun selection(): LanguageBundle = currentBundle.value

    @JvmStatic
    fun getString(key: String): String = getString2(key)

    @JvmStatic
    fun get(key: String): String = getString2(key)

    @JvmStatic
    fun string(key: String): String = getString2(key)

    @JvmStatic
    fun text(key: String): String = getString2(key)

    @JvmStatic
    fun localize(key: String): String = getString2(key)

    @JvmStatic
    fun getStringResourceByName(key: String): String = getString2(key)

    @JvmStatic
    fun format(key: String, vararg args: Any): String = getFormatted(key, *args)

    @JvmStatic
    fun plural(count: Int, baseKey: String): String = getPlural(count, baseKey)

    fun calendar(): java.util.Calendar = getCalendar()

    fun shortWeekdays(): List<String> = getShortWeekdays2()

    /**
     * formatTimestamp and the one-argument formatDate both give the medium date style, with no
     * time of day.
     */
    fun formatTimestamp(millis: Long): String = formatDateMedium(millis)

    fun formatDate(millis: Long, skeleton: String): String = formatPattern(millis, skeleton)

    fun formatDate(millis: Long): String = formatDateMedium(millis)

    fun formatTime(millis: Long): String = formatTimeShort(millis)
}

