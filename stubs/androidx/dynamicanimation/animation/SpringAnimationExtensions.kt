// A stand-in for the one extension of androidx.dynamicanimation:dynamicanimation-ktx that the app
// calls; no registry serves that artifact. Written from the callers.
package androidx.dynamicanimation.animation

/**
 * Applies [func] to the animation's spring force, creating the force first when it has none.
 */
inline fun SpringAnimation.withSpringForceProperties(func: SpringForce.() -> Unit): SpringAnimation {
    if (spring == null) {
        spring = SpringForce()
    }
    spring.func()
    return this
}
