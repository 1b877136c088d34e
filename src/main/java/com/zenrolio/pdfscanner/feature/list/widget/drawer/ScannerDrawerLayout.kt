/*
 * Builds a side drawer on top of CrossPromotionDrawerLayout. When first attached, it inflates the
 * drawer content into its second child. It then wires the settings, feedback and privacy taps to
 * nullable listeners, fills a cross-promotion list and registers a DrawerStateListener. Children
 * added through addView(View) get insets padding. Setting uiState changes the lock mode or opens
 * or closes the start drawer.
 */
package com.zenrolio.pdfscanner.feature.list.widget.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import android.view.LayoutInflater
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout
import com.zenrolio.foundation.android.userinteraction.drawer.LanviTecDrawerPlusAppListView
import callbacks.CrossPromotionDrawerController
import lanvitec.CrossPromotionApp
import com.zenrolio.pdfscanner.R
import ui.insets.WindowInsetsHelper
import app.scanner.drawer.DrawerStateListener
import app.scanner.drawer.WindowInsetsPadder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ScannerDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    // style attribute resource id
    defStyle: Int = androidx.drawerlayout.R.attr.drawerLayoutStyle
) : CrossPromotionDrawerLayout(context, attrs, defStyle) {

    private val lanviTecApps = arrayOf(
        CrossPromotionApp.AUDIO_EDITOR, CrossPromotionApp.MAGNIFIER, CrossPromotionApp.FLASHLIGHT,
        CrossPromotionApp.BLOCK_PUZZLE, CrossPromotionApp.BARCODE, CrossPromotionApp.EXTRA_APP,
        CrossPromotionApp.SOUND_RECORDER, CrossPromotionApp.WATER_SORT_PUZZLE
    )

    var onPrivacyClickListener: (() -> Unit)? = null

    var onSettingsClickListener: (() -> Unit)? = null

    var onFeedbackClickListener: (() -> Unit)? = null

    var onDrawerOpenListener: ((Boolean) -> Unit)? = null

    /**
     * Starts as UNLOCKED without touching the layout; afterChange runs on every assignment, even
     * of the same value, so setting OPENING twice calls openDrawer twice.
     */
    var uiState by UiStateObserver(this)

    /**
     * Only this one-argument overload is affected; children inflated from XML arrive through the
     * overloads taking LayoutParams and skip it.
     */
    override fun addView(child: View) {
        super.addView(child)
        (child as? ViewGroup)?.clipToPadding = false
        WindowInsetsHelper.applyInsetsListener(child, WindowInsetsPadder())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Expects at least two children, with the second a ViewGroup, or the cast fails; the empty
        // check keeps a reattach from inflating the content twice.
        val parent = getChildAt(1) as ViewGroup
        if (parent.childCount == 0) initScannerDrawer(parent)
    }

    /**
     * Fills the drawer with its items and wires them to the listeners.
     */
    private fun initScannerDrawer(container: ViewGroup) {
        val content = LayoutInflater.from(context).inflate(R.layout.include_drawer_content, container, false)
        container.addView(content)
        // Missing views are skipped by the safe calls; each listener is read at tap time, so a
        // null one makes the tap do nothing.
        content.findViewById<View>(R.id.drawerSettings)?.setOnClickListener { onSettingsClickListener?.invoke() }
        content.findViewById<View>(R.id.drawerFeedback)?.setOnClickListener { onFeedbackClickListener?.invoke() }
        // Shown only when the consent service says privacy options are required.
        content.findViewById<View>(R.id.drawerPrivacyPolicy)?.apply {
            // The status is read once here and is not refreshed while the drawer content stays in
            // place.
            val status = UserMessagingPlatform.getConsentInformation(context).privacyOptionsRequirementStatus
            visibility = if (status == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) View.VISIBLE else View.GONE
            setOnClickListener { onPrivacyClickListener?.invoke() }
        }
        // This app's own package is left out of the promoted list; a tap opens the app or its store page.
        content.findViewById<LanviTecDrawerPlusAppListView>(R.id.cross_promo)?.apply {
            populate(ArrayList(lanviTecApps.filter { it.app.packageName != context.packageName }), false)
            setAppClickListener(CrossPromotionDrawerController(this@ScannerDrawerLayout))
        }
        // Added inside the one-time setup, so a reattach with content already present does not
        // register it again.
        addDrawerListener(DrawerStateListener(this))
    }

    private class UiStateObserver(
        private val layout: ScannerDrawerLayout
    ) : ObservableProperty<DrawerUiState>(DrawerUiState.UNLOCKED) {

        /**
         * LOCKED keeps the drawer closed, UNLOCKED frees it, OPENING unlocks before opening the
         * start drawer, and CLOSING only closes it.
         */
        override fun afterChange(property: KProperty<*>, oldValue: DrawerUiState, newValue: DrawerUiState) {
            when (newValue) {
                DrawerUiState.LOCKED -> {
                    layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                }
                DrawerUiState.UNLOCKED -> {
                    layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                }
                DrawerUiState.OPENING -> {
                    layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    layout.openDrawer(Gravity.START)
                }
                DrawerUiState.CLOSING -> {
                    // Lock mode is left as it was: after LOCKED then CLOSING, the drawer stays
                    // locked closed.
                    layout.closeDrawer(Gravity.START)
                }
            }
        }
    }
}
