/*
 * Describes a serializable type from the element lists a SerialDescriptorBuilder collected,
 * turning them into arrays so each per-index query is a direct array read. A name-to-index map
 * serves getElementIndex. Equality compares the serial name, type parameter descriptors, element
 * count, and each element's serial name and kind; element annotations and optionality are not
 * compared. The hash is computed lazily once and reused.
 */
package serialization

import kinds.Preconditions
import serialutil.NameProvider
import serialutil.describe
import serialutil.toDescriptorArray
import app.support.ComposeHelpers

class GeneratedSerialDescriptor(
  override val serialName: String,
  override val kind: Preconditions,
  override val elementsCount: Int,
  typeParameters: List<SerialDescriptor>,
  builder: SerialDescriptorBuilder
) : SerialDescriptor, NameProvider {
  val elementNameSet: HashSet<String> = builder.elementNames.toHashSet()

  override fun cachedNames(): Set<String> = elementNameSet

  val elementNames: Array<String> = builder.elementNames.toTypedArray()

  val elementDescriptors: Array<SerialDescriptor> = builder.elementDescriptors.toDescriptorArray()

  val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()

  val elementOptional: BooleanArray = builder.elementOptionality.toBooleanArray()

  /**
   * addElement rejects duplicate names, so each name maps to one index; e.g. names ["id", "title"]
   * give id→0 and title→1.
   */
  val elementIndices: Map<String, Int> = elementNames.withIndex().associate { (i, name) -> name to i }

  val typeParameterDescriptors: Array<SerialDescriptor> = typeParameters.toDescriptorArray()

  /** The hash code is computed once and then cached. */
  val hashCodeLazy: Lazy<Int> = ComposeHelpers.createLazy {
    var result = serialName.hashCode()
    result += 31 * typeParameterDescriptors.contentHashCode()
    // Only the kind is hashed, not the nested element descriptors.
    result += 31 * kind.hashCode()
    result
  }

  /**
   * A name not among the elements gives -3 instead of throwing.
   */
  override fun getElementIndex(name: String): Int = elementIndices[name] ?: -3

  /**
   * This and the other index-based lookups throw for an index outside the array bounds.
   */
  override fun getElementName(index: Int): String = elementNames[index]

  override val annotations: List<Annotation> = emptyList()

  override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

  override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

  override fun isElementOptional(index: Int): Boolean = elementOptional[index]

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GeneratedSerialDescriptor) return false
    if (serialName != other.serialName) return false
    if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
    if (elementsCount != other.elementsCount) return false

    // Nested descriptors are compared by serial name and kind only, so their deeper structure is
    // not compared.
    for (index in 0 until elementsCount) {
      if (!elementDescriptors[index].serialName.equals(other.getElementDescriptor(index).serialName)
        || !elementDescriptors[index].kind.equals(other.getElementDescriptor(index).kind)) {
        return false
      }
    }

    return true
  }

  override fun hashCode(): Int {
    return hashCodeLazy.value
  }

  override fun toString(): String = describe()
}
