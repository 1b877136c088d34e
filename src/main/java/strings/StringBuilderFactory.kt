/*
 * Makes a StringBuilder whose content starts as the given text.
 */
package strings

object StringBuilderFactory {
    @JvmStatic
    fun newBuilder(start: String): StringBuilder = StringBuilder(start)
}
