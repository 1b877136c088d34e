/*
 * Holds the icon, title, subtitle and button resources for each star rating from 1 to 5, plus a
 * separate default level, and provides a built-in DEFAULT set. All four getters go through
 * getLevel, so any rating outside 1 to 5 throws, and getLevel never returns the default level.
 * Parceling writes and reads the six levels by position, in the same order.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class RatingLevelsConfig(
    val default: RatingLevel,
    val rating1config: RatingLevel,
    val rating2config: RatingLevel,
    val rating3config: RatingLevel,
    val rating4config: RatingLevel,
    val rating5config: RatingLevel,
) : Parcelable {

    companion object {
        /**
         * Ratings 1 and 2 share the thumbs-down icon and the sorry texts, and 3 uses a neutral
         * icon with the same texts. Rating 4 switches to the high title and subtitle, and only 5
         * has its own button text. The default level passes 0 instead of a subtitle resource.
         */
        val DEFAULT = RatingLevelsConfig(
            RatingLevel(
                R.drawable.ic_thumbs_up_outline_rounded,
                R.string.rate_us,
                0,
                R.string.love_out_app_ensp,
            ),
            RatingLevel(
                R.drawable.ic_thumbs_down_outline_rounded,
                R.string.sorry_dialog_title,
                R.string.sorry_dialog_subtitle,
                R.string.love_out_app_ensp,
            ),
            RatingLevel(
                R.drawable.ic_thumbs_down_outline_rounded,
                R.string.sorry_dialog_title,
                R.string.sorry_dialog_subtitle,
                R.string.love_out_app_ensp,
            ),
            RatingLevel(
                R.drawable.ic_thumbs_neutral_rounded,
                R.string.sorry_dialog_title,
                R.string.sorry_dialog_subtitle,
                R.string.love_out_app_ensp,
            ),
            RatingLevel(
                R.drawable.ic_thumbs_up_rounded,
                R.string.star_rating_title_high,
                R.string.star_rating_subtitle_high,
                R.string.love_out_app_ensp,
            ),
            RatingLevel(
                R.drawable.ic_star_rounded,
                R.string.star_rating_title_high,
                R.string.star_rating_subtitle_high,
                R.string.star_rating_button_high,
            )
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<RatingLevelsConfig> {
            override fun createFromParcel(parcel: Parcel): RatingLevelsConfig {
                val creator = RatingLevel.CREATOR
                // Reads must follow the order used by writeToParcel, default first and then
                // ratings 1 to 5, because the constructor arguments are positional.
                return RatingLevelsConfig(
                    creator.createFromParcel(parcel),
                    creator.createFromParcel(parcel),
                    creator.createFromParcel(parcel),
                    creator.createFromParcel(parcel),
                    creator.createFromParcel(parcel),
                    creator.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<RatingLevelsConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    @DrawableRes
    fun getIconRes(rating: Int): Int {
        return getLevel(rating).iconRes
    }

    @StringRes
    fun getTitleRes(rating: Int): Int {
        return getLevel(rating).titleRes
    }

    @StringRes
    fun getSubtitleRes(rating: Int): Int {
        return getLevel(rating).subtitleRes
    }

    @StringRes
    fun getButtonRes(rating: Int): Int {
        return getLevel(rating).buttonRes
    }

    /**
     * For example, getLevel(5) returns rating5config, while 0 or 6 raise an IllegalStateException
     * through error().
     */
    fun getLevel(rating: Int): RatingLevel = when (rating) {
        1 -> rating1config
        2 -> rating2config
        3 -> rating3config
        4 -> rating4config
        5 -> rating5config
        else -> error("Rating value must be in range [1, 5]")
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        default.writeToParcel(dest, flags)
        rating1config.writeToParcel(dest, flags)
        rating2config.writeToParcel(dest, flags)
        rating3config.writeToParcel(dest, flags)
        rating4config.writeToParcel(dest, flags)
        rating5config.writeToParcel(dest, flags)
    }
}
