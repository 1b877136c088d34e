package app.feedback

import java.util.Locale
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class FirstCharUppercase(private val kind: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (kind) {
        // first() throws on an empty string. Locale.ROOT keeps the result independent of the
        // device locale, and the result can be longer than one char ("ß" gives "SS").
        0 -> (p1 as String).first().uppercase(Locale.ROOT)
        else -> (p1 as ClassSerialDescriptorBuilder).run {
            // The order of element calls fixes each element's index, from 0 to 4.
            element(
                "JsonPrimitive",
                wc.m_2(J7.d_2(1))
            )
            element(
                "JsonNull",
                wc.m_2(J7.e_2(2))
            )
            element(
                "JsonLiteral",
                wc.m_2(E8.b_2(3))
            )
            element(
                "JsonObject",
                wc.m_2(Z6.g_2(1))
            )
            element(
                "JsonArray",
                wc.m_2(wc.k_2())
            )
        }
    }
}
