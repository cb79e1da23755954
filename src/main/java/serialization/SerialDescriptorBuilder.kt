package serialization

import kotlinx.serialization.descriptors.SerialDescriptor

/** Collects the elements of a [SerialDescriptor] before it is built. */
public class SerialDescriptorBuilder public constructor(public val serialName: String) {
  /**
   * Index i in each of these lists describes the same element, so every add must append to all
   * four.
   */
  public val elementNames: ArrayList<String> = ArrayList()

  public val elementNameSet: HashSet<String> = HashSet()

  public val elementDescriptors: ArrayList<SerialDescriptor> = ArrayList()

  public val elementAnnotations: ArrayList<List<Annotation>> = ArrayList()

  public val elementOptionality: ArrayList<Boolean> = ArrayList()

  /** Adds the element for the property named [elementName] with the specified [descriptor]. */
  public fun addElement(elementName: String, descriptor: SerialDescriptor) {
    // A repeated name throws IllegalArgumentException before any list is touched, so the lists
    // stay the same length.
    require(elementNameSet.add(elementName)) { buildString { append("Element with name '").append(elementName).append("' is already registered in ").append(this@SerialDescriptorBuilder.serialName) }.toString() }
    elementNames.add(elementName)
    elementDescriptors.add(descriptor)
    elementAnnotations.add(emptyList())
    elementOptionality.add(false)
  }
}
