/*
 * Holds a companion of unrelated static helpers and an abstract stream source. The helpers cover
 * index and range checks, clamping, hex conversion, building a Bundle from key/value pairs, run
 * titles and height text, pushing translated text into semantics nodes, looking up web features by
 * name, and vector icons that are built once and then cached. Each cached icon is stored in a
 * companion field the first time it is requested, and later calls return that same instance. A
 * subclass supplies subscribeActual, which subscribeSafe calls and guards, while buffer wraps the
 * source with a scheduler. Subclasses also supply the abstract field operations on PendingFuture
 * and SemanticsNodeRef.
 */
package app.support

import app.sync3.ActivityType
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.LongSparseArray
import android.util.Size
import android.util.SizeF
import android.view.translation.TranslationResponseValue
import android.view.translation.ViewTranslationResponse
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.util.ChatUtils
import app.enums.EnumEntriesList
import app.lazy.DoublePair
import app.sync2.RunStatisticEntity
import theme.AppFonts
import futures.FirstRef
import futures.PendingFuture
import futures.SemanticsNodeRef
import workout.Goal
import workout.GoalByDistance as DistanceGoal
import workout.NoGoal
import workout.GoalByTime as TimeGoal
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import localization.Localization
import mathutil.MathRounding
import net.quavilin.run.R
import operators.ObserveOnStream
import palette.ActivityColors
import platform.SdkLevel
import plugins.ErrorHooks
import reflection.AddSuppressedMethod
import schedulers.TaskScheduler
import streams.StreamDefaults
import streams.StreamSubscriber
import translation.TranslationCompat
import units.MetricLocaleCheck
import webfeatures.ApiFeatureEntry
import webfeatures.SupportedFeature
import webfeatures.WebFeatureRegistry
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone

/**
 * Abstract base for a stream source. subscribeSafe and buffer are built on the subscription hook,
 * and the static helpers sit in the companion.
 */
abstract class AppUtils2 {
    /**
     * Does the real subscription work. Callers go through subscribeSafe so that any failure leaves
     * as a NullPointerException.
     */
    abstract fun subscribeActual(subscriber: StreamSubscriber)

    companion object {
        // Holds the calendar icon once getCalendarMonthIcon has built it. It stays null until the
        // first call.
        @JvmField
        var cachedCalendarMonth: ImageVector? = null

        @JvmField
        var cachedIconB: ImageVector? = null

        @JvmField
        var cachedIconC: ImageVector? = null

        // Holds the cloud icon once the cloudDoneIcon getter has built it. It stays null until the
        // first read.
        @JvmField
        var cachedCloudDone: ImageVector? = null

        @JvmField
        var cachedIconE: ImageVector? = null

        // Marks a session whose level is exactly 100. workoutTitle and isCustomWorkout both use
        // this test.
        @JvmStatic
        val RunStatisticEntity.isSpecialSession
        get() = level == 100

        // Marks a session whose level is exactly 0. workoutTitle and isFreeGoalMissed treat it as
        // a free run.
        @JvmStatic
        val RunStatisticEntity.isFreeRun
        get() = level == 0

        @JvmStatic
        fun intRangeUntil(step: Int, until: Int): IntRange {
            // The end bound is exclusive, so the range is step..until-1. For example, (2, 5) gives
            // 2..4. At Int.MIN_VALUE, until - 1 would wrap around to Int.MAX_VALUE, so the empty
            // range is returned instead.
            return if (until <= Int.MIN_VALUE) {
                IntRange.EMPTY
            } else {
                IntRange(step, until - 1)
            }
        }

        // Rejects a zero or negative step before building anything.
        @JvmStatic
        fun stepBy(range: IntRange, step: Int): IntProgression {
            val isPositive = step > 0
            if (!isPositive) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            // The size of the step comes from the argument, and its sign follows the direction of
            // the given range. For example, 0..10 with step 3 yields 0, 3, 6, 9.
            return IntProgression.fromClosedRange(range.first, range.last, if (range.step > 0) step else -step)
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            // An index is valid only when 0 <= index < size. A negative index is reported as such.
            // Otherwise the index is too large, and a negative size is rejected first as a bad
            // argument instead of an index error.
            val message = if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                ComposeHelpers.formatMessage("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                ComposeHelpers.formatMessage("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // The indexes are valid only when 0 <= start <= end <= size, so (2, 2, 5) passes and
            // (3, 2, 5) fails.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start < 0 || start > size) {
                        badPositionIndex(start, size, "start index")
                    } else {
                        if (end < 0 || end > size) {
                            badPositionIndex(end, size, "end index")
                        } else {
                            ComposeHelpers.formatMessage(
                                "end index (%s) must not be less than start index (%s)",
                                end,
                                start
                            )
                        }
                    }
                )
            }
        }

        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return ComposeHelpers.formatMessage("%s (%s) must not be negative", desc, index)
            }
            // This is reached only for a non-negative index, so a negative size is only caught
            // when the index itself is not the problem.
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return ComposeHelpers.formatMessage(
                "%s (%s) must not be greater than size (%s)", desc, index, size
            )
        }

        // Turns a value packing two ints into one packing the raw bits of the same numbers as floats.
        @JvmStatic
        fun swapFloatBits(value: Long): Long {
            // Each 32-bit half is read as a signed int, converted to a float and then stored as
            // its raw bits. So the high half 3 becomes the bit pattern of 3.0f, not of the int 3.
            val high = java.lang.Float.floatToRawIntBits((value shr 32).toInt().toFloat()).toLong()
            val low = java.lang.Float.floatToRawIntBits(value.toInt().toFloat()).toLong()
            // Masking the low half stops the sign extension of a negative low value from
            // overwriting the high 32 bits.
            return low and 0xFFFFFFFFL or (high shl 32)
        }

        @JvmStatic
        fun toRect(topLeft: Long, size: Long): Rect {
            // Both arguments pack two floats as raw bits, x or width in the high half and y or
            // height in the low half. The result is left = x, top = y, right = x + width, bottom =
            // y + height. For example, a top-left of (10, 20) and a size of (30, 40) give Rect(10,
            // 20, 40, 60).
            return Rect(
                java.lang.Float.intBitsToFloat((topLeft shr 32).toInt()),
                java.lang.Float.intBitsToFloat(topLeft.toInt()),
                java.lang.Float.intBitsToFloat((topLeft shr 32).toInt()) +
                        java.lang.Float.intBitsToFloat((size shr 32).toInt()),
                java.lang.Float.intBitsToFloat(topLeft.toInt()) +
                        java.lang.Float.intBitsToFloat(size.toInt())
            )
        }

        @JvmStatic
        fun applyTranslations(
            contentCaptureManager: AndroidContentCaptureManager,
            longSparseArray: LongSparseArray<ViewTranslationResponse>
        ) {
            val size = longSparseArray.size()
            for (i in 0 until size) {
                // Each key is both the response's key and, after conversion to Int, the id used to
                // look up the current semantics node.
                val key = longSparseArray.keyAt(i)
                val viewTranslationResponse = longSparseArray.get(key)
                if (viewTranslationResponse != null) {
                    val value: TranslationResponseValue? = TranslationCompat.textValue(viewTranslationResponse)
                    val translatedText = value?.text
                    if (translatedText != null) {
                        // An entry is skipped when the response has no text value, the node is no
                        // longer present, or the node has no text-substitution action. So stale or
                        // partial responses are ignored without error.
                        val node = contentCaptureManager.currentSemanticsNodes[key.toInt()]?.semanticsNode
                        if (node != null) {
                            // The action is read from the node's unmerged config, so only an
                            // action set on this node itself is used, not one merged in from its
                            // children.
                            val substitution = node.unmergedConfig.getOrNull(SemanticsActions.SetTextSubstitution)
                            substitution?.action?.invoke(AnnotatedString(translatedText.toString()))
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun formatHeight(cm: Double): String {
            if (MetricLocaleCheck.isImperial()) {
                // In imperial mode, centimetres are converted to whole inches and split into feet
                // and inches. For example, 180 cm is 70.87 in, which rounds to 71 and is shown as
                // 5'11".
                val inches = MathRounding.roundToInt(cm / 2.54)
                return "${inches / 12}'${inches % 12}\""
            } else {
                return ChatUtils.formatDouble(cm) + " " + Localization.getString2("cm")
            }
        }

        @JvmStatic
        fun addSuppressedThrowable(throwable: Throwable, exception: Throwable) {
            // A throwable cannot suppress itself, so the same instance is ignored instead of being
            // passed to addSuppressed.
            if (throwable !== exception) {
                val sdkVersion = SdkLevel.value
                // When the SDK level is unknown or at least 19, addSuppressed is called directly.
                if (sdkVersion == null || sdkVersion >= 19) {
                    throwable.addSuppressed(exception)
                    return
                }
                // Below that level, the call goes through the method handle held by
                // AddSuppressedMethod. If that handle is null, nothing is recorded.
                AddSuppressedMethod.method?.invoke(throwable, exception)
            }
        }

        /** An own (custom) workout: it never counts as a programme day. */
        @JvmStatic
        fun isCustomWorkout(entity: RunStatisticEntity): Boolean = entity.isSpecialSession

        /** A free run that had a distance or time goal and did not complete it. */
        @JvmStatic
        fun isFreeGoalMissed(entity: RunStatisticEntity): Boolean =
            entity.isFreeRun && (entity.goalType == 1 || entity.goalType == 2) && entity.goalValue > 0 && entity.isCompleted != 1

        // Builds the list title for a stored run. The level decides the form: 100 gives a
        // custom-workout name, 0 gives a free run with its goal, and any other level gives the
        // level and day.
        @JvmStatic
        fun workoutTitle(entity: RunStatisticEntity): String {
            // A custom workout uses its stored name, or the localized short label when that name
            // is empty.
            if (entity.isSpecialSession) {
                return entity.myName.ifEmpty { Localization.getString2("my_workout_short") }
            }
            if (entity.isFreeRun) {
                val goalType = entity.goalType
                val goalValue = entity.goalValue
                // Only goal type 1 (distance) or 2 (time) with a positive value counts as a goal.
                // Any other pair falls back to NoGoal, whose label is empty.
                val goal = when {
                    goalType == 1 && goalValue > 0 -> DistanceGoal(goalValue)
                    goalType == 2 && goalValue > 0 -> TimeGoal(goalValue)
                    else -> NoGoal
                }
                val goalText = goal.label()
                // With no goal, the title is just the free-run label. Otherwise the goal text
                // follows a middle dot, for example the free-run label, then " · ", then a
                // formatted duration.
                if (goalText.isEmpty()) return Localization.getString2("free_run_title")
                return "${Localization.getString2("free_run_title")} · ${goalText}"
            }
            // A programme run shows its level and day, for example "<level> 3 · <day> 12" with the
            // localized words.
            return "${Localization.getString2("level")} ${entity.level} · ${Localization.getString2("day")} ${entity.day}"
        }

        /** A goal's words in a title: a time as h:mm:ss or m:ss, a distance with its unit; none is empty. */
        private fun Goal.label(): String = when (this) {
            is TimeGoal -> app.util.formatDuration(seconds)
            is DistanceGoal -> format.formatDistanceWithUnit(1, meters.toDouble())
            NoGoal -> ""
        }

        @JvmStatic
        fun coerceInDouble(value: Double, min: Double, max: Double): Double {
            // An empty range, where min is greater than max, throws. When min equals max, that
            // single value is returned. Because comparisons with NaN are false, a NaN value comes
            // back unchanged. For example, (15, 0, 10) returns 10.
            if (min <= max) {
                return when {
                    value < min -> min
                    value > max -> max
                    else -> value
                }
            }
            throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
            )
        }

        @JvmStatic
        fun coerceInFloat(value: Float, min: Float, max: Float): Float {
            if (min <= max) {
                return when {
                    value < min -> min
                    value > max -> max
                    else -> value
                }
            }
            throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
            )
        }

        // Follows the same rules as coerceInDouble but for Int: (-4, 0, 10) returns 0, and (7, 0,
        // 10) returns 7.
        @JvmStatic
        fun coerceInInt(value: Int, min: Int, max: Int): Int {
            if (min <= max) {
                return when {
                    value < min -> min
                    value > max -> max
                    else -> value
                }
            }
            throw IllegalArgumentException(
                "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
            )
        }

        @JvmStatic
        fun coerceInRange(value: Int, range: ClosedRange<Int>): Int {
            // A floating-point range is compared with its own lessThanOrEquals instead of the
            // plain Int order.
            if (range is ClosedFloatingPointRange<*>) {
                @Suppress("UNCHECKED_CAST")
                val floatingRange = range as ClosedFloatingPointRange<Int>
                if (floatingRange.isEmpty()) throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: $floatingRange."
                )
                // The value is replaced by start only when it is strictly below start, and by
                // endInclusive only when it is strictly above the end. In every other case it is
                // returned as is.
                return when {
                    floatingRange.lessThanOrEquals(value, floatingRange.start) &&
                            !floatingRange.lessThanOrEquals(floatingRange.start, value) -> floatingRange.start
                    floatingRange.lessThanOrEquals(floatingRange.endInclusive, value) &&
                            !floatingRange.lessThanOrEquals(value, floatingRange.endInclusive) -> floatingRange.endInclusive
                    else -> value
                }
            }
            // Any other closed range, for example 1..0, throws when empty. Otherwise the value is
            // clamped to [start, endInclusive].
            if (range.isEmpty()) throw IllegalArgumentException(
                "Cannot coerce value to an empty range: $range."
            )
            return value.coerceIn(range.start, range.endInclusive)
        }

        @JvmStatic
        fun hexToBytes(str: String?): ByteArray {
            // A null or empty string gives an empty array.
            return if (android.text.TextUtils.isEmpty(str)) {
                ByteArray(0)
            } else {
                var upperHex: String = ""
                try {
                    upperHex = str!!.uppercase(Locale.ENGLISH)
                } catch (e: Throwable) {
                    ComposeHelpers.logSecurityError("HexUtil", "hex string toUpperCase exception : " + e.message)
                    return ByteArray(0)
                }
                // Two hex characters make one byte, so a trailing character of an odd-length
                // string is dropped.
                val result = ByteArray(upperHex.length / 2)
                return try {
                    val bytes = upperHex.toByteArray(charset("UTF-8"))
                    for (index in result.indices) {
                        // Each character is decoded on its own as a hex digit. The first digit is
                        // shifted into the high nibble and then combined with the second, so "1A"
                        // gives 0x1A.
                        val high = (java.lang.Byte.decode("0x" + String(byteArrayOf(bytes[index * 2]), charset("UTF-8"))).toInt() shl 4).toByte()
                        result[index] = (high.toInt()
                                xor java.lang.Byte.decode("0x" + String(byteArrayOf(bytes[index * 2 + 1]), charset("UTF-8"))).toInt()).toByte()
                    }
                    result
                } catch (e: UnsupportedEncodingException) {
                    ComposeHelpers.logSecurityError("HexUtil", "hex string 2 byte array exception : " + e.message)
                    ByteArray(0)
                } catch (e: NumberFormatException) {
                    ComposeHelpers.logSecurityError("HexUtil", "hex string 2 byte array exception : " + e.message)
                    ByteArray(0)
                }
            }
        }

        // Clamps the value to a symmetric range around zero, so negating a clamped value stays
        // inside the same bounds.
        @JvmStatic
        fun coerceInLongLimit(value: Long): Long {
            return when {
                value < -4611686018427387903L -> -4611686018427387903L
                value > 4611686018427387903L -> 4611686018427387903L
                else -> value
            }
        }

        // Wraps the given enum constants in an EnumEntriesList.
        @JvmStatic
        fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntriesList<T> {
            return EnumEntriesList(entries)
        }

        // No polymorphic subclasses are registered in the module, so the lookup always fails.
        @JvmStatic
        fun AbstractPolymorphicSerializer<*>.findPolymorphicDeserializer(decoder: CompositeDecoder, klassName: String?) {
            decoder.serializersModule
            // The message names the requested class name against this serializer's base class.
            throwSubtypeNotRegistered(klassName, baseClass)
        }

        // No polymorphic subclasses are registered in the module, so the lookup always fails.
        @JvmStatic
        fun AbstractPolymorphicSerializer<*>.findPolymorphicSerializer(encoder: Encoder, value: Any) {
            encoder.serializersModule
            val subClass = value::class
            // When a class has no simple name, for example an anonymous class, its full toString
            // form is used in the message instead.
            throwSubtypeNotRegistered(subClass.simpleName ?: subClass.toString(), baseClass)
        }

        // Answers whether a web feature, looked up by its public name, is supported by either the
        // framework or the WebView.
        @JvmStatic
        fun isFeatureEnabled(string: String): Boolean {
            // Reading a registered feature makes sure the feature registry is initialised.
            WebFeatureRegistry.firstFeature
            // The set of all known features is scanned, and every entry whose public name matches
            // is collected, so duplicate names are all checked.
            val collection = Collections.unmodifiableSet(ApiFeatureEntry.allFeatures)
            val matching = HashSet<SupportedFeature>()
            for (feature in collection) {
                if ((feature as ApiFeatureEntry).publicName == string) {
                    matching.add(feature)
                }
            }
            // A name that matches no entry is a programming error and throws, rather than
            // returning false.
            if (matching.isEmpty()) {
                throw RuntimeException("Unknown feature $string")
            }
            // One supporting entry is enough to return true. The result is false only when every
            // matching entry is unsupported on both sides.
            for (feature in matching) {
                val apiFeature = feature as ApiFeatureEntry
                if (apiFeature.isSupportedByFramework() || apiFeature.isSupportedByWebView()) {
                    return true
                }
            }
            return false
        }

        // Builds a Bundle from key/value pairs, choosing the typed put method for each value from
        // its runtime type. The Bundle is sized to the number of pairs.
        @JvmStatic
        fun toBundle(vararg doublePairArr: DoublePair<*, *>): Bundle {
            val doublePairArr2 = doublePairArr
            val bundle = Bundle(doublePairArr2.size)
            for (doublePair in doublePairArr2) {
                // Each pair's first element must be a String, and the cast fails for any other key
                // type.
                val str = doublePair.first as String
                val obj = doublePair.second
                // A null value is stored as a null String under its key.
                if (obj == null) {
                    bundle.putString(str, null as String?)
                } else if (obj is Boolean) {
                    bundle.putBoolean(str, obj)
                } else if (obj is Byte) {
                    bundle.putByte(str, obj)
                } else if (obj is Char) {
                    bundle.putChar(str, obj)
                } else if (obj is Double) {
                    bundle.putDouble(str, obj)
                } else if (obj is Float) {
                    bundle.putFloat(str, obj)
                } else if (obj is Int) {
                    bundle.putInt(str, obj)
                } else if (obj is Long) {
                    bundle.putLong(str, obj)
                } else if (obj is Short) {
                    bundle.putShort(str, obj)
                } else if (obj is Bundle) {
                    bundle.putBundle(str, obj)
                } else if (obj is CharSequence) {
                    bundle.putCharSequence(str, obj)
                } else if (obj is Parcelable) {
                    bundle.putParcelable(str, obj)
                } else if (obj is BooleanArray) {
                    bundle.putBooleanArray(str, obj)
                } else if (obj is ByteArray) {
                    bundle.putByteArray(str, obj)
                } else if (obj is CharArray) {
                    bundle.putCharArray(str, obj)
                } else if (obj is DoubleArray) {
                    bundle.putDoubleArray(str, obj)
                } else if (obj is FloatArray) {
                    bundle.putFloatArray(str, obj)
                } else if (obj is IntArray) {
                    bundle.putIntArray(str, obj)
                } else if (obj is LongArray) {
                    bundle.putLongArray(str, obj)
                } else if (obj is ShortArray) {
                    bundle.putShortArray(str, obj)
                } else {
                    // Object arrays are sorted by their component type. Parcelable comes first,
                    // then String before CharSequence, because String is itself a CharSequence.
                    when (obj) {
                        is Array<*> -> {
                            // The component type comes from the array's runtime class, so an
                            // Array<Any> holding only strings still falls through to the
                            // Serializable check.
                            val componentType = obj::class.java.componentType!!
                            if (Parcelable::class.java.isAssignableFrom(componentType)) {
                                @Suppress("UNCHECKED_CAST")
                                bundle.putParcelableArray(str, obj as Array<Parcelable>)
                            } else if (String::class.java.isAssignableFrom(componentType)) {
                                @Suppress("UNCHECKED_CAST")
                                bundle.putStringArray(str, obj as Array<String>)
                            } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                                @Suppress("UNCHECKED_CAST")
                                bundle.putCharSequenceArray(str, obj as Array<CharSequence>)
                            } else {
                                // An array whose component type is none of the above is stored as
                                // a single Serializable only when that component type is
                                // Serializable. Otherwise it throws, naming the key.
                                if (!Serializable::class.java.isAssignableFrom(componentType)) {
                                    throw IllegalArgumentException("Illegal value array type ${componentType.canonicalName} for key \"$str\"")
                                }
                                bundle.putSerializable(str, obj as Serializable)
                            }
                        }

                        is Serializable -> {
                            bundle.putSerializable(str, obj)
                        }

                        is IBinder -> {
                            bundle.putBinder(str, obj)
                        }

                        is Size -> {
                            bundle.putSize(str, obj)
                        }

                        is SizeF -> {
                            bundle.putSizeF(str, obj)
                        }

                        else -> {
                            throw IllegalArgumentException("Illegal value type ${obj::class.java.canonicalName} for key \"$str\"")
                        }
                    }
                }
            }
            return bundle
        }

        // A null or empty array gives "".
        @JvmStatic
        fun toHexString(from: ByteArray?): String {
            if (from != null && from.isNotEmpty()) {
                val sb = StringBuilder()
                for (i in from.indices) {
                    // Each byte is masked to 0..255 and padded to two lowercase digits, so [0x0A,
                    // 0xFF] gives "0aff".
                    val hex = Integer.toHexString(from[i].toInt() and 0xFF)
                    if (hex.length == 1) {
                        sb.append('0')
                    }
                    sb.append(hex)
                }
                return sb.toString()
            }
            return ""
        }

        // Returns the cached instance when one exists. Otherwise it builds a 24x24 dp icon on a
        // 24-unit viewport and caches it before returning.
        @JvmStatic
        fun getCalendarMonthIcon(): ImageVector {
            val cached = cachedCalendarMonth
            if (cached != null) {
                return cached
            }
            val builder = ImageVector.Builder(
                name = "Filled.CalendarMonth",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            )
            // The path draws an outer rounded frame with two tabs, cuts out an inner panel, and
            // draws six 2x2 squares in two rows at y 12–14 and 16–18.
            builder.path(fill = SolidColor(Color.Black)) {
                moveTo(19.0f, 4.0f)
                horizontalLineToRelative(-1.0f)
                verticalLineTo(2.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(2.0f)
                horizontalLineTo(8.0f)
                verticalLineTo(2.0f)
                horizontalLineTo(6.0f)
                verticalLineToRelative(2.0f)
                horizontalLineTo(5.0f)
                curveTo(3.89f, 4.0f, 3.01f, 4.9f, 3.01f, 6.0f)
                lineTo(3.0f, 20.0f)
                curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(14.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                verticalLineTo(6.0f)
                curveTo(21.0f, 4.9f, 20.1f, 4.0f, 19.0f, 4.0f)
                close()
                moveTo(19.0f, 20.0f)
                horizontalLineTo(5.0f)
                verticalLineTo(10.0f)
                horizontalLineToRelative(14.0f)
                verticalLineTo(20.0f)
                close()
                moveTo(9.0f, 14.0f)
                horizontalLineTo(7.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(2.0f)
                verticalLineTo(14.0f)
                close()
                moveTo(13.0f, 14.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(2.0f)
                verticalLineTo(14.0f)
                close()
                moveTo(17.0f, 14.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(2.0f)
                verticalLineTo(14.0f)
                close()
                moveTo(9.0f, 18.0f)
                horizontalLineTo(7.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(2.0f)
                verticalLineTo(18.0f)
                close()
                moveTo(13.0f, 18.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(2.0f)
                verticalLineTo(18.0f)
                close()
                moveTo(17.0f, 18.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(2.0f)
                verticalLineTo(18.0f)
                close()
            }
            // The built vector is stored before it is returned, so the path is built only on the
            // first call.
            val value = builder.build()
            cachedCalendarMonth = value
            return value
        }

        // Works like getCalendarMonthIcon but as a property getter, with its own cache field.
        @JvmStatic
        val cloudDoneIcon: ImageVector
            get() {
                val cached = cachedCloudDone
                if (cached != null) {
                    return cached
                }
                val builder = ImageVector.Builder(
                    name = "Outlined.CloudDone",
                    defaultWidth = 24.0f.dp,
                    defaultHeight = 24.0f.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                )
                // The first two sub-paths form a cloud outline with an inner edge. The last
                // sub-path is a check mark whose corner is at (10, 17).
                builder.path(fill = SolidColor(Color.Black)) {
                    moveTo(19.35f, 10.04f)
                    curveTo(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                    curveTo(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
                    curveTo(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
                    curveToRelative(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                    horizontalLineToRelative(13.0f)
                    curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                    curveToRelative(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                    close()
                    moveTo(19.0f, 18.0f)
                    lineTo(6.0f, 18.0f)
                    curveToRelative(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
                    curveToRelative(0.0f, -2.05f, 1.53f, -3.76f, 3.56f, -3.97f)
                    lineToRelative(1.07f, -0.11f)
                    lineToRelative(0.5f, -0.95f)
                    curveTo(8.08f, 7.14f, 9.94f, 6.0f, 12.0f, 6.0f)
                    curveToRelative(2.62f, 0.0f, 4.88f, 1.86f, 5.39f, 4.43f)
                    lineToRelative(0.3f, 1.5f)
                    lineToRelative(1.53f, 0.11f)
                    curveToRelative(1.56f, 0.1f, 2.78f, 1.41f, 2.78f, 2.96f)
                    curveToRelative(0.0f, 1.65f, -1.35f, 3.0f, -3.0f, 3.0f)
                    close()
                    // This check mark is a closed shape drawn with straight segments only.
                    moveTo(10.0f, 14.18f)
                    lineToRelative(-2.09f, -2.09f)
                    lineTo(6.5f, 13.5f)
                    lineTo(10.0f, 17.0f)
                    lineToRelative(6.01f, -6.01f)
                    lineToRelative(-1.41f, -1.41f)
                    close()
                }
                val value = builder.build()
                cachedCloudDone = value
                return value
            }
    }

    abstract fun setName(name: String)
    abstract fun setNext(node: SemanticsNodeRef, next: SemanticsNodeRef)
    abstract fun setThread(node: SemanticsNodeRef, thread: Thread)
    abstract fun compareAndSetFirst(future: PendingFuture, expect: FirstRef, update: FirstRef): Boolean
    abstract fun compareAndSetValue(future: PendingFuture, expect: Any?, update: Any?): Boolean
    abstract fun compareAndSetNext(future: PendingFuture, expect: SemanticsNodeRef, update: SemanticsNodeRef): Boolean
    abstract fun getHeadRef(future: PendingFuture): FirstRef
    abstract fun getTailRef(future: PendingFuture): SemanticsNodeRef

    /**
     * Wraps this source in an ObserveOnStream with the given scheduler and the shared default
     * buffer size.
     */
    fun buffer(scheduler: TaskScheduler): ObserveOnStream {
        val bufferSize = StreamDefaults.bufferSize
        // A default buffer size that is not positive is rejected before any wrapper is created.
        if (bufferSize <= 0) {
            throw IllegalArgumentException("bufferSize > 0 required but it was $bufferSize")
        }
        return ObserveOnStream(this, scheduler, bufferSize)
    }

    /**
     * Calls subscribeActual so that the only exception that can leave is a NullPointerException.
     */
    open fun subscribeSafe(subscriber: StreamSubscriber) {
        try {
            subscribeActual(subscriber)
        } catch (npe: NullPointerException) {
            throw npe
        } catch (e: Throwable) {
            // Any other error is first handed to rethrowIfFatal and then reported through
            // ErrorHooks.onError.
            ComposeHelpers.rethrowIfFatal(e)
            ErrorHooks.onError(e)
            // If it was not rethrown, the error is wrapped as the cause of a new
            // NullPointerException, so callers still see the original failure.
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(e)
            throw npe
        }
    }
}
