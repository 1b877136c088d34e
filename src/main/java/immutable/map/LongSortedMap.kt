/*
 * Stores Long keys in ascending order beside parallel values, found by binary search and extended
 * only by copying. put leaves this instance untouched: it sizes new arrays to the non-null values
 * plus one, copies non-null entries in key order, and inserts the new pair before the first larger
 * key, dropping entries whose value is null.
 */
package immutable.map

internal class LongSortedMap(
    val size: Int,
    val keys: LongArray,
    val values: Array<Any?>,
) {

    /**
     * Returns the key's index, or minus the insertion point minus one; for keys 10, 20, 30,
     * searching 25 ends with low 2 and returns -3.
     */
    fun binarySearch(key: Long): Int {
        val lastIndex = size - 1

        if (lastIndex == -1) return -1 // Array is empty.

        if (lastIndex == 0) { // Array has 1 element.
            val first = keys[0]

            if (first == key) return 0

            if (first > key) return -1

            // The key is larger than the only element, so insertion point 1 encodes as -2.
            return -2
        }

        var low = 0
        var high = lastIndex

        while (low <= high) {
            val mid = (low + high) ushr 1
            val midVal = keys[mid]

            // Only the sign of the comparison is used: it tells whether the key
            // is less than, greater than, or equal to the midpoint.
            val cmp = midVal.compareTo(key)

            when {
                cmp < 0 -> low = mid + 1
                cmp > 0 -> high = mid - 1
                else -> return mid // key found
            }
        }

        return -(low + 1)  // key not found.
    }

    /**
     * Example: keys 10 and 30 with values a and null, putting b at 20 gives size 2, copies 10,
     * inserts 20 before 30 and drops 30.
     */
    fun put(value: Any?, key: Long): LongSortedMap {
        val actualSize = values.count { it != null } + 1

        val newKeys = LongArray(actualSize)
        val newValues = Array<Any?>(actualSize) { null }

        var newIndex = 0
        var oldIndex = 0

        if (actualSize > 1) {
            while (newIndex < actualSize && oldIndex < size) {
                val oldKey = keys[oldIndex]
                val oldValue = values[oldIndex]

                if (oldKey > key) {
                    newKeys[newIndex] = key
                    newValues[newIndex] = value
                    newIndex++
                    break
                }

                if (oldValue != null) {
                    newKeys[newIndex] = oldKey
                    newValues[newIndex] = oldValue
                    newIndex++
                }

                oldIndex++
            }

            // All old entries were passed without a larger key, so the new pair takes the last
            // slot.
            if (oldIndex == size) {
                newKeys[actualSize - 1] = key
                newValues[actualSize - 1] = value
            } else {
                while (newIndex < actualSize) {
                    val oldKey = keys[oldIndex]
                    val oldValue = values[oldIndex]

                    if (oldValue != null) {
                        newKeys[newIndex] = oldKey
                        newValues[newIndex] = oldValue
                        newIndex++
                    }

                    oldIndex++
                }
            }
        } else {
            newKeys[0] = key
            newValues[0] = value
        }

        return LongSortedMap(
            size = actualSize,
            keys = newKeys,
            values = newValues,
        )
    }
}
