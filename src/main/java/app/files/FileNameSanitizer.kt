package app.files

import app.verifier.ConfigStore
import dc.v_2

class FileNameSanitizer : NameSanitizer {
    // Every reserved character in the name is replaced by a dot.
    override fun sanitize(fileName: String): String {
        // In a character class, each match covers exactly one character.
        return Regex("[${v_2.i(ConfigStore.reservedChars())}]").replace(fileName, ".")
    }
}
