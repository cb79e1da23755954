/*
 * Dispatches on kind to one of its branches, using first and second as operands fixed at
 * construction and input as the argument given on each call. Kinds 0 to 4 insert an entity on the
 * passed SQLiteConnection through an inserter taken from SyncHolder or RunRepository. Kinds 13 and
 * 14 draw a path onto the passed scope. The caller must pair each kind with operands of the types
 * its branch casts to, because a mismatch only fails when invoke runs.
 */
package app.sync2

import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import okhttp3.internal.cache.DiskLruCache

class DeferredAction(val kind: Int, val first: Any?, val second: Any?) :
    Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        // Any kind outside 0 to 14, negative ones included, falls to the final branch.
        return when (kind) {
            0 -> { (first as SyncHolder).__versionInserter.insert(input as SQLiteConnection, second as VersionEntity); Unit }
            // Kinds 1 to 3 return the id from insertAndReturnId, while kinds 0 and 4 return Unit.
            1 -> { (first as RunRepository).__runStatisticInserter.insertAndReturnId(input as SQLiteConnection, second as RunStatisticEntity) }
            2 -> { (first as RunRepository).__runStatisticDetailInserter.insertAndReturnId(input as SQLiteConnection, second as RunStatisticDetailEntity) }
            3 -> { (first as RunRepository).__runAchievementInserter.insertAndReturnId(input as SQLiteConnection, second as RunAchievementEntity) }
            4 -> { (first as RunRepository).__statGpsInserter.insert(input as SQLiteConnection, second as StatGpsEntity); Unit }
            5 -> {
                val cache = first as DiskLruCache
                val editor = second as DiskLruCache.Editor
                // The editor's detach (internal to OkHttp) runs while holding the cache's monitor.
                synchronized(cache) { editor.javaClass.getMethod("detach\$okhttp").invoke(editor) }
                Unit
            }
            6 -> {
                val holder = first as x.f0_2
                val entry = second as x.d0_2
                holder.a.b(entry)
                holder.b.value = true
                // Whatever this call returns becomes the result of invoke for kind 6.
                d6.o_2(12, holder, entry)
            }
            7 -> {
                val scope = first as CoroutineScope
                val transition = second as x.q1_2
                @Suppress("UNCHECKED_CAST")
                scope.launch(start = CoroutineStart.DEFAULT, block = c1.g_2(transition, null) as suspend CoroutineScope.() -> Unit)
                x.p1_2()
            }
            8 -> {
                val transition = first as x.q1_2
                val animation = second as x.o1_2
                transition.i.add(animation)
                d6.o_2(15, transition, animation)
            }
            9 -> {
                val transition = first as x.q1_2
                val child = second as x.q1_2
                transition.j.add(child)
                d6.o_2(13, transition, child)
            }
            10 -> { d6.o_2(14, first as x.q1_2, second as x.l1_2) }
            11 -> {
                val action = first as Function0<*>
                val check = second as Function0<*>?
                val handle = input as q0.g_2
                // action runs first, so check observes any state it changed.
                action.invoke()
                // Without a check the handle is always closed
                if (check == null || check.invoke() as Boolean) {
                    handle.close()
                }
                Unit
            }
            12 -> { (first as d0.j_2).c(second as d0.k_2); Unit }
            // Kinds 13 and 14 call b() on the scope before drawing with the brush, and kind 14
            // draws the outline's f path.
            13 -> {
                val path = first as b2.j_2
                val brush = second as b2.r_2
                val scope = input as u2.h0_2
                scope.b()
                scope.drawPath(path, brush)
                Unit
            }
            14 -> {
                val outline = first as b2.i0_2
                val brush = second as b2.r_2
                val scope = input as u2.h0_2
                scope.b()
                scope.drawPath(outline.f, brush)
                Unit
            }
            else -> { (first as d0.j_2).c(second as d0.h_2); Unit }
        }
    }
}
