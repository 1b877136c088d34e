/*
 * A settings fragment gets its dependencies from a Hilt component and wires its view to the view
 * model. Subclasses supply the view model, the inset handling, the back button, the state
 * observation and the route handling, and onViewCreated calls these in a fixed order. navigator
 * and adsBehavior are set only by injection in onAttach, so reading them before the first attach
 * throws UninitializedPropertyAccessException.
 */
package app.settings.ui

import app.ads.AdsBehavior
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.zenrolio.pdfscanner.commons.ui.base.events.Route
import com.zenrolio.pdfscanner.feature.settings.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.insets.InitialPadding
import ui.insets.WindowInsetsHelper

/**
 * The settings screen's base: it is injected once on the first attach, and once its view exists it
 * applies insets, sets up the back button and state, and hands the view model's routes to
 * handleRoute while the view is started.
 */
abstract class BaseSettingsFragment : Fragment(R.layout.fragment_settings), GeneratedComponentManager<Any> {

    lateinit var navigator: BackstackHandler
    internal lateinit var adsBehavior: AdsBehavior

    /**
     * This flag stays true after the first attach, so a later attach of the same instance does not
     * inject a second time.
     */
    private var injected = false

    /**
     * The manager is built on first use, which is when onAttach asks for the component.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    abstract fun getViewModel(): SettingsViewModel

    abstract fun applyInsets(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding)

    abstract fun observeState()

    abstract fun setupBackButton()

    abstract fun handleRoute(route: Route)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            // The component must implement SettingsFragmentInjector and this must be a
            // SettingsFragment; otherwise the casts throw ClassCastException.
            val component = generatedComponent()
            (component as SettingsFragmentInjector).injectSettingsFragment(this as SettingsFragment)
        }
    }

    /**
     * Hilt's fragment factory wraps the fragment's default factory, so view models obtained
     * through it can have injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyInsetsListener(view, ::applyInsets)
        // Both calls run before the routes are collected, so the back button and state observers
        // are in place before any route is handled.
        setupBackButton()
        observeState()
        // flowWithLifecycle stops collecting when the view drops below STARTED and starts again
        // when the view starts. launchIn ties the job to the view's scope, so it ends when the
        // view is destroyed.
        getViewModel().routes
            .onEach(::handleRoute)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
