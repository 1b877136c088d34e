package app.settings3

import kotlinx.coroutines.flow.StateFlow

/**
 * The app's general settings: camera sound and vibration, and keep-screen-on, whose changes
 * getSettingsFlow() emits.
 */
interface Preferences {
    val isCameraSoundEnabled: Boolean
    val isCameraVibrationEnabled: Boolean
    val isKeepScreenEnabled: Boolean

    fun getSettingsFlow(): StateFlow<Boolean>
}
