/*
 * Base dialog fragment that inflates no view of its own and hooks the AlertDialog's buttons so
 * their clicks are delayed. Button wrapping starts from onCreateView through
 * ButtonsLifecycleHandler and DialogTask, and onDestroyView clears the wrapped listeners again. On
 * every start it wraps the window background in equal insets on all sides.
 */
package app.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.lifecycle.addOneshotStartObserver
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter
import com.google.android.material.dialog.InsetDialogOnTouchListener
import kotlin.time.Duration.Companion.milliseconds

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Returning null leaves the dialog's own layout in place. As a side effect, this registers
     * ButtonsLifecycleHandler on the dialog's lifecycle, which later replaces the button listeners
     * with DelayedClickListener.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        null.also { (dialog as? AlertDialog)?.let { alertDialog -> alertDialog.lifecycle.addOneshotStartObserver(ButtonsLifecycleHandler(this, alertDialog)) } }

    final override fun onDestroyView() {
        (dialog as? AlertDialog)?.let {
            // Clearing the listeners drops the DelayedClickListener wrappers, which hold
            // references to the dialog and to the original listener.
            it.getButton(-1)?.setOnClickListener(null)
            it.getButton(-2)?.setOnClickListener(null)
            it.getButton(-3)?.setOnClickListener(null)
        }
        super.onDestroyView()
    }

    @SuppressLint("RestrictedApi")
    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val background = window.decorView.background
        // Reuses the drawable inside an existing inset background, so repeated starts don't nest
        // insets. If there is none, it falls back to plain white.
        val contentDrawable = (background as? InsetDrawable)?.drawable ?: ColorDrawable(
            Color.WHITE)
        window.setLayout(WRAP_CONTENT, WRAP_CONTENT)
        val radius = PixelConverter.toPixels(1, 16)
        val insets = Rect(radius, radius, radius, radius)
        window.setBackgroundDrawable(InsetDrawable(contentDrawable, insets.left, insets.top, insets.right, insets.bottom))
        // Material's touch listener treats touches in the inset margin as outside the dialog,
        // because the window now extends past the visible content.
        window.decorView.setOnTouchListener(InsetDialogOnTouchListener(dialog, insets))
    }

    companion object {
        /**
         * Used by DelayedClickListener as the wait between a tap and running the original
         * listener.
         */
        val clickDelay = 150.milliseconds
    }
}
