/*
 * Serializes StartDataDto, whose five elements are all optional and nullable: code, error,
 * version_current and two lists. The int and string elements use the builtin serializers directly,
 * while the two lists use the lazily built list serializers that StartDataDto.childSerializers
 * holds at indexes 3 and 4. Nothing is required, so any input object, even an empty one, decodes,
 * with absent elements left null.
 */
package app.network.dto

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object StartDataDtoSerializer : GeneratedSerializer<StartDataDto> {
    /**
     * Marking every element optional is what allows decoding to skip any missing-field check.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "net.quavilin.run.core.network.StartDataDto",
        this,
        5,
    ).apply {
        addElement("code", true)
        addElement("error", true)
        addElement("version_current", true)
        addElement("run_tasks", true)
        addElement("run_tasks_day", true)
    }

    /**
     * Indexes 3 and 4 of StartDataDto.childSerializers must hold non-null lazies, or the !! throws
     * NullPointerException; the cast to KSerializer<Any> is needed before nullable can be applied.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val typeChildren = StartDataDto.childSerializers
        return arrayOf(
            IntSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            (typeChildren[3]!!.value as KSerializer<Any>).nullable,
            (typeChildren[4]!!.value as KSerializer<Any>).nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: StartDataDto) {
        val composite = encoder.beginStructure(descriptor)
        val typeChildren = StartDataDto.childSerializers
        // A null element is skipped unless the format asks for defaults, in which case it is
        // written as an explicit null through the nullable element encoding.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.code != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.code)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.error != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.error)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.versionCurrent != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.versionCurrent)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.runTasks != null) {
            // The same cached list serializer is used for both encoding and decoding, so the wire
            // shape of the list stays the same in both directions.
            composite.encodeNullableSerializableElement(descriptor, 3, typeChildren[3]!!.value as KSerializer<Any>, value.runTasks)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.runTasksDay != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, typeChildren[4]!!.value as KSerializer<Any>, value.runTasksDay)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): StartDataDto {
        // These defaults match the constructor defaults, all null, and seed the variables below.
        val codeDefault: Int? = null
        val errorDefault: String? = null
        val versionCurrentDefault: Int? = null
        val runTasksDefault: List<RunTaskDto>? = null
        val runTasksDayDefault: List<RemoteDay>? = null
        val composite = decoder.beginStructure(descriptor)
        val typeChildren = StartDataDto.childSerializers
        var code = codeDefault
        var error = errorDefault
        var versionCurrent = versionCurrentDefault
        var runTasks = runTasksDefault
        var runTasksDay = runTasksDayDefault
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                // The current value is handed over as the previous value, so a key that is never
                // read leaves its element at null.
                0 -> code = composite.decodeNullableSerializableElement(descriptor, index, IntSerializer, code)
                1 -> error = composite.decodeNullableSerializableElement(descriptor, index, StringSerializer, error)
                2 -> versionCurrent = composite.decodeNullableSerializableElement(descriptor, index, IntSerializer, versionCurrent)
                // The list serializer only produces RunTaskDto elements here, so the unchecked
                // cast back to a typed list holds for values it decodes.
                3 -> runTasks = composite.decodeNullableSerializableElement(descriptor, index, typeChildren[3]!!.value as KSerializer<Any>, runTasks) as List<RunTaskDto>?
                4 -> runTasksDay = composite.decodeNullableSerializableElement(descriptor, index, typeChildren[4]!!.value as KSerializer<Any>, runTasksDay) as List<RemoteDay>?
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // With no required elements there is no missing-field check; {} yields an object whose
        // five fields are all null.
        return StartDataDto(code, error, versionCurrent, runTasks, runTasksDay)
    }
}
