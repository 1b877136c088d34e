package com.zenrolio.foundation.android.userinteraction.databinding;

import Db.c_2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import c4.a_2;

import com.zenrolio.foundation.android.components.RedistButton;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityFeedbackBinding implements a_2 {
    public final RedistButton button;
    public final FrameLayout container;
    public final ConstraintLayout rootView;
    public final MaterialToolbar toolbar;

    public ActivityFeedbackBinding(ConstraintLayout constraintLayout, RedistButton button2, FrameLayout frameLayout, MaterialToolbar materialToolbar) {
        rootView = constraintLayout;
        button = button2;
        container = frameLayout;
        toolbar = materialToolbar;
    }

    /**
     * Requires every child of the feedback layout. The progress bar and the fragment container are
     * checked but not kept.
     */
    public static ActivityFeedbackBinding bind(View view) {
        View view2 = view;
        // i always holds the id currently being looked up, so the exception names the first
        // required view that is missing.
        int i = 2131361957;
        RedistButton button2 = (RedistButton) c_2.d(2131361957, view2);
        if (button2 != null) {
            i = 2131362241;
            FrameLayout frameLayout = (FrameLayout) c_2.d(2131362241, view2);
            if (frameLayout != null) {
                i = 2131362406;
                ProgressBar progressBar = (ProgressBar) c_2.d(2131362406, view2);
                if (progressBar != null) {
                    i = 2131362409;
                    FragmentContainerView fragmentContainerView = (FragmentContainerView) c_2.d(2131362409, view2);
                    if (fragmentContainerView != null) {
                        i = 2131362585;
                        MaterialToolbar materialToolbar = (MaterialToolbar) c_2.d(2131362585, view2);
                        if (materialToolbar != null) {
                            // The root is cast to ConstraintLayout, and any other root type throws
                            // ClassCastException.
                            return new ActivityFeedbackBinding((ConstraintLayout) view2, button2, frameLayout, materialToolbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
