/*
 * Binds a dialog layout by confirming that four child views exist under the given root, in a fixed
 * order, and then wrapping the root. None of the children is stored, so callers reach them only
 * through getRoot. The first missing ID ends the checks with a NullPointerException naming it.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;


import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.components.RedistButton;

public final class DialogNoInternetBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private DialogNoInternetBinding withRoot(View root) {
        this.root = root;
        return this;
    }

    public static DialogNoInternetBinding bind(View rootView) {
        int id;
        if (((RedistButton) rootView.findViewById(2131361990)) == null) {
            id = 2131361990;
        } else if (((TextView) rootView.findViewById(2131362037)) == null) {
            id = 2131362037;
        } else if (((ImageView) rootView.findViewById(2131362335)) == null) {
            id = 2131362335;
        } else if (((TextView) rootView.findViewById(2131362579)) != null) {
            // the root must be a ConstraintLayout
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            // The binding carries nothing but the root view.
            return new DialogNoInternetBinding().withRoot(rootView);
        } else {
            id = 2131362579;
        }
        // Reached when one of the four lookups returned null, with that lookup's ID in id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
