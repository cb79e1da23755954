/*
 * Runs one of three actions chosen by kind, with payload and version fixed at construction and
 * input supplied on each call. Kinds 0 and 1 update the version row whose name is payload on the
 * given connection. Any other kind fills the DrawScope with a rect, taking its color from version
 * and its alpha from the state held in payload.
 */
package app.sync2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class VersionUpdateTask(val payload: Any?, val kind: Int, val version: Long) :
    Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val svc = payload as String
                // newVersion is always set, but isLoad becomes 1 only when the stored version
                // differs. For example, stored 5 with new 6 gives isLoad 1, while stored 6 with
                // new 6 leaves isLoad as it was.
                val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare("""
        UPDATE version SET newVersion = ?,
            isLoad = CASE WHEN version <> ? THEN 1 ELSE isLoad END
        WHERE name = ?
        """)
                try {
                    _stmt.bindLong(1, version)
                    _stmt.bindLong(2, version)
                    _stmt.bindText(3, svc)
                    // A name with no matching row updates nothing and raises no error.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                val svc = payload as String
                // Sets both version columns and clears isLoad, so a later kind 0 call with the
                // same number leaves isLoad at 0.
                val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare("UPDATE version SET version = ?, newVersion = ?, isLoad = 0 WHERE name = ?")
                try {
                    _stmt.bindLong(1, version)
                    _stmt.bindLong(2, version)
                    _stmt.bindText(3, svc)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Here the long field holds a packed color value
                val anim = payload as State<*>
                val scope = input as DrawScope
                // coerceIn clamps the state value, so 1.4 becomes 1 and -0.2 becomes 0.
                val alpha = (anim.value as Number).toFloat().coerceIn(0f, 1f)
                scope.drawRect(color = Color(version.toULong()), alpha = alpha)
            }
        }
    }
}
