/*
 * Wraps the features list so that code can add rows to it; bind casts the given view to
 * LinearLayout, so any other view type throws ClassCastException.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** include_features: the features list, its rows added in code. */
public final class IncludeFeaturesBinding implements ViewBinding {
    private final LinearLayout root;

    private IncludeFeaturesBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static IncludeFeaturesBinding bind(View view) {
        return new IncludeFeaturesBinding((LinearLayout) view);
    }
}
