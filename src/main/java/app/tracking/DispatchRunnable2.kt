/*
 * Carries one of many small actions as a Runnable, picked by KIND. target and arg are cast to
 * whatever types that kind expects, so a mismatched pair fails with ClassCastException when run.
 * The two secondary constructors set kind 4 and kind 15. Any KIND outside 1 to 17 falls to the
 * last branch.
 */
package app.tracking

import android.app.job.JobParameters
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.FirebaseMessaging
import fb.l0_2
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

/** Runs one of several small tasks, chosen by [KIND], on a target with one argument. */
class DispatchRunnable2(
    val KIND: Int,
    val target: Any,
    val arg: Any?
) : Runnable {

    /**
     * This always builds kind 4, whatever the kind argument is, with the future as target and the
     * source as arg.
     */
    constructor(future: fb.c0_2, source: ListenableFuture<*>, kind: Int) : this(4, future, source)

    constructor(handler: vb.q_2, error: Throwable) : this(15, handler, error)

    override fun run() {
        when (KIND) {
            1 -> {
                val service = target as JobInfoSchedulerService
                val params = arg as JobParameters
                // Passing false tells the JobScheduler not to reschedule the job.
                service.jobFinished(params, false)
            }
            2 -> {
                val job = target as cc.d_2
                val latch = arg as CountDownLatch
                // Any exception is swallowed, so countDown is always reached and a thread waiting
                // on the latch is not left blocked.
                try {
                    val transport = job.h
                    val context = (transport.a as w7.i_2).b(t7.d_2.HIGHEST)
                    w7.p_2.a().d.c(context, 1)
                } catch (e: Exception) {
                }
                latch.countDown()
            }
            3 -> {
                val adapter = target as d.l
                val context = arg as d.d0_2
                adapter.a_3.a(d.d_2(context, adapter))
            }
            4 -> {
                val future = target as fb.c0_2
                val completed = arg as ListenableFuture<*>
                try {
                    // A cancelled source clears E and cancels the future. Otherwise l0_2.b reads
                    // the result, and an ExecutionException passes its cause, not itself, to
                    // future.r. future.q(null) runs on every path.
                    if (completed.isCancelled) {
                        future.E = null
                        future.cancel(false)
                    } else {
                        try {
                            l0_2.b(completed)
                        } catch (exc: ExecutionException) {
                            future.r(exc.cause)
                        } catch (exc: Throwable) {
                            future.r(exc)
                        }
                    }
                } finally {
                    future.q(null)
                }
            }
            5 -> {
                val future = target as fb.c0_2
                val exc = arg as bb.b_2
                future.q(exc)
            }
            6 -> {
                val loader = target as h4.b_2
                val typeface = arg as Typeface
                loader.i(typeface)
            }
            7 -> {
                val continuation = target as hh.m_2
                val result = arg as ih.c_2
                continuation.C(result)
            }
            8 -> {
                val logProvider = target as k.m_2
                val runnable = arg as Runnable
                // Kinds 8 and 9 do the same thing with target and arg swapped. logProvider.a()
                // runs even if the runnable throws.
                try {
                    runnable.run()
                } finally {
                    logProvider.a()
                }
            }
            9 -> {
                val runnable = target as Runnable
                val logProvider = arg as k.m_2
                try {
                    runnable.run()
                } finally {
                    logProvider.a()
                }
            }
            10 -> {
                val deferred = target as pb.p_2
                val provider = arg as pc.b_2
                var callback: pc.a_2?
                if (deferred.b != pb.p_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The callback is taken and cleared under the lock, and it is invoked outside the
                // lock.
                synchronized(deferred) {
                    callback = deferred.a
                    deferred.a = null
                    deferred.b = provider
                }
                callback!!.e(provider)
            }
            11 -> {
                val deferred = target as pb.o_2
                val provider = arg as pc.b_2
                synchronized(deferred) {
                    // While b is null, providers queue up in a. After that, each provider's value
                    // is added straight to b. Both happen under the same lock.
                    if (deferred.b == null) {
                        deferred.a.add(provider)
                    } else {
                        deferred.b!!.add(provider.get())
                    }
                }
            }
            12 -> {
                val factory = target as qb.a_2
                val runnable = arg as Runnable
                // The priority and optional StrictMode policy apply to the thread running this,
                // before the runnable starts.
                android.os.Process.setThreadPriority(factory.c)
                factory.d?.let {
                    StrictMode.setThreadPolicy(it)
                }
                runnable.run()
            }
            13 -> {
                val callable = target as Callable<*>
                val promise = arg as k3.x_2
                val holder = promise.b as qb.h_2
                // Either the callable's value or its exception goes to the holder, so the holder
                // is completed either way.
                try {
                    holder.j(callable.call())
                } catch (exc: Exception) {
                    holder.k(exc)
                }
            }
            14 -> {
                val controller = target as vb.l
                controller.c(arg as String, false)
            }
            15 -> {
                val handler = target as vb.q_2
                val exc = arg as Throwable
                val map = emptyMap<String, String>()
                val core = handler.g
                val thread = Thread.currentThread()
                val now = System.currentTimeMillis()
                // If this chain yields true, nothing is recorded. A null anywhere in it counts as
                // false.
                if (core.n?.e?.get() ?: false) {
                    return
                }
                // Milliseconds are truncated to whole seconds, so 12_999 becomes 12.
                val epochSeconds = now / 1000
                val session = core.f()
                // With no open session, the event is dropped after a warning.
                if (session == null) {
                    Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    return
                }
                val event = xb.c_2(session, epochSeconds, map)
                val logger = core.m
                val message = "Persisting non-fatal event for session $session"
                // Level 2 is Log.VERBOSE, so the message is built but logged only when verbose
                // logging is enabled for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", message, null)
                }
                logger.k(exc, thread, "error", event, false)
            }
            16 -> {
                ck.g_2.o(target as w1.d_2, arg as LongSparseArray<*>)
            }
            17 -> {
                val messaging = target as FirebaseMessaging
                val source = arg as TaskCompletionSource<Any>
                val MESSAGING = FirebaseMessaging.m
                try {
                    // The source gets either the value or the exception, so listeners on its task
                    // complete in both cases.
                    source.setResult(messaging.a())
                } catch (exc: Exception) {
                    source.setException(exc)
                }
            }
            else -> {
                val callable = target as wc.o_2
                val source = arg as TaskCompletionSource<Any>
                try {
                    source.setResult(callable.a())
                } catch (exc: Exception) {
                    source.setException(exc)
                }
            }
        }
    }
}
