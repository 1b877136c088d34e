package app.subscription2;

import android.view.View;

public final class TransitionListener implements o2.b_2.r_2 {

    public final ElevationAnimator owner;

    public TransitionListener(ElevationAnimator elevationAnimator) {
        this.owner = elevationAnimator;
    }

    // The background color blends in over the first half of the progress,
    // the elevation rises over the second half.
    @Override
    public final void a(float f) {
        // f * 2 reaches 1 at f = 0.5, so the color part completes at the midpoint.
        float colorFraction = ac.h_2.b(f * 2.0f, 0.0f, 1.0f);
        ElevationAnimator elevationAnimator = this.owner;
        View view = elevationAnimator.view;
        int intValue = I1.a_2.a(colorFraction, elevationAnimator.transparentColor, elevationAnimator.color).intValue();
        view.setBackgroundColor(intValue);
        // (0.5 - (1 - f)) / 0.5 equals 2f - 1: -1 at f = 0, 0 at f = 0.5, 1 at f = 1.
        view.setElevation(elevationAnimator.elevationPx * ac.h_2.b((0.5f - (1.0f - f)) / 0.5f, 0.0f, 1.0f));
    }
}
