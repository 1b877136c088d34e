/*
 * Holds the icon, title and label views of one feature row, each looked up once in the constructor
 * by its id through ViewPlansHorizontalBinding.required, so callers fill the row through fields.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

/** item_feature: a feature's icon, title and description. */
public final class ItemFeatureBinding implements ViewBinding {
    private final View root;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView labelView;

    private ItemFeatureBinding(View root) {
        this.root = root;
        iconView = ViewPlansHorizontalBinding.required(root, R.id.iconView);
        titleView = ViewPlansHorizontalBinding.required(root, R.id.titleView);
        labelView = ViewPlansHorizontalBinding.required(root, R.id.labelView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * bind wraps the view as it is and does not inflate; each call looks the three children up
     * again.
     */
    public static ItemFeatureBinding bind(View view) {
        return new ItemFeatureBinding(view);
    }
}
