package app.network.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Every field is nullable with a null default, so any subset of keys decodes.
 */
@Serializable
data class StartDataDto(
    @SerialName("code") val code: Int? = null,
    @SerialName("error") val error: String? = null,
    @SerialName("version_current") val versionCurrent: Int? = null,
    @SerialName("run_tasks") val runTasks: List<RunTaskDto>? = null,
    @SerialName("run_tasks_day") val runTasksDay: List<RemoteDay>? = null,
) {
    /**
     * In PUBLICATION mode, concurrent first calls may each build a serializer, but all callers
     * then receive the first one stored.
     */
    companion object {
        /** Found by kotlinx.serialization when a caller asks for this type's serializer (as Retrofit's converter does). */
        fun serializer(): KSerializer<StartDataDto> = StartDataDtoSerializer

        // Serializers of the list elements, indexed like the descriptor's elements; null where a builtin one is used.
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(RunTaskDtoSerializer) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(RunTaskDayDtoSerializer) },
        )
    }
}
