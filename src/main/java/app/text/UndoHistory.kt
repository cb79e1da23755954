/*
 * Keeps a singly linked stack of TextFieldValue snapshots, newest at head, where each link's
 * secondary points to the next older one. makeSnapshot ignores a value equal to the head and
 * overwrites the head in place when only non-text parts changed. Otherwise it pushes a new entry,
 * clears tail and adds the text length to charCount.
 */
package app.text

import app.dispatch2.DispatchHolder
import app.wrap.TextFieldValue

class UndoHistory {
    var head: DispatchHolder? = null
    var tail: DispatchHolder? = null
    var charCount = 0
    var timestamp: Long? = null
    var changed = false

    fun makeSnapshot(value: TextFieldValue) {
        val text = value.text
        changed = false
        if (value != (head?.primary as TextFieldValue?)) {
            if (text.text == head?.let { (it.primary as TextFieldValue).text.text }) {
                val current = head
                if (current != null) {
                    current.primary = value
                    return
                }
            } else {
                head = DispatchHolder(23, head, value)
                tail = null
                charCount += text.text.length
                // past the limit the oldest entry is cut off
                if (charCount > 100_000) {
                    // Walks to the second-to-last link and cuts what follows it: A to B to C stops
                    // at B and drops C, and a head with no older entry is never trimmed.
                    var node = head
                    if ((node?.secondary as DispatchHolder?) != null) {
                        while (true) {
                            val next = node?.secondary as DispatchHolder?
                            val afterNext = next?.secondary as DispatchHolder?
                            if (afterNext == null) {
                                break
                            }
                            node = node?.secondary as DispatchHolder?
                        }
                        node?.secondary = null
                        return
                    }
                }
            }
        }
    }
}
