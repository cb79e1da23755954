package workout

/**
 * One kilometer split of a run.
 *
 * @property id           Номер километра
 * @property distanceM    Distance of the split in meters
 * @property seconds      Duration of the split in seconds
 * @property startOffset  Offset where the split starts
 * @property endOffset    Offset where the split ends
 * @property bpm          Heart rate for the split, null if unknown
 * @property isPartial    true if the split is not complete
 */
data class KilometerSplit(
    val id: Int,
    val distanceM: Double,
    val seconds: Int,
    val startOffset: Double,
    val endOffset: Double,
    val bpm: Int?,
    val isPartial: Boolean,
)
