/*
 * Declares a decoder contract listing primitive, structure and inline decoding calls.
 * decodeSerializableValue works only when the implementing object is also a kotlinx.serialization
 * Decoder, because it casts itself to one and otherwise throws ClassCastException.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

interface Decoder {
    fun <T> decodeSerializableValue(deserializer: KSerializer<T>): T = deserializer.deserialize(this as kotlinx.serialization.encoding.Decoder)
    fun decodeByte(): Byte
    fun decodeShort(): Short
    fun decodeFloat(): Float
    fun decodeDouble(): Double
    fun decodeBoolean(): Boolean
    fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder
    fun decodeChar(): Char
    fun decodeInt(): Int
    fun decodeElementIndex(descriptor: SerialDescriptor): Int
    fun decodeString(): String
    fun decodeInline(descriptor: SerialDescriptor): Decoder
    fun decodeLong(): Long
    fun decodeNotNullMark(): Boolean
}
