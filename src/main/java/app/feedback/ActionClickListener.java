/*
 * Forwards each click to one of four handlers, picked by the integer code given at construction.
 * The stored target is cast to the type that handler needs. Code 0 plays haptic feedback on a
 * FeedbackActivity and then moves it to its next step. Codes 1 and 2 pass the target and the
 * clicked view to static methods under com.applovin.impl.
 */
package app.feedback;

import android.view.View;

import com.zenrolio.foundation.advertising.inhouse.appopen.AppOpenLanviTecActivity;
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which target the click is forwarded to
    public final int type;
    public final Object target;

    /**
     * The target's runtime type must match the code, or onClick throws ClassCastException.
     */
    public ActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                feedbackActivity.hapticFeedback.perform();
                feedbackActivity.goToNextStep();
                return;
            case 1:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.d(
                        (com.applovin.impl.mediation.debugger.ui.testmode.a_2) this.target, view);
                return;
            case 2:
                com.applovin.impl.r_2.a((com.applovin.impl.r_2) this.target, view);
                return;
            // Any type other than 0, 1 or 2 goes to the cross-promo handler. Its target must then
            // be an AppOpenLanviTecActivity.
            default:
                AppOpenLanviTecActivity.handleClick((AppOpenLanviTecActivity) this.target, view);
                return;
        }
    }
}
