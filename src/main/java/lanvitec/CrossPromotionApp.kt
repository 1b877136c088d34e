/*
 * Lists the apps the cross-promotion grid may offer, in declaration order. Each entry pairs a
 * PromotedApp, built from a package name, a null second argument and a title string, with that
 * same title string again and an icon drawable. Callers can therefore read the title and icon
 * straight from the entry's fields instead of going through the PromotedApp.
 */
package lanvitec

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenrolio.pdfscanner.R
import promodata.PromotedApp

/**
 * The apps the drawer's cross-promotion grid can show: the promoted app, its title and its icon.
 */
enum class CrossPromotionApp(
    @JvmField val app: PromotedApp,
    @JvmField @StringRes val title: Int,
    @JvmField @DrawableRes val iconResId: Int,
) {
    /**
     * Every entry here shares one icon drawable. Only the package name and the title string differ
     * between entries, and each title appears twice: once inside the PromotedApp and once as the
     * entry's own field.
     */
    AUDIO_EDITOR(PromotedApp("com.zenrolio.audioeditor", null, R.string.cross_promo_app_audio_editor), R.string.cross_promo_app_audio_editor, R.drawable.cross_promo_app_icon_placeholder),
    MAGNIFIER(PromotedApp("com.zenrolio.magnifier", null, R.string.cross_promo_app_magnifier), R.string.cross_promo_app_magnifier, R.drawable.cross_promo_app_icon_placeholder),
    FLASHLIGHT(PromotedApp("com.zenrolio.flashlight", null, R.string.cross_promo_app_flashlight), R.string.cross_promo_app_flashlight, R.drawable.cross_promo_app_icon_placeholder),
    BLOCK_PUZZLE(PromotedApp("com.zenrolio.blockpuzzle", null, R.string.cross_promo_app_block_puzzle), R.string.cross_promo_app_block_puzzle, R.drawable.cross_promo_app_icon_placeholder),
    BARCODE(PromotedApp("com.zenrolio.barcode", null, R.string.cross_promo_app_barcode), R.string.cross_promo_app_barcode, R.drawable.cross_promo_app_icon_placeholder),
    EXTRA_APP(PromotedApp("com.zenrolio.extraapp", null, R.string.cross_promo_app_extra_app), R.string.cross_promo_app_extra_app, R.drawable.cross_promo_app_icon_placeholder),
    SOUND_RECORDER(PromotedApp("com.zenrolio.soundrecorder", null, R.string.cross_promo_app_sound_recorder), R.string.cross_promo_app_sound_recorder, R.drawable.cross_promo_app_icon_placeholder),
    WATER_SORT_PUZZLE(PromotedApp("com.zenrolio.watersortpuzzle", null, R.string.cross_promo_app_water_sort_puzzle), R.string.cross_promo_app_water_sort_puzzle, R.drawable.cross_promo_app_icon_placeholder),
}
