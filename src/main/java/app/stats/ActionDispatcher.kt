/*
 * Acts as a zero-argument callable that runs one of thirteen actions on the bound receiver, with
 * the branch picked by kind inside invoke. The branches cover stats sync and paging, toggling an
 * achievement setting, shutting down a receiver, scheduling or cancelling a workout step skip,
 * silencing speech, getting a content-capture session for a view, thread checks, and pushing focus
 * states through a node tree. The general constructor passes its reflection metadata straight to
 * the base class, while the controller constructor derives name and signature from kind. Receivers
 * are cast without checks, so a kind paired with the wrong receiver throws ClassCastException.
 */
package app.stats

import android.os.Build
import android.os.Looper
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.lifecycle.viewModelScope
import app.tracking.Haptics
import app.tracking.TtsSpeaker
import workout.ExercisePhase
import workout.FreeProgram
import workout.RunSettingsStore
import workout.WorkoutController
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nk.AppLog
import nk.logSkip
import app.workout2.AchievementFetcher

/** Bound callable reference; [kind] selects which member of the receiver is run. */
internal class ActionDispatcher : FunctionReferenceImpl, () -> Any? {
    /**
     * Fixed at construction; values 0 to 11 each have their own branch, and any other value falls
     * through to the focus branch.
     */
    val kind: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Kind 5 is labelled silenceVoice and every other kind requestSkip; only the reflective label
     * changes, and the behaviour still follows kind.
     */
    constructor(controller: WorkoutController, kind: Int) : super(
        0,
        controller,
        WorkoutController::class.java,
        if (kind == 5) "silenceVoice" else "requestSkip",
        if (kind == 5) "silenceVoice()V" else "requestSkip()V",
        0,
    ) {
        this.kind = kind
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (receiver as StatsViewModel).workoutSync.syncNow(0, "журнал: повтор вручную")
                Unit
            }
            1 -> {
                val viewModel = receiver as StatsViewModel
                val state = viewModel.uiState.value
                // loadingMore is set before the launch, so a second call made before the coroutine
                // runs does not start a duplicate load; the current page size becomes the offset,
                // so with 20 items loaded the call is loadPage(20).
                if (state.hasMore && !viewModel.loadingMore) {
                    viewModel.loadingMore = true
                    val size = state.page.size
                    viewModel.viewModelScope.launch { viewModel.loadPage(size) }
                }
                Unit
            }
            2 -> {
                val settings = (receiver as AchievementFetcher).settings
                // Flips the stored flag by reading the current enabled value and writing its
                // negation.
                settings.setEnabled(!settings.prefs.enabled.value)
                Unit
            }
            3 -> {
                val database = receiver as p6.t_2
                database.a.cancel()
                database.d()
                database.e.f.close()
                Unit
            }
            4 -> {
                val controller = receiver as WorkoutController
                val services = controller.services
                val skipDeadline = controller.skipDeadline
                // Skips apply only outside a FreeProgram and while the phase is an ExercisePhase;
                // a request made while a deadline is already pending cancels it instead.
                if (controller.program !is FreeProgram && controller.phase.value is ExercisePhase) {
                    val step = controller.currentStep()
                    if (step != null) {
                        if (skipDeadline.value != null) {
                            controller.cancelSkip()
                        } else if (step.durationSeconds - controller.elapsedSeconds().toInt() > controller.skipLeadSeconds() + 1) {
                            val now = System.currentTimeMillis()
                            val deadline = controller.skipLeadSeconds() * 1000L + now
                            skipDeadline.value = deadline
                            // skipTarget is reset to -1 together with the new deadline, which is
                            // then persisted and confirmed with a haptic tick.
                            controller.skipTarget = -1
                            (services.store as RunSettingsStore).saveSkipDeadline(deadline)
                            (services.haptics as Haptics).tick()
                            AppLog.tag("Workout")
                            // The logged step number is one-based, so stepIndex 0 is reported as
                            // step 1 of steps.size.
                            logSkip(controller.stepIndex + 1, controller.plan.steps.size, controller.skipLeadSeconds())
                        }
                    }
                }
                Unit
            }
            5 -> {
                val speaker = (receiver as WorkoutController).services.speaker as TtsSpeaker
                // Stops the current utterance and drops the queue, the current item and the
                // completion callback, so nothing resumes afterwards.
                speaker.tts?.stop()
                speaker.queue.clear()
                speaker.current = null
                speaker.onFinished = null
                val activeIds = speaker.activeIds
                val size = activeIds.size
                // Audio focus is released once per active id, so three ids give three releases,
                // and only then is the id set cleared.
                for (i in 0 until size) {
                    speaker.audioFocus.release()
                }
                activeIds.clear()
                Unit
            }
            6 -> (receiver as u0.d_2).M()
            7 -> {
                val view = receiver as View
                val sdk = Build.VERSION.SDK_INT
                // The API 30 call runs independently first; the result is a wrapper around the
                // view's content-capture session on API 29 or newer when one exists, otherwise
                // null.
                if (sdk >= 30) {
                    g4.b_2.i(view)
                }
                var session: ob.n_2? = null
                if (sdk >= 29) {
                    val captureSession: ContentCaptureSession? = g7.v_2.a(view)
                    if (captureSession != null) {
                        session = ob.n_2(12, captureSession, view)
                    }
                }
                session
            }
            // Kinds 8 and 9 report whether the current thread name starts with the given prefix;
            // kind 10 is true on any thread other than the main looper's.
            8 -> Thread.currentThread().name.startsWith("Firebase Background Thread #")
            9 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            10 -> !Looper.getMainLooper().isCurrentThread()
            11 -> z1.a0_2.U0((receiver as z.l0_2).O)
            else -> {
                val manager = receiver as z1.i_2
                val focusTargets = manager.c
                val focusEvents = manager.d
                val owner = manager.a
                val activeTarget = owner.g()
                // With no active target, every node still held in focusEvents is set Inactive.
                if (activeTarget == null) {
                    markInactive(focusEvents)
                } else if (activeTarget.G) {
                    // When focusTargets holds the active target, S0 runs before its state is read
                    // through R0.
                    if (focusTargets.c(activeTarget)) {
                        activeTarget.S0()
                    }
                    val activeState = activeTarget.R0()
                    if (!activeTarget.a_3.G) {
                        r2.a_2.b("visitAncestors called on an unattached node")
                    }
                    var node: u1.q_2? = activeTarget.a_3
                    var layoutNode: u2.f0_2? = u2.l.v(activeTarget)
                    var focusTargetCount = 0
                    // Climbs from the active target through its ancestor layout nodes; a layout
                    // node is walked node by node through node.e only when its aggregate bits
                    // share the 0x1400 mask.
                    while (layoutNode != null) {
                        if (((layoutNode.Z.g as u1.q_2).d and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.c
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        focusTargetCount++
                                    }
                                    if (node is z1.g_2 && focusEvents.c(node)) {
                                        // Matching nodes reached while the 0x400 count is at most
                                        // one get the active target's own state; nodes higher up
                                        // get ActiveParent.
                                        if (focusTargetCount <= 1) {
                                            node.n0(activeState)
                                        } else {
                                            node.n0(z1.y_2.ActiveParent)
                                        }
                                        focusEvents.l(node)
                                    }
                                }
                                node = node.e
                            }
                        }
                        layoutNode = layoutNode.v()
                        // After moving to the parent layout node, the node walk restarts at its
                        // Z.f.
                        node = layoutNode?.Z?.f
                    }
                    markInactive(focusEvents)
                }
                // owner.d runs when no target is active or owner.c reports Inactive, including
                // right after the Inactive pass above.
                if (owner.g() == null || owner.c.R0() == z1.y_2.Inactive) {
                    owner.d()
                }
                // Both sets are reset through b and e is set to false, so each run of this branch
                // ends in the same cleared state.
                focusTargets.b()
                focusEvents.b()
                manager.e = false
                Unit
            }
        }
    }

    /** Walks the occupied slots of the set and marks each node inactive. */
    private fun markInactive(nodes: u.h0_2) {
        val elements = nodes.b
        val metadata = nodes.a
        // lastIndex is metadata.size minus two, so with fewer than two metadata words nothing is
        // visited.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // Groups that fail this mask test are skipped whole, without reading their slots.
                if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Each group before lastIndex yields eight slots: for i = 0 and lastIndex = 3,
                    // (0 - 3).inv() is 2, and ushr 31 gives 0, so count is 8. At i == lastIndex,
                    // 0.inv() is -1, the shift gives 1, count is 7, and the loop then breaks.
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        // Slot bytes are read lowest first and shifted right by 8 after each one;
                        // only bytes below 0x80 select the element at i * 8 + j.
                        if ((slot and 0xFFL) < 0x80L) {
                            (elements[(i shl 3) + j] as z1.g_2).n0(z1.y_2.Inactive)
                        }
                        slot = slot shr 8
                    }
                    if (count != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
    }
}
