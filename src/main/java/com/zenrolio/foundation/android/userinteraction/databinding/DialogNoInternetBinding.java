package com.zenrolio.foundation.android.userinteraction.databinding;

import Db.c_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import c4.a_2;

import com.zenrolio.foundation.android.components.RedistButton;

public final class DialogNoInternetBinding implements a_2 {

    /**
     * Four views are required and none is stored. The first null in this order decides which ID
     * the exception names.
     */
    public static DialogNoInternetBinding bind(View rootView) {
        int id;
        if (((RedistButton) c_2.d(2131361990, rootView)) == null) {
            id = 2131361990;
        } else if (((TextView) c_2.d(2131362037, rootView)) == null) {
            id = 2131362037;
        } else if (((ImageView) c_2.d(2131362335, rootView)) == null) {
            id = 2131362335;
        } else if (((TextView) c_2.d(2131362579, rootView)) != null) {
            // the root must be a ConstraintLayout
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            // The cast runs only after all four checks pass, so a wrong root type throws
            // ClassCastException rather than the missing-view exception.
            return new DialogNoInternetBinding();
        } else {
            id = 2131362579;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
