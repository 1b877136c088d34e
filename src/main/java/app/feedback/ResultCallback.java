/*
 * Receives a Boolean result from a launched activity and finishes the stored FeedbackActivity only
 * when that result is true. On false the activity stays open and nothing else happens.
 */
package app.feedback;

import androidx.activity.result.ActivityResultCallback;

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity;

public final class ResultCallback implements ActivityResultCallback<Boolean> {
    public final FeedbackActivity activity;

    public ResultCallback(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Boolean bool) {
        // A null result would throw when unboxed.
        FeedbackActivity feedbackActivity = this.activity;
        if (bool.booleanValue()) {
            feedbackActivity.finish();
        }
    }
}
