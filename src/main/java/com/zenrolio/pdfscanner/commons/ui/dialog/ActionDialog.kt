/*
 * A confirmation dialog that shows a message, one action button and a cancel button. The static
 * show() builds an instance, assigns the message, action label, request key, payload bundle and
 * optional analytics events through argument delegates, and displays it with showDialogSafely,
 * using the class's simple name as the tag. onCreateDialog reads these values back to build a
 * Material alert dialog. It hands the dialog fragment itself to the click, cancel and show
 * listeners, which is why requestKey, data and eventsInfo are internal rather than private.
 */
package com.zenrolio.pdfscanner.commons.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import app.dialog3.ActionDialogCancelListener
import app.dialog3.ActionDialogClickListener
import app.dialog3.ActionDialogHiltBase
import app.dialog3.ActionDialogShowListener
import app.fragment.args.ArgumentDelegateFactory
import app.fragment.args.NullableArgumentDelegateFactory
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import ui.showDialogSafely

@AndroidEntryPoint
class ActionDialog() : ActionDialogHiltBase() {
    private var message by ArgumentDelegateFactory<String>(null)
    private var action by ArgumentDelegateFactory<String>(null)
    internal var requestKey by ArgumentDelegateFactory<String>(null)
    internal var data by ArgumentDelegateFactory<Bundle>(null)
    /**
     * The only nullable argument: show() may pass null when no analytics events should be attached
     * to this dialog.
     */
    internal var eventsInfo by NullableArgumentDelegateFactory<AnalyticsEventsInfo>(null)

    @Inject
    lateinit var analytics: Analytics

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(action, ActionDialogClickListener(this))
            .setNegativeButton(android.R.string.cancel, ActionDialogCancelListener(this))
            .create()
            .apply {
                // The label is needed because inside apply, plain this is the created Dialog,
                // while the listener needs the dialog fragment.
                setOnShowListener(ActionDialogShowListener(this@ActionDialog))
            }
    }

    @Parcelize
    data class AnalyticsEventsInfo(
        val show: Analytics.Event,
        val confirm: Analytics.Event,
        val cancel: Analytics.Event,
    ) : Parcelable

    companion object {
        fun show(
            manager: FragmentManager,
            requestKey: String,
            message: String,
            action: String,
            data: Bundle,
            eventsInfo: AnalyticsEventsInfo?
        ) {
            // All fields are set before showDialogSafely so the arguments are in place before
            // onCreateDialog runs.
            ActionDialog().apply {
                this.message = message
                this.action = action
                this.requestKey = requestKey
                this.data = data
                this.eventsInfo = eventsInfo
            }.showDialogSafely(manager, ActionDialog::class.java.simpleName)
        }
    }
}
