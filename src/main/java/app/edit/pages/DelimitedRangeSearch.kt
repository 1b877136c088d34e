/*
 * Acts as a two-argument function whose behaviour is picked by mode: mode 0 moves an edit pager to
 * a page, and any other mode finds the earliest delimiter in a character sequence from a start
 * offset. A search result comes back as (index, delimiter length), or null when no delimiter is
 * found.
 */
package app.edit.pages

import com.zenrolio.pdfscanner.feature.edit.widget.pager.EditPager

class DelimitedRangeSearch(
    val target: Any,
    val mode: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Both arguments are untyped and read according to mode; a mismatched type fails the cast with
     * ClassCastException.
     */
    override operator fun invoke(currentIndex: Any?, layoutIndex: Any?): Any? {
        if (mode == 0) {
            val validIndex = currentIndex as Int
            val invalidIndex = layoutIndex as Int
            val pager = target as EditPager
            // In mode 0 the first argument is the item index the pager jumps to, and the call
            // returns Unit.
            pager.binding.pager.setCurrentItem(validIndex)
            return Unit
        }

        val value = currentIndex as CharSequence
        val startSearch = layoutIndex as Int
        val delimiters = target as List<*>

        // Finds the first delimiter occurring at or after startSearch, as (index, delimiter).
        val matchResult: Pair<Int, String>? = if (delimiters.size == 1) {
            val delimiter = delimiters.single() as String
            // A single delimiter uses a case-sensitive indexOf from startSearch.
            val index = value.indexOf(delimiter, startSearch, false)
            if (index >= 0) Pair(index, delimiter) else null
        } else {
            // Positions run from startSearch, clamped to 0, up to and including value.length; a
            // start past the length gives an empty range, so the result is null.
            val range: IntProgression = IntRange(
                if (startSearch < 0) 0 else startSearch, value.length)
            // At each position the delimiters are tried in list order and the first match wins
            // even if a longer one also matches: "xab" with ["a", "ab"] gives (1, 1).
            if (value is String) {
                var foundKey: String? = null
                var foundIndex = range.first
                val limit = range.last
                val step = range.step
                if ((step > 0 && foundIndex <= limit) || (step < 0 && limit <= foundIndex)) {
                    while (true) {
                        for (item in delimiters) {
                            val str = item as String
                            // regionMatches is false when a non-empty delimiter would run past the
                            // end, so it cannot match at value.length.
                            if (str.regionMatches(0, value, foundIndex, str.length, false)) {
                                foundKey = str
                                break
                            }
                        }
                        if (foundKey != null) break
                        if (foundIndex == limit) break
                        foundIndex += step
                    }
                }
                if (foundKey != null) Pair(foundIndex, foundKey) else null
            } else {
                var first: Pair<Int, String>? = null
                var counter = range.first
                val limit = range.last
                val step = range.step
                if ((step > 0 && counter <= limit) || (step < 0 && limit <= counter)) {
                    while (true) {
                        var found: String? = null
                        for (item in delimiters) {
                            val seqStr = item as String
                            if (seqStr.regionMatches(0, value, counter, seqStr.length, false)) {
                                found = seqStr
                                break
                            }
                        }
                        if (found != null) {
                            first = Pair(counter, found)
                            break
                        }
                        if (counter == limit) {
                            first = null
                            break
                        }
                        counter += step
                    }
                } else {
                    first = null
                }
                first
            }
        }

        // For "a,b;c" from 2 with [";", ","], position 2 holds 'b' and position 3 holds ';', so
        // the result is (3, 1).
        return matchResult?.let { kv -> Pair(kv.first, kv.second.length) }
    }
}
