/*
 * Adapts one single-argument callback to several value types chosen by mode, casting the argument
 * and passing it, or a value derived from it, to updateUnits. Modes 0 to 2 return Unit, while the
 * other modes return what updateUnits gives back.
 */
package app.profile

import app.sync2.RunStatisticEntity

class UnitChangeHandler(
    private val mode: Int,
    private val updateUnits: (Any?) -> Any?
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            // For example, an input of 220.462 reaches updateUnits as 100.0.
            0 -> {
                // pounds to kilograms
                updateUnits((value as Double) / 2.20462)
                return Unit
            }
            1 -> {
                val entity = value as RunStatisticEntity
                updateUnits(entity.id)
                return Unit
            }
            2 -> {
                val entity = value as RunStatisticEntity
                updateUnits(entity.id)
                return Unit
            }
            // The value is negated first, so 5.0 is passed as -5.0, and the result must be a
            // String or the cast throws.
            3 -> return updateUnits(-(value as Double)) as String
            4 -> {
                val snapshot = updateUnits(value as s1.k_2) as s1.f_2
                synchronized(s1.m_2.c) {
                    s1.m_2.d = s1.m_2.d.e(snapshot.g())
                }
                return snapshot
            }
            else -> {
                val longValue = value as Long
                return updateUnits(longValue)
            }
        }
    }
}
