/*
 * Wraps a GeneratedSerialDescriptor and tags it with a KClass. Every element query forwards to the
 * wrapped descriptor, while the serial name adds the class name in angle brackets. Nullability and
 * inlining are reported as false, and descriptor-level annotations are empty.
 */
package serialization

import kinds.Preconditions
import kotlin.reflect.KClass

class ContextDescriptor(
  val original: GeneratedSerialDescriptor,
  val kClass: KClass<*>
) : SerialDescriptor {
  /**
   * A wrapped name "Shape" with class Circle gives "Shape<Circle>"; a class without a simple name
   * gives "Shape<null>".
   */
  override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

  override val isNullable: Boolean
    get() = false

  override fun getElementIndex(name: String): Int {
    return original.getElementIndex(name)
  }

  override val kind: Preconditions
    get() = original.kind

  override val elementsCount: Int
    get() = original.elementsCount

  override fun getElementName(index: Int): String {
    return original.getElementName(index)
  }

  override fun getElementAnnotations(index: Int): List<Annotation> {
    return original.getElementAnnotations(index)
  }

  override fun getElementDescriptor(index: Int): SerialDescriptor {
    return original.getElementDescriptor(index)
  }

  override fun isElementOptional(index: Int): Boolean {
    return original.isElementOptional(index)
  }

  override val annotations: List<Annotation>
    get() = emptyList()

  override fun isInline(): Boolean {
    return false
  }

  override fun equals(other: Any?): Boolean {
    if (other !is ContextDescriptor) {
      return false
    }
    return original == other.original && other.kClass == kClass
  }

  /**
   * Hashes kClass and serialName. Equal instances share an equal original and so the same
   * serialName, keeping the hash consistent with equals.
   */
  override fun hashCode(): Int {
    var result = kClass.hashCode()
    result = 31 * result + serialName.hashCode()
    return result
  }

  override fun toString(): String {
    return "ContextDescriptor(kClass: $kClass, original: $original)"
  }
}
