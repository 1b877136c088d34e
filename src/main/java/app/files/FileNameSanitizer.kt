package app.files


class FileNameSanitizer : NameSanitizer {
    // Every reserved character in the name is replaced by a dot.
    override fun sanitize(fileName: String): String {
        // In a character class, each match covers exactly one character.
        return Regex("[${Regex.escape(RESERVED_CHARS)}]").replace(fileName, ".")
    }

    companion object {
        /** Characters that file systems or document providers refuse in a file name. */
        private const val RESERVED_CHARS = "|\\?*<\":>+[]/'"
    }
}
