/*
 * Hosts the Compose camera screen and maps its view model's routes to navigator calls. Back
 * presses are ignored while a picture is being taken. Scan mode starts only after the view has
 * started and a fixed delay has passed, and it uses the view lifecycle owner.
 */
package app.camera.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zenrolio.pdfscanner.commons.ui.base.events.Route
import app.cameranav.CameraNavigator
import app.camera.widget.CameraScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.activity.addCallback
import ui.insets.InitialPadding

class CameraFragment : BaseCameraFragment<CameraViewModel, CameraNavigator>() {

    override val viewModel: CameraViewModel by viewModels()

    override fun onRoute(route: Route) {
        // Routes other than close and forward are ignored here.
        when (route) {
            is CloseRoute -> navigator.close()
            is ForwardRoute -> navigator.navigateForward()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(inflater.context).apply {
        setContent {
            CameraScreen(viewModel)
        }
    }

    override fun onViewReady() {
        // Registered against the view lifecycle, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!viewModel.currentState.isTakingPicture)
                viewModel.navigate(CloseRoute)
        }
    }

    // Binds the camera after a short delay
    override fun onLifecycleStarted() {
        // Launched in the view's lifecycle scope, so destroying the view during the delay cancels
        // the start.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(275L)
            val fragment = this@CameraFragment
            val vm = fragment.viewModel
            val lifecycleOwner = fragment.viewLifecycleOwner
            vm.startScanModeIfReady(lifecycleOwner)
        }
    }

    // Insets are not applied to this screen
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: InitialPadding,
    ) {}
}
