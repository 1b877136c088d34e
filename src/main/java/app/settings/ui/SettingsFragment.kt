/*
 * Hosts a screen whose layout is bound through a view-lifecycle delegate and whose view model
 * comes from the fragment's viewModels delegate. The toolbar back click and the system back press
 * both call the view model's onBackPressed. The route that this screen handles, SettingsRouteBack,
 * resets the navigator.
 */
package app.settings.ui

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import app.binding2.FragmentViewBinder
import app.binding2.FragmentViewLifecycleDelegate
import com.zenrolio.pdfscanner.commons.ui.base.events.Route
import com.zenrolio.pdfscanner.feature.settings.databinding.FragmentSettingsBinding
import ui.addBackPressCallback
import ui.insets.InitialPadding

class SettingsFragment : BaseSettingsFragment() {

    private val viewBinding by FragmentViewLifecycleDelegate(FragmentViewBinder(FragmentSettingsBinding::class.java)::bind)
    @get:JvmName("settingsViewModel")
    private val viewModel: SettingsViewModel by viewModels()

    override fun getViewModel(): SettingsViewModel = viewModel

    override fun applyInsets(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding) {
        val insetValues = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // Only the top padding is set, from the status-bar inset alone, and initialPadding is
        // ignored, so repeated inset dispatches overwrite the value rather than add to it.
        viewBinding.root.updatePadding(top = insetValues.top)
    }

    override fun observeState() {
        // The system back callback is registered here instead of in setupBackButton, so both back
        // paths end in the same view-model call.
        addBackPressCallback {
            viewModel.onBackPressed()
        }
    }

    override fun setupBackButton() {
        viewBinding.toolbar.onBackClickListener = viewModel::onBackPressed
    }

    override fun handleRoute(route: Route) {
        when (route) {
            SettingsRouteBack -> navigator.reset()
        }
    }
}
