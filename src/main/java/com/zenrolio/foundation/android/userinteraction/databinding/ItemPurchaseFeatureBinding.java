/*
 * Binds a purchase-feature row: bind requires an image view and two text views under the root,
 * keeps the two text views, and casts the root to ConstraintLayout. Each check throws on its own
 * as soon as its lookup is null, so the exception always names the first missing view.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;


import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemPurchaseFeatureBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ItemPurchaseFeatureBinding withRoot(View root) {
        this.root = root;
        return this;
    }
    public final TextView descriptionText;
    public final TextView titleText;

    public ItemPurchaseFeatureBinding(TextView titleText, TextView descriptionText) {
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public static ItemPurchaseFeatureBinding bind(View rootView) {

        // Required but not stored; only its presence is tested.
        if (((ImageView) rootView.findViewById(2131361981)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131361981)));
        }
        // This view becomes titleText, the constructor's first argument.
        TextView textView = (TextView) rootView.findViewById(2131362537);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362537)));
        }
        // This view becomes descriptionText; swapping the two lookups would swap the fields.
        TextView textView2 = (TextView) rootView.findViewById(2131362579);
        if (textView2 != null) {
            // the root must be a ConstraintLayout
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new ItemPurchaseFeatureBinding(textView, textView2).withRoot(rootView);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362579)));
        }
    }
}
