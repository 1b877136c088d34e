package app.feedback

class StringMapper(private val kind: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (kind) {
        // A null value becomes an empty string instead of throwing.
        0 -> (p1 as Map.Entry<String, String?>).value?.toUnderscoredFormat().orEmpty()
        else -> p1 as String
    }
}

/**
 * Spaces become underscores, so a value reads as one token inside a tag.
 */
fun String.toUnderscoredFormat(): String = replace(' ', '_')
