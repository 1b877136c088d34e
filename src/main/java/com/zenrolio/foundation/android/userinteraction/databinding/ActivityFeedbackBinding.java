/*
 * Binds the feedback screen layout. bind looks up five required child views in a fixed order and
 * throws a NullPointerException naming the first one that is missing. Only the button, container
 * and toolbar are stored, together with the root cast to ConstraintLayout; the progress bar and
 * the fragment container are checked for presence but not kept.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;


import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.components.RedistButton;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityFeedbackBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ActivityFeedbackBinding withRoot(View root) {
        this.root = root;
        return this;
    }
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

    public static ActivityFeedbackBinding bind(View view) {
        View view2 = view;
        // i tracks the id currently being checked, so the error message names the view whose
        // lookup returned null.
        int i = 2131361957;
        RedistButton button2 = (RedistButton) view2.findViewById(2131361957);
        if (button2 != null) {
            i = 2131362241;
            FrameLayout frameLayout = (FrameLayout) view2.findViewById(2131362241);
            if (frameLayout != null) {
                i = 2131362406;
                ProgressBar progressBar = (ProgressBar) view2.findViewById(2131362406);
                if (progressBar != null) {
                    i = 2131362409;
                    FragmentContainerView fragmentContainerView = (FragmentContainerView) view2.findViewById(2131362409);
                    if (fragmentContainerView != null) {
                        i = 2131362585;
                        MaterialToolbar materialToolbar = (MaterialToolbar) view2.findViewById(2131362585);
                        if (materialToolbar != null) {
                            // withRoot sets the view that getRoot returns; the constructor alone
                            // leaves it null.
                            return new ActivityFeedbackBinding((ConstraintLayout) view2, button2, frameLayout, materialToolbar).withRoot(view);
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource name, and
        // that exception would then replace this one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
