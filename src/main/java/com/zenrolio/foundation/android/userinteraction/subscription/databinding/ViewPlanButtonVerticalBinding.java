/*
 * Binds a plan button's views: the constructor looks up period, price, original price and progress
 * under the given root through ViewPlansHorizontalBinding.required. If any one of them is missing,
 * binding stops with an exception that names its resource.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

/** view_plan_button_vertical: period, price, struck-through original price and a progress. */
public final class ViewPlanButtonVerticalBinding implements ViewBinding {
    private final View root;
    public final TextView period;
    public final TextView price;
    public final TextView originalPrice;
    public final View progress;

    private ViewPlanButtonVerticalBinding(View root) {
        this.root = root;
        // Lookups run in field order, so the exception names the first id that is missing. The
        // view's type is checked only at this assignment.
        period = ViewPlansHorizontalBinding.required(root, R.id.period);
        price = ViewPlansHorizontalBinding.required(root, R.id.price);
        originalPrice = ViewPlansHorizontalBinding.required(root, R.id.originalPrice);
        progress = ViewPlansHorizontalBinding.required(root, R.id.progress);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ViewPlanButtonVerticalBinding bind(View view) {
        return new ViewPlanButtonVerticalBinding(view);
    }
}
