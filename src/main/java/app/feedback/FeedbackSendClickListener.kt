/*
 * Handles the send button of a FeedbackActivity when kind is 0; any other kind does nothing. First
 * the click event is emitted and click feedback is performed. When the config's sendToZendesk flag
 * is set, the typed email is checked: a blank or malformed address opens a dialog, and only a
 * valid one reaches submitFeedback. Otherwise the click may be logged, a FeedbackReport is built
 * and handed to EmailLauncher addressed to the app's email, and the activity finishes.
 */
package app.feedback

import android.content.res.Configuration
import android.util.Patterns
import android.view.View
import androidx.core.text.HtmlCompat
import app.R
import callbacks.EmailLauncher
import app.events.EventParam
import app.events.ParametrizedEvent
import app.logging.logEvent
import app.resources.resolveResourceId
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import event.bus.EventBus
import java.util.Locale

/**
 * Kind 0 expects a FeedbackActivity as target. (R8 had merged an AppLovin click listener into this
 * class for other kinds; it is left out.)
 */
class FeedbackSendClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                EventBus.emit(SendFeedbackClickEvent)
                val activity = target as FeedbackActivity
                activity.clickFeedback.performClick()
                if (activity.feedbackConfig.sendToZendesk) {
                    // An entry of only whitespace, such as three spaces, counts as blank and gets
                    // this dialog instead of the format check.
                    if (activity.email.isBlank()) {
                        val builder = InteractionDialogConfig.InteractionDialogConfigBuilder(activity.getString(2131952187))
                        builder.setMessage(activity.getString(2131952188))
                        builder.isCancelable = true
                        builder.setPositiveButton(InteractionDialogButton(2131952191))
                        builder.negativeButton = InteractionDialogButton(2131952171)
                        // Theme from the attribute, falling back to the default dialog style
                        builder.themeResId = resolveResourceId(activity, R.attr.redistDialogTheme).takeIf { it != 0 } ?: 2132017860
                        InteractionDialog.show(activity, builder.build())
                        // After either dialog the feedback is not submitted; the dialog's buttons
                        // decide what follows.
                        activity.subscribeToEventBuss()
                    } else if (!Patterns.EMAIL_ADDRESS.matcher(activity.email).matches()) {
                        // This branch is reached only for a non-blank address that
                        // Patterns.EMAIL_ADDRESS rejects. The message is formatted with the
                        // entered address.
                        val builder = InteractionDialogConfig.InteractionDialogConfigBuilder(activity.getString(2131952182))
                        builder.setMessage(activity.getString(2131952183, activity.email))
                        builder.isCancelable = true
                        builder.setPositiveButton(InteractionDialogButton(2131952191))
                        builder.negativeButton = InteractionDialogButton(2131952172)
                        builder.themeResId = resolveResourceId(activity, R.attr.redistDialogTheme).takeIf { it != 0 } ?: 2132017860
                        InteractionDialog.show(activity, builder.build())
                        activity.subscribeToEventBuss()
                    } else {
                        // Both checks have passed, so the address is the only argument handed on.
                        activity.submitFeedback(activity.email)
                    }
                } else {
                    // With stageId -1 the event is skipped, but the report and the email below
                    // still go out.
                    if (activity.stageId != -1) {
                        // The event reports the issue text in English
                        val configuration = Configuration(activity.resources.configuration)
                        configuration.setLocale(Locale.ENGLISH)
                        val context = activity.createConfigurationContext(configuration)
                        // stageId is used as a string resource ID, and its HTML markup is stripped
                        // to plain text before logging.
                        val issue = HtmlCompat.fromHtml(context.getString(activity.stageId), 0).toString()
                        logEvent(ParametrizedEvent("RatingSendFeedbackClick", EventParam("issue", issue)))
                    }
                    val report = FeedbackReport(
                        activity,
                        activity.stageId,
                        activity.summary,
                        activity.feedbackConfig.emailParams,
                        activity.feedbackConfig.rating
                    )
                    // The subject joins the label and the version with a hyphen. For example, a
                    // label Notes and a version 2.1 give Notes-2.1.
                    EmailLauncher.send(
                        activity,
                        activity.feedbackConfig.appEmail,
                        report.appLabel + "-" + report.versionName,
                        report.buildSummary()
                    )
                    // The activity finishes as soon as the launch call returns, without waiting
                    // for any result.
                    activity.finish()
                }
            }
        }
    }
}
