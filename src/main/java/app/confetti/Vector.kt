/*
 * Mutable 2D vector; addScaled adds v times dt in place.
 */
package app.confetti

data class Vector(var x: Float = 0f, var y: Float = 0f) {
    fun addScaled(v: Vector, dt: Float) {
        x += v.x * dt
        y += v.y * dt
    }
}
