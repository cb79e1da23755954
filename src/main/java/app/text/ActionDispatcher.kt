/*
 * Bundles many unrelated one-argument callbacks into one Function1, with the branch fixed by the
 * kind passed at construction. Each branch casts the argument to the type it expects, so a kind
 * paired with the wrong argument type fails with a ClassCastException. Several branches turn a
 * packed text selection into DeleteSurroundingCommand values for backspace, forward delete, word
 * deletion and line deletion. Others build scroller, link-style and semantics data, prune stored
 * usage sets, list text-processing activities and format numbers with localized units. The rest
 * run queries against the run_my_workout table and close each prepared statement before returning.
 */
package app.text

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import app.builders.CollectionBuilder
import app.chat.util.ChatCore
import app.chat.util.ChatUtils
import app.config.Configuration
import app.dbutil.StatementUtil
import app.flow.Orientation
import app.locale.MetricLocaleCheck
import app.map.MapView
import app.mapping.MapHolder
import app.mathutil.MathHelpers
import app.prefs.SelectionHolder
import app.richtext.AnnotatedRange
import app.richtext.LinkStyleHolder
import app.richtext.SpanStyleHolder
import app.run.db.DbConnection
import app.run.db.DbStatement
import text.classification.TextSelectionState
import app.semantics.SemanticsOwner
import app.semantics.SemanticsProperties
import app.support.SerialDecoderBase
import app.support.SupportFunctions
import app.sync2.RunMyWorkoutEntity
import app.usage.UsageDates
import app.util.HashUtil
import app.wrap.DeleteSurroundingCommand
import app.wrap.TextFieldValue
import java.util.Collections
import kotlin.jvm.functions.Function1
import localization.Localization

/**
 * The kind is read on every invoke and never changes; any value not matched by a branch, negatives
 * included, falls through to the final next-sort-value query.
 */
class ActionDispatcher(val kind: Int) : Function1<Any?, Any?> {
    // the first argument is not used
    constructor(owner: Any?, kind: Int) : this(kind)

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> { 
                arg as TextFieldValue
                Unit
            }
            // Backspace: returns a command that deletes the one code point, or the whole emoji,
            // ending at the selection end, and returns null when the cursor is at offset 0.
            1 -> { 
                val selectionState = arg as TextSelectionState
                val text = selectionState.annotatedText.text
                // the low 32 bits of the packed selection hold its end
                val end = (selectionState.selection and 0xffffffffL).toInt()
                val precedingOffset: Int
                if (end > 0) {
                    val emojiSupport = RunDetailSum.emojiSupport()
                    if (emojiSupport == null) {
                        precedingOffset = if (end > 0) Character.offsetByCodePoints(text, end, -1) else -1
                    } else {
                        // The emoji lookup starts at the last char before the cursor; a negative
                        // result means no emoji ends there, so the code steps back one code point
                        // instead. Example: a surrogate pair at 2..3 with end 4 gives
                        // offsetByCodePoints(text, 4, -1) = 2, so 2 chars are deleted.
                        val emojiStart = emojiSupport.emojiStart(text, end - 1)
                        if (emojiStart < 0) {
                            precedingOffset = if (end > 0) Character.offsetByCodePoints(text, end, -1) else -1
                        } else {
                            precedingOffset = emojiStart
                        }
                    }
                } else {
                    precedingOffset = -1
                }
                if (precedingOffset != -1) {
                    // The before-count is end minus the found start, so the deletion stops exactly
                    // at the cursor and leaves the text after it alone.
                    DeleteSurroundingCommand((selectionState.selection and 0xffffffffL).toInt() - precedingOffset, 0)
                } else {
                    null
                }
            }
            2 -> { 
                val selectionState = arg as TextSelectionState
                val text = selectionState.annotatedText.text
                val end = (selectionState.selection and 0xffffffffL).toInt()
                // A result of -1 gives null; otherwise followingOffset minus end chars after the
                // cursor are removed, so end 3 and offset 5 remove 2.
                val followingOffset = RunDetailSum.followingBreak(end, text)
                if (followingOffset != -1) {
                    DeleteSurroundingCommand(0, followingOffset - (selectionState.selection and 0xffffffffL).toInt())
                } else {
                    null
                }
            }
            3 -> { 
                val selectionState = arg as TextSelectionState
                // Kinds 3 to 6 share one pattern: a null offset gives null. The backward kinds (3
                // and 5) delete end minus offset chars before the cursor, and the forward kinds (4
                // and 6) delete offset minus end chars after it.
                val offset = selectionState.previousWordOffset()
                if (offset != null) {
                    DeleteSurroundingCommand((selectionState.selection and 0xffffffffL).toInt() - offset.toInt(), 0)
                } else {
                    null
                }
            }
            4 -> { 
                val selectionState = arg as TextSelectionState
                val offset = selectionState.nextWordOffset()
                if (offset != null) {
                    DeleteSurroundingCommand(0, offset.toInt() - (selectionState.selection and 0xffffffffL).toInt())
                } else {
                    null
                }
            }
            5 -> { 
                val selectionState = arg as TextSelectionState
                val offset = selectionState.lineStartOffset()
                if (offset != null) {
                    DeleteSurroundingCommand((selectionState.selection and 0xffffffffL).toInt() - offset.toInt(), 0)
                } else {
                    null
                }
            }
            6 -> { 
                val selectionState = arg as TextSelectionState
                val offset = selectionState.lineEndOffset()
                if (offset != null) {
                    DeleteSurroundingCommand(0, offset.toInt() - (selectionState.selection and 0xffffffffL).toInt())
                } else {
                    null
                }
            }
            7 -> { 
                // Expects a list with a Float at index 0 and a Boolean at index 1; true selects
                // vertical orientation and false selects horizontal.
                val measureResult = arg as List<*>
                val orientation = if (measureResult[1] as Boolean) Orientation.Vertical else Orientation.Horizontal
                ScrollerPosition(orientation, measureResult[0] as Float)
            }
            8 -> { 
                val element = arg as AnnotatedRange
                val item = element.item
                // A range is doubled only when its item is a SpanStyleHolder with at least one of
                // its four styles set; any other range comes back alone in a one-element list.
                if (item is SpanStyleHolder && item.styles()?.let { o -> 
                    o.style != null || o.focusedStyle != null || o.hoveredStyle != null || o.pressedStyle != null
                } == true) {
                    // The extra range has the same start and end. When only a focused, hovered or
                    // pressed style is set, style is null and a fresh LinkStyleHolder is used
                    // instead.
                    val uRLAnnotation = (element.item as SpanStyleHolder).styles()?.style ?: LinkStyleHolder()
                    SerialDecoderBase.newArrayListOf(element, AnnotatedRange(uRLAnnotation, element.start, element.end))
                } else {
                    SerialDecoderBase.newArrayListOf(element)
                }
            }
            9 -> { 
                (arg as SemanticsOwner).set(SemanticsProperties.markerKey, Unit)
                Unit
            }
            // Identity: the argument is returned unchanged, as it also is for kind 26.
            10 -> arg 
            11 -> { 
                val preferences = arg as SelectionHolder
                val counterKey = UsageDates.counterKey
                var size = 0L
                // every stored set is cut down to today's entry; the number of sets that had it is recorded
                for ((key, value) in preferences.asMap()) {
                    // Non-set values are left untouched. Example: with three sets of which two
                    // hold today's day string, both shrink to that single entry, the third key is
                    // removed, and the counter becomes 2.
                    if (value is Set<*>) {
                        val today = UsageDates.dayString(System.currentTimeMillis())
                        if (value.contains(today)) {
                            preferences.put(key, Collections.unmodifiableSet(hashSetOf(today)))
                            ++size
                        } else {
                            preferences.remove(key)
                        }
                    }
                }
                // When no set holds today, the counter key is removed rather than stored as 0.
                if (size == 0L) preferences.remove(counterKey) else preferences.put(counterKey, size)
                null
            }
            12 -> { 
                val context = arg as Context
                // Asks the package manager, with no flags, for the activities that accept a
                // PROCESS_TEXT intent of plain-text type.
                val queryIntentActivities = context.packageManager.queryIntentActivities(Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0)
                val result = ArrayList<Any?>(queryIntentActivities.size)
                for (next in queryIntentActivities) {
                    val info = next as ResolveInfo
                    // Activities in this app's own package are always kept. Any other activity
                    // must be exported and, if it declares a permission, that permission must be
                    // granted to this app.
                    if (context.packageName != info.activityInfo.packageName) {
                        val activityInfo = info.activityInfo
                        if (!activityInfo.exported) {
                            continue
                        }
                        val permission = activityInfo.permission
                        // 0 is PackageManager.PERMISSION_GRANTED, so any other result drops the
                        // activity.
                        if (permission != null && context.checkSelfPermission(permission) != 0) {
                            continue
                        }
                    }
                    result.add(next)
                }
                result
            }
            13 -> { 
                SupportFunctions.formatFeetInches(arg as Double)
            }
            14 -> { 
                arg as Configuration
                throw NotImplementedError()
            }
            15 -> { 
                (arg as DbStatement).step()
            }
            16 -> { 
                val statement = arg as DbStatement
                val ids = CollectionBuilder<Int>()
                // Reads column 0 of each row as a Long narrowed to Int; the collected values go to
                // getIndices, and its result is what this branch returns.
                while (statement.step()) {
                    ids.add(statement.getLong(0).toInt())
                }
                SupportFunctions.getIndices(ids)
            }
            17 -> { 
                val distance = arg as Int
                // The value is halved and formatted with one decimal, and unit_mi is used when the
                // locale check reports imperial, unit_km otherwise. For example, 7 becomes 3.5, a
                // space and the localized unit.
                HashUtil.concat(Localization.format("%.1f", distance * 0.5), " ", Localization.getString(if (MetricLocaleCheck.isImperial()) "unit_mi" else "unit_km"))
            }
            18 -> { 
                val minutes = arg as Int
                "$minutes " + Localization.getString("unit_min")
            }
            19 -> { 
                (arg as MapView).update()
                Unit
            }
            20 -> { 
                arg as Double
                null
            }
            21 -> { 
                val token = arg as String?
                if (token != null) {
                    ChatCore.getInstance().preferences.putString("push_id", token)
                    ChatUtils.log("SIT30Chat", "FCM-токен обновлён")
                }
                Unit
            }
            22 -> { 
                // Kinds 22 and 23 share this body: the Double is rounded with MathHelpers and
                // returned as a string.
                MathHelpers.round((arg as Double).toDouble()).toString()
            }
            23 -> { 
                MathHelpers.round((arg as Double).toDouble()).toString()
            }
            24 -> { 
                (arg as MapView).update()
                Unit
            }
            25 -> { 
                MapHolder(arg as Map<*, *>?)
            }
            26 -> arg
            27 -> { 
                val connection = arg as DbConnection
                // Only rows with del = 0 are read, ordered by sort and then id, so rows with equal
                // sort values still come out in a fixed order.
                val statement = connection.prepare("SELECT * FROM run_my_workout WHERE del = 0 ORDER BY sort, id")
                try {
                    // Column positions are looked up by name once, before stepping, so the mapping
                    // does not depend on the table's column order.
                    val idIndex = StatementUtil.columnIndexOf(statement, "id")
                    val nameIndex = StatementUtil.columnIndexOf(statement, "name")
                    val sortIndex = StatementUtil.columnIndexOf(statement, "sort")
                    val tsCreateIndex = StatementUtil.columnIndexOf(statement, "tsCreate")
                    val tsUpdateIndex = StatementUtil.columnIndexOf(statement, "tsUpdate")
                    val delIndex = StatementUtil.columnIndexOf(statement, "del")
                    val idOutIndex = StatementUtil.columnIndexOf(statement, "idOut")
                    val versionOutIndex = StatementUtil.columnIndexOf(statement, "versionOut")
                    val list = ArrayList<RunMyWorkoutEntity>()
                    while (statement.step()) {
                        list.add(
                            RunMyWorkoutEntity(
                                statement.getLong(idIndex),
                                statement.getText(nameIndex),
                                statement.getLong(sortIndex).toInt(),
                                statement.getLong(tsCreateIndex),
                                statement.getLong(tsUpdateIndex),
                                statement.getLong(delIndex).toInt(),
                                statement.getLong(idOutIndex),
                                statement.getLong(versionOutIndex)
                            )
                        )
                    }
                    list
                } finally {
                    // Runs on normal return and on exceptions alike, so the statement is released
                    // even if a getter throws mid-loop.
                    statement.close()
                }
            }
            28 -> { 
                val statement = (arg as DbConnection).prepare("SELECT COUNT(*) FROM run_my_workout WHERE del = 0")
                try {
                    // Counts non-deleted workouts; the result is 0 when step yields no row.
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
            else -> { 
                // Gives one past the largest sort among non-deleted rows, so sorts 0, 1 and 4 give
                // 5. With no rows, IFNULL turns the missing maximum into -1 and the result is 0.
                val statement = (arg as DbConnection).prepare("SELECT IFNULL(MAX(sort), -1) + 1 FROM run_my_workout WHERE del = 0")
                try {
                    if (statement.step()) statement.getLong(0).toInt() else 0
                } finally {
                    statement.close()
                }
            }
        }
    }
}
