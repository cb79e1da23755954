/*
 * A single function object that picks one of many unrelated actions by the integer kind fixed at
 * construction. For each kind, the receiver and the argument are cast to the types that branch
 * expects, so a wrong pairing throws ClassCastException at invoke time. Kinds 0–8 pass the
 * argument as the continuation to SyncManager calls. Kinds 9–12 update level and workout view
 * models, 14–19 change settings, and 20 turns a key event into text input. Every kind not matched
 * explicitly, including negative ones and any above 26, falls into the final branch, which expects
 * a Boolean.
 */
package app.sync

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import app.level.LevelViewModel
import app.permission.PermissionKind
import app.sync3.MyWorkoutItem
import app.workout.CoroutineBlock
import app.workout.WorkoutEditViewModel
import app.workout3.WorkoutEnvViewModel
import app.workout3.WorkoutSettingsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import settings.AccentColor
import settings.MusicMode
import settings.SettingsStore
import settings.ThemeMode
import settings.UnitsMode
import settings.VoiceMode

class ForwardingFunction(
    private val kind: Int,
    private val receiver: Any
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            // The argument is used as the continuation, so the result is whatever the SyncManager
            // call returns.
            0 -> (receiver as SyncManager).sync(it as Continuation<Any?>)
            1 -> (receiver as SyncManager).pullChanges(it as Continuation<Any?>)
            2 -> (receiver as SyncManager).pushChanges(it as Continuation<Any?>)
            3 -> (receiver as SyncManager).syncSettings(it as Continuation<Any?>)
            4 -> (receiver as SyncManager).syncVersions(it as Continuation<Any?>)
            5 -> (receiver as SyncManager).syncHistory(it as Continuation<Any?>)
            6 -> (receiver as SyncManager).syncProgress(it as Continuation<Any?>)
            7 -> (receiver as SyncManager).syncAccount(it as Continuation<Any?>)
            // Kind 8 behaves exactly like kind 0.
            8 -> (receiver as SyncManager).sync(it as Continuation<Any?>)
            9 -> {
                (receiver as LevelViewModel).uiState.value = (it as Number).toInt()
            }
            10 -> {
                val receiver = receiver as WorkoutEditViewModel
                val d = receiver.getWorkout()
                // Renames the current workout; when none is loaded, null is written back.
                receiver.setWorkout(if (d != null) d.copy(title = it as String) else null)
            }
            11 -> {
                // Kind 11 duplicates the item at this index and inserts the copy directly after
                // the original.
                val it = (it as Number).toInt()   // index
                val receiver = receiver as WorkoutEditViewModel
                val d = receiver.getWorkout()
                if (d != null) {
                    val e = d.items
                    // The index must be valid and the list shorter than 100 items. For example, 99
                    // items grow to 100, while a list of 100 is left unchanged.
                    if (e != null && it in e.indices && e.size < 100) {
                        // The workout is read again, and the new list is built from that fresh
                        // value.
                        val d2 = receiver.getWorkout()
                        receiver.setWorkout(if (d2 != null) {
                            val e2 = d2.items!!
                            var f = e2.toMutableList()
                            val e2_i = e2[it]
                            // Each duplicate gets the negated current counter value as its id, and
                            // the counter advances. A counter of 5 gives id -5 and leaves the
                            // counter at 6.
                            f.add(it + 1, e2_i.copy(id = -MyWorkoutItem.idCounter.getAndIncrement()))
                            d2.copy(items = f)
                        } else null)
                    }
                }
                Unit
            }
            12 -> (receiver as WorkoutEditViewModel).removeExercise((it as Number).toInt())
            13 -> {
                (receiver as hh.l1_2).k(it as Throwable)
                Unit
            }
            14 -> {
                val receiver = receiver as SettingsStore
                // Each mode-setting kind passes persistMode the storage key, the new raw value,
                // the current mode and the new mode.
                val a = receiver.voiceMode
                val b = (it as VoiceMode).value
                receiver.persistMode("voice_mode", b, a, it)
            }
            15 -> {
                val receiver = receiver as SettingsStore
                val a = receiver.musicMode
                val b = (it as MusicMode).value
                receiver.persistMode("music_mode", b, a, it)
            }
            // Haptics is the only setting here written through its own setter instead of
            // persistMode.
            16 -> (receiver as SettingsStore).setHaptics(it as Boolean)
            17 -> {
                val receiver = receiver as SettingsStore
                val a = receiver.themeMode
                val b = (it as ThemeMode).value
                receiver.persistMode("theme_mode", b, a, it)
            }
            18 -> {
                val receiver = receiver as SettingsStore
                val a = receiver.accentColor
                val b = (it as AccentColor).value
                receiver.persistMode("accent_color", b, a, it)
            }
            19 -> {
                val receiver = receiver as SettingsStore
                val a = receiver.unitsMode
                val b = (it as UnitsMode).value
                receiver.persistMode("units_mode", b, a, it)
            }
            20 -> {
                // Kind 20 returns true when the key event was used by the input and false
                // otherwise.
                val event = (it as m2.b_2).a
                val input = receiver as n0.c1_2
                val selection = input.f
                val editable = input.d
                var handled = true
                val command: k3.a_2? =
                    if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                        val combiner = input.i
                        val unicodeChar = event.unicodeChar
                        // Мёртвая клавиша запоминается и комбинируется со следующим символом
                        val codePoint: Int? =
                            if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                                combiner.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                                null
                            } else {
                                val deadKey = combiner.a
                                if (deadKey != null) {
                                    combiner.a = null
                                    val combined = KeyCharacterMap.getDeadChar(deadKey, unicodeChar)
                                    if (combined != 0) combined else unicodeChar
                                } else {
                                    unicodeChar
                                }
                            }
                        if (codePoint != null) {
                            // Building the text from the code point lets characters outside the
                            // basic plane become a full surrogate pair.
                            k3.a_2(1, StringBuilder().appendCodePoint(codePoint).toString())
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                if (command != null) {
                    // A non-editable input inserts nothing and reports the event as unhandled, so
                    // it can propagate.
                    if (editable) {
                        input.a(listOf(command))
                        selection.a = null
                    } else {
                        handled = false
                    }
                } else if (m2.c_2.c(event) == 2) {
                    // Keys that don't produce a character are looked up as key commands through
                    // input.j.
                    val keyCommand = input.j.a(event)
                    // A command whose flag a is set runs only on an editable input.
                    if (keyCommand != null && (!keyCommand.a || editable)) {
                        // The handled result starts as true and becomes false if the action clears
                        // it.
                        val consumed = kotlin.jvm.internal.t_2()
                        consumed.a = true
                        val action = b0.h_2(keyCommand, input, consumed, 17)
                        val state = input.c
                        val prepared = y0.f0_2(state, input.g, input.a.d(), selection)
                        action.invoke(prepared)
                        // The change callback fires only when the prepared state differs from the
                        // current one in either compared field, so a no-op command sends no
                        // update.
                        if (!f3.p0_2.b(prepared.f, state.b) || prepared.g != state.a) {
                            input.k.invoke(k3.u_2.a(state, prepared.g, prepared.f, 4))
                        }
                        input.h?.e = true
                        handled = consumed.a
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }
            21 -> {
                val tracker = receiver as p6.g_2
                // Observer values are copied under the lock, so the iteration below runs without
                // holding it.
                val lock = tracker.d
                lock.lock()
                val observers = try {
                    tracker.c.values.toList()
                } finally {
                    lock.unlock()
                }
                val iterator = observers.iterator()
                if (iterator.hasNext()) {
                    iterator.next() as p6.l
                    throw NullPointerException()
                }
                Unit
            }
            22 -> {
                val receiver = receiver as WorkoutSettingsViewModel
                // Kinds 22 and 24 launch the same CoroutineBlock type with the given permission
                // kind on the view model's own scope, which ties the work to that model's
                // lifecycle.
                receiver.viewModelScope.launch(block = CoroutineBlock(receiver, it as PermissionKind, null, 17))
                Unit
            }
            23 -> (receiver as WorkoutSettingsViewModel).goalTypeState.i((it as Number).toInt())
            24 -> {
                val receiver = receiver as WorkoutEnvViewModel
                receiver.viewModelScope.launch(block = CoroutineBlock(receiver, it as PermissionKind, null, 19))
                Unit
            }
            25 -> {
                // Kind 25 launches nothing when no requester is found for the node.
                val offset = (it as a2.b_2).a
                val node = receiver as t0.g_2
                val requester = u2.l.h(node, u0.g_2.a) as u0.e_2?
                if (requester != null) {
                    val rect = t0.f_2(node, offset)
                    node.A0().launch(block = b0.r2_2(node, offset, requester, rect, null))
                }
                Unit
            }
            26 -> (receiver as p0.a_2).b.a(it as Function1<*, *>)
            else -> {
                // Enabling calls W0. Disabling, when J is set, launches a coroutine for every
                // stored interaction and for the pending one, then clears them and calls X0.
                val enabled = it as Boolean
                val node = receiver as z.g_2
                val map = node.W
                if (enabled) {
                    node.W0()
                } else {
                    if (node.J != null) {
                        val values = map.c
                        val metadata = map.a
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            // Обход заполненных слотов хеш-таблицы по байтам метаданных
                            while (true) {
                                var slot = metadata[i]
                                // Each metadata word packs eight slot bytes. A group is skipped
                                // only when every byte has its top bit set and its lowest bit
                                // clear.
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Every word before the last scans 8 bytes. For the last word,
                                    // (i - lastIndex) is 0, its inverse shifted right gives 1, and
                                    // only 7 bytes are scanned.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // A byte below 128 marks a filled slot, and its value sits
                                        // at index i*8 + j. For example, i = 2 and j = 3 give
                                        // index 19.
                                        if ((slot and 0xffL) < 128L) {
                                            val interaction = values[(i shl 3) + j] as d0.l
                                            node.A0().launch(block = z.e_2(node, interaction, null, 0))
                                        }
                                        slot = slot shr 8
                                    }
                                    // Only the last word has a count below 8, so this ends the
                                    // scan.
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
                        val pending = node.Y
                        if (pending != null) {
                            node.A0().launch(block = z.e_2(node, pending, null, 1))
                        }
                    }
                    // The map and the pending interaction are cleared on disable even when J is
                    // null.
                    map.a()
                    node.Y = null
                    node.X0()
                }
                Unit
            }
        }
    }
}
