/*
 * Binds the horizontal plans layout: three plan buttons and their three promotion labels, each
 * looked up by id under the root. The package-private required helper defined here is shared by
 * the other bindings of this package, so all of them fail the same way when a view is missing.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.subscription.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonVertical;
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromoLabelVertical;

/** view_plans_horizontal: three plan buttons side by side, each with its promotion label above it. */
public final class ViewPlansHorizontalBinding implements ViewBinding {
    private final View root;
    public final PlanButtonVertical button1;
    public final PlanButtonVertical button2;
    public final PlanButtonVertical button3;
    public final PromoLabelVertical button1PromoLabel;
    public final PromoLabelVertical button2PromoLabel;
    public final PromoLabelVertical button3PromoLabel;

    private ViewPlansHorizontalBinding(View root) {
        this.root = root;
        button1 = required(root, R.id.button1);
        button2 = required(root, R.id.button2);
        button3 = required(root, R.id.button3);
        button1PromoLabel = required(root, R.id.button1PromoLabel);
        button2PromoLabel = required(root, R.id.button2PromoLabel);
        button3PromoLabel = required(root, R.id.button3PromoLabel);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ViewPlansHorizontalBinding bind(View view) {
        return new ViewPlansHorizontalBinding(view);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
