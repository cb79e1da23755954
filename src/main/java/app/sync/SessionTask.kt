/*
 * Runs many small suspend bodies from one SuspendLambda subclass, choosing the body by the integer
 * variant and keeping a subject object plus a resume label as its only state. invoke calls create
 * to build a fresh SessionTask that copies variant and subject, then starts it with invokeSuspend
 * and a successful Unit result. invokeSuspend reads label to tell a first run (0) from a resume
 * after a suspension (1 or 2). It sets label before each suspending call and returns
 * COROUTINE_SUSPENDED when the callee suspends, so the same object is later resumed with the
 * callee's result. Variant 11 instead uses label to carry an index and never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.sync

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.core.content.edit
import app.auth.PreferenceStorage
import app.level.LevelViewModel
import app.profile.ProfileHeader
import app.profile.ProfileViewModel
import auth.AuthManager
import auth.SwipeState
import app.flow.c2_2
import callbacks.CollectTask
import callbacks.ValueCollector
import collectors.MergedCollector
import app.ui2.b7_2
import app.ui2.v2_2
import dashboard.DashboardStore
import events.EventCollector
import app.run.db.g1_2
import home.HomeLoadTask
import home.HomeViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.text.s0_2
import o2.o0_2
import records.RecordsRepository
import runs.RunDetails
import runs.RunDetailsViewModel
import screens.ScreenTask
import screens.StatsRepository
import settings.SettingsTransform
import signals.SyncSignal
import stats.StatsViewModel
import status.StatusViewModel
import v2.h1_2
import workouts.ProfileData
import workouts.StatsQuery
import x.b1
import x.w1_2
import x.y0_2

/**
 * Coroutine body shared by several screens and stores; [variant] selects which one runs.
 */
class SessionTask private constructor(
    @JvmField val variant: Int,
    @JvmField var subject: Any?,
    @JvmField var label: Int,
    arity: Int,
    completion: Continuation<*>?
) : SuspendLambda(arity, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Builds variant 1 with no subject; create fills subject from the incoming value, which the
     * variant 1 body then reads as a CoroutineScope.
     */
    constructor(arity: Int, completion: Continuation<*>?) : this(1, null, 0, arity, completion)

    /**
     * Variant 11 stores the target index in label rather than a resume state, which is why create
     * passes label back in when it copies this task.
     */
    constructor(state: i0.u_2, index: Int, completion: Continuation<*>?) : this(11, state, index, 2, completion)

    /**
     * General constructor for every other variant; label starts at 0 so the body begins at its
     * first step.
     */
    constructor(subject: Any?, completion: Continuation<*>?, variant: Int) : this(variant, subject, 0, 2, completion)

    /**
     * Variant 27 keeps the block as a SuspendLambda, so a Function1 that is not a SuspendLambda
     * fails here with ClassCastException.
     */
    constructor(block: Function1<*, *>, completion: Continuation<*>?) : this(27, block as SuspendLambda, 0, 2, completion)

    /**
     * Returns a new task rather than reusing this one, so each start gets its own label and
     * subject. Only variant 1 takes the incoming value as subject; the others ignore it and copy
     * their own subject. For example, create on a variant 5 task with subject s gives a variant 5
     * task with subject s and label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val task = when (variant) {
            1 -> {
                val task = SessionTask(2, completion)
                task.subject = value
                task
            }
            // The copied label keeps the index, so a variant 11 copy moves to the same position as
            // its source.
            11 -> SessionTask(subject as i0.u_2, label, completion)
            27 -> SessionTask(subject as Function1<*, *>, completion)
            else -> SessionTask(subject, completion, variant)
        }
        return task as Continuation<Unit>
    }

    /**
     * p2 is the completion the new task reports to; p1 reaches the body only for variant 1,
     * through create.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val task = create(p1, p2 as Continuation<*>) as SessionTask
        return when (variant) {
            // These bodies never return a normal value: 8 and 25 throw once resumed, and 23 keeps
            // ticking. The value of the first step is dropped and COROUTINE_SUSPENDED is reported.
            8, 23, 25 -> {
                task.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            // Variant 11 has no suspension point, so its work is done once invokeSuspend returns,
            // and Unit is the final result.
            11 -> {
                task.invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> task.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * In every branch, result.getOrThrow() at each label rethrows a failure that the awaited call
     * resumed with, so errors reach the caller before any later step runs.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (variant) {
            // Waits for a frame on every pass while the scope is active
            1 -> {
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = subject as CoroutineScope
                    }
                    1 -> {
                        scope = subject as CoroutineScope
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The loop test is made against the scope's own context, so cancelling that scope
                // ends the loop at its next pass.
                while (hh.f0_2.u(scope.coroutineContext)) {
                    val frameCallback = w1_2(21)
                    // The scope is stored back in subject before suspending, because a resume at
                    // label 1 recovers it only from there.
                    subject = scope
                    label = 1
                    // If the call finishes without suspending, the loop goes straight to its next
                    // pass without leaving this frame.
                    if (g1.u_2.u(context).a(this, frameCallback) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }

            2 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    // Variant 2 reads a channel out of the subject's f field and collects it
                    // through a CollectTask built with mode 4.
                    val channel = (subject as c2_2).f as jh.e_2
                    label = 1
                    // This call is the value of the branch, so its COROUTINE_SUSPENDED, if any,
                    // goes straight to the caller; at label 1 the resumed result becomes the
                    // body's result.
                    hh.f0_2.i(CollectTask(channel, null, 4), this)
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            3 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val dao = (subject as StatsRepository).dao
                    label = 1
                    // Runs a StatsQuery(16) against the repository's database through xe.a_2.V; as
                    // in variant 2, the call's return value is passed straight back.
                    xe.a_2.V(this, dao.database, StatsQuery(16), true, false)
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            4 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    // Variants 4 and 5 make the same call, with 0f and this continuation. Variant
                    // 4 takes the target from field e of a v2_2, while variant 5 is handed the
                    // target itself.
                    val animatable = (subject as v2_2).e
                    label = 1
                    if (x.c_2.c(animatable, 0.0f, null, null, this, 14) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                }
                1 -> {
                    result.getOrThrow()
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            5 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val animatable = subject as x.c_2
                    label = 1
                    if (x.c_2.c(animatable, 0.0f, null, null, this, 14) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                }
                1 -> {
                    result.getOrThrow()
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            6 -> {
                val sheet = subject as b7_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A fresh reference holder is made on each run and shared between the
                        // collector and the sheet for as long as the collection lasts.
                        val ref = kotlin.jvm.internal.w_2()
                        val flow = sheet.H.a()
                        val collector = MergedCollector(3, ref, sheet)
                        label = 1
                        if (flow.b(collector, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            7 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    // Delegates to AccountTask.invoke and finishes with Unit once it completes.
                    val task = subject as AccountTask
                    label = 1
                    if (task.invoke(this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                }
                1 -> {
                    result.getOrThrow()
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // The collection never returns normally
            8 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val eventCollector = subject as EventCollector
                    val eventFlow = eventCollector.eventFlow
                    // The collector handles each value with the event collector itself, using mode
                    // 5.
                    val collector = ValueCollector(eventCollector, 5)
                    label = 1
                    // The call's return value is not checked; COROUTINE_SUSPENDED is always
                    // returned, since this step never completes directly.
                    eventFlow.a.b(collector, this)
                    COROUTINE_SUSPENDED
                }
                1 -> {
                    result.getOrThrow()
                    // Reaching label 1 means the collection returned, which this body treats as an
                    // error by throwing.
                    throw a3.e_2(7)
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            9 -> {
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dataFlow: kh.g_2 = (subject as fc.c_2).c.a.data
                        label = 1
                        // On a first run the value may arrive at once, and then no suspension
                        // happens and the label 1 path is skipped.
                        value = kh.m0_2.l(dataFlow, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A non-null value is turned into the result with a(); a null value gives jg.u_2.a
                // instead.
                val preferences = value as j5.b_2?
                if (preferences != null) preferences.a() else jg.u_2.a
            }

            // A run id of 0 loads the latest run
            10 -> {
                val viewModel = subject as RunDetailsViewModel
                val repository = viewModel.repository
                val details: RunDetails
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // For example, runId 0 calls latest() with label 1, and runId 42 calls
                        // byId(42) with label 2. Both labels resume the same way, so the label
                        // only records which call was pending.
                        val runId = viewModel.runId
                        if (runId == 0L) {
                            label = 1
                            val loaded = repository.latest(this)
                            if (loaded === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            details = loaded as RunDetails
                        } else {
                            label = 2
                            val loaded = repository.byId(runId, this)
                            if (loaded === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            details = loaded as RunDetails
                        }
                    }
                    1, 2 -> details = result.getOrThrow() as RunDetails
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // showDetails gets the details before the details field is set, so code running
                // inside it still sees the earlier value of that field.
                viewModel.showDetails(details)
                viewModel.details = details
                Unit
            }

            11 -> {
                result.getOrThrow()
                val state = subject as i0.u_2
                val index = label
                val position = state.d
                // The measured cache is reset only when the target differs from where the position
                // is now. For example, with the current index 3 and offset 0, moving to index 3
                // keeps the cache, while moving to 5 or having offset 7 clears it.
                if (position.b.h() != index || position.c.h() != 0) {
                    val measured = state.m
                    measured.d()
                    measured.b = null
                }
                // The position is always set to the index with offset 0; its e field is then
                // cleared and j, when present, is signalled.
                position.a(index, 0)
                position.e = null
                state.j?.k()
                Unit
            }

            12 -> {
                val viewModel = subject as StatusViewModel
                val refreshing = viewModel.refreshing
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The refreshing flag is raised before the repository work starts, and it
                        // is lowered again only after that work has resumed at label 1.
                        refreshing.k(null, true)
                        val repository = viewModel.repository
                        label = 1
                        // The StatusRefreshTask runs on the repository through hh.f0_2.H with
                        // oh.d_2.c, and this body waits for it to finish.
                        if (hh.f0_2.H(oh.d_2.c,
                                StatusRefreshTask(0, repository, "кнопка «обновить статус»", null),
                                this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                refreshing.k(null, false)
                // refreshed is set to true only after the refresh has completed, never at the
                // start.
                viewModel.refreshed.k(null, true)
                Unit
            }

            13 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val offset = (subject as SwipeState).offset as x.k_2
                    // The spring is built once per run from fixed values and handed, together with
                    // 0f, to the call on the swipe offset.
                    val spring: b1 = x.d_2.n(0.0f, 400.0f, 0.5f, 1)
                    label = 1
                    if (x.d_2.h(offset, 0.0f, spring, true, null, this, 8) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                }
                1 -> {
                    result.getOrThrow()
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            14 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val target = subject as j3.d_2
                    label = 1
                    // Suspends until target.a completes, then ends with Unit.
                    if (target.a(this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                }
                1 -> {
                    result.getOrThrow()
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            15 -> {
                val viewModel = subject as ProfileViewModel
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val source = viewModel.profileSource
                        label = 1
                        loaded = source.load(this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> loaded = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null profile leaves the state unchanged; otherwise the header is built from
                // five fields of the loaded data and published.
                val data = loaded as ProfileData?
                if (data != null) {
                    val header = ProfileHeader(data.name, data.status, data.avatar, data.score, data.rank)
                    viewModel.state.k(null, header)
                }
                Unit
            }

            16 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val target = (subject as k6.a_2).a
                    label = 1
                    target.c(this)
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // Shows the loading flag only when nothing is cached yet
            17 -> {
                val viewModel = subject as LevelViewModel
                val loading = viewModel.loading
                val repository = viewModel.repository
                val cached: Any?
                when (label) {
                    // Label 0 checks the cache, label 1 resumes with its answer, and label 2
                    // resumes after the refresh.
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        cached = repository.hasCache(this)
                        if (cached === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> cached = result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        loading.k(null, false)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // For example, with nothing cached the flag goes true, the refresh runs, and the
                // flag goes false. With a cache the flag is never raised, but it is still set to
                // false at the end.
                if (!(cached as Boolean)) {
                    loading.k(null, true)
                }
                // Label 2 is set before calling refresh, so a suspended refresh resumes at the
                // early return that lowers the flag.
                label = 2
                if (repository.refresh(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                loading.k(null, false)
                Unit
            }

            18 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val target = subject as w0.h_2
                    label = 1
                    // Runs a ScreenTask built with mode 10 for the target through hh.f0_2.i, and
                    // waits for it.
                    if (hh.f0_2.i(ScreenTask(target, null, 10), this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                }
                1 -> {
                    result.getOrThrow()
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            19 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val target = subject as s0_2
                    label = 1
                    // A fresh counter is made on each run and shared with the collector that is
                    // subscribed to the target's flow.
                    val counter = u.c0_2()
                    if (target.a.a().b(MergedCollector(15, counter, target), this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                }
                1 -> {
                    result.getOrThrow()
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            20 -> {
                val node = subject as o0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val handler: PointerInputEventHandler = node.J
                        // The label jumps straight to 2; a resume at 1 or at 2 ends the same way.
                        label = 2
                        if (handler.invoke(node, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }
                    1, 2 -> {
                        result.getOrThrow()
                        Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            21 -> {
                val viewModel = subject as HomeViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // The two steps run in order: HomeLoadTask first, through hh.f0_2.H with
                        // oh.d_2.c, then loadContent.
                        if (hh.f0_2.H(oh.d_2.c, HomeLoadTask(viewModel, null), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    // A resume at label 2 means loadContent has already finished, so the body
                    // simply ends.
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Label 2 is set before loadContent so that a suspension inside it resumes at the
                // early return above.
                label = 2
                if (HomeViewModel.loadContent(viewModel, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }

            22 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val target = subject as p6.f0_2
                    label = 1
                    // Suspends until target.e completes, then ends with Unit.
                    if (target.e(this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                }
                1 -> {
                    result.getOrThrow()
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // Ticks the clock once a second until cancelled
            23 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // The first wait of 1000 ms comes before the first tick, so the clock is
                        // not updated the moment this starts.
                        if (hh.f0_2.j(1000L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Each pass records the current wall-clock time, then waits 1000 ms. If the wait
                // returns without suspending, the next tick follows at once.
                do {
                    (subject as g1_2).i(System.currentTimeMillis())
                    label = 1
                } while (hh.f0_2.j(1000L, this) !== COROUTINE_SUSPENDED)
                COROUTINE_SUSPENDED
            }

            24 -> {
                val viewModel = subject as StatsViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val store = viewModel.dashboard
                        val workouts = store.workouts
                        val levels = store.levels
                        val runs = store.runs
                        // The three dashboard flows, workouts then levels then runs, are combined
                        // with the transform. Each combined value goes to a collector that
                        // forwards it to the view model with mode 8.
                        val transform = SettingsTransform(4, null, 1)
                        val flows = arrayOf<kh.g_2>(workouts, levels, runs)
                        val collector = ValueCollector(viewModel, 8)
                        label = 1
                        val ref = kotlin.jvm.internal.w_2()
                        val combined = lh.c_2.a(MergedCollector(11, ref, collector), this,
                                kh.c0_2(null as Continuation<*>?, transform), flows)
                        if (combined === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // The emission never returns normally
            25 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val refreshRequests = (subject as DashboardStore).refreshRequests
                    label = 1
                    // Sends the one shared SyncSignal into the refresh requests; a resume at label
                    // 1 throws, as variant 8 does.
                    refreshRequests.a.b(SyncSignal.INSTANCE, this)
                    COROUTINE_SUSPENDED
                }
                1 -> {
                    result.getOrThrow()
                    throw a3.e_2(7)
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            26 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val target = subject as y0_2
                    label = 1
                    // Calls the static y0_2.t on the target, then ends with Unit.
                    if (y0_2.t(target, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                }
                1 -> {
                    result.getOrThrow()
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            27 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val block = subject as SuspendLambda
                    label = 1
                    // Runs the wrapped block with this task as its continuation. Its result is
                    // dropped, and Unit is returned once it finishes.
                    if ((block as Function1<Continuation<Any?>, Any?>).invoke(this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                }
                1 -> {
                    result.getOrThrow()
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            28 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val dao = (subject as RecordsRepository).dao
                    label = 1
                    // Same query path as variant 3, but with StatsQuery(12) and the database of
                    // the records repository.
                    xe.a_2.V(this, dao.database, StatsQuery(12), true, false)
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // Fires the callback after the configured long-press timeout
            else -> {
                // This branch handles every variant not listed above, so any such variant must
                // have a z.e0_2 as its subject.
                val node = subject as z.e0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The wait time is read from the node through u2.l.h with h1_2.s on each
                        // run, so a changed setting takes effect the next time this starts.
                        val timeout = (u2.l.h(node, h1_2.s) as v2.j2_2).b()
                        label = 1
                        if (hh.f0_2.j(timeout, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // When f0 is null, the wait still happens but nothing is called afterwards.
                node.f0?.invoke()
                Unit
            }
        }
    }
}
