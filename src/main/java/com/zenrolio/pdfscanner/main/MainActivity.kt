/*
 * Runs the app's single activity. The system splash stays up until the splash view model sends
 * OpenMainCommand, which lets fragments resume and may request consent, collect promo events and
 * open the debug menu. Screens live on a Simple-Stack backstack rooted at DocumentsScreenKey,
 * whose changes FragmentStateChanger applies to the fragmentHost container; back pops it or
 * finishes the activity. Fields are injected from the Hilt component in onPreCreate.
 */
package com.zenrolio.pdfscanner.main

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zenrolio.foundation.android.debug.DebugMenuActivity
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import com.zenrolio.pdfscanner.R
import com.zenrolio.pdfscanner.feature.list.DocumentsScreenKey
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.SimpleStateChanger
import com.zhuinden.simplestack.StateChange
import com.zhuinden.simplestack.navigator.Navigator
import com.zenrolio.pdfscanner.commons.ui.base.events.Command
import app.deeplink.ImportDeepLinkReceiver
import kotlinx.coroutines.flow.launchIn
import app.remoteconfig.FragmentStateChanger
import promo.PromoViewModel
import app.settings.AppSettings
import adhost.AppOpenAdHost
import app.ads.BaseActivity
import app.di.ActivityComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import splash.CloseCommand
import splash.OpenMainCommand
import splash.ShowRatingCommand
import app.splash.SplashViewModel

class MainActivity : BaseActivity<SplashViewModel>(R.layout.activity_main), SimpleStateChanger.NavigationHandler,
    GeneratedComponentManagerHolder, AppOpenAdHost {

    private val secondaryViewModel by viewModels<PromoViewModel>()
    lateinit var deepLinkHandler: ImportDeepLinkReceiver
    private lateinit var fragmentStateChanger: FragmentStateChanger
    private lateinit var backstack: Backstack
    /**
     * While true, the splash stays up and onResumeFragments skips super. Only OpenMainCommand sets
     * it to false, and nothing sets it back.
     */
    private var allowSuper = true
    /**
     * Limits the consent request to once per activity instance, even if OpenMainCommand arrives
     * again.
     */
    private var isConsentRequested = false

    /**
     * True when the active network can reach the internet.
     */
    private val isNetworkAvailable: Boolean
        get() {
            // A missing service gives false, and a null active network or null capabilities also
            // give false through the null-safe == true check.
            val connectivityManager = getSystemService(ConnectivityManager::class.java) ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }

    /**
     * The activity's part of the dependency graph: created on first use from the application's
     * component, and the source of the view-model factory below.
     */
    private val componentManager by lazy(LazyThreadSafetyMode.NONE) { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory with Hilt's, so both viewModels() delegates can build injected
     * view models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onNavigationEvent(stateChange: StateChange) {
        fragmentStateChanger.handleStateChange(stateChange)
    }


    override fun onResumeFragments() {
        if (!allowSuper) {
            super.onResumeFragments()
        }
    }

    override val viewModel: SplashViewModel
        get() = mainViewModel

    private val mainViewModel by viewModels<SplashViewModel>()

    override fun onHandleCommand(command: Command) {
        super.onHandleCommand(command)
        when (command) {
            is OpenMainCommand -> {
                // This is cleared before calling onResumeFragments so the override forwards to
                // super. Clearing it also releases the splash screen.
                allowSuper = false
                onResumeFragments()
                // Consent is requested only when the setting asks for it, the device is online and
                // no request was made yet; when offline, this command skips it.
                if (AppSettings.showConsent && isNetworkAvailable && !isConsentRequested) {
                    isConsentRequested = true
                    consentManager.requestConsentInfo()
                }
                // The collection is tied to the activity's lifecycle scope, so it stops when the
                // activity is destroyed.
                secondaryViewModel.promoEvents.launchIn(lifecycleScope)
                if (AppSettings.displayDebugOnStart) {
                    startActivity(Intent(this, DebugMenuActivity::class.java))
                }
            }

            is CloseCommand -> finish()
            is ShowRatingCommand -> if (AppSettings.showRating && backstack.getHistory<Any>().top<Any>() == DocumentsScreenKey) {
                // This runs only with ratings enabled and the documents list on top, so the dialog
                // never covers another screen.
                EmpowerRatingScreen.showRatingDialog(this)
            }
        }
    }

    override fun onPostCreate() {
        super.onPostCreate()
        // The callback reads backstack only when back is pressed, so registering it before the
        // backstack exists is fine. When goBack returns false, the activity finishes.
        onBackPressedDispatcher.addCallback { if (!backstack.goBack()) finish() }
        fragmentStateChanger = FragmentStateChanger(supportFragmentManager, R.id.fragmentHost)

        // State changes flow from here through onNavigationEvent to fragmentStateChanger, so that
        // field must be set first, as it is above.
        backstack = Navigator.configure()
            .setStateChanger(SimpleStateChanger(this))
            .install(this, ActivityCompat.requireViewById<ViewGroup>(this, R.id.fragmentHost), History.of(DocumentsScreenKey))
    }

    override fun setupInsetsAndObservers() {
        super.setupInsetsAndObservers()
        // The launch intent is handled now and later intents through the listener, so deep links
        // work on first launch and when the activity is reused.
        deepLinkHandler.handleIntent(intent)
        addOnNewIntentListener(deepLinkHandler)
        mainViewModel.initApp()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Injected before super.onCreate, so the fields are set when the screen starts.
        (generatedComponent() as ActivityComponent).injectMainActivity(this)
        installSplashScreen().setKeepOnScreenCondition { allowSuper }
        // Debug overrides from the launch intent are applied to AppSettings here, before
        // onHandleCommand reads those flags.
        AppSettings.applyDebugIntentOverrides(intent)
    }

}
