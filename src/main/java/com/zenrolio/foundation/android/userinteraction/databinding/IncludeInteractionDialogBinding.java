/*
 * Binds an interaction dialog layout that is used through its root only: bind confirms that eight
 * child views exist, in the order the chain lists them, then casts the root to ConstraintLayout
 * and wraps it. Nothing besides the root is kept, so callers that need a child must look it up
 * again from getRoot.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;


import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.components.RedistButton;

public final class IncludeInteractionDialogBinding implements ViewBinding {

    /**
     * Assigned once by withRoot inside bind; getRoot returns it unchanged.
     */
    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private IncludeInteractionDialogBinding withRoot(View root) {
        this.root = root;
        return this;
    }

    /**
     * Eight views are required in this order and none is stored. The first one whose findViewById result
     * is null names the ID in the exception, and later ones are not checked.
     */
    public static IncludeInteractionDialogBinding bind(View rootView) {
        int id;
        if (((ImageView) rootView.findViewById(2131361990)) == null) {
            id = 2131361990;
        } else if (((FrameLayout) rootView.findViewById(2131361991)) == null) {
            id = 2131361991;
        } else if (((ImageView) rootView.findViewById(2131362195)) == null) {
            id = 2131362195;
        } else if (((TextView) rootView.findViewById(2131362272)) == null) {
            id = 2131362272;
        } else if (((RedistButton) rootView.findViewById(2131362400)) == null) {
            id = 2131362400;
        } else if (((RedistButton) rootView.findViewById(2131362470)) == null) {
            id = 2131362470;
        } else if (((TextView) rootView.findViewById(2131362579)) == null) {
            id = 2131362579;
        } else if (((Space) rootView.findViewById(2131362591)) != null) {
            // the root must be a ConstraintLayout
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            // Reached only after all eight lookups, ending with the Space, returned a view.
            return new IncludeInteractionDialogBinding().withRoot(rootView);
        } else {
            id = 2131362591;
        }
        // Every failing branch ends here with its ID in id, and getResourceName supplies the
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
