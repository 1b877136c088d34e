/*
 * Checks the default dialog content layout and returns a binding that exposes only the root. Five
 * lookups are required, and the first one missing throws a NullPointerException naming its id.
 * Three others, two ConstraintLayouts and a Space, are looked up without any check, so they may be
 * absent.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;


import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.components.RedistButton;

public final class ActivityInteractionDialogDefaultViewBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ActivityInteractionDialogDefaultViewBinding withRoot(View root) {
        this.root = root;
        return this;
    }

    public static ActivityInteractionDialogDefaultViewBinding bind(View view) {
        View view2 = view;
        // Looked up before i is set and never null-checked, so this view may be missing without an
        // error.
        ConstraintLayout constraintLayout = (ConstraintLayout) view2.findViewById(2131361963);
        int i = 2131362195;
        if (((ImageView) view2.findViewById(2131362195)) != null) {
            i = 2131362272;
            if (((TextView) view2.findViewById(2131362272)) != null) {
                i = 2131362400;
                if (((RedistButton) view2.findViewById(2131362400)) != null) {
                    i = 2131362470;
                    if (((RedistButton) view2.findViewById(2131362470)) != null) {
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) view2.findViewById(2131362564);
                        i = 2131362579;
                        if (((TextView) view2.findViewById(2131362579)) != null) {
                            Space space = (Space) view2.findViewById(2131362591);
                            // Requires the root itself to be a ConstraintLayout; any other type
                            // throws ClassCastException.
                            ConstraintLayout rootLayout = (ConstraintLayout) view2;
                            // No fields are kept, so callers can reach child views only through
                            // getRoot.
                            return new ActivityInteractionDialogDefaultViewBinding().withRoot(view);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
