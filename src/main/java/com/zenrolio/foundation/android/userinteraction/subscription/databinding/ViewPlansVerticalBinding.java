/*
 * Binds the vertical plans layout: three stacked plan buttons found by id under the root through
 * ViewPlansHorizontalBinding.required. It holds no promotion labels, and the ids button1 to
 * button3 here belong to a different button type than in the horizontal layout.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.subscription.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonHorizontal;

/** view_plans_vertical: three plan buttons stacked, each a full-width row carrying its own promotion label. */
public final class ViewPlansVerticalBinding implements ViewBinding {
    private final View root;
    public final PlanButtonHorizontal button1;
    public final PlanButtonHorizontal button2;
    public final PlanButtonHorizontal button3;

    private ViewPlansVerticalBinding(View root) {
        this.root = root;
        // The first missing id ends binding with an exception naming it.
        button1 = ViewPlansHorizontalBinding.required(root, R.id.button1);
        button2 = ViewPlansHorizontalBinding.required(root, R.id.button2);
        button3 = ViewPlansHorizontalBinding.required(root, R.id.button3);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ViewPlansVerticalBinding bind(View view) {
        return new ViewPlansVerticalBinding(view);
    }
}
