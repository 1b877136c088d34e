/*
 * Exposes camera settings from SharedPreferences, each backed by a BooleanPreference that defaults
 * to true and is given a provider of this store's title strings. The keep-screen value is also
 * mirrored into a StateFlow. A listener registered during construction writes the freshly read
 * value into that flow whenever the changed key equals keepScreenTitle.
 */
package app.settings3

import android.content.SharedPreferences
import app.R
import app.lambdas.KeepScreenKeyProvider
import app.platform.StringProvider
import app.prefs.BooleanPreference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class SettingsStore(
    sharedPreferences: SharedPreferences,
    stringProvider: StringProvider
) : Preferences {

    /**
     * Title of the camera category in the settings screen.
     */
    val cameraSettingsTitle = stringProvider.getString(R.string.settings_title_camera)

    val soundTitle = stringProvider.getString(R.string.settings_item_title_sound)
    /**
     * SoundTitleProvider reads soundTitle, which is why soundTitle is declared above this field.
     */
    private val soundPreference =
        BooleanPreference(SoundTitleProvider(this), sharedPreferences, true)

    val vibrationTitle = stringProvider.getString(R.string.settings_item_title_vibration)
    private val vibrationPreference =
        BooleanPreference(VibrationTitleProvider(this), sharedPreferences, true)

    val keepScreenTitle = stringProvider.getString(R.string.settings_item_title_keep_screen)

    /**
     * This must stay declared before keepScreenState. Initializers run in order, and that flow's
     * initial value reads isKeepScreenEnabled, which would meet this field while it is still null.
     */
    private val keepScreenPreference =
        BooleanPreference(KeepScreenKeyProvider(this, 2), sharedPreferences, true)

    // 画面を常時スリープさせないかのステートフロー
    val keepScreenState = MutableStateFlow(isKeepScreenEnabled)

    // 画面を常時スリープさせないかのフロー
    private val settingsFlow = keepScreenState.asStateFlow()

    /**
     * SharedPreferences holds its listeners only weakly, so the store keeps this one alive.
     */
    private val changeListener = PreferenceChangeListener(this)

    /**
     * This runs after changeListener is initialized, because init blocks and property initializers
     * execute top to bottom.
     */
    init {
        // 設定値の変更を検知
        sharedPreferences.registerOnSharedPreferenceChangeListener(changeListener)
    }

    /**
     * カメラのシャッター音を鳴らすかを返します
     * @return シャッター音を鳴らす場合はtrue
     */
    override val isCameraSoundEnabled: Boolean
        get() = soundPreference.getValue(this, PROPERTIES[0])

    /**
     * カメラのシャッター時のバイブレーションを鳴らすかを返します
     * @return 端末を振動させる場合はtrue
     */
    override val isCameraVibrationEnabled: Boolean
        get() = vibrationPreference.getValue(this, PROPERTIES[1])

    /**
     * 画面を常時スリープさせないかを返します
     * @return 画面を常時スリープさせない場合はtrue
     */
    override val isKeepScreenEnabled: Boolean
        get() = keepScreenPreference.getValue(this, PROPERTIES[2])

    /**
     * Returns a read-only view of keepScreenState; since StateFlow drops equal values, writing an
     * unchanged setting emits nothing.
     */
    override fun getSettingsFlow(): StateFlow<Boolean> {
        return settingsFlow
    }

    companion object {
        /**
         * The index order must match the getters: 0 sound, 1 vibration, 2 keep screen.
         */
        private val PROPERTIES = arrayOf(
            SettingsStore::isCameraSoundEnabled,
            SettingsStore::isCameraVibrationEnabled,
            SettingsStore::isKeepScreenEnabled
        )
    }
}
