package com.zenrolio.pdfscanner

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.ListFragment
import app.listing.DocListItem
import app.listing.ListUiState
import com.zenrolio.pdfscanner.commons.ui.bottomsheet.ItemClickFunction
import com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet
import com.zenrolio.pdfscanner.feature.settings.preference.PreferenceFragment
import com.zenrolio.pdfscanner.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preview.PreviewFragment

@RunWith(RobolectricTestRunner::class)
class SettingsPreviewJobsTest {
    @org.junit.After
    fun tearDown() = AppHost.reset()

    private val shadowApp get() = shadowOf(RuntimeEnvironment.getApplication())

    private fun top(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragmentHost)

    private fun items(list: ListFragment) = (list.viewModel.listState.value as? ListUiState.Content)?.items.orEmpty()
        .filterIsInstance<DocListItem.DocItem>()

    /** The preference list's row for [key], clicked as the user taps it. */
    private fun tap(preferences: PreferenceFragment, key: String) {
        val list: RecyclerView = preferences.listView
        val position = (list.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(key)
        list.scrollToPosition(position)
        AppHost.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppHost.idleUntil { true }
    }

    @Test
    fun `settings store a switched setting that the app follows, share the app's link, and go back to the list`() {
        val activity = AppHost.launch().get()
        val list = AppHost.listScreen(activity)
        list.viewBinding.contentView.toolbar.onHamburgerClickListener()
        list.viewBinding.rootView.findViewById<View>(R.id.drawerSettings)!!.performClick()
        AppHost.idleUntil { top(activity) is app.settings.ui.SettingsFragment }
        val preferences = top(activity)!!.childFragmentManager.findFragmentById(R.id.settings_preferences) as PreferenceFragment
        AppHost.idleUntil { preferences.view != null }
        // The list ends with the native ad slot, filled while the app is unpaid.
        preferences.listView.scrollToPosition(preferences.listView.adapter!!.itemCount - 1)
        AppHost.idleUntil { preferences.preferenceHolder.preference?.adContainer?.childCount == 1 }
        assertEquals(1, preferences.preferenceHolder.preference!!.adContainer!!.childCount)
        val keepScreen = activity.getString(R.string.settings_item_title_keep_screen)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        tap(preferences, keepScreen)
        assertFalse(preferences.preferenceManager.sharedPreferences!!.getBoolean(keepScreen, true))
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        tap(preferences, activity.getString(R.string.key_share_app))
        val chooser = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        assertEquals("https://share.example/app", share.getStringExtra(Intent.EXTRA_TEXT))

        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.idleUntil { top(activity) is ListFragment }
        assertEquals(com.zenrolio.pdfscanner.feature.list.DocumentsScreenKey, AppHost.topKey(activity))
    }
}
