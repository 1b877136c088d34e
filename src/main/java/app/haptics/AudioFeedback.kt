package app.haptics

import android.media.AudioManager

/**
 * The sound half of click feedback: off until enabled, then a click plays the standard key sound
 * through the audio manager.
 */
internal class AudioFeedback {
    var audioManager: AudioManager? = null
    var enabled: Boolean = false
}
