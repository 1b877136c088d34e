/*
 * Started through show, which puts the config into the intent under KEY_CONFIG; onCreate reads it
 * back and throws IllegalStateException when it is missing. The config chooses the theme, whether
 * a touch outside or back closes the dialog, and the view factory that builds the content, with
 * this activity passed in as its DialogHost. Through that host the content can set the activity
 * result, always as RESULT_OK, or call dismiss, which finishes the activity. Only a finishing
 * activity sends Dismissed from onDestroy, so a recreation for a configuration change sends
 * nothing.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import dialogs.DialogHost
import event.bus.EventBus

/**
 * A dialog shown as a translucent activity: the content that the config's view factory builds,
 * centred (DIALOG) or at the bottom (SHEET). A button click goes out on the event bus as
 * InteractionEvent.Clicked and as the activity result; closing the dialog sends Dismissed.
 */
class InteractionDialog : AppCompatActivity(), DialogHost {

    enum class PresentationStyle {
        DIALOG,
        SHEET,
    }

    enum class ButtonType {
        PRIMARY,
        SECONDARY,
        NONE,
    }

    /** How the content appears. */
    enum class AppearanceAnimation {
        Fade,
        SpringUp,
    }

    sealed class InteractionEvent {
        data class Clicked(val button: ButtonType) : InteractionEvent()

        object Dismissed : InteractionEvent()
    }

    private lateinit var config: InteractionDialogConfig
    private lateinit var dialogView: View

    fun getConfig(): InteractionDialogConfig = config

    fun getDialogView(): View = dialogView

    override fun onCreate(savedInstanceState: Bundle?) {
        config = checkNotNull(IntentCompat.getParcelableExtra(intent, KEY_CONFIG, InteractionDialogConfig::class.java)) {
            "Intent does not contain a value with the key: $KEY_CONFIG."
        }
        // The theme has to be set before super.onCreate so that the window and every view created
        // afterwards use it.
        setTheme(config.themeResId)
        super.onCreate(savedInstanceState)
        setFinishOnTouchOutside(config.isCancelable)

        dialogView = config.viewFactory.createView(config, this, this)
        val root = FrameLayout(this)
        // A tap beside the content closes a cancelable dialog.
        if (config.isCancelable) {
            root.setOnClickListener { dismiss() }
        }
        // A clickable content view takes its own taps, so they never reach the root's listener and
        // only taps beside the content dismiss.
        dialogView.isClickable = true
        val gravity = when (config.style) {
            PresentationStyle.DIALOG -> Gravity.CENTER
            PresentationStyle.SHEET -> Gravity.BOTTOM
        }
        // Full width and wrapped height leave the vertical placement to gravity: centred for
        // DIALOG, at the bottom edge for SHEET.
        root.addView(
            dialogView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity),
        )
        setContentView(root)
    }

    override fun dismiss() {
        finish()
    }

    override fun setResult(intent: Intent) {
        setResult(Activity.RESULT_OK, intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A non-cancelable dialog ignores back; a cancelable one finishes and so sends Dismissed.
        if (config.isCancelable) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        if (isFinishing) {
            EventBus.emit(InteractionEvent.Dismissed)
        }
        super.onDestroy()
    }

    companion object {
        const val KEY_CONFIG = "KEY_CONFIG"

        @JvmStatic
        fun show(activity: Activity, config: InteractionDialogConfig) {
            activity.startActivity(Intent(activity, InteractionDialog::class.java).putExtra(KEY_CONFIG, config))
        }

        @JvmStatic
        fun show(fragment: Fragment, config: InteractionDialogConfig) {
            // requireActivity throws when the fragment is not attached.
            show(fragment.requireActivity(), config)
        }
    }
}
