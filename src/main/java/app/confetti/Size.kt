/*
 * Pairs a dp size with a mass; zero mass throws IllegalArgumentException.
 */
package app.confetti

data class Size(val sizeInDp: Int, val mass: Float = 5f) {
    init {
        require(mass != 0f) { "mass=$mass must be != 0" }
    }
}
