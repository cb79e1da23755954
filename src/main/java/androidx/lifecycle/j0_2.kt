/*
 * Packs many unrelated suspend blocks into one function value: each constructor fixes a case
 * number and up to four captured values, and invoke dispatches on that number, casting the
 * captured values and the receiver to the types that case expects. The cases cover several kinds
 * of work, among them mutex-guarded and main-thread blocks, an HTTPS GET whose body is parsed as
 * JSON, shared-flow start handling, table reference counting around an observer, session
 * replacement, frame loops and a summary load. Cases 6 and 7 work together, since case 7 builds a
 * case-6 instance and passes it to kh.m0_2.g. Most cases return Unit; cases 11, 15 and the
 * fallback return a computed value.
 */
package androidx.lifecycle

import app.stats.AchievementSyncLambda
import achievements.Dates
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import app.flow.o3
import app.flow.q2
import app.flow.v1_2
import app.run.db.w2
import handlers.SuspendHandler
import history.RunFilter
import history.TimeRange
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import java.util.function.Consumer
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import remote.JsonRequest
import remote.RemoteTask
import app.sync2.RunQueryTask
import summary.SummaryLoader
import summary.SummaryState
import tasks.CoroutineBlock
import localization.ListPositionCollector
import localization.ListPositionReader
import v2.o1_2
import x.q1_2

/**
 * Suspend blocks selected by [resumeCase]; each kind reads its own captured values.
 * The continuation parameters of the constructors are not used.
 */
class j0_2 private constructor(
    private val resumeCase: Int,
    private val capturedC: Any?,
    private val capturedD: Any?,
    private val capturedE: Any?,
    private val capturedF: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Case 1: the block goes into capturedC, the lifecycle into capturedE and the state into
     * capturedF, which is where case 1 reads them.
     */
    constructor(lifecycle: w_2, state: p_2, block: AchievementSyncLambda, completion: Continuation<*>?) :
        this(1, block, null, lifecycle, state)

    constructor(state: g1.z0, listener: x.f0_2, completion: Continuation<*>?) :
        this(14, null, null, state, listener)

    /**
     * The first two parameters are capturedD and then capturedC, the reverse of the primary
     * constructor, so callers must pass them in this order.
     */
    constructor(
        capturedD: Any?,
        capturedC: Any?,
        capturedE: Any?,
        capturedF: Any?,
        completion: Continuation<*>?,
        resumeCase: Int,
    ) : this(resumeCase, capturedC, capturedD, capturedE, capturedF)

    /**
     * Case 7 uses this form to build its case-6 instance, with capturedD left null.
     */
    constructor(capturedC: Any?, capturedE: Any?, capturedF: Any?, completion: Continuation<*>?, resumeCase: Int) :
        this(resumeCase, capturedC, null, capturedE, capturedF)

    constructor(mutex: Mutex, block: AchievementSyncLambda, completion: Continuation<*>?) :
        this(0, null, null, block, mutex)

    constructor(
        sessionInitializer: (CoroutineScope) -> Any?,
        sessionHolder: AtomicReference<u1.t_2?>,
        session: suspend (Any?) -> Any?,
        completion: Continuation<*>?,
    ) : this(11, sessionInitializer, null, sessionHolder, session)

    constructor(host: y0.m_2, block: suspend (Any?) -> Any?, completion: Continuation<*>?) :
        this(15, null, null, host, block)

    constructor(loader: SummaryLoader, completion: Continuation<*>?) :
        this(16, null, null, null, loader)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        // Any case number outside 0 to 15 falls through to the fallback branch, which casts
        // capturedF to SummaryLoader.
        when (resumeCase) {
            0 -> {
                val mutex = capturedF as Mutex
                // withLock releases the mutex even when the scoped block throws, and
                // coroutineScope waits for every child the block launches before the lock is
                // released.
                mutex.withLock {
                    coroutineScope(
                        SuspendHandler(capturedE as AchievementSyncLambda, null, 2) as suspend CoroutineScope.() -> Any?
                    )
                }
            }
            // Main.immediate skips the redispatch when the caller is already on the main thread.
            1 -> withContext(
                Dispatchers.Main.immediate,
                l0_2(
                    capturedE as w_2,
                    capturedF as p_2,
                    receiver as CoroutineScope,
                    capturedC as AchievementSyncLambda,
                    null,
                    0,
                ) as suspend CoroutineScope.() -> Any?,
            )
            2 -> {
                val rect = capturedE as Rect
                // The rectangle's four edges are copied into r3.k_2 in left, top, right, bottom
                // order.
                val bounds = r3.k_2(rect.left, rect.top, rect.right, rect.bottom)
                val captured = b3.e_2.a(capturedD as b3.e_2, capturedC as ScrollCaptureSession, bounds)
                (capturedF as Consumer<Any?>).accept(b2.c0_2.y(captured))
            }
            3 -> {
                val target = capturedE as androidx.navigation.NavBackStackEntry
                val state = capturedC as x.y0_2
                val fraction = state.h
                // If the state's current value is not the target, a job is started through
                // x.n0_2.a only when state.e is non-null; otherwise nothing is animated.
                if (state.c.getValue() != target) {
                    val transition = state.e
                    if (transition != null) {
                        x.n0_2.a(state.D, x.s0_2(transition, state, target, null))
                    }
                } else {
                    // Integer division by 1,000,000 drops the remainder, so 300,000,000 becomes
                    // 300 and 999,999 becomes 0.
                    val durationMillis = ((capturedF as q1_2).l_2.getValue() as Number).toLong() / 1000000
                    val start = fraction.h()
                    // The animation length is scaled by the current fraction and truncated: a
                    // fraction of 0.5 with 300 gives 150.
                    val spec = x.d_2.o((fraction.h() * durationMillis).toInt(), 6, null)
                    x.d_2.c(start, 0.0f, 0.0f, spec, q2(receiver as CoroutineScope, state, target, 3))
                }
            }
            4 -> {
                val onError = capturedF as suspend (String) -> Any?
                try {
                    // The cast throws if the URL does not open an HTTPS connection; like every
                    // failure inside this try, the error reaches onError instead of propagating.
                    val connection =
                        JsonRequest.urlOf(capturedD as JsonRequest).openConnection() as HttpsURLConnection
                    connection.requestMethod = "GET"
                    connection.setRequestProperty("Accept", "application/json")
                    // These headers are set after Accept, and setRequestProperty replaces an
                    // existing value, so an Accept key in the map overrides the default.
                    for ((key, value) in capturedC as Map<*, *>) {
                        connection.setRequestProperty(key as String?, value as String?)
                    }
                    val responseCode = connection.responseCode
                    // Only 200 counts as success, so 204 reports "Bad response code: 204". JSON
                    // parse errors and exceptions thrown by the success callback are also caught
                    // below and passed to onError.
                    if (responseCode == 200) {
                        val inputStream = connection.inputStream
                        val reader = BufferedReader(InputStreamReader(inputStream))
                        val builder = StringBuilder()
                        try {
                            while (true) {
                                // readLine strips line terminators, so the lines are joined with
                                // no separator before parsing.
                                val line = reader.readLine() ?: break
                                builder.append(line)
                            }
                        } finally {
                            // The reader, the stream and the connection are closed in this order
                            // even when reading fails.
                            reader.close()
                            inputStream.close()
                            connection.disconnect()
                        }
                        (capturedE as suspend (JSONObject) -> Any?).invoke(JSONObject(builder.toString()))
                    } else {
                        onError("Bad response code: $responseCode")
                    }
                } catch (e: Exception) {
                    // An exception with a null message is reported by its toString text.
                    onError(e.message ?: e.toString())
                }
            }
            5 -> {
                val positions = kh.m0_2.h(g1.u_2.E(ListPositionReader(capturedD as h0.x_2, 0)))
                positions.b(
                    ListPositionCollector(capturedC as (Any?) -> Any?, capturedE as List<Any?>, capturedF as w2, 0)
                )
            }
            6 -> {
                val shared = capturedE as kh.x0_2
                // Ordinal 0 collects upstream into the shared target, 1 does nothing, and 2 resets
                // the target to capturedF.
                when ((receiver as kh.o0_2).ordinal) {
                    0 -> (capturedC as kh.g_2).b(shared)
                    1 -> {}
                    2 -> {
                        // capturedF is compared by identity with the kh.m0_2.a marker, and a match
                        // aborts the reset.
                        if (capturedF === kh.m0_2.a) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        shared.j(capturedF)
                    }
                    else -> throw a3.e_2(false)
                }
            }
            7 -> {
                val upstream = capturedC as kh.g_2
                val shared = capturedE as kh.x0_2
                val started = capturedD as kh.q0_2
                // When the start mode is kh.p0_2.a, upstream is collected at once and nothing else
                // runs.
                if (started === kh.p0_2.a) {
                    upstream.b(shared)
                    return Unit
                }
                // Any mode other than kh.p0_2.a and kh.p0_2.b produces a command stream from the
                // target's h(), and each command is handled by a case-6 block.
                if (started !== kh.p0_2.b) {
                    val commands = kh.m0_2.h(started.a(shared.h()))
                    kh.m0_2.g(commands, j0_2(upstream, shared, capturedF, null, 6))
                    return Unit
                }
                // Wait for the first subscriber before collecting upstream.
                kh.m0_2.k(shared.h(), kh.b0_2(2, null))
                upstream.b(shared)
            }
            8 -> {
                // With no selection, the fallback is one less than the range end before it is
                // converted to a day.
                val selected = (capturedF as g1.z0).getValue() as Long?
                val day = Dates.toDayStart(selected ?: ((capturedD as TimeRange).end - 1L))
                val index = (capturedC as List<*>).indexOf(day)
                // indexOf returns -1 when the day is not in the list, and in that case no call is
                // made.
                if (index >= 0) {
                    h0.x_2.j(capturedE as h0.x_2, index)
                }
            }
            9 -> {
                val scope = receiver as CoroutineScope
                // The non-null assertion throws if the scope's context has no interceptor.
                val interceptor = scope.coroutineContext[ContinuationInterceptor]!!
                val database = capturedC as p6.t_2
                val transactionElement = p6.u_2(interceptor)
                // The element is keyed by the identity hash of this transaction element, so each
                // transaction gets its own key.
                val threadLocalElement = mh.u_2(System.identityHashCode(transactionElement), database.h)
                val transactionContext = interceptor + transactionElement + threadLocalElement
                // The block's result resumes the waiting continuation in capturedE; if the block
                // throws, the exception leaves invoke instead and that continuation is not resumed
                // here.
                val result = withContext(transactionContext, capturedF as CoroutineBlock as suspend CoroutineScope.() -> Any?)
                (capturedE as Continuation<Any?>).resume(result)
            }
            10 -> {
                val collector = receiver as kh.h_2
                val tracker = capturedC as p6.f0_2
                val tableIds = capturedE as IntArray
                val tableStates = tracker.h
                var added = false
                // Counts are per-table reference counts guarded by this lock. Going from 0 to 1
                // marks the table as newly observed: with counts[3] at 0, the first observer makes
                // it 1 and sets added, and a second observer only raises it to 2. A table id that
                // appears twice is counted twice.
                val addLock = tableStates.b as ReentrantLock
                addLock.lock()
                try {
                    val counts = tableStates.c as LongArray
                    for (tableId in tableIds) {
                        if (counts[tableId]++ == 0L) {
                            tableStates.a = true
                            added = true
                        }
                    }
                } finally {
                    addLock.unlock()
                }
                // The tracker block runs only when at least one table went from unobserved to
                // observed.
                if (added) {
                    withContext(
                        xe.a_2.D(tracker.a, false),
                        aj.c_2(tracker, null, 22) as suspend CoroutineScope.() -> Any?,
                    )
                }
                // Collection never completes normally; the observed tables are released when it ends.
                try {
                    // The collect call is followed by an unconditional throw, so both normal and
                    // failed ends pass through the catch, which releases the counts.
                    tracker.i.a(lh.j_2(kotlin.jvm.internal.y_2(), collector, capturedF as Array<String>, tableIds))
                    throw a3.e_2(7)
                } catch (e: Throwable) {
                    // This mirrors the increment under the same lock: a count going from 1 to 0
                    // sets the flag again, and the original throwable is rethrown afterwards.
                    val releaseStates = tracker.h
                    val releaseLock = releaseStates.b as ReentrantLock
                    releaseLock.lock()
                    try {
                        val counts = releaseStates.c as LongArray
                        for (tableId in tableIds) {
                            if (counts[tableId]-- == 1L) {
                                releaseStates.a = true
                            }
                        }
                    } finally {
                        releaseLock.unlock()
                    }
                    throw e
                }
            }
            11 -> {
                val scope = receiver as CoroutineScope
                val sessionHolder = capturedE as AtomicReference<u1.t_2?>
                val session = u1.t_2(
                    hh.f0_2.p(scope.coroutineContext),
                    (capturedC as (CoroutineScope) -> Any?).invoke(scope),
                )
                // getAndSet installs the new session atomically. The previous session's job is
                // cancelled and joined before the new block runs, so the two blocks never overlap.
                val previous = sessionHolder.getAndSet(session)
                if (previous != null) {
                    val job = previous.a
                    job.cancel(null)
                    job.join()
                }
                try {
                    return (capturedF as suspend (Any?) -> Any?).invoke(session.b)
                } finally {
                    // The holder is cleared only while it still holds this session; if a newer
                    // session has replaced it, the loop ends and the newer one is left in place.
                    while (!sessionHolder.compareAndSet(session, null) && sessionHolder.get() === session) {
                    }
                }
            }
            12 -> {
                coroutineScope(
                    o3(
                        receiver as v2.o0_2,
                        capturedC as (Any?) -> Any?,
                        capturedE as w0.b_2,
                        capturedF as w0.n_2,
                        null,
                    ) as suspend CoroutineScope.() -> Any?
                )
                throw a3.e_2(7)
            }
            13 -> {
                val animatable = capturedC as x.c_2
                // If the requested value already equals the current one, the animation and the
                // listener are both skipped.
                if (capturedD == animatable.e.getValue()) {
                    return Unit
                }
                val spec = (capturedE as g1.z0).getValue() as x.j_2
                // Execution suspends until x.c_2.c completes; only then is the optional listener
                // called with the animatable's d() value.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    x.c_2.c(animatable, capturedD, spec, null, continuation, 12)
                }
                val listener = (capturedF as g1.z0).getValue() as ((Any?) -> Any?)?
                listener?.invoke(animatable.d())
            }
            14 -> {
                val scope = receiver as CoroutineScope
                // scale starts at 1 and is shared with each frame callback through the FloatRef,
                // so changes made in v1_2 are seen after the frame.
                val scale = Ref.FloatRef()
                scale.element = 1.0f
                // The loop has no exit condition and ends only through cancellation or an
                // exception.
                while (true) {
                    val onFrame = v1_2(capturedE as g1.z0, capturedF as x.f0_2, scale, scope)
                    // A context that contains the o1_2.a element makes this loop throw before it
                    // waits for a frame.
                    if (coroutineContext[o1_2.a] != null) {
                        throw ClassCastException()
                    }
                    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        g1.u_2.u(continuation.context).a(continuation, onFrame)
                    }
                    // Only an exact 0 triggers the extra wait through kh.m0_2.k before the next
                    // frame.
                    if (scale.element == 0.0f) {
                        kh.m0_2.k(g1.u_2.E(r1.c_2(scope, 14)), x.e0_2(2, null))
                    }
                }
            }
            15 -> {
                val host = capturedE as y0.m_2
                // Under host.e, a live cached classifier in host.f is reused; a missing or
                // destroyed one is obtained through RemoteTask instead.
                val classifier = host.e.withLock {
                    val current = host.f
                    if (current != null && !current.isDestroyed) {
                        current
                    } else {
                        hh.f0_2.J(300L, RemoteTask(host, null, 11)) as TextClassifier?
                    }
                }
                return hh.f0_2.J(200L, w0.g_2(classifier, capturedF as suspend (Any?) -> Any?, null))
            }
            else -> {
                val loader = capturedF as SummaryLoader
                // Runs are loaded before the timestamp queries. Query 11 is tried only when query
                // 6 returns null.
                val runs = loader.runRepository.loadRuns(RunFilter.defaultTypes)
                var latest = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    xe.a_2.V(continuation, loader.runRepository.db, RunQueryTask(6), true, false)
                } as Long?
                if (latest == null) {
                    latest = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        xe.a_2.V(continuation, loader.runRepository.db, RunQueryTask(11), true, false)
                    } as Long?
                }
                // Stored in seconds, reported in milliseconds.
                val latestMillis = if (latest != null) latest * 1000 else null
                val entry = loader.nameStore.load()
                // A missing name entry yields an empty name, and a null timestamp stays null,
                // while 1,700 becomes 1,700,000.
                return SummaryState(runs, latestMillis, entry?.name ?: "")
            }
        }
        // Cases that do not return earlier produce Unit.
        return Unit
    }
}
