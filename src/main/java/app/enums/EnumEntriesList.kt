/*
 * Answers contains and indexOf in constant time by treating each constant's ordinal as its array
 * index, then checking that slot really holds that constant.
 */
package app.enums

import java.io.Serializable
import java.util.RandomAccess

/** Read-only list view over an enum's constants, indexed by ordinal. */
class EnumEntriesList<T : Enum<T>>(val entries: Array<T>) : AbstractList<T>(), EntryList<T>, RandomAccess, Serializable {
    override val size: Int
        get() = entries.size

    override fun contains(element: T): Boolean {
        // An element whose ordinal is out of range, or whose slot holds a different constant,
        // counts as absent.
        return entries.getOrNull(element.ordinal) == element
    }

    override fun get(index: Int): T {
        val length = entries.size
        if (index >= 0 && index < length) {
            return entries[index]
        }
        throw IndexOutOfBoundsException("index: $index, size: $length")
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) == element) {
            return ordinal
        }
        return -1
    }

    /**
     * This gives the same result as indexOf, because a match is only looked for at the ordinal
     * slot.
     */
    override fun lastIndexOf(element: T): Int {
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) == element) {
            return ordinal
        }
        return -1
    }
}
