/*
 * A 128-bit value kept as two longs. It has value equality, unsigned ordering by the high half and
 * then the low half, and a 36-character text form.
 */
package uuid

import com.google.android.gms.internal.measurement.wa_2

import java.io.Serializable

class Uuid(@JvmField val mostSignificantBits: Long, @JvmField val leastSignificantBits: Long) : Comparable<Uuid>, Serializable {

    override fun compareTo(other: Uuid): Int =
        if (mostSignificantBits != other.mostSignificantBits) {
            // The comparison is unsigned, so a high half of -1L sorts after 1L. The low half
            // decides only when the high halves are equal.
            java.lang.Long.compareUnsigned(mostSignificantBits, other.mostSignificantBits)
        } else {
            java.lang.Long.compareUnsigned(leastSignificantBits, other.leastSignificantBits)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return mostSignificantBits == other.mostSignificantBits &&
                leastSignificantBits == other.leastSignificantBits
    }

    /**
     * The hash XORs the two halves, so swapping them gives the same hash, and equal halves hash to
     * 0.
     */
    override fun hashCode(): Int = (mostSignificantBits xor leastSignificantBits).hashCode()

    // Hex digits in 8-4-4-4-12 groups separated by '-'
    override fun toString(): String {
        // The 36 positions are 32 digits plus 4 hyphens. The wa_2.o spans 0–4, 4–6, 6–8, 0–2 and
        // 2–8 fill 8, 4, 4, 4 and 12 positions.
        val bytes = ByteArray(36)
        wa_2.o(mostSignificantBits, bytes, 0, 0, 4)
        bytes[8] = '-'.code.toByte()
        wa_2.o(mostSignificantBits, bytes, 9, 4, 6)
        bytes[13] = '-'.code.toByte()
        wa_2.o(mostSignificantBits, bytes, 14, 6, 8)
        bytes[18] = '-'.code.toByte()
        wa_2.o(leastSignificantBits, bytes, 19, 0, 2)
        bytes[23] = '-'.code.toByte()
        wa_2.o(leastSignificantBits, bytes, 24, 2, 8)
        return String(bytes, eh.a_2.a)
    }

    companion object {

        @JvmField
        val EMPTY: Uuid = Uuid(0L, 0L)
    }
}
