package app.files

/**
 * Makes a document name usable as a file name.
 */
interface NameSanitizer {
    fun sanitize(fileName: String): String
}
