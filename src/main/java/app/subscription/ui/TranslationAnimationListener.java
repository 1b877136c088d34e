/*
 * Applies each animation fraction f to the target's title view. Alpha becomes f, and translationY
 * slides from originalY at f 0 to zero at f 1.
 */
package app.subscription.ui;

import android.view.View;

public final class TranslationAnimationListener implements o2.b_2.r_2 {
    public final TitleSpringAnimator target;

    public TranslationAnimationListener(TitleSpringAnimator target) {
        this.target = target;
    }

    @Override
    public final void a(float f) {
        TitleSpringAnimator animator = this.target;
        View title = animator.title;
        title.setAlpha(f);
        // With originalY 40 and f 0.25, the title sits 30 pixels from its rest position.
        title.setTranslationY((1 - f) * animator.originalY);
    }
}
