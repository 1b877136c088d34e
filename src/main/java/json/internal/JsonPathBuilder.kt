/*
 * Renders a JSONPath-like location from three parallel stacks: elements holds a descriptor or a
 * key per level, indices holds that level's element index, and depth is the top slot. A depth of
 * -1 yields just "$".
 */
package json.internal

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

internal class JsonPathBuilder {
    var elements = arrayOfNulls<Any>(8)
    var indices = IntArray(8) { -1 }
    var depth = -1

    private object PathMarker

    fun buildPath(): String {
        return buildString {
            append("$")
            for (i in 0..depth) {
                when (val element = elements[i]) {
                    is SerialDescriptor -> {
                        // For a list level, index 2 gives "[2]", and -1 adds nothing.
                        if (element.kind == StructureKind.LIST) {
                            if (indices[i] != -1) {
                                append("[")
                                append(indices[i])
                                append("]")
                            }
                        } else {
                            val index = indices[i]
                            // For other descriptors, index 1 of a descriptor whose element 1 is
                            // named "id" gives ".id".
                            if (index >= 0) {
                                append(".")
                                append(element.getElementName(index))
                            }
                        }
                    }
                    PathMarker -> {
                        // markers add nothing to the path
                    }
                    else -> {
                        // Any other value is treated as a map key, so key abc gives "['abc']".
                        append("['")
                        append(element)
                        append("']")
                    }
                }
            }
        }
    }

    override fun toString(): String = buildPath()
}
