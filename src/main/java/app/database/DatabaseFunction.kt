/*
 * Wraps three unrelated jobs in one four-argument function, and the value of kind decides which
 * runs. Kind 0 binds a BoundQuery's stored values onto a SQLite query and returns a new cursor.
 * Kind 2 runs a composable item body, skipping it when nothing changed. Every other kind,
 * including 1, resolves a Typeface through the paragraph's caching font resolver. In each branch
 * the target and the four arguments are cast to that branch's types, so a mismatched call throws
 * ClassCastException.
 */
package app.database

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.lifecycle.t0_2
import composable.ComposableLambda
import velrazo.FirebaseMultiHolder
import fonts.CachingTypefaceResolver
import fonts.FixedTypefaceOutcome
import fonts.StyleSpec
import fonts.SynthesisSpec
import fonts.TypefaceFamily
import fonts.WeightSpec
import goals.Environment2
import goals.WorkoutItemRow
import goals.WorkoutSource
import layout.ItemScope
import paragraph.ParagraphFonts
import query.BoundQuery
import requests.RatingRequest
import runtime.ComposerState
import session.StartWorkoutTask
import sqlite.SqlProgram
import tasks.TaskLauncher
import app.sync3.ActivityType
import app.workout3.WorkoutViewModel

class DatabaseFunction(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? = when (kind) {
        0 -> {
        val holder = target as FirebaseMultiHolder
        val cursorDriver = arg1 as SQLiteDatabase
        val editTable = arg2 as SQLiteCursorDriver
        val query = arg3 as String
        val reportFailureAction = arg4 as SQLiteQuery
        val binder: SqlProgram = ReportFailureAction(reportFailureAction)
        val data = holder.payload as BoundQuery
        // SQLite bind parameters are 1-based, so slot 0 of each binding array is never read; with
        // bindingTypes.size 3, only parameters 1 and 2 are bound.
        var i = 1
        val n = data.bindingTypes.size
        while (i < n) {
            // Binding types: 1 long, 2 double, 3 string, 4 blob, 5 null.
            when (data.bindingTypes[i]) {
                1 -> binder.bindLong(i, data.longBindings[i])
                2 -> binder.bindDouble(i, data.doubleBindings[i])
                3 -> binder.bindString(i, data.stringBindings[i]!!)
                // bindBlob takes the array before the index, unlike the other binders; a type code
                // outside 1 to 5 matches no case and makes no bind call for that slot.
                4 -> binder.bindBlob(data.blobBindings[i]!!, i)
                5 -> binder.bindNull(i)
            }
            i++
        }
        // The binder wraps the same SQLiteQuery passed here, so the values bound above are already
        // on the query the cursor uses.
        SQLiteCursor(editTable, query, reportFailureAction)
    }
        2 -> {
        val composable = target as ComposableLambda
        val item = arg1 as ItemScope
        arg2 as Int
        val composer = arg3 as ComposerState
        val rawChanges = arg4 as Int
        var changed = rawChanges
        // Zero in bits 0x6 means the caller did not say whether the item changed, so the composer
        // is asked: 4 marks it changed and 2 marks it unchanged.
        if (rawChanges and 0x6 == 0) {
            changed = changed or (if (composer.changed(item)) 4 else 2)
        }
        // Runs the content unless nothing changed and skipping is allowed.
        if (composer.shouldExecute(changed and 0x1, changed and 0x83 != 0x82)) {
            composable.invoke(item, composer, changed and 0xe)
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
        else -> {
        val payload = target as ParagraphFonts
        val style = arg1 as TypefaceFamily
        val source = arg2 as WeightSpec
        val extent = arg3 as StyleSpec
        val box = arg4 as SynthesisSpec
        val result = (payload.fontResolver as CachingTypefaceResolver).resolve(style, source, extent.value, box.value)
        // A non-fixed outcome is wrapped in a new RatingRequest, which replaces
        // payload.typefaceTracker before its current value is returned; a fixed outcome returns
        // its value directly.
        if (result !is FixedTypefaceOutcome) {
            RatingRequest(result, payload.typefaceTracker).also { payload.typefaceTracker = it }.current as Typeface
        } else {
            result.value as Typeface
        }
    }
    }
}
