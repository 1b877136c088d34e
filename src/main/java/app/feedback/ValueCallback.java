package app.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity;
import com.zenrolio.foundation.android.userinteraction.feedback.IssueStage;

public final class ValueCallback implements Function2<Integer, Boolean, Unit> {
    public final FeedbackActivity activity;

    public ValueCallback(FeedbackActivity feedbackActivity, int kind) {
        this.activity = feedbackActivity;
    }

    @Override
    public final Unit invoke(Integer obj, Boolean obj2) {
        // position is the chosen option's string resource. fromClick separates user clicks from
        // other calls.
        int position = obj.intValue();
        boolean fromClick = obj2.booleanValue();
        FeedbackActivity feedbackActivity = this.activity;
        // Any selection enables the next button.
        feedbackActivity.getBinding().button.setEnabled(true);
        feedbackActivity.setStageId(position);
        if (fromClick) {
            // Haptic feedback only for real clicks.
            feedbackActivity.getClickFeedback().performClick();
        }
        // An option with an issue stage, or "another issue", counts as a selected issue.
        if ((feedbackActivity.getFeedbackConfig().getStages().get(position) instanceof IssueStage) || position == 2131952179) {
            // A fresh store is created each time. The flag is set through its delegated property.
            IssueSelectionStore store = new IssueSelectionStore();
            store.setIssueWasSelected(true);
        }
        return Unit.INSTANCE;
    }
}
