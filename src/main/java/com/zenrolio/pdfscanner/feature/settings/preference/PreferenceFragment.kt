/*
 * Hilt-injected settings fragment that inflates the preference XML, handles clicks on the share
 * and ad rows, and links a NativeAdState between the view model's commands and the ad preference.
 * On view creation it collects commands through PreferenceAdHandler only while the view lifecycle
 * is at least STARTED. It then points preferenceHolder and the NativeAdPreference at each other,
 * so bind-time and command-time code can reach one another. The insets listener on the list is
 * added only when ads are shown.
 */
package com.zenrolio.pdfscanner.feature.settings.preference

import app.ads.AdsBehavior
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.pdfscanner.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import preferences.BasePreferenceFragment
import settings.nativead.NativeAdState
import settings.nativead.PreferenceAdHandler
import settings.nativead.PreferenceViewModel
import settings.nativead.RecyclerInsetsListener
import ui.insets.WindowInsetsHelper

@AndroidEntryPoint
internal class PreferenceFragment : BasePreferenceFragment() {

    @Inject
    lateinit var adsBehavior: AdsBehavior

    private val settingsViewModel by viewModels<PreferenceViewModel>()
    /**
     * Created once per fragment and kept across view recreations; onViewCreated re-points it at
     * the newly found preference each time.
     */
    val preferenceHolder = NativeAdState()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, null)
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?,
    ): RecyclerView {
        val view = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        // With ads off, the RecyclerView is returned without the insets listener.
        if (!adsBehavior.shouldShowAds()) {
            return view
        }
        WindowInsetsHelper.applyInsetsListener(view, RecyclerInsetsListener(view))
        return view
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        return when (preference.key) {
            getString(R.string.key_share_app) -> {
                // Opens a chooser to share a link to the app
                val appSharer = settingsViewModel.appSharer
                val intent = Intent(Intent.ACTION_SEND, null)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, "https://share.example/app")
                val context = appSharer.context
                val title = context.getString(R.string.share_app_title)
                val chooser = Intent.createChooser(intent, title)
                // NEW_TASK lets the chooser start from a context that is not an Activity, since
                // appSharer.context is not guaranteed to be one.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(chooser)
                true
            }

            // Clicks on the ad row are consumed, so the base class does no default handling for
            // them.
            getString(R.string.key_native_ad) -> true
            else -> super.onPreferenceTreeClick(preference)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lifecycleOwner = viewLifecycleOwner
        settingsViewModel.commands
            .onEach(PreferenceAdHandler(this)::invoke)
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleOwner.lifecycleScope)
        // If the key is absent, findPreference gives null; the holder then points to null and the
        // safe call leaves adHolder unset.
        val preference = findPreference<NativeAdPreference>(getString(R.string.key_native_ad))
        preferenceHolder.preference = preference
        preference?.adHolder = preferenceHolder
    }
}
