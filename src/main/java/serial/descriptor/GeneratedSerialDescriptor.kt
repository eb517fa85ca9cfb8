/*
 * Describes a generated serializable class. Its element names, descriptors, annotations and
 * optionality are copied from a builder into arrays indexed by element position, plus a
 * name-to-index map for lookup by name. Equality and the hash code rest on the serial name and the
 * type parameters, and equality also compares each element's name and kind.
 */
package serial.descriptor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.CompositeDecoder.Companion.UNKNOWN_NAME
import serial.platform.compactArray

class GeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: ClassSerialDescriptorBuilder
) : SerialDescriptor {
    private val elementNames: Array<String> = builder.elementNames.toTypedArray()
    private val elementDescriptors: Array<SerialDescriptor> = builder.elementDescriptors.compactArray()
    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()
    private val elementOptionality: BooleanArray = builder.elementOptionality.toBooleanArray()
    /**
     * If two elements share a name, toMap keeps the later index.
     */
    private val elementIndices =
        elementNames.withIndex().map { (index, name) -> name to index }.toMap()
    private val typeParameterDescriptors: Array<SerialDescriptor> = typeParameters.compactArray()

    /**
     * Computed once, on first use. Element data is left out, which stays consistent with equals
     * because equal descriptors share the same name and type parameters.
     */
    private val hashCodeLazy = lazy { 31 * serialName.hashCode() + typeParameterDescriptors.contentHashCode() }

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun isElementOptional(index: Int): Boolean = elementOptionality[index]

    /**
     * An unknown name returns UNKNOWN_NAME rather than throwing.
     */
    override fun getElementIndex(name: String): Int = elementIndices[name] ?: UNKNOWN_NAME

    override fun getElementName(index: Int): String = elementNames[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override val isNullable: Boolean
        get() = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        // Only each element descriptor's serial name and kind are compared; annotations,
        // optionality and element names are not.
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    override fun hashCode(): Int = hashCodeLazy.value

    override fun toString(): String {
        // For example, a class Foo with a String element and an Int element prints as Foo(0:
        // kotlin.String, 1: kotlin.Int).
        return (0 until elementsCount).joinToString(", ", "$serialName(", ")") { "$it: ${getElementDescriptor(it).serialName}" }
    }
}
