/*
 * Activity for the debug menu, built on the debug_menu layout. When it is created, it attaches a
 * window-insets listener with a WindowInsetsPadder to its fragment container.
 */
package com.zenrolio.foundation.android.debug

import android.os.Bundle
import android.view.View
import app.rating.WindowInsetsPadder
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.pdfscanner.R
import ui.insets.WindowInsetsHelper

public class DebugMenuActivity : BaseActivity(R.layout.debug_menu) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowInsetsHelper.applyInsetsListener(findViewById<View>(R.id.debugFragmentContainerView)!!, WindowInsetsPadder(1))
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
