/*
 * Preference that inflates a dedicated ad layout. On each bind it records the layout's FrameLayout
 * as the ad container, runs any action queued on the shared NativeAdState, and then marks that
 * state ready.
 */
package com.zenrolio.pdfscanner.feature.settings.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.zenrolio.pdfscanner.R
import settings.nativead.NativeAdState

internal class NativeAdPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Preference(context, attrs, defStyleAttr) {

    var adHolder: NativeAdState? = null
    var adContainer: FrameLayout? = null

    init {
        layoutResource = R.layout.preference_native_ad
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        adContainer = holder.findViewById(R.id.preference_native_ad_content) as FrameLayout
        // The queued action runs once and is then cleared, so rebinding does not repeat it; if
        // adHolder is still null, nothing is flagged ready.
        adHolder?.let { state ->
            state.pendingAction?.invoke()
            state.pendingAction = null
            state.isReady = true
        }
    }
}
