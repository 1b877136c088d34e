package com.zenrolio.foundation.android.userinteraction.databinding;

import Db.c_2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import c4.a_2;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ActivityInteractionDialogBinding implements a_2 {
    public final View content;

    public ActivityInteractionDialogBinding(View view) {
        content = view;
    }

    /**
     * Five children are required, but only the one found last is kept as content.
     */
    public static ActivityInteractionDialogBinding bind(View view) {
        View view2 = view;
        // i tracks the required id being checked, so a failure reports the first missing view.
        int i = 2131361990;
        if (((ImageView) c_2.d(2131361990, view2)) != null) {
            i = 2131361991;
            if (((FrameLayout) c_2.d(2131361991, view2)) != null) {
                i = 2131362005;
                if (((FrameLayout) c_2.d(2131362005, view2)) != null) {
                    i = 2131362225;
                    if (((KonfettiView) c_2.d(2131362225, view2)) != null) {
                        i = 2131362592;
                        View contentView = c_2.d(2131362592, view2);
                        if (contentView != null) {
                            // The cast enforces a ConstraintLayout root even though the result is
                            // unused.
                            ConstraintLayout rootLayout = (ConstraintLayout) view2;
                            return new ActivityInteractionDialogBinding(contentView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
