/*
 * Runs one of two click behaviours, picked by an integer code. Code 0 plays click feedback on a
 * FeedbackActivity and then runs its back-press handling. Any other code hides a StatusView.
 */
package app.feedback;

import android.view.KeyEvent;
import android.view.View;

import com.zenrolio.foundation.android.advertising.banner.StatusView;
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity;

public final class CallbackClickListener implements View.OnClickListener {
    // Selects which target the click is forwarded to
    public final int type;
    public final KeyEvent.Callback callback;

    /**
     * The callback must be a FeedbackActivity when the code is 0 and a StatusView otherwise, or
     * the cast in onClick throws.
     */
    public CallbackClickListener(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.callback;
                feedbackActivity.getClickFeedback().performClick();
                feedbackActivity.onBackPressed();
                return;
            default:
                int stable = StatusView.$stable;
                StatusView statusView = (StatusView) this.callback;
                // 8 is View.GONE, so the view is hidden and takes no layout space.
                statusView.setVisibility(8);
                return;
        }
    }
}
