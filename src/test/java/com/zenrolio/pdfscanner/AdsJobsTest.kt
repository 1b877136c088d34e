package com.zenrolio.pdfscanner

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.zenrolio.foundation.android.advertising.banner.BannerAdContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsJobsTest {
    @After
    fun tearDown() = AppHost.reset()

    private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }

    private fun showsAd(view: View): Boolean = (view as? TextView)?.text == "Ad" && view.visibility == View.VISIBLE ||
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).any { showsAd(group.getChildAt(it)) } } == true

    /** The device is online. */
    private fun networkUp() {
        val connectivity = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }


    @Test
    fun `online at start consent is asked and given, then the banner shows its ad`() {
        networkUp()
        val activity = AppHost.launch().get()
        AppHost.listScreen(activity)
        val consent = UserMessagingPlatform.getConsentInformation(activity)
        AppHost.idleUntil { consent.consentStatus == ConsentInformation.ConsentStatus.OBTAINED }
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.consentStatus)
        val banner = find(activity.window.decorView, BannerAdContainer::class.java)!!
        AppHost.idleUntil { showsAd(banner) }
        assertTrue(banner.isShown && showsAd(banner))
    }

    @Test
    fun `saving an edited document shows the interstitial ad, and closing it hands back to the app`() {
        networkUp()
        val activity = AppHost.launch().get()
        val list = AppHost.listScreen(activity)
        AppHost.idleUntil { UserMessagingPlatform.getConsentInformation(activity).canRequestAds() }
        AppHost.makeDocument(pages = 1)
        AppHost.idleUntil { (list.viewModel.listState.value as? app.listing.ListUiState.Content)?.items?.isNotEmpty() == true }
        list.viewModel.onPopupEditClicked((list.viewModel.listState.value as app.listing.ListUiState.Content).items[0] as app.listing.DocListItem.DocItem)
        AppHost.idleUntil { (activity.supportFragmentManager.findFragmentById(R.id.fragmentHost) as? app.edit.EditFragment)?.viewModel?.pages?.isNotEmpty() == true }
        val edit = activity.supportFragmentManager.findFragmentById(R.id.fragmentHost) as app.edit.EditFragment
        // The interstitial loads once consent is given and the screen resumes.
        AppHost.idleUntil { false }
        edit.viewBinding.bottomBar.onSaveClickListener()
        AppHost.idleUntil { fullScreenAd() != null }
        val ad = fullScreenAd()!!
        find(ad.window!!.decorView, android.widget.Button::class.java)!!.performClick()
        AppHost.idleUntil { !ad.isShowing }
        assertEquals(false, ad.isShowing)
    }

    private fun fullScreenAd() = org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && showsAd(it.window!!.decorView) }
}
