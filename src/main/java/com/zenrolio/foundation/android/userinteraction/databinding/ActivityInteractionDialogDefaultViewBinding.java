package com.zenrolio.foundation.android.userinteraction.databinding;

import Db.c_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import c4.a_2;

import com.zenrolio.foundation.android.components.RedistButton;

public final class ActivityInteractionDialogDefaultViewBinding implements a_2 {

    /**
     * Checks that the required children exist and returns a binding that holds no views.
     */
    public static ActivityInteractionDialogDefaultViewBinding bind(View view) {
        View view2 = view;
        // Lookups that are not preceded by a change to i are optional, and a null result does not
        // fail binding.
        ConstraintLayout constraintLayout = (ConstraintLayout) c_2.d(2131361963, view2);
        int i = 2131362195;
        if (((ImageView) c_2.d(2131362195, view2)) != null) {
            i = 2131362272;
            if (((TextView) c_2.d(2131362272, view2)) != null) {
                i = 2131362400;
                if (((RedistButton) c_2.d(2131362400, view2)) != null) {
                    i = 2131362470;
                    if (((RedistButton) c_2.d(2131362470, view2)) != null) {
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) c_2.d(2131362564, view2);
                        i = 2131362579;
                        if (((TextView) c_2.d(2131362579, view2)) != null) {
                            Space space = (Space) c_2.d(2131362591, view2);
                            ConstraintLayout rootLayout = (ConstraintLayout) view2;
                            return new ActivityInteractionDialogDefaultViewBinding();
                        }
                    }
                }
            }
        }
        // Names the first required view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
