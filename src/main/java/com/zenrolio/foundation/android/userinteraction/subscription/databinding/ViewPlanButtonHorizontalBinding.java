/*
 * Holds the child views of one horizontal plan button, each found once in the constructor by its
 * id through ViewPlansHorizontalBinding.required. Callers then set the period, the promotion
 * label, both prices and the instalment period through these fields instead of searching the view
 * tree.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.subscription.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromoLabelHorizontal;

/**
 * view_plan_button_horizontal: period and promotion label on the left; on the right the price
 * line (split price) and, for an instalment plan, the price with its instalment period.
 */
public final class ViewPlanButtonHorizontalBinding implements ViewBinding {
    private final View root;
    public final TextView period;
    public final PromoLabelHorizontal promo;
    /**
     * progress and split are typed only as View, so callers can change things such as their
     * visibility but cannot set text on them.
     */
    public final View progress;
    public final View split;
    public final TextView splitPrice;
    public final NoEmojiSupportTextView price;
    public final TextView installmentPeriod;

    private ViewPlanButtonHorizontalBinding(View root) {
        this.root = root;
        period = ViewPlansHorizontalBinding.required(root, R.id.period);
        promo = ViewPlansHorizontalBinding.required(root, R.id.promo);
        progress = ViewPlansHorizontalBinding.required(root, R.id.progress);
        split = ViewPlansHorizontalBinding.required(root, R.id.split);
        splitPrice = ViewPlansHorizontalBinding.required(root, R.id.splitPrice);
        price = ViewPlansHorizontalBinding.required(root, R.id.price);
        installmentPeriod = ViewPlansHorizontalBinding.required(root, R.id.installmentPeriod);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * bind does not inflate; it takes an already inflated button view and looks up its seven
     * children again on each call.
     */
    public static ViewPlanButtonHorizontalBinding bind(View view) {
        return new ViewPlanButtonHorizontalBinding(view);
    }
}
