package app.feedback

import java.util.Locale

class FirstCharUppercase(private val kind: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (kind) {
        // first() throws on an empty string. Locale.ROOT keeps the result independent of the
        // device locale, and the result can be longer than one char ("ß" gives "SS").
        0 -> (p1 as String).first().uppercase(Locale.ROOT)
        // Other kinds belonged to kotlinx-serialization internals merged into this class.
        else -> p1
    }
}
