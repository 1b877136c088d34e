/*
 * Handles debug-menu preference clicks by id: id 0 shows a fixed prompt dialog, and any other id
 * delegates to AdMobProviderInitializer.copyAdvertisingId. The same class also implements I0.i_2
 * and a Firebase VersionExtractor. Its companion holds two string-building helpers.
 */
package app.di

import android.content.Context
import androidx.fragment.app.r_2
import androidx.preference.Preference
import com.zenrolio.foundation.advertising.admob.AdMobProviderInitializer
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogImage
import com.zenrolio.pdfscanner.R
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent

class DialogHandler(val id: Int) : DebugMenu.PreferenceClickListener, I0.i_2,
    LibraryVersionComponent.VersionExtractor<Any> {

    /**
     * The id given at construction picks the branch on every click; only id 0 builds the dialog.
     */
    override fun onPreferenceClick(fragment: r_2, preference: Preference) {
        when (id) {
            0 -> {
                // The dialog's title, message, button text and image all come from resources, read
                // from the fragment at click time.
                val config =
                    InteractionDialogConfig.Builder(fragment.getString(R.string.empowerment_prompt_title))
                        .setStyle(InteractionDialog.PresentationStyle.DIALOG)
                        .useAlternateTheme()
                        .disableAnimation()
                        .setMessage(fragment.getString(R.string.empowerment_prompt_message))
                        .setPositiveButton(InteractionDialogButton(R.string.empowerment_prompt_positive_button))
                        .setImage(InteractionDialogImage(R.drawable.ic_app_icon))
                        .build()

                InteractionDialog.Companion.show(fragment, config)
            }
            else -> AdMobProviderInitializer.copyAdvertisingId(fragment, preference)
        }

    }

    /**
     * Returns its argument unchanged.
     */
    override fun d(value: Double): Double {
        I0.w_2.r
        return value
    }

    /**
     * context must be an android Context; any other object makes the cast throw
     * ClassCastException.
     */
    override fun extract(context: Any): String {
        return FirebaseCommonRegistrar.c(context as Context)
    }

    companion object {
        @JvmStatic
        fun concatNumbers(first: Int, second: Int, prefix: String, separator: String): String {
            return StringBuilder(prefix).append(first).append(separator).append(second).toString()
        }

        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String, second: String, third: String): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }
    }
}
