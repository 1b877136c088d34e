/*
 * Turns the drawer header image into a hidden tap counter for turning on the debug menu.
 * dispatchTouchEvent sees every gesture: a press records its start point and cancels the pending
 * counter reset. A release within the touch slop counts a tap and schedules a reset 500 ms later,
 * so taps add up only while each press follows the last release within 500 ms.
 */
package com.zenrolio.foundation.android.userinteraction.drawer.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import app.debugdialog.CancelClickListener
import app.debugdialog.EditTextClickListener
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.foundation.android.userinteraction.drawer.R
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Hidden debug settings activation button. Activate the debug menu by clicking 5 times on the image in the drawer.
 */
class DrawerHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Distance in pixels a finger may drift between press and release and still count as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var tapCount = 0

    private var touchDownPoint = PointF()

    //region View methods

//    Prevent taps outside `dispatchTouchEvent`
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture, such as
        // ACTION_UP, coming to this view.
        return true
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownPoint = PointF(event.x, event.y)
                handler.removeCallbacksAndMessages(null)
            }

            MotionEvent.ACTION_UP -> {
                val deltaX = event.x - touchDownPoint.x
                val deltaY = event.y - touchDownPoint.y
                // Straight-line drift, e.g. dx 3 and dy 4 give 5, which counts as a tap only if
                // below touchSlop.
                val moveDistance = sqrt(deltaX.pow(2) + deltaY.pow(2))
                if (moveDistance < touchSlop) {
                    tapCount++
                    handler.postDelayed({ tapCount = 0 }, 500)
                    // With the menu already on, the third and each later quick tap shows a toast
                    // instead of the dialog.
                    if (DebugMenu.isEnabled() && tapCount >= 3) {
                        val application = ApplicationDelegateBase.getInstance()
                        Handler(Looper.getMainLooper()).post(ToastRunnable(application, "No need, menu is already enabled", ZERO_VALUE))
                    } else if (tapCount >= 5 && !DebugMenu.isEnabled()) {
                        // With the menu off, the fifth and any later quick tap opens a dialog
                        // whose OK listener is given the inflated input layout.
                        val alertDialogContentView =
                            LayoutInflater.from(context).inflate(R.layout.vm_userinteraction__alert_dialog_input, null, false) as ViewGroup
                        AlertDialog.Builder(context)
                            .setTitle("Input text")
                            .setView(alertDialogContentView)
                            .setPositiveButton(android.R.string.ok, EditTextClickListener(alertDialogContentView))
                            .setNegativeButton(android.R.string.cancel, CancelClickListener())
                            .show()
                    }
                }
            }
        }

        // Passes the event on so normal dispatch, ending in onTouchEvent, still runs.
        return super.dispatchTouchEvent(event)
    }

    private class ToastRunnable(
        private val application: ApplicationDelegateBase,
        private val message: String,
        private val duration: Int,
    ) : Runnable {
        /**
         * ZERO_VALUE arrives here as the duration, which Toast reads as LENGTH_SHORT.
         */
        override fun run() {
            Toast.makeText(application, message, duration).show()
        }
    }

    companion object {
        private const val ZERO_VALUE = 0
    }

    //endregion
}
