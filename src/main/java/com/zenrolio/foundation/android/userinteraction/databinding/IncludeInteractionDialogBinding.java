package com.zenrolio.foundation.android.userinteraction.databinding;

import Db.c_2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import c4.a_2;

import com.zenrolio.foundation.android.components.RedistButton;

public final class IncludeInteractionDialogBinding implements a_2 {

    /**
     * Eight views are required in this order and none is stored. The first one whose c_2.d result
     * is null names the ID in the exception, and later ones are not checked.
     */
    public static IncludeInteractionDialogBinding bind(View rootView) {
        int id;
        if (((ImageView) c_2.d(2131361990, rootView)) == null) {
            id = 2131361990;
        } else if (((FrameLayout) c_2.d(2131361991, rootView)) == null) {
            id = 2131361991;
        } else if (((ImageView) c_2.d(2131362195, rootView)) == null) {
            id = 2131362195;
        } else if (((TextView) c_2.d(2131362272, rootView)) == null) {
            id = 2131362272;
        } else if (((RedistButton) c_2.d(2131362400, rootView)) == null) {
            id = 2131362400;
        } else if (((RedistButton) c_2.d(2131362470, rootView)) == null) {
            id = 2131362470;
        } else if (((TextView) c_2.d(2131362579, rootView)) == null) {
            id = 2131362579;
        } else if (((Space) c_2.d(2131362591, rootView)) != null) {
            // the root must be a ConstraintLayout
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            // Reached only when the Space under 2131362591 is present and the root cast has
            // succeeded.
            return new IncludeInteractionDialogBinding();
        } else {
            id = 2131362591;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
