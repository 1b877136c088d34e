package ui.text

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Holds the indentation of a paragraph.
 *
 * [firstLine] and [restLine] can be different to implement hanging indent and first line indent.
 */
class TextIndent(
    /** The indentation applied to the first line in a paragraph */
    val firstLine: TextUnit = 0.sp,
    /** The indentation applied to subsequent lines in a paragraph */
    val restLine: TextUnit = 0.sp
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIndent) return false
        // TextUnit equality includes the unit type, so 0.sp and 0.em indents differ.
        if (firstLine != other.firstLine) return false
        if (restLine != other.restLine) return false
        return true
    }

    /**
     * Hashes both fields so that equal indents land in the same bucket.
     */
    override fun hashCode(): Int {
        var result = firstLine.hashCode()
        result = 31 * result + restLine.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextIndent(firstLine=$firstLine, restLine=$restLine)"
    }

    companion object {

        /** That represents no indentation */
        val None = TextIndent(0.sp, 0.sp)

    }

}
