package com.zenrolio.pdfscanner.main

import android.content.Intent
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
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
import command.ViewCommand
import app.deeplink.ImportDeepLinkReceiver
import kotlinx.coroutines.flow.launchIn
import app.remoteconfig.FragmentStateChanger
import promo.PromoViewModel
import app.settings.AppSettings
import com.zenrolio.foundation.android.BaseActivity
import splash.CloseCommand
import splash.OpenMainCommand
import splash.ShowRatingCommand
import app.splash.SplashViewModel
import app.dialog.BaseViewModel

class MainActivity : BaseActivity(), SimpleStateChanger.NavigationHandler {

    private val secondaryViewModel by viewModels<PromoViewModel>()
    lateinit var deepLinkHandler: ImportDeepLinkReceiver
    private lateinit var fragmentStateChanger: FragmentStateChanger
    private lateinit var backstack: Backstack
    private var allowSuper = true

    override fun onNavigationEvent(stateChange: StateChange) {
        fragmentStateChanger.handleStateChange(stateChange)
    }


    /**
     * The base call is held back while allowSuper is true, so fragment readiness waits for
     * OpenMainCommand.
     */
    override fun onFragmentsReady() {
        if (!allowSuper) {
            super.onFragmentsReady()
        }
    }

    override fun getMainViewModel(): BaseViewModel = mainViewModel

    private val mainViewModel by viewModels<SplashViewModel>()

    override fun handleCommand(command: ViewCommand) {
        super.handleCommand(command)
        when (command) {
            is OpenMainCommand -> {
                // This is cleared before calling onFragmentsReady so the override forwards to
                // super. Clearing it also releases the splash screen.
                allowSuper = false
                onFragmentsReady()
                if (AppSettings.showConsent && isNetworkAvailable && !isConsentRequested) {
                    // The flag is set first so a repeated OpenMainCommand does not request consent
                    // info again.
                    isConsentRequested = true
                    consentManager.requestConsentInfo()
                }
                secondaryViewModel.promoEvents.launchIn(lifecycleScope)
                if (AppSettings.displayDebugOnStart) {
                    startActivity(Intent(this, DebugMenuActivity::class.java))
                }
            }

            is CloseCommand -> finish()
            is ShowRatingCommand -> if (AppSettings.showRating && backstack.getHistory<Any>().top<Any>() == DocumentsScreenKey) {
                // The rating dialog is only offered while the documents list is the top screen.
                EmpowerRatingScreen.showRatingDialog(this)
            }
        }
    }

    override fun setupNavigation() {
        super.setupNavigation()
        // When goBack has nothing to pop on the root screen, the activity closes.
        onBackPressedDispatcher.addCallback { if (!backstack.goBack()) finish() }
        // This is created before install, because installing dispatches the first state change to
        // onNavigationEvent, which uses this changer.
        fragmentStateChanger = FragmentStateChanger(supportFragmentManager, R.id.content)

        backstack = Navigator.configure()
            .setStateChanger(SimpleStateChanger(this))
            .install(this, ActivityCompat.requireViewById<ViewGroup>(this, R.id.content), History.of(DocumentsScreenKey))
    }

    override fun setupObservers() {
        // The launch intent is handled here; later intents reach the handler through the listener.
        deepLinkHandler.handleIntent(intent)
        addOnNewIntentListener(deepLinkHandler)
        mainViewModel.initApp()
    }

    override fun initializeStartup() {
        // The splash screen stays visible until OpenMainCommand sets allowSuper to false.
        installSplashScreen().setKeepOnScreenCondition { allowSuper }
        AppSettings.applyDebugIntentOverrides(intent)
    }

}
