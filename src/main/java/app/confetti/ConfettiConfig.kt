/*
 * Per-run confetti settings; only fadeOut and timeToLive can change after construction.
 */
package app.confetti

data class ConfettiConfig(
    var fadeOut: Boolean = false,
    var timeToLive: Long = 2000L,
    val rotate: Boolean = true,
    val accelerate: Boolean = true,
    val delay: Long = 0L,
    val speedDensityIndependent: Boolean = true,
)
