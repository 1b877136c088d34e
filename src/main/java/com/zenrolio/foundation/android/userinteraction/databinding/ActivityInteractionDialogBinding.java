/*
 * Binds the interaction dialog layout. Five child lookups must all succeed in order, or a
 * NullPointerException names the first missing id. Only the last view found is kept, as content;
 * the other four are checked for presence only.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;


import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ActivityInteractionDialogBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ActivityInteractionDialogBinding withRoot(View root) {
        this.root = root;
        return this;
    }
    public final View content;

    public ActivityInteractionDialogBinding(View view) {
        content = view;
    }

    public static ActivityInteractionDialogBinding bind(View view) {
        View view2 = view;
        // i is advanced before each lookup, so the thrown message reports the id that failed.
        int i = 2131361990;
        if (((ImageView) view2.findViewById(2131361990)) != null) {
            i = 2131361991;
            if (((FrameLayout) view2.findViewById(2131361991)) != null) {
                i = 2131362005;
                if (((FrameLayout) view2.findViewById(2131362005)) != null) {
                    i = 2131362225;
                    if (((KonfettiView) view2.findViewById(2131362225)) != null) {
                        i = 2131362592;
                        View contentView = view2.findViewById(2131362592);
                        if (contentView != null) {
                            // This cast requires the bound root to be a ConstraintLayout; any
                            // other type throws ClassCastException.
                            ConstraintLayout rootLayout = (ConstraintLayout) view2;
                            // getRoot returns the view passed to bind, which withRoot sets after
                            // construction.
                            return new ActivityInteractionDialogBinding(contentView).withRoot(view);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
