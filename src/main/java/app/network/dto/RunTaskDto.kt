/*
 * Serializable task record whose only required key is id; absent strings decode as empty and tip
 * as 0.
 */
package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RunTaskDto(
    @SerialName("id") val id: Int,
    @SerialName("name") val name: String = "",
    @SerialName("note") val note: String = "",
    @SerialName("id_image") val idImage: String = "",
    @SerialName("tip") val tip: Int = 0,
)
