/*
 * Lets an implementer hand out its FeedbackConfig on request.
 */
package app.feedback;

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig;

public interface FeedbackConfigProvider {
    FeedbackConfig getFeedbackConfig();
}
