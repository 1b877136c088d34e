/*
 * Decodes a single JSON element as the only entry. init pushes the one tag, "primitive", and every
 * element index decoded is 0.
 */
package json.internal

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

internal class JsonPrimitiveDecoder(
    json: Json,
    private val primitive: JsonElement,
    polymorphicDiscriminator: String? = null
) : AbstractJsonTreeDecoder(json, primitive, polymorphicDiscriminator) {

    init {
        pushTag("primitive")
    }

    override fun currentElement(tag: String): JsonElement {
        // This is a reference comparison, so it relies on the pushed tag being this same interned
        // literal.
        if (tag !== "primitive") throw IllegalArgumentException("This input can only handle primitives with 'primitive' tag")
        return primitive
    }

    override fun peekNull(): JsonElement = primitive

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int = 0
}
