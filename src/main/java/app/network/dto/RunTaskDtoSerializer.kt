/*
 * Converts RunTaskDto to and from a structure of five elements: an int id, three strings and an
 * int tip. The indexes 0 to 4 follow the constructor order and are shared by the descriptor, the
 * child serializer list and both directions of conversion. StartDataDto's run_tasks list uses this
 * object for its elements.
 */
package app.network.dto

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object RunTaskDtoSerializer : GeneratedSerializer<RunTaskDto> {
    /**
     * All elements except id are marked optional, which lets input omit them without an error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "net.quavilin.run.core.network.RunTaskDto",
        this,
        5,
    ).apply {
        addElement("id", false)
        addElement("name", true)
        addElement("note", true)
        addElement("id_image", true)
        addElement("tip", true)
    }

    /**
     * Types line up with the descriptor indexes: int, string, string, string, int.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer, StringSerializer, StringSerializer, StringSerializer, IntSerializer,
    )

    override fun serialize(encoder: Encoder, value: RunTaskDto) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.id)
        // An empty string counts as the default, so a task with no name writes no name key unless
        // the format encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.name != "") {
            composite.encodeStringElement(descriptor, 1, value.name)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.note != "") {
            composite.encodeStringElement(descriptor, 2, value.note)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.idImage != "") {
            composite.encodeStringElement(descriptor, 3, value.idImage)
        }
        // tip follows the same rule with 0 as its default.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.tip != 0) {
            composite.encodeIntElement(descriptor, 4, value.tip)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RunTaskDto {
        // Only bit 0, which records that id was read, is ever set.
        var seen = 0
        var id = 0
        var name = ""
        var note = ""
        var idImage = ""
        var tip = 0
        val composite = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // Element order in the input does not matter; string elements not present stay empty
            // and tip stays 0.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    id = composite.decodeIntElement(descriptor, index)
                    seen = seen or 1
                }
                1 -> name = composite.decodeStringElement(descriptor, index)
                2 -> note = composite.decodeStringElement(descriptor, index)
                3 -> idImage = composite.decodeStringElement(descriptor, index)
                4 -> tip = composite.decodeIntElement(descriptor, index)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // "id" is the only required element.
        if ((seen and 1) != 1) {
            // Throws when no id element was read, for example from {"name":"a"}; the result is
            // never built with a guessed id.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return RunTaskDto(id, name, note, idImage, tip)
    }
}
