/*
 * Runs one deferred action per instance as a no-argument function: the constructor's kind picks a
 * branch in invoke, which casts receiver and argument to the types that branch needs. A wrong
 * pairing fails with ClassCastException only when invoke runs, not at construction. Branches 2 and
 * 3 work as a pair: branch 2 merges peer settings under locks, then queues a kind-3 dispatcher
 * that shares the same ObjectRef, so that dispatcher reads the merged settings later. Most
 * branches return Unit, but kinds 15, 18, 19, 22 and 23 return a computed value.
 */
package app.workout2

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.view.textclassifier.TextClassification

import androidx.lifecycle.t0_2

import app.sync.ScopedCallback

import workout.ChartPoint
import workout.SplitRow
import workout.WorkoutSession

import com.google.android.gms.internal.measurement.wa_2

import f3.m0_2

import app.run.db.c2_2
import app.run.db.h2_2
import app.run.db.i1_2
import app.run.db.i2_2
import app.run.db.k2_2
import app.run.db.t_2
import app.run.db.w2
import app.run.db.z0

import app.workout.ViewModelLaunch

import app.dispatch.c0_2
import app.dispatch.f0_2

import java.io.IOException

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import app.text.e0_2
import app.text.l1_2
import app.text.r0_2

import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform

import app.workout3.DeviceSetupViewModel
import app.workout3.SensorSetupViewModel

import app.chart.ViewUtils

import app.sync2.WorkoutEntry

import s2.d1_2
import s2.u_2

import wh.v0_2

import app.permission.AppPermission
import app.permission.PermissionManager
import app.permission.PermissionState

import wj.PermissionChecks

import text.classification.n0_2
import text.classification.p0_2

import z.l0_2

import settings.ToggleController

/**
 * The kind selects the branch in invoke; receiver and argument are stored untyped and are cast
 * only inside the chosen branch, so each kind's callers must pass the pair that branch casts to.
 */
class ActionDispatcher(val kind: Int, val receiver: Any?, val argument: Any?) : () -> Any? {
    /**
     * Builds a kind-21 dispatcher; the cast of block to og.j_2 happens here, so a lambda of
     * another class fails at construction rather than at invoke.
     */
    constructor(scope: c0_2, block: (Any?) -> Any?) : this(21, scope, block as og.j_2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val view = receiver as View
                val state = argument as PanelState
                // Releases the view before clearing the state's target with j(null).
                ViewUtils.release(view)
                state.target.j(null)
                Unit
            }
            1 -> {
                val connection = receiver as Http2Connection
                val stream = argument as Http2Stream
                try {
                    // If this call throws IOException, the failure is logged and the stream is
                    // reset with PROTOCOL_ERROR; an IOException from that reset is swallowed so
                    // the dispatcher itself never throws it.
                    connection.a.c(stream)
                } catch (e: IOException) {
                    Platform.b.j(4, "Http2Connection.Listener failure for " + connection.c, e)
                    try {
                        stream.e(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                Unit
            }
            2 -> {
                val reader = receiver as Http2Connection.ReaderRunnable
                val remoteSettings = argument as Settings
                val newPeerSettings = Ref.ObjectRef<Any?>()
                val connection = reader.`this$0`
                var delta = 0L
                var streams: Array<Http2Stream>? = null
                // Lock order is connection.P first, then the connection; the settings merge and
                // the stream snapshot happen under both locks, while P.a runs with only P held.
                synchronized(connection.P) {
                    synchronized(connection) {
                        val previous = connection.K
                        val merged = Settings()
                        // Copies the previous peer settings first and then overlays the remote
                        // ones, so values the remote frame leaves out keep their earlier value.
                        merged.b(previous)
                        merged.b(remoteSettings)
                        newPeerSettings.element = merged
                        // Example: if a() reads 1000 on the previous settings and 1500 on the
                        // merged ones, delta is 500; if merged reads 800, delta is -200.
                        delta = merged.a().toLong() - previous.a()
                        // The streams are snapshotted only when delta is nonzero and at least one
                        // stream exists; otherwise streams stays null and the adjustment loop
                        // below is skipped.
                        if (delta != 0L && !connection.b.isEmpty()) {
                            streams = connection.b.values.toTypedArray()
                        }
                        connection.K = newPeerSettings.element as Settings
                        // Queues a kind-3 dispatcher holding the same ObjectRef, so the queued
                        // task reads the merged settings stored on the line above.
                        TaskQueue.b(connection.j, connection.c + " onSettings", ActionDispatcher(3, connection, newPeerSettings), 6)
                    }
                    try {
                        connection.P.a(newPeerSettings.element as Settings)
                    } catch (e: IOException) {
                        val code = ErrorCode.PROTOCOL_ERROR
                        // A failure to apply the settings through P passes PROTOCOL_ERROR as both
                        // codes to connection.a, together with the exception.
                        connection.a(code, code, e)
                    }
                }
                val affected = streams
                if (affected != null) {
                    for (stream in affected) {
                        synchronized(stream) {
                            // Each stream's e moves by the delta under the stream's own lock,
                            // outside the connection locks. Waiters are woken only when delta is
                            // positive; with delta -200, e drops by 200 and no one is notified.
                            stream.e += delta
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                Unit
            }
            3 -> {
                val connection = receiver as Http2Connection
                val settingsRef = argument as Ref.ObjectRef<Any?>
                // Runs later, from the task queued by kind 2, and passes the merged settings to
                // connection.a.a.
                connection.a.a(connection, settingsRef.element as Settings)
                Unit
            }
            4 -> {
                (receiver as ToggleController).setEnabled(!((argument as z0).value as Boolean))
                Unit
            }
            5 -> {
                val session = receiver as WorkoutSession
                (argument as z0).value = false
                session.confirm()
                Unit
            }
            6 -> {
                val viewModel = receiver as DeviceSetupViewModel
                val onReady = argument as wg.g_2
                val permissions: PermissionManager = viewModel.permissionManager
                val preparing: i1_2 = viewModel.isPreparing
                // Does nothing while a preparation is already running.
                if (!(preparing.value as Boolean)) {
                    val missing: AppPermission? =
                        PermissionChecks.firstMissing(viewModel.requiredPermissions(), permissions.grantedPermissions())
                    // Only a missing permission in the Denied state goes to handleDenied; with no
                    // missing permission, or a missing one in any other state, preparation still
                    // starts.
                    if (missing != null && permissions.stateOf(missing) == PermissionState.Denied) {
                        permissions.handleDenied(missing)
                    } else {
                        // The flag is set before the launch, so a second invoke during the launch
                        // returns at the check above.
                        preparing.value = true
                        f0_2.y(t0_2.g(viewModel), null, ViewModelLaunch(viewModel, onReady, null, 16), 3)
                    }
                }
                Unit
            }
            7 -> {
                (receiver as ToggleController).setEnabled(!((argument as w2).value as Boolean))
                Unit
            }
            8 -> {
                val session = receiver as WorkoutSession
                // The callback runs only after dismiss returns.
                val callback = argument as () -> Any?
                session.dismiss()
                callback.invoke()
                Unit
            }
            // Follows the same steps as kind 6, with a different view model, callback type and
            // launch tag.
            9 -> {
                val viewModel = receiver as SensorSetupViewModel
                val onReady = argument as wg.e_2
                val permissions: PermissionManager = viewModel.permissionManager
                val preparing: i1_2 = viewModel.isPreparing
                if (!(preparing.value as Boolean)) {
                    val missing: AppPermission? =
                        PermissionChecks.firstMissing(viewModel.requiredPermissions(), permissions.grantedPermissions())
                    if (missing != null && permissions.stateOf(missing) == PermissionState.Denied) {
                        permissions.handleDenied(missing)
                    } else {
                        preparing.value = true
                        f0_2.y(t0_2.g(viewModel), null, ViewModelLaunch(viewModel, onReady, null, 18), 3)
                    }
                }
                Unit
            }
            10 -> {
                (receiver as (Any?) -> Any?).invoke(argument as AppPermission)
                Unit
            }
            11 -> {
                (receiver as (Any?) -> Any?).invoke(argument as WorkoutEntry)
                Unit
            }
            12 -> {
                (receiver as (Any?) -> Any?).invoke(argument as ChartPoint)
                Unit
            }
            13 -> {
                (receiver as (Any?) -> Any?).invoke(argument as SplitRow)
                Unit
            }
            14 -> {
                (receiver as Ref.ObjectRef<Any?>).element = (argument as () -> Any?).invoke()
                Unit
            }
            15 -> {
                // Evaluates the provider, passes its u_2 result through w and then C, and returns
                // the wrapped value instead of Unit.
                val packed = ck.d_2.C((receiver as u0.d_2).w((argument as () -> Any?).invoke() as u_2))
                r3.j_2(packed)
            }
            16 -> {
                val holder = receiver as q0.d_2
                holder.d.invoke(argument as q0.g_2)
                Unit
            }
            17 -> {
                val context = receiver as Context
                val classification = argument as TextClassification
                val text = classification.text
                val pendingIntent = PendingIntent.getActivity(
                    context, text?.hashCode() ?: 0,
                    classification.intent, 201326592
                )
                // Only the SDK 34+ branch sends with an options bundle and catches
                // CanceledException, which it logs; the older branch calls send with no catch.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        pendingIntent.send(b2.y_2.B(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                    }
                } else {
                    pendingIntent.send()
                }
                Unit
            }
            18 -> {
                val data = receiver as t1.d_2
                val target = argument
                val composer: t_2 = data.a
                val table: i2_2 = composer.c
                val reader: h2_2 = table.c()
                var location: t1.i_2? = null
                try {
                    // Scan every group's node and slots for the target value.
                    var group = 0
                    // Stops at the first match in group order. Within a group, the node is checked
                    // before the slots; a match is either the target itself or a c2_2 whose a
                    // field is the target, compared by identity.
                    groups@ while (group < table.b) {
                        if (reader.l(group)) {
                            val node = reader.n(group)
                            if (node === target || (node as? c2_2)?.a === target) {
                                location = t1.i_2(group, null)
                                break
                            }
                        }
                        val groupInfo = reader.b
                        val slotStart = k2_2.c(groupInfo, group)
                        val next = group + 1
                        // A group's slot count is the next group's start entry (stride 5, field 4)
                        // minus this group's start, or reader.e minus the start for the last
                        // group. Example: start 10, with entry 3*5+4 = 19 holding 14, gives 4
                        // slots.
                        val slotCount = (if (next < reader.c) groupInfo[next * 5 + 4] else reader.e) - slotStart
                        for (slot in 0 until slotCount) {
                            val value = reader.h(group, slot)
                            if (value === target || (value as? c2_2)?.a === target) {
                                location = t1.i_2(group, slot)
                                break@groups
                            }
                        }
                        group = next
                    }
                } finally {
                    // Runs in finally, so reader.c() is called even when the scan throws.
                    reader.c()
                }
                val list: List<Any?> = if (location != null) {
                    val group = location.a
                    val slot = location.b
                    val pathReader: h2_2 = table.c()
                    val path = try {
                        wa_2.z(pathReader, group, slot)
                    } finally {
                        pathReader.c()
                    }
                    // The path from a second reader comes first, followed by the items of
                    // composer.J(). If nothing matched, an empty list is wrapped instead.
                    path + (composer.J() as Iterable<Any?>)
                } else {
                    emptyList()
                }
                t1.a_2(list)
            }
            19 -> {
                val serializer = receiver as wh.u_2
                val serialName = argument as String
                val values = serializer.a
                // The descriptor is sized to the number of values, and each value's name is added
                // in array order with flag false.
                val descriptor: v0_2 = wh.t_2(values.size, serialName)
                for (value in values) {
                    descriptor.k(value.name, false)
                }
                descriptor
            }
            20 -> {
                (receiver as jh.i_2).i(argument)
                Unit
            }
            21 -> {
                val scope = receiver as c0_2
                val block = argument as og.j_2
                // Launches ScopedCallback around the block on the given scope; tag 1 differs from
                // the tag 3 used by kinds 6 and 9.
                f0_2.y(scope, null, ScopedCallback(block as (Any?) -> Any?, null), 1)
                Unit
            }
            22 -> {
                val manager = receiver as n0_2
                val magnifierSize = ((argument as z0).value as r3.l).a
                val dragPosition = manager.i()
                // Packed unspecified offset
                var result = 9205357640488583168L
                if (dragPosition != null) {
                    val position = dragPosition.a
                    val text = manager.m()
                    if (text != null && text.b.length != 0) {
                        val handle = manager.q.value as e0_2?
                        val branch = if (handle == null) -1 else p0_2.`$SwitchMap$n0$e0_2`[handle.ordinal]
                        if (branch != -1) {
                            // Branches 1 and 2 take the high 32 bits of n().b and branch 3 the low
                            // 32 bits; any other mapped branch throws.
                            val offset: Long = if (branch != 1 && branch != 2) {
                                if (branch != 3) {
                                    throw a3.e_2(false)
                                }
                                manager.n().b and 0xffffffffL
                            } else {
                                manager.n().b shr 32
                            }
                            val rawOffset = offset.toInt()
                            val state: r0_2? = manager.d
                            if (state != null) {
                                val layoutResult: l1_2? = state.d()
                                if (layoutResult != null) {
                                    val currentState: r0_2? = manager.d
                                    if (currentState != null) {
                                        val annotated: f3.g_2? = currentState.a.a
                                        if (annotated != null) {
                                            // The mapped offset is clamped to 0..length of the
                                            // annotated text, so a mapping past the end lands on
                                            // the last position.
                                            val transformed = manager.b.b(rawOffset).coerceIn(0, annotated.b.length)
                                            // The high 32 bits of d(position) are read back as
                                            // float bits to get the drag's x.
                                            val dragX = Float.fromBits((layoutResult.d(position) shr 32).toInt())
                                            val textLayout: m0_2 = layoutResult.a
                                            val paragraphs: f3.p_2 = textLayout.b
                                            val line = paragraphs.d(transformed)
                                            val lineStart = textLayout.d(line)
                                            val lineEnd = textLayout.e(line)
                                            // Example: with line ends at 20 and 180 and a drag at
                                            // 200, x clamps to 180.
                                            val x = dragX.coerceIn(min(lineStart, lineEnd), max(lineStart, lineEnd))
                                            // A zero magnifier size always passes. Otherwise the
                                            // high 32 bits are read as an int and halved with
                                            // integer division: a width of 100 gives 50, so a drag
                                            // 20 past the line passes and one 70 past keeps the
                                            // default.
                                            if (r3.l.a(magnifierSize, 0L)
                                                || !(abs(dragX - x) > (magnifierSize shr 32).toInt() / 2)
                                            ) {
                                                val top = paragraphs.f(line)
                                                // Midway between f(line) and b(line): 100 and 140
                                                // give 120.
                                                val centerY = (paragraphs.b(line) - top) / 2 + top
                                                // Packs x's float bits in the high half and
                                                // centerY's float bits in the low half.
                                                result = (x.toRawBits().toLong() shl 32) or
                                                    (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                a2.b_2(result)
            }
            23 -> {
                val descriptor = receiver as uh.g_2
                val json = argument as kotlinx.serialization.json.Json
                val map = LinkedHashMap<String, Int>()
                yh.h_2.i(descriptor, json)
                val count = descriptor.f()
                for (index in 0 until count) {
                    // Only an element with exactly one xh.t_2 annotation contributes names; zero
                    // or two such annotations leave the element out.
                    val annotations = descriptor.h(index) as Iterable<*>
                    val jsonNames = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is xh.t_2) {
                            jsonNames.add(annotation)
                        }
                    }
                    val names = (if (jsonNames.size == 1) jsonNames[0] else null) as xh.t_2?
                    if (names != null) {
                        val alternatives = names.names()
                        if (alternatives != null) {
                            for (name in alternatives) {
                                // The label in the error message is "enum value" when the
                                // descriptor's kind is uh.j_2.g, and "property" otherwise.
                                val kindLabel = if (descriptor.e() == uh.j_2.g) "enum value" else "property"
                                // A name claimed by two elements throws. Example: if element 0
                                // lists a and b and element 1 lists b, adding b for index 1 fails
                                // and the message names both elements.
                                if (map.containsKey(name)) {
                                    val message = "The suggested name '" + name + "' for " + kindLabel + " " + descriptor.g(index) +
                                        " is already one of the names for " + kindLabel + " " +
                                        descriptor.g(map.getValue(name)) + " in " + descriptor
                                    throw xh.j_2(0, yh.h_2.d(-1, message, null, null, null), message)
                                }
                                map[name] = index
                            }
                        }
                    }
                }
                // A LinkedHashMap keeps names in element order; when no names were found, the
                // shared empty map is returned instead.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            24 -> {
                val node = receiver as z.o_2
                val scope = argument as u2.h0_2
                // Replaces node.P with the value K computes from the scope's measurement, its
                // layout direction and the scope itself.
                node.P = node.K.a(scope.a.d(), scope.layoutDirection, scope)
                Unit
            }
            else -> {
                (receiver as Ref.ObjectRef<Any?>).element = u2.l.h(argument as l0_2, d1_2.a)
                Unit
            }
        }
    }
}
