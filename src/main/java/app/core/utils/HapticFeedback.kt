package app.core.utils

/**
 * A short vibration given as feedback, e.g. when a picture is taken.
 */
interface HapticFeedback {
    fun vibrate()
}
