/*
 * Static helpers used across the chat screens sit in the companion object: vector icons built once
 * and cached, theme and action-bar setup, small list factories, a binary search, content URI path
 * lookup, EXIF rotation, distance formatting, font emoji metadata reading, mapping a sign-in
 * credential to a request, and lenient string formatting. Many helpers read shared state through
 * ChatCore.getInstance() or ChatEnv.context(), so that state must be set up before they are
 * called. The class itself is a decoder base that reads only integral primitives; every other
 * untyped read fails, and structure and element calls loop back into the same instance.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.graphics.Outline
import android.graphics.Path
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import appbar.SupportBar
import auth.Credential
import auth.FacebookCredential
import auth.GithubCredential
import auth.GoogleCredential
import auth.OAuthProviderCredential
import auth.PlayGamesCredential
import auth.TwitterCredential
import builders.ByteBuilder
import bundles.BundleApi34
import chat.ChatCore
import chat.ChatEnv
import checks.Checks
import collections.ArrayAsCollection
import collections.EmptyItemList
import collections.Lists
import com.google.android.gms.internal.firebase_auth_api.w0_2
import compare.ComparableUtil
import compat.CompatActivity
import components.ComponentHost
import composition.ComposerHandle
import coroutines.CoroutineStarter
import serialization.SerialDescriptor
import emojimeta.MetadataTable
import encoding.CompositeDecoder
import app.serialization.Decoder
import errors.InvalidTypeException
import exif.ExifReader
import functions.SuspendBlock
import generated.GeneratedDescriptor
import geometry.FloatRect
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Collections
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import layoutunits.IntRect
import localization.Localization
import mathutil.MathRounding
import net.quavilin.run.R
import app.functions.Color2
import app.functions.SolidColor
import palette.ChatColor
import providers.DefaultProviders
import ranges.IntRange
import results.ActivityResult
import sequences.SequenceBuilder
import serialization.DeserializationStrategy
import serialization.SerializationException
import sessions.SessionsComponent
import sessions.SessionsComponentImpl
import app.sessions.SharedSessionRepository
import settings.ChatSettings
import slidable.SlidablePanel
import slideconfig.SlideConfig
import units.MetricLocaleCheck
import vectors.ImageVector
import vectors.ImageVectorBuilder
import vectors.ImageVectorDefaults
import vectors.PathBuilder

/**
 * Subclasses supply byte, short, int and long reads. Boolean, float, double, char, string and
 * enum-index reads all end in throwUnsupported. beginStructure and decodeInline return this, so
 * nested values are read from the same source in order. Each element read ignores its descriptor
 * and index and calls the matching plain read.
 */
abstract class SerialDecoderBase : Decoder, CompositeDecoder {

    companion object {
        @JvmField
        var cameraIcon: ImageVector? = null

        @JvmField
        var favoriteIcon: ImageVector? = null

        @JvmField
        var attachIcon: ImageVector? = null

        @JvmField
        var shareIcon: ImageVector? = null

        /**
         * Left unset until initSharedSession resolves it; reading it before that throws
         * UninitializedPropertyAccessException, which is why initSharedSession checks
         * isInitialized first.
         */
        lateinit var sharedSessionRepository: SharedSessionRepository

        /**
         * Filled by obtainArrowBackIcon on its first call and returned as-is afterwards.
         */
        @JvmField
        var arrowBackIcon: ImageVector? = null

        @JvmStatic
        fun checkArrayElementsNotNull(count: Int, os: Array<Any?>) {
            for (i in 0 until count) {
                if (os[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        // Each long holds x in its high and y in its low 32 bits.
        @JvmStatic
        fun unpackRect(l1: Long, l2: Long): IntRect {
            // The second long carries width and height, which are added to left and top. For
            // example, l1 = (10 shl 32) or 20 and l2 = (5 shl 32) or 7 give IntRect(10, 20, 15,
            // 27). toInt() on the masked low half keeps its sign, so a negative y survives.
            val left = (l1 shr 32).toInt()
            val top = (l1 and 0xffffffff).toInt()
            return IntRect(left, top, left + (l2 shr 32).toInt(), top + (l2 and 0xffffffff).toInt())
        }

        @JvmStatic
        fun applyChatTheme(activity: Activity) {
            val themeHolder = ChatCore.getInstance().themeHolder
            if (themeHolder != null) {
                val ordinal =
                    ((themeHolder.settings as ChatSettings).preferences.colorScheme.state.value as ChatColor).ordinal
                // The ordinal of the selected ChatColor chooses one of four themes; any other
                // ordinal throws InvalidTypeException before any theme is set.
                val theme = when (ordinal) {
                    0 -> R.style.Theme_Run_Chat_Teal
                    1 -> R.style.Theme_Run_Chat_Orange
                    2 -> R.style.Theme_Run_Chat_Blue
                    3 -> R.style.Theme_Run_Chat_Green
                    else -> throw InvalidTypeException(false)
                }
                activity.setTheme(theme)
            } else {
                ChatCore.getInstance()
            }
            // Failures while resolving attributes are logged through ChatEnv and swallowed, so the
            // activity keeps whichever theme was set above.
            try {
                val value = TypedValue()
                // Without a primary color the host theme is unusable, so the chat's own theme takes over.
                if (!activity.theme.resolveAttribute(R.attr.colorPrimary, value, true)) {
                    activity.setTheme(R.style.sit30_chat_Theme)
                    return
                }
                // The action-bar overlay is applied unless the theme already has an action bar and
                // does not hide the title.
                val array = activity.theme
                    .obtainStyledAttributes(intArrayOf(R.attr.windowActionBar, R.attr.windowNoTitle))
                val hasActionBar = array.getBoolean(0, false)
                val noTitle = array.getBoolean(1, false)
                array.recycle()
                if (hasActionBar && !noTitle) {
                    return
                }
                activity.theme.applyStyle(R.style.sit30_chat_Overlay_ActionBar, true)
            } catch (e: Exception) {
                ChatEnv.logException(e)
            }
        }

        @JvmStatic
        fun arrayListOfItems(vararg os: Any?): ArrayList<Any?> {
            // An empty vararg gets a new ArrayList; otherwise the items are passed through
            // ArrayAsCollection into the ArrayList constructor.
            if (os.isEmpty()) {
                return ArrayList()
            }
            return ArrayList(ArrayAsCollection(os, true))
        }

        @JvmStatic
        fun attachSlidablePanel(activity: CompatActivity, config: SlideConfig): SlidablePanel {
            // The decor's first child is taken out before it is added to the panel, because
            // Android throws IllegalStateException when a view that still has a parent is added
            // elsewhere. The panel then goes back at index 0, and both views get fixed ids so they
            // can be found later.
            val decorView = activity.window.decorView as ViewGroup
            val childAt = decorView.getChildAt(0)
            decorView.removeViewAt(0)
            val panel = SlidablePanel(activity, childAt, config)
            panel.id = R.id.slidable_panel
            childAt.id = R.id.slidable_content
            panel.addView(childAt)
            decorView.addView(panel, 0)
            return panel
        }

        @JvmStatic
        fun binarySearch(list: ArrayList<*>, comparable: Comparable<*>?): Int {
            var size = list.size
            val size1 = list.size
            if (size < 0) {
                throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($size).")
            }
            if (size > size1) {
                throw IndexOutOfBoundsException("toIndex ($size) is greater than size ($size1).")
            }
            size--
            var i = 0
            while (i <= size) {
                // Unsigned shift halves the sum without the sign flip that plain division would
                // give if i + size overflowed.
                val mid = (i + size) ushr 1
                val q = ComparableUtil.compareValues(list[mid] as Comparable<*>?, comparable)
                if (q < 0) {
                    i = mid + 1
                    continue
                }
                if (q <= 0) {
                    return mid
                }
                size = mid - 1
            }
            return -(i + 1)
        }

        @JvmStatic
        fun finalizeBuffer(c_: ByteBuilder): ByteBuilder {
            c_.ensureMutable()
            c_.readOnly = true
            return if (c_.length > 0) c_ else ByteBuilder.EMPTY
        }

        @JvmStatic
        fun flushGroup(current: Ref.ObjectRef<Any?>, singles: ArrayList<Any?>, groups: ArrayList<Any?>) {
            val size = (current.element as List<*>).size
            if (size != 0) {
                if (size != 1) {
                    groups.add(current.element)
                } else {
                    singles.add((current.element as List<*>)[0])
                }
            }
            // A new list is assigned instead of clearing the old one, because groups may still
            // hold a reference to it.
            current.element = ArrayList<Any?>()
        }

        @JvmStatic
        fun checkParamNotNull(param: Any?, name: String?) {
            if (param == null) {
                throw NullPointerException(name)
            }
        }

        @JvmStatic
        fun copyToFile(file: File, stream: InputStream) {
            var out: OutputStream? = null
            try {
                out = FileOutputStream(file)
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read <= 0) {
                        break
                    }
                    out.write(buffer, 0, read)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    out?.close()
                    stream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun createBuffer(): ByteBuilder {
            return ByteBuilder(10)
        }

        @JvmStatic
        fun createTempImagePath(): String {
            // The fallback path is built with mkdirs off, so its directory may not exist. It is
            // returned only when createTempFile throws IOException.
            val fallback = chatCacheDir("tmp/", false) + "photo.jpg"
            val cacheDir = ChatEnv.context().cacheDir
            return try {
                File.createTempFile("image_", ".jpg", cacheDir).path
            } catch (e: IOException) {
                e.printStackTrace()
                fallback
            }
        }

        @JvmStatic
        fun obtainArrowBackIcon(): ImageVector {
            val cached = arrowBackIcon
            if (cached != null) {
                return cached
            }
            val builder = ImageVectorBuilder(
                "AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96
            )
            val defaultFillType = ImageVectorDefaults.defaultFillType
            val fill = SolidColor(Color2.Black)
            val path = PathBuilder()
            path.moveTo(20.0f, 11.0f)
            path.horizontalLineTo(7.83f)
            path.relativeLineTo(5.59f, -5.59f)
            path.lineTo(12.0f, 4.0f)
            path.relativeLineTo(-8.0f, 8.0f)
            path.relativeLineTo(8.0f, 8.0f)
            path.relativeLineTo(1.41f, -1.41f)
            path.lineTo(7.83f, 13.0f)
            path.horizontalLineTo(20.0f)
            path.verticalLineToRelative(-2.0f)
            path.close()
            ImageVectorBuilder.addPath(builder, path.nodes, fill)
            val icon = builder.build()
            arrowBackIcon = icon
            return icon
        }

        @JvmStatic
        fun queryDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
            val projection = arrayOf("_data")
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                }
            } finally {
                cursor?.close()
            }
            return null
        }

        @JvmStatic
        fun obtainFavoriteIcon(): ImageVector {
            val cached = favoriteIcon
            if (cached != null) {
                return cached
            }
            val builder = ImageVectorBuilder(
                "Filled.Favorite", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
            )
            val defaultFillType = ImageVectorDefaults.defaultFillType
            val fill = SolidColor(Color2.Black)
            val path = PathBuilder()
            path.moveTo(12.0f, 21.35f)
            path.relativeLineTo(-1.45f, -1.32f)
            path.curveToRelative(-5.15f, -4.67f, -8.55f, -7.75f, -8.55f, -11.53f)
            path.curveToRelative(0.0f, -3.08f, 2.42f, -5.5f, 5.5f, -5.5f)
            path.reflectiveCurveToRelative(1.74f, 0.0f, 3.41f, 0.81f, 4.5f, 2.09f)
            path.curveToRelative(1.09f, -1.28f, 2.76f, -2.09f, 4.5f, -2.09f)
            path.curveToRelative(3.08f, 0.0f, 5.5f, 2.42f, 5.5f, 5.5f)
            path.reflectiveCurveToRelative(0.0f, 3.78f, -3.4f, 6.86f, -8.55f, 11.54f)
            path.lineTo(12.0f, 21.35f)
            path.close()
            ImageVectorBuilder.addPath(builder, path.nodes, fill)
            val icon = builder.build()
            favoriteIcon = icon
            return icon
        }

        @JvmStatic
        fun indicesOf(collection: Collection<*>): IntRange {
            return IntRange(0, collection.size - 1, 1)
        }

        @JvmStatic
        fun localeInfoJson(): String {
            val languageConfig = ChatCore.getInstance().languageConfig
            if (languageConfig != null) {
                try {
                    val langApp = Localization.currentLanguage().code
                    val language = Locale.getDefault().language
                    val country = Locale.getDefault().country
                    val s = "{\"langApp\":\"$langApp\",\"sysLanguage\":\"$language\",\"phone_country\":\"$country\"}"
                    if (s.isNotEmpty()) {
                        return s
                    }
                } catch (e: Exception) {
                }
            }
            return "{}"
        }

        @JvmStatic
        fun lastIndex(list: List<*>): Int {
            return list.size - 1
        }

        @JvmStatic
        fun readActivityResult(s: String, bundle: Bundle): Any? {
            if (Build.VERSION.SDK_INT >= 34) {
                return BundleApi34.getParcelable(s, bundle)
            }
            val type = ActivityResult::class.java
            @Suppress("DEPRECATION")
            val parcelable = bundle.getParcelable<Parcelable>(s)
            if (type.isInstance(parcelable)) {
                return parcelable
            }
            return null
        }

        @JvmStatic
        fun getPathFromUri(activity: CompatActivity, uri: Uri): String? {
            Log.i("URI", "" + uri)
            val s = "" + uri
            val contains = s.contains("media.documents")
            var uri1: Uri? = null
            if (contains) {
                val ss = s.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val ss1 = ss[ss.size - 1].split("%3A".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val id = ss1[1]
                val type = ss1[0]
                if ("image" == type) {
                    uri1 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    uri1 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    uri1 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                return queryDataColumn(activity, uri1, "_id=?", arrayOf(ss1[1]))
            }
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                return queryDataColumn(activity, uri, null, null)
            }
            if ("file".equals(uri.scheme, ignoreCase = true)) {
                return uri.path
            }
            return null
        }

        @JvmStatic
        fun chatCacheDir(s: String?, b1: Boolean?): String {
            val builder = StringBuilder().append(ChatEnv.context().externalCacheDir)
            val separator = File.separator
            val path = builder.append(separator).append("chat").append(separator).append(s).toString()
            val file = File(path)
            if (b1!!) {
                file.mkdirs()
            }
            return file.absolutePath + separator
        }

        @JvmStatic
        fun exifRotation(s: String): Int {
            var i = 0
            var orientation = 1
            try {
                val reader = ExifReader(s)
                val attribute = reader.findAttribute("Orientation")
                orientation = if (attribute != null) {
                    try {
                        attribute.intValue(reader.byteOrder)
                    } catch (e: NumberFormatException) {
                        1
                    }
                } else {
                    1
                }
                ChatEnv.debug("DemoMessenger", "exifOrientation=$orientation")
            } catch (e: IOException) {
                e.printStackTrace()
                return 0
            }
            if (orientation == 6) {
                i = 90
            }
            if (orientation == 3) {
                i = 180
            }
            if (orientation == 8) {
                return 270
            }
            return i
        }

        @JvmStatic
        fun formatNumber(f1: Float): String {
            if (f1 % 1.0f == 0.0f) {
                return f1.toInt().toString()
            }
            return f1.toString()
        }

        @JvmStatic
        fun distanceUnit(d: Double): String {
            if (!MetricLocaleCheck.isImperial() && d < 999.5) {
                return Localization.text("unit_m")
            }
            if (MetricLocaleCheck.isImperial()) {
                return Localization.text("unit_mi")
            }
            return Localization.text("unit_km")
        }

        @JvmStatic
        fun sequenceIterator(block: SuspendBlock): SequenceBuilder {
            val builder = SequenceBuilder()
            builder.nextStep = CoroutineStarter.createUnintercepted(builder, builder, block)
            return builder
        }

        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            return Collections.singletonList(element)
        }

        @JvmStatic
        fun listOfItems(vararg os: Any?): List<*> {
            if (os.isNotEmpty()) {
                return Lists.asList(os)
            }
            return EmptyItemList.INSTANCE
        }

        @JvmStatic
        fun readSetting(s: String?): String? {
            return ChatCore.getInstance().storage.getString(s)
        }

        @JvmStatic
        fun md5Hex(s: String?): String {
            if (s == null) {
                return ""
            }
            try {
                val instance = MessageDigest.getInstance("MD5")
                instance.update(s.toByteArray(Charset.defaultCharset()))
                val bs = instance.digest()
                val builder = StringBuilder()
                for (b in bs) {
                    var hex = Integer.toHexString(b.toInt() and 0xff)
                    while (hex.length < 2) {
                        hex = "0$hex"
                    }
                    builder.append(hex)
                }
                return builder.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

        @JvmStatic
        fun mutableListOfItems(vararg os: Any?): ArrayList<Any?> {
            if (os.isEmpty()) {
                return ArrayList()
            }
            return ArrayList(ArrayAsCollection(os, true))
        }

        @JvmStatic
        fun initSharedSession() {
            try {
                if (!::sharedSessionRepository.isInitialized) {
                    sharedSessionRepository = (ComponentHost.getInstance()
                        .get(SessionsComponent::class.java) as SessionsComponentImpl)
                        .sharedSessionRepositoryProvider.get() as SharedSessionRepository
                }
                if (sharedSessionRepository.isReady) {
                    sharedSessionRepository.startSession()
                }
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun compactList(list: List<*>): List<*> {
            val size = list.size
            if (size != 0) {
                if (size != 1) {
                    return list
                }
                return singletonListOf(list[0])
            }
            return EmptyItemList.INSTANCE
        }

        // Finds the emoji metadata ('Emji' or 'emji' entry) inside the font's 'meta' table.
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): MetadataTable {
            // A duplicate shares the bytes but has its own position and order, so the caller's
            // buffer position and byte order are left untouched.
            val buffer1 = buffer.duplicate()
            buffer1.order(ByteOrder.BIG_ENDIAN)
            (buffer1 as Buffer).position(buffer1.position() + 4)
            // The count is read unsigned, and more than 100 tables is rejected as unreadable.
            val tableCount = buffer1.short.toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (buffer1 as Buffer).position(buffer1.position() + 6)
            var i1 = 0
            var i2 = 0
            var offset: Long
            // Each table record is 16 bytes: tag, 4 skipped bytes, unsigned offset, 4 skipped
            // bytes. offset stays -1 when no 'meta' record is found.
            while (true) {
                if (i2 >= tableCount) {
                    offset = -1L
                    break
                }
                val tag = buffer1.int
                (buffer1 as Buffer).position(buffer1.position() + 4)
                offset = buffer1.int.toLong() and 0xffffffffL
                (buffer1 as Buffer).position(buffer1.position() + 4)
                // 'meta'
                if (1835365473 == tag) {
                    break
                }
                i2++
            }
            if (offset != -1L) {
                // Moves from the current position to the table's absolute offset, then skips 12
                // bytes to the entry count.
                val skip = (offset - buffer1.position()).toInt()
                (buffer1 as Buffer).position(buffer1.position() + skip)
                (buffer1 as Buffer).position(buffer1.position() + 12)
                val entryCount = buffer1.int.toLong() and 0xffffffffL
                while (i1 < entryCount) {
                    // Each entry is 12 bytes: tag, data offset relative to the table start, and a
                    // third int that is read and discarded.
                    val tag = buffer1.int
                    val dataOffset = buffer1.int.toLong() and 0xffffffffL
                    buffer1.int
                    // 'Emji' and 'emji'
                    if (1164798569 != tag && 1701669481 != tag) {
                        i1++
                        continue
                    }
                    (buffer1 as Buffer).position((dataOffset + offset).toInt())
                    val table = MetadataTable()
                    // The emoji data itself is read little-endian. The int at the data start is a
                    // root offset relative to that position.
                    buffer1.order(ByteOrder.LITTLE_ENDIAN)
                    val rootOffset = buffer1.getInt(buffer1.position())
                    val position = buffer1.position() + rootOffset
                    table.buffer = buffer1
                    table.position = position
                    // The vtable start is the root position minus the signed int stored there, and
                    // its first short is taken as the vtable size. The buffer, positions and size
                    // are handed to MetadataTable together.
                    val vtableStart = position - buffer1.getInt(position)
                    table.vtableStart = vtableStart
                    table.vtableSize = table.buffer.getShort(vtableStart).toInt()
                    return table
                }
            }
            // Reached when no 'meta' table or no emoji entry exists.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun roundToIntRect(rect: FloatRect): IntRect {
            return IntRect(
                Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom)
            )
        }

        @JvmStatic
        fun writeSetting(s: String?, s2: String?) {
            ChatCore.getInstance().storage.putString(s, s2)
        }

        @JvmStatic
        fun setActionBarTitle(bar: SupportBar?, title: CharSequence?) {
            bar?.setTitle(title)
        }

        @JvmStatic
        fun setOutlinePath(outline: Outline, path: Path) {
            when {
                Build.VERSION.SDK_INT >= 30 -> outline.setPath(path)
                Build.VERSION.SDK_INT >= 29 -> {
                    try {
                        outline.setConvexPath(path)
                    } catch (_: IllegalArgumentException) {
                    }
                }
                else -> if (path.isConvex) {
                    outline.setConvexPath(path)
                }
            }
        }

        @JvmStatic
        fun refreshActionBar(h_: CompatActivity) {
            val ab = h_.supportBar() ?: return
            // ChatCore.instance is checked first, so getInstance is reached only when an instance
            // exists.
            ab.setHomeEnabled(ChatCore.instance != null && ChatCore.getInstance().enabled)
            ab.refresh()
        }

        @JvmStatic
        fun formatDistance(i: Int, d: Double): String {
            return formatDistanceValue(i, d) + " " + distanceUnit(d)
        }

        @JvmStatic
        fun throwCountOverflow() {
            throw ArithmeticException("Count overflow has happened.")
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun formatOneDecimal(f1: Float): String {
            if (f1.isNaN()) {
                return "NaN"
            }
            if (f1.isInfinite()) {
                if (f1 < 0.0f) {
                    return "-Infinity"
                }
                return "Infinity"
            }
            val max = Math.max(1, 0)
            val factor = Math.pow(10.0, max.toDouble()).toFloat()
            val scaled = f1 * factor
            val truncated = scaled.toInt()
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            if (max > 0) {
                return rounded.toString()
            }
            return rounded.toInt().toString()
        }

        @JvmStatic
        fun formatDistanceValue(i: Int, d: Double): String {
            if (!MetricLocaleCheck.isImperial() && d < 999.5) {
                return MathRounding.roundToInt(d).toString()
            }
            return Localization.format("%.${i}f", d / (if (MetricLocaleCheck.isImperial()) 1609.344 else 1000.0))
        }

        @JvmStatic
        fun <VM : ViewModel> obtainViewModel(
            modelClass: KClass<VM>,
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory?,
            extras: CreationExtras,
            composer: ComposerHandle?,
        ): VM {
            val provider: ViewModelProvider
            if (factory != null) {
                provider = ViewModelProvider(owner.viewModelStore, factory, extras)
            } else if (owner is HasDefaultViewModelProviderFactory) {
                provider = ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
            } else {
                provider = DefaultProviders.create(owner, null, 6)
            }
            return provider.get(modelClass)
        }

        @JvmStatic
        fun toAuthRequest(credential: Credential, s: String?): w0_2 {
            Checks.checkNotNull(credential)
            if (credential is GoogleCredential) {
                return w0_2(credential.idToken, credential.accessToken, "google.com", null, null, s, null, null)
            }
            if (credential is FacebookCredential) {
                return w0_2(null, credential.accessToken, "facebook.com", null, null, s, null, null)
            }
            if (credential is TwitterCredential) {
                return w0_2(null, credential.token, "twitter.com", credential.secret, null, s, null, null)
            }
            if (credential is GithubCredential) {
                return w0_2(null, credential.token, "github.com", null, null, s, null, null)
            }
            if (credential is PlayGamesCredential) {
                return w0_2(null, null, "playgames.google.com", null, credential.serverAuthCode, s, null, null)
            }
            if (credential !is OAuthProviderCredential) {
                throw IllegalArgumentException("Unsupported credential type.")
            }
            val cached = credential.cachedRequest
            if (cached != null) {
                return cached
            }
            return w0_2(
                credential.idToken, credential.accessToken, credential.providerId, credential.secret, null, s,
                credential.pendingToken, credential.rawNonce
            )
        }

        // Substitutes each "%s" in order; arguments left over are appended in square brackets.
        @JvmStatic
        fun lenientFormat(s: String, vararg os: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val args = os as Array<Any?>
            for (i1 in args.indices) {
                val o = args[i1]
                val text: String = if (o == null) {
                    "null"
                } else {
                    try {
                        o.toString()
                    } catch (e: Exception) {
                        val description = o.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(o))
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(
                                Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                "Exception during lenientFormat for " + description, e
                            )
                        "<" + description + " threw " + e.javaClass.name + ">"
                    }
                }
                args[i1] = text
            }
            val builder = StringBuilder(s.length + args.size * 16)
            var i = 0
            var start = 0
            while (i < args.size) {
                val indexOf = s.indexOf("%s", start)
                if (indexOf == -1) {
                    break
                }
                builder.append(s, start, indexOf)
                builder.append(args[i])
                i++
                start = indexOf + 2
            }
            builder.append(s, start, s.length)
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i])
                for (i3 in i + 1 until args.size) {
                    builder.append(", ")
                    builder.append(args[i3])
                }
                builder.append(']')
            }
            return builder.toString()
        }
    }

    /**
     * Integral reads are the only primitives subclasses must supply; the matching element reads
     * below route to them.
     */
    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    /**
     * throwUnsupported always throws here. The following NullPointerException only satisfies the
     * return type and runs only if an override of throwUnsupported returns normally.
     */
    override fun decodeBoolean(): Boolean {
        throwUnsupported()
        throw NullPointerException()
    }

    override fun decodeFloat(): Float {
        throwUnsupported()
        throw NullPointerException()
    }

    override fun decodeDouble(): Double {
        throwUnsupported()
        throw NullPointerException()
    }

    override fun decodeChar(): Char {
        throwUnsupported()
        throw NullPointerException()
    }

    override fun decodeString(): String {
        throwUnsupported()
        throw NullPointerException()
    }

    /**
     * Open so a subclass can change the failure. The message names the runtime class of the
     * decoder.
     */
    open fun throwUnsupported() {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    /**
     * Returns this rather than a new decoder, so fields of a nested structure are read from the
     * same source in sequence.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    /**
     * Always true, so every value is treated as present.
     */
    override fun decodeNotNullMark(): Boolean {
        return true
    }

    override fun decodeElementIndex(enumDescriptor: SerialDescriptor): Int {
        throwUnsupported()
        throw NullPointerException()
    }

    /**
     * The descriptor and index are ignored; fields must be requested in the order the source holds
     * them.
     */
    override fun decodeBooleanElement(descriptor: GeneratedDescriptor, index: Int): Boolean =
        decodeBoolean()

    override fun decodeByteElement(descriptor: GeneratedDescriptor, index: Int): Byte =
        decodeByte()

    override fun decodeCharElement(descriptor: GeneratedDescriptor, index: Int): Char =
        decodeChar()

    override fun decodeShortElement(descriptor: GeneratedDescriptor, index: Int): Short =
        decodeShort()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int =
        decodeInt()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long =
        decodeLong()

    override fun decodeFloatElement(descriptor: GeneratedDescriptor, index: Int): Float =
        decodeFloat()

    override fun decodeDoubleElement(descriptor: GeneratedDescriptor, index: Int): Double =
        decodeDouble()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String =
        decodeString()

    /**
     * Passes the element's own descriptor, not the parent's, to decodeInline.
     */
    override fun decodeInlineElement(descriptor: GeneratedDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    override fun <T : Any> decodeNullableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T? {
        // A nullable deserializer always runs. A non-nullable one runs when decodeNotNullMark is
        // true, which is always the case here unless a subclass overrides it to return false.
        return if (deserializer.descriptor.isNullable || decodeNotNullMark()) decodeSerializableValue(
            deserializer
        ) else null
    }

    override fun <T> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T? {
        // Decodes directly, without consulting decodeNotNullMark.
        return decodeSerializableValue(deserializer)
    }

    abstract fun setSelectedState(selected: Boolean)

    abstract fun setEnabledState(enabled: Boolean)
}
