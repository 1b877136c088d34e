/*
 * Checks that c_2.d returns non-null for two resource IDs under a view, and returns a fieldless
 * binding when both do.
 */
package com.zenrolio.pdfscanner.databinding;

import Db.c_2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import c4.a_2;

public final class ActivityMainBinding implements a_2 {
    public static ActivityMainBinding bind(View view) {
        int id = 2131361881;
        FrameLayout consentHost = (FrameLayout) c_2.d(2131361881, view);
        if (consentHost != null) {
            id = 2131362322;
            FrameLayout fragmentHost = (FrameLayout) c_2.d(2131362322, view);
            if (fragmentHost != null) {
                LinearLayout rootHost = (LinearLayout) view;
                // Neither the two layouts nor the root is stored; the returned object carries no
                // state.
                return new ActivityMainBinding();
            }
        }
        // The message names whichever of the two IDs came back null first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
