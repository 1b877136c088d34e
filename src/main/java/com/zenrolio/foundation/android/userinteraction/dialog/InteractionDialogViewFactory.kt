/*
 * Builds the content view of an interaction dialog from its config. It inflates a fixed layout and
 * shows or hides the image, message and both buttons according to which config fields are set.
 * Both buttons are wired to one click listener bound to the host. In landscape it can add an end
 * margin to the content container, and it returns the view without attaching it to a parent.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import app.dialog2.DialogButtonClickListener
import dialogs.DialogHost
import dialogs.DialogViewFactory
import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.R
import kotlin.math.roundToInt

public class InteractionDialogViewFactory : DialogViewFactory {
    override fun createView(
        config: InteractionDialogConfig,
        dialog: InteractionDialog,
        host: DialogHost,
    ): View {
        val skipButton = config.negativeButton
        val nextButton = config.positiveButton

        // At least one of the two buttons must be set, and either one alone is accepted. If both
        // are null, IllegalArgumentException is thrown before anything is inflated.
        if (nextButton == null && skipButton == null) {
            throw IllegalArgumentException("At least one button must be provided")
        }

        // The dialog serves as the inflation context. The null parent means root layout params
        // from the XML are not resolved against a container here.
        val view = LayoutInflater.from(dialog).inflate(R.layout.redist_dialog, null)

        val image = view.findViewById<ImageView>(R.id.image)!!
        val imageId = config.image
        image.isVisible = imageId != null

        imageId?.let { image.setImageResource(it.resId) }

        view.findViewById<TextView>(R.id.title)!!.text = config.title

        val messageView = view.findViewById<TextView>(R.id.message)!!
        val messageText = config.message
        // A null message hides the view, and the text assignment that follows then clears it.
        messageView.isVisible = messageText != null
        messageView.text = messageText

        val next = view.findViewById<RedistButton>(R.id.next_button)!!
        next.isVisible = nextButton != null
        nextButton?.let { next.text = dialog.getString(it.textResId) }

        val skip = view.findViewById<RedistButton>(R.id.skip_button)!!
        skip.isVisible = skipButton != null
        skipButton?.let { skip.text = dialog.getString(it.textResId) }

        // One listener instance is shared by both buttons and receives both button views,
        // including one that is hidden.
        val buttonClickListener = DialogButtonClickListener(
            host = host,
            primaryButton = next,
            secondaryButton = skip,
        )

        // This applies only when the config allows it and the dialog's current orientation is
        // landscape. A layout without contentContainer is left unchanged.
        if (config.adjustForLandscape && dialog.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val space = view.findViewById<ConstraintLayout>(R.id.contentContainer)
            if (space != null) {
                val layoutParams = space.layoutParams as ConstraintLayout.LayoutParams
                val widthPixels = 28f.dpToPixels()
                layoutParams.marginEnd = widthPixels
                space.layoutParams = layoutParams
            }
        }

        next.setOnClickListener(buttonClickListener)
        skip.setOnClickListener(buttonClickListener)
        return view as android.view.View
    }

    /**
     * Converts dp to pixels with the system display metrics rather than the dialog's resources.
     * For example, 28 dp gives 56 px at density 2.0 and 42 px at density 1.5.
     */
    private fun Float.dpToPixels(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics,
        ).roundToInt()
    }
}
