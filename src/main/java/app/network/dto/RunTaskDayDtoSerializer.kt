/*
 * Serializes RemoteDay as a five-element structure of ints, with element indexes 0 to 4 standing
 * for id, level, day, idTask and secondTask in constructor order. The descriptor,
 * childSerializers, serialize and deserialize all rely on that same index order, so adding or
 * moving a field means changing all four together. Only id is required, and the optional fields
 * fall back to 0.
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
import kotlinx.serialization.internal.throwMissingFieldException

object RunTaskDayDtoSerializer : GeneratedSerializer<RemoteDay> {
    /**
     * The second argument of addElement marks an element as optional; id is false, so it is the
     * one element that must be present when decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "net.quavilin.run.core.network.RunTaskDayDto",
        this,
        5,
    ).apply {
        addElement("id", false)
        addElement("level", true)
        addElement("day", true)
        addElement("id_task", true)
        addElement("second_task", true)
    }

    /**
     * One IntSerializer per descriptor element, in the same index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer, IntSerializer, IntSerializer, IntSerializer, IntSerializer,
    )

    override fun serialize(encoder: Encoder, value: RemoteDay) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.id)
        // Each optional int is written only when it differs from its default of 0 or the format
        // asks for defaults to be encoded, so a level of 0 is normally left out of the output.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.level != 0) {
            composite.encodeIntElement(descriptor, 1, value.level)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.day != 0) {
            composite.encodeIntElement(descriptor, 2, value.day)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.idTask != 0) {
            composite.encodeIntElement(descriptor, 3, value.idTask)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.secondTask != 0) {
            composite.encodeIntElement(descriptor, 4, value.secondTask)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RemoteDay {
        // Bit mask of required elements read so far; bit 0 stands for id.
        var seen = 0
        var id = 0
        var level = 0
        var day = 0
        var idTask = 0
        var secondTask = 0
        val composite = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // Keys may arrive in any order, and any element that never arrives keeps the 0 it
            // started with; an index outside 0 to 4 throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    id = composite.decodeIntElement(descriptor, index)
                    seen = seen or 1
                }
                1 -> level = composite.decodeIntElement(descriptor, index)
                2 -> day = composite.decodeIntElement(descriptor, index)
                3 -> idTask = composite.decodeIntElement(descriptor, index)
                4 -> secondTask = composite.decodeIntElement(descriptor, index)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // "id" is the only required element.
        if ((seen and 1) != 1) {
            // Reports id as missing through the library's MissingFieldException when input such as
            // {"level":2} has no id.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return RemoteDay(id, level, day, idTask, secondTask)
    }
}
