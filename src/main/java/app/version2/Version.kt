/*
 * Holds a three-part version number ordered by major, then minor, then patch. Instances come only
 * from parse, because the constructor is private.
 */
package app.version2

class Version private constructor(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<Version> {

    override fun compareTo(other: Version): Int {
        if (major != other.major) {
            return major - other.major
        }

        if (minor != other.minor) {
            return minor - other.minor
        }

        return patch - other.patch
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is Version &&
                major == other.major &&
                minor == other.minor &&
                patch == other.patch
    }

    /**
     * For 1.2.3 this gives (1 * 31 + 2) * 31 + 3 = 1026.
     */
    override fun hashCode(): Int {
        var result = major
        result = result * 31 + minor
        result = result * 31 + patch
        return result
    }

    override fun toString(): String {
        return "${major}.${minor}.${patch}"
    }

    companion object {

        fun parse(value: String): Version {
            // The pattern takes leading digits with up to two dotted parts and ignores the rest:
            // "2.5-beta" gives 2.5.0, while "v1.2" fails the anchor and becomes 1.0.0.
            val matchResult = Regex("^(\\d+)(?:\\.(\\d+))?(?:\\.(\\d+))?").find(value)
            val matchValue = matchResult?.value ?: "1.0.0"

            val split = matchValue.split(".")

            // A missing part, or one too large for Int, becomes 0.
            val major = split.getOrNull(0)?.toIntOrNull() ?: 0
            val minor = split.getOrNull(1)?.toIntOrNull() ?: 0
            val patch = split.getOrNull(2)?.toIntOrNull() ?: 0

            return Version(major, minor, patch)
        }
    }
}
