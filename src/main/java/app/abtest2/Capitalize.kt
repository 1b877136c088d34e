/*
 * Capitalizes only the first character of a string with locale-independent rules, and leaves the
 * string as it is when that character is not lowercase.
 */
package app.abtest2

import java.util.Locale

object Capitalize {

    val capitalized: (String) -> String = { string ->
        string.replaceFirstChar {
            when {
                !it.isLowerCase() -> it.toString()
                else -> it.toString().run {
                    val uppercase = uppercase(Locale.ROOT)
                    // When uppercasing makes several letters, such as "SS" for 'ß', only the first
                    // stays uppercase, giving "Ss"; 'ŉ' keeps its whole uppercase form.
                    if (uppercase.length > 1) {
                        if (it == 'ŉ') {
                            uppercase
                        } else {
                            uppercase[0] + uppercase.substring(1).lowercase(Locale.ROOT)
                        }
                    } else if (uppercase == this.uppercase(Locale.ROOT)) {
                        it.titlecase()
                    } else {
                        uppercase
                    }
                }
            }
        }
    }
}
