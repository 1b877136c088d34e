/*
 * Base fragment that ties a BaseViewModel's command and route flows to the view lifecycle and
 * applies system-bar insets as padding. onViewCreated runs the hooks in a fixed order: it installs
 * the insets listener, calls initViews, and registers a start observer that reaches
 * onLifecycleStarted through ForwardingAction. It then starts observing the view model and calls
 * onViewReady last. Fade animations raise the view's translationZ while they run and restore it
 * shortly after.
 */
package app.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import adcontrol.AdsPolicy
import com.zenrolio.pdfscanner.R
import app.fragment.ContentFragment
import app.lifecycle.addOneshotStartObserver
import app.lifecycle.callbacks.NoOpAnimationListener
import ui.insets.InitialPadding
import ui.insets.WindowInsetsHelper
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.pdfscanner.commons.ui.base.events.Command
import com.zenrolio.pdfscanner.commons.ui.base.events.Route
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.Navigator
import util.message.MessageWrapper

abstract class BaseFragment<VM : BaseViewModel, NA : Navigator> : ContentFragment {

    abstract val viewModel: VM

    /**
     * Both lateinit properties must be assigned before use. adsBehavior is read on every insets
     * pass, so it has to be set before insets are first applied.
     */
    lateinit var navigator: NA
    lateinit var adsBehavior: AdsPolicy
    open fun initViews() = Unit
    open fun observeViewModel() {
        // Collection runs only while the view lifecycle is at least STARTED. Because the flows
        // come from channels, items sent while stopped stay buffered and are delivered on the next
        // start.
        with(viewLifecycleOwner) {
            viewModel.commands.onEach(this@BaseFragment::onHandleCommand)
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .launchIn(lifecycleScope)
            viewModel.routes.onEach(this@BaseFragment::onRoute)
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .launchIn(lifecycleScope)
        }
    }

    open fun onViewReady() = Unit
    open fun onLifecycleStarted() = Unit
    open fun onHandleCommand(command: Command) {
        // Only MessageWrapper commands are handled here. The toast is posted to the main looper
        // with the application context, so it does not depend on this fragment still being
        // attached.
        if (command is MessageWrapper) {
            val app = ApplicationDelegateBase.getInstance()
            Handler(Looper.getMainLooper()).post(ToastRunnable(app, command.message, Toast.LENGTH_SHORT))
        }
    }
    open fun onRoute(route: Route) = Unit
    open fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: InitialPadding
    ) {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val top = initialPadding.top + systemBars.top
        // When ads are shown, bottom padding is 0 and the initial bottom padding is dropped as
        // well. Example: initial top 8 plus status bar 24 gives top 32. Without ads, initial
        // bottom 0 plus navigation bar 48 gives bottom 48.
        val bottom = if (adsBehavior.shouldShowAds()) 0 else systemBars.bottom + initialPadding.bottom

        view.setPadding(
            view.paddingLeft,
            top,
            view.paddingRight,
            bottom
        )
    }

    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Any other animation resource, including 0 for none, returns null so the default handling
        // applies.
        if (nextAnim != R.anim.fragment_fade_in && nextAnim != R.anim.fragment_fade_out) return null

        return android.view.animation.AnimationUtils.loadAnimation(context, nextAnim).apply {
            setAnimationListener(
                AnimationEndListener(
                    this@BaseFragment
                )
            )
        }
    }

    final override fun onSaveInstanceState(state: Bundle) {
        // A final override that only calls super, so subclasses cannot change instance-state
        // saving here.
        super.onSaveInstanceState(state)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyInsetsListener(requireView(), ::onApplyWindowInsets)
        initViews()
        lifecycle.addOneshotStartObserver(ForwardingAction(this, 0))
        // onViewReady runs after observation is set up. Anything it sends through the view model
        // stays buffered until collection reaches STARTED.
        observeViewModel()
        onViewReady()
    }

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Holds the message and duration so the toast can be shown later from the main looper queue.
     */
    protected class ToastRunnable(
        private val app: ApplicationDelegateBase,
        private val message: String,
        private val duration: Int
    ) : Runnable {

        override fun run() {
            Toast.makeText(app, message, duration).show()
        }
    }

    protected class AnimationEndListener(
        private val fragment: BaseFragment<*, *>
    ) : NoOpAnimationListener {
        /**
         * The translation Z from before the animation began, read back by TranslateZRunnable after
         * the animation ends.
         */
        private var startZ = 0f

        override fun onAnimationEnd(animation: Animation) {
            // Restores Z 100 ms after the animation ends. If the fragment's view is gone by then,
            // nothing happens.
            fragment.view?.postDelayed(TranslateZRunnable(fragment, this), 100)
        }

        override fun onAnimationStart(animation: Animation) {
            fragment.view?.let { view ->
                startZ = view.translationZ
                // Lifts the animating view to Z 1 so it draws above siblings with lower Z during
                // the transition.
                view.translationZ = 1.0f
            }
        }

        private class TranslateZRunnable(
            private val fragment: BaseFragment<*, *>,
            private val listener: AnimationEndListener
        ) : Runnable {
            override fun run() {
                fragment.view?.translationZ = listener.startZ
            }
        }

    }
}
