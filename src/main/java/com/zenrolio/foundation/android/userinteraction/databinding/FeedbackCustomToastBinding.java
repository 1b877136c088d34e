/*
 * Binds a toast layout whose root is a FrameLayout holding one required text view; the binding
 * stores only the root.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;


import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FeedbackCustomToastBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private FeedbackCustomToastBinding withRoot(View root) {
        this.root = root;
        return this;
    }

    public static FeedbackCustomToastBinding bind(View rootView) {
        // The single check: a null lookup skips to the throw below, which names this same ID.
        if (((TextView) rootView.findViewById(2131362583)) != null) {
            // the root must be a FrameLayout
            FrameLayout rootLayout = (FrameLayout) rootView;
            return new FeedbackCustomToastBinding().withRoot(rootView);
        }
        // A root that is not a FrameLayout never gets here; it fails the cast above with
        // ClassCastException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362583)));
    }
}
