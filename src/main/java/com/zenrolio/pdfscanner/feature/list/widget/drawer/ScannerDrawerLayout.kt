package com.zenrolio.pdfscanner.feature.list.widget.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout
import lanvitec.CrossPromotionApp
import gdpr.GdprConsent
import ui.insets.WindowInsetsHelper
import kotlinx.coroutines.launch
import scannerdrawer.BaseScannerDrawerLayout
import scannerdrawer.DrawerUiState
import app.scanner.drawer.WindowInsetsPadder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ScannerDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    // style attribute resource id
    defStyle: Int = 2130969024
) : BaseScannerDrawerLayout(context, attrs, defStyle) {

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
     * Must be assigned before it is read, or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var gdprConsent: GdprConsent

    /**
     * Starts UNLOCKED. Every assignment reapplies the state in afterChange, even when the value
     * does not change.
     */
    var uiState by UiStateObserver(this)

    /**
     * Every child gets window-inset padding. Turning off clipToPadding lets content draw into that
     * padded area.
     */
    override fun addView(child: View) {
        super.addView(child)
        (child as? ViewGroup)?.clipToPadding = false
        WindowInsetsHelper.applyInsetsListener(child, WindowInsetsPadder())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Requires at least two children with a ViewGroup second. Otherwise this cast throws.
        val parent = getChildAt(1) as ViewGroup
        // Drawer content is built only while the container is empty, so reattaching does not add
        // it twice. Nothing runs without a lifecycle owner, and the launched work is cancelled
        // with that lifecycle.
        if (parent.childCount == 0) findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            initScannerDrawer(context, parent)
        }
    }

    private class UiStateObserver(
        private val layout: ScannerDrawerLayout
    ) : ObservableProperty<DrawerUiState>(DrawerUiState.UNLOCKED) {

        override fun afterChange(property: KProperty<*>, oldValue: DrawerUiState, newValue: DrawerUiState) {
            when (newValue) {
                DrawerUiState.LOCKED -> {
                    layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                }
                DrawerUiState.UNLOCKED -> {
                    layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                }
                // OPENING and CLOSING both need a drawer at the start edge and throw
                // IllegalArgumentException when none is attached.
                DrawerUiState.OPENING -> {
                    val drawerView = layout.g(Gravity.START)
                        ?: throw IllegalArgumentException(
                            "No drawer view found with gravity ${
                                CrossPromotionDrawerLayout.m(
                                    Gravity.START
                                )
                            }"
                        )
                    layout.e(drawerView)
                }
                DrawerUiState.CLOSING -> {
                    val drawerView = layout.g(Gravity.START)
                        ?: throw IllegalArgumentException(
                            "No drawer view found with gravity ${
                                CrossPromotionDrawerLayout.m(
                                    Gravity.START
                                )
                            }"
                        )
                    layout.s(drawerView)
                }
            }
        }
    }
}
