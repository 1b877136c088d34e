package app.feedback;

import Fb.Unit;

import Ub.Function2;

import bc.KProperty;

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity;
import com.zenrolio.foundation.android.userinteraction.feedback.IssueStage;

public final class ValueCallback implements Function2 {
    public final FeedbackActivity activity;

    public ValueCallback(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override // Ub.Function2
    public final Object invoke(Object obj, Object obj2) {
        // position is the chosen option. fromClick separates user clicks from other calls.
        int position = ((Integer) obj).intValue();
        boolean fromClick = ((Boolean) obj2).booleanValue();
        FeedbackActivity.Companion companion = FeedbackActivity.Companion;
        FeedbackActivity feedbackActivity = this.activity;
        // Any selection enables the next button.
        feedbackActivity.getBinding().nextButton.setEnabled(true);
        feedbackActivity.selectedOption = position;
        if (fromClick) {
            // Haptic feedback only for real clicks.
            feedbackActivity.hapticFeedback.perform();
        }
        // position indexes the config stages, so an out-of-range value makes get throw.
        if ((feedbackActivity.getConfig().stages.get(position) instanceof IssueStage) || position == 2131952179) {
            // A fresh store is created each time. The flag is set through its delegated property.
            IssueSelectionStore store = new IssueSelectionStore();
            KProperty<Object> property = IssueSelectionStore.$$delegatedProperties[0];
            store.issueSelected.setValue(store, property, Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
