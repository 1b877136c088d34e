package app.ui

/**
 * The shutter sound of the camera.
 */
interface CameraSoundPlayer {
    fun play()

    /**
     * False when the sound would not be heard, for example with the ring volume at zero.
     */
    fun isAudible(): Boolean
}
