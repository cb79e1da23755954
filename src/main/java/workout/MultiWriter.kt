/*
 * Wraps one untyped target, a boolean flag and an int tag so that a single class can serve several
 * unrelated callbacks: text-direction checks, billing event logging, action bar menu open and
 * close handling, sign-in completion, building a comma-separated list of numbers, and writing
 * values into a character buffer. Each method casts target to the type it needs, so which methods
 * may be called depends on the constructor used and the object it stored. The busy flag is shared
 * state whose meaning changes with the use: a reentrancy guard, a skip switch, a first-item marker
 * or a completion mark. The companion holds one shared instance, whose target receiver is detached
 * by unregisterReceiver.
 */
package workout

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.widget.ActionMenuView
import androidx.lifecycle.d0_2
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.internal.firebase_auth_api.w0_2
import com.google.android.gms.internal.firebase_auth_api.z6_2
import com.google.android.gms.internal.play_billing.p3_2
import com.google.android.gms.internal.play_billing.q_2

class MultiWriter : o.x_2, xb.k_2, d0_2<Any?> {
    /**
     * Its meaning depends on the method: b holds it true while closing to block re-entry,
     * logBillingEvent treats true as a failed initialization, a treats true as "the next value is
     * the first", and d sets it once the activity is finished.
     */
    @JvmField
    var busy: Boolean = false

    /**
     * Stored as Any?; each method casts it to its own type, so calling a method that does not
     * match the stored object throws ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * Only toString reads it, and only the value 9 changes its output.
     */
    @JvmField
    var type: Int = 0

    /**
     * owner is not stored; the tag 9 makes toString forward to callbacks.
     */
    constructor(owner: l8.d_2?, callbacks: kc.c_2?) {
        this.type = 9
        this.busy = false
        this.target = callbacks
    }

    constructor(target: Any?, busy: Boolean, type: Int) {
        this.type = type
        this.target = target
        this.busy = busy
    }

    /**
     * Delegates with tag 4, then applies the flag that isRtlText returns when it finds no strong
     * direction.
     */
    constructor(heuristic: q4.e_2?, b: Boolean) : this(heuristic, 4) {
        busy = b
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Leaves target null and busy false.
     */
    constructor(type: Int) {
        this.type = type
    }

    /**
     * The third parameter is ignored, and busy always starts true here.
     */
    constructor(target: Any?, type: Int, unused: Boolean) {
        this.type = type
        busy = true
        this.target = target
    }

    fun isBusy(): Boolean {
        return busy
    }

    /**
     * Decides direction from the first strongly directional character among the first count
     * characters. Java's left-to-right class and its LRE and LRO classes give false. The
     * right-to-left, Arabic, RLE and RLO classes give true. If no such character appears, or no
     * engine is stored, busy is returned. Example: "ab" returns false at 'a', while "12" has no
     * strong character, so the result is busy.
     */
    fun isRtlText(sequence: CharSequence?, count: Int): Boolean {
        var dir: Int
        // Rejects a null sequence, a negative count, or a count larger than the length.
        if (sequence == null || count < 0 || sequence.length - count < 0) {
            throw IllegalArgumentException()
        }
        val engine = target as q4.e_2?
        if (engine == null) {
            return isBusy()
        }
        // 2 means undecided; the loop stops as soon as dir becomes 0 or 1.
        dir = 2
        var index = 0
        while (index < count && dir == 2) {
            val directionality = Character.getDirectionality(sequence[index]).toInt()
            if (directionality == 0) {
                dir = 1
            } else if (directionality == 1 || directionality == 2) {
                dir = 0
            } else if (directionality == 14 || directionality == 15) {
                dir = 1
            } else if (directionality == 16 || directionality == 17) {
                dir = 0
            }
            index++
        }
        // dir 0 gives true, dir 1 gives false, and dir 2 falls back to busy.
        return if (dir != 0) (dir != 1) && isBusy() else true
    }

    /**
     * Sends the event through target with default settings unless busy marks a failed
     * initialization; any exception while sending is caught and only logged, so callers never see
     * it.
     */
    fun logBillingEvent(event: p3_2) {
        if (!busy) {
            try {
                (target as bk.d_2).s(t7.a_2(event, t7.d_2.DEFAULT, null), hb.i_2(17))
            } catch (th: Throwable) {
                q_2.f("BillingLogger", "logging failed.")
            }
        } else {
            q_2.f("BillingLogger", "Skipping logging since initialization failed.")
        }
    }

    /**
     * Closing callback for the action bar menu. busy blocks nested calls while the presenter's f
     * runs and any showing popup is dismissed. The window callback is then told the panel closed,
     * and the guard is released. A call that arrives during this work returns without doing
     * anything.
     */
    override fun b(menu: o.m_2, allMenusAreClosing: Boolean) {
        val actionBar: k.g0_2 = target as k.g0_2
        if (!busy) {
            busy = true
            val menuView: ActionMenuView? = actionBar.j.a.a
            if (menuView != null) {
                val presenter: p.j_2? = menuView.M
                if (presenter != null) {
                    presenter.f()
                    val popup: o.w_2? = presenter.M
                    if (popup != null && popup.b()) {
                        popup.i.dismiss()
                    }
                }
            }
            // Uses the same feature id as p, so open and close notifications pair up.
            actionBar.D.onPanelClosed(108, menu)
            busy = false
        }
    }

    fun unIndent() {
    }

    fun space() {
    }

    /**
     * Completes sign-in by passing the activity's stored W and X to setResult and finishing it;
     * value is cast but never read.
     */
    override fun d(value: Any?) {
        val result = value as Void?
        val callbacks: kc.c_2 = target as kc.c_2
        val signinHubActivity = callbacks.b as SignInHubActivity
        signinHubActivity.setResult(signinHubActivity.W, signinHubActivity.X)
        signinHubActivity.finish()
        busy = true
    }

    /**
     * Forwards the opened menu to the window callback and always returns true.
     */
    override fun p(menu: o.m_2): Boolean {
        val actionBar = target as k.g0_2
        actionBar.D.onMenuOpened(108, menu)
        return true
    }

    /**
     * Appends value to the StringBuilder with a ", " separator, except when busy is true; that
     * flag is used up by the first value. Starting with busy true, the values 1, 2, 3 give "1, 2,
     * 3"; starting with it false gives ", 1, 2, 3".
     */
    override fun a(progressContext: xb.j_2?, value: Int) {
        val sb: StringBuilder = target as StringBuilder
        if (busy) busy = false else sb.append(", ")
        sb.append(value)
    }

    /**
     * Clears the flag, so the next call to a writes a separator first.
     */
    fun reset() {
        busy = false
    }

    /**
     * Widens the byte to Long and writes its decimal text, so -5 is written as "-5".
     */
    fun writeByte(b: Byte) {
        val engine = target as z6_2
        engine.q(b.toLong().toString())
    }

    /**
     * Calls g with the current position and one character before indexing c, then advances b past
     * the written character.
     */
    fun writeChar(input: Char) {
        val engine: z6_2 = target as z6_2
        engine.g(engine.b, 1)
        val buffer = engine.c as CharArray
        val position = engine.b
        engine.b = position + 1
        buffer[position] = input
    }

    // Writes the string in quotes; once a character marked in the escape table is met,
    // the rest is copied one character at a time with its escape sequence.
    fun writeEscapedString(string: String) {
        val engine: z6_2 = target as z6_2
        // Calls g for the string plus two quotes at b, then copies the whole string at once after
        // the opening quote.
        engine.g(engine.b, string.length + 2)
        val array = engine.c as CharArray
        val b = engine.b
        val start = b + 1
        array[b] = '"'
        val length = string.length
        string.toCharArray(array, start, 0, length)
        val end = length + start
        // Scans the copied characters; a character is marked when its code lies inside table b and
        // its entry there is nonzero.
        for (index in start until end) {
            val c = array[index]
            val markers = yh.o_2.b
            if (c.code < markers.size && markers[c.code].toInt() != 0) {
                // From the first marked character on, writing restarts at that buffer position.
                // The remaining source characters are written over the fast copy one at a time,
                // with g called for two characters before each one.
                var position = index
                for (sourceIndex in index - start until string.length) {
                    engine.g(position, 2)
                    val ch = string[sourceIndex]
                    val table = yh.o_2.b
                    if (ch.code < table.size) {
                        val marker = table[ch.code]
                        if (marker.toInt() != 0) {
                            // Marker 1 means a replacement string from table a is written in place
                            // of the character.
                            if (marker.toInt() == 1) {
                                val replacement = yh.o_2.a[ch.code]!!
                                engine.g(position, replacement.length)
                                val target2 = engine.c as CharArray
                                replacement.toCharArray(target2, position, 0, replacement.length)
                                position += replacement.length
                                engine.b = position
                                continue
                            }
                            // Any other nonzero marker is written as a backslash followed by the
                            // marker's own char value.
                            val escaped = engine.c as CharArray
                            escaped[position] = '\\'
                            escaped[position + 1] = marker.toInt().toChar()
                            position += 2
                            engine.b = position
                            continue
                        }
                    }
                    val plain = engine.c as CharArray
                    plain[position] = ch
                    position++
                }
                // Plain characters do not move b; position is stored in b only after the closing
                // quote.
                engine.g(position, 1)
                (engine.c as CharArray)[position] = '"'
                engine.b = position + 1
                return
            }
        }
        // No marked character was found: "ab" fills the buffer with a quote, a, b and a quote, and
        // b moves forward by length + 2.
        array[end] = '"'
        engine.b = end + 1
    }

    fun writeInt(value: Int) {
        val engine = target as z6_2
        // Widened to Long first, so the text matches writeLong for the same number.
        engine.q(value.toLong().toString())
    }

    fun writeLong(value: Long) {
        val engine = target as z6_2
        engine.q(value.toString())
    }

    fun writeShort(value: Short) {
        val engine = target as z6_2
        engine.q(value.toLong().toString())
    }

    /**
     * Passes the string to q without adding quotes or escapes, unlike writeEscapedString.
     */
    fun writeString(string: String) {
        val engine = target as z6_2
        engine.q(string)
    }

    override fun toString(): String {
        return when (type) {
            // Tag 9 is set only by the owner/callbacks constructor, so the cast matches what that
            // constructor stored.
            9 -> (target as kc.c_2).toString()
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var instance: MultiWriter? = null

        @JvmStatic
        fun parseVerifyAssertion(intent: Intent): nb.x_2 {
            val creator: Parcelable.Creator<w0_2> = w0_2.CREATOR
            val byteArrayExtra = intent.getByteArrayExtra("com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST")
            val request = (if (byteArrayExtra == null) null else android.support.v4.media.session.a_2.l(byteArrayExtra, creator)) as w0_2?
            request!!.i = true
            return nb.x_2.h(request)
        }

        @JvmStatic
        fun unregisterReceiver(context: Context) {
            val current = instance!!
            current.busy = false
            if ((current.target as ob.h_2?) != null) {
                val manager = b6.c_2.a(context)
                val receiver = instance!!.target as ob.h_2
                val receivers = manager.b
                // The per-receiver map b and the per-action map c are both changed under the lock
                // on b.
                synchronized(receivers) {
                    val list = manager.b.remove(receiver) as ArrayList<*>?
                    if (list != null) {
                        for (i in list.indices.reversed()) {
                            val record = list[i] as b6.b_2
                            // Each record of the receiver is marked d before its actions are
                            // processed.
                            record.d = true
                            for (actionIndex in 0 until record.a.countActions()) {
                                val action = record.a.getAction(actionIndex)
                                @Suppress("UNCHECKED_CAST")
                                val actionRecords = manager.c[action] as ArrayList<Any?>?
                                if (actionRecords != null) {
                                    // Walks backwards so that removeAt does not shift entries not
                                    // yet visited; only records whose b is this exact receiver are
                                    // removed.
                                    for (j in actionRecords.indices.reversed()) {
                                        val actionRecord = actionRecords[j] as b6.b_2
                                        if (actionRecord.b === receiver) {
                                            actionRecord.d = true
                                            actionRecords.removeAt(j)
                                        }
                                    }
                                    // Removes the action key once its list is empty, so c keeps no
                                    // empty lists.
                                    if (actionRecords.size <= 0) {
                                        manager.c.remove(action)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            instance!!.target = null
        }
    }
}
