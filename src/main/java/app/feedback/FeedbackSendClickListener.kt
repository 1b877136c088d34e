package app.feedback

import android.content.res.Configuration
import android.util.Patterns
import android.view.View
import androidx.core.text.HtmlCompat
import app.callbacks.EmailSender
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
 * Kind 0 expects a FeedbackActivity as target.
 */
class FeedbackSendClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Posted before validation, so it fires even when the email is rejected.
                EventBus.post(SendFeedbackClickEvent)
                val activity = target as FeedbackActivity
                activity.clickFeedback.perform()
                if (activity.settings.sendViaServer) {
                    // Blank means empty or whitespace only. It gets its own dialog and is checked
                    // before the pattern, so it never reaches the format message.
                    if (activity.email.isBlank()) {
                        val builder = InteractionDialogConfig.Builder(activity.getString(2131952187))
                        builder.message = activity.getString(2131952188)
                        builder.cancelable = true
                        builder.positiveButton = InteractionDialogButton(2131952191)
                        builder.negativeButton = InteractionDialogButton(2131952171)
                        // Theme from the attribute, falling back to the default dialog style
                        builder.dialogTheme = resolveResourceId(activity, 2130969626).takeIf { it != 0 } ?: 2132017860
                        builder.isDarkTheme = activity.settings.isDarkTheme
                        InteractionDialog.show(activity, builder.build())
                        // After either dialog the feedback is not submitted.
                        activity.onInvalidEmail()
                    } else if (!Patterns.EMAIL_ADDRESS.matcher(activity.email).matches()) {
                        val builder = InteractionDialogConfig.Builder(activity.getString(2131952182))
                        // The format message quotes the entered address.
                        builder.message = activity.getString(2131952183, activity.email)
                        builder.cancelable = true
                        builder.positiveButton = InteractionDialogButton(2131952191)
                        builder.negativeButton = InteractionDialogButton(2131952172)
                        // Same theme resolution as the blank-email dialog.
                        builder.dialogTheme = resolveResourceId(activity, 2130969626).takeIf { it != 0 } ?: 2132017860
                        builder.isDarkTheme = activity.settings.isDarkTheme
                        InteractionDialog.show(activity, builder.build())
                        activity.onInvalidEmail()
                    } else {
                        activity.submitFeedback(activity.email)
                    }
                } else {
                    // -1 means no issue was chosen, so no event is logged.
                    if (activity.issueResId != -1) {
                        // The event reports the issue text in English
                        val configuration = Configuration(activity.resources.configuration)
                        configuration.setLocale(Locale.ENGLISH)
                        val context = activity.createConfigurationContext(configuration)
                        // fromHtml strips markup, so the event carries plain text.
                        val issue = HtmlCompat.fromHtml(context.getString(activity.issueResId), 0).toString()
                        logEvent(ParametrizedEvent("RatingSendFeedbackClick", EventParam("issue", issue)))
                    }
                    val report = FeedbackReport(
                        activity,
                        activity.issueResId,
                        activity.feedbackMessage,
                        activity.settings.tags,
                        activity.settings.theme
                    )
                    // The subject joins app name and version with a hyphen, e.g. "Name-1.2".
                    EmailSender.send(
                        activity,
                        activity.settings.emailAddress,
                        report.appName + "-" + report.appVersion,
                        report.toEmailBody()
                    )
                    // Finishes as soon as send returns.
                    activity.finish()
                }
            }

            else -> com.applovin.impl.r_2.b(target as com.applovin.impl.r_2, view)
        }
    }
}
