/*
 * Shows a drawer text item only while the debug menu is enabled, and routes its clicks to a debug
 * click handler. Visibility is read once at construction, then a toggle listener keeps it current;
 * that listener is registered on attach and removed on detach.
 */
package com.zenrolio.foundation.android.userinteraction.drawer.component

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import app.debugdialog.DebugClickListener
import app.debugdialog.DebugToggleListener
import com.zenrolio.foundation.android.components.drawer.DrawerTextItem
import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * A drawer item that is shown only while the debug menu is enabled.
 */
class DrawerDebugItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    DrawerTextItem(context, attrs, defStyleAttr) {

    //region View methods

    init {
        isVisible = DebugMenu.isEnabled()
        setOnClickListener(DebugClickListener(context))
    }

    /**
     * Kept as a single instance so removeListener gets the same object that addListener
     * registered.
     */
    private val listener = DebugToggleListener(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        DebugMenu.addListener(listener)
    }

    override fun onDetachedFromWindow() {
        DebugMenu.removeListener(listener)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val ZERO_VALUE = 0
    }

    //endregion
}
