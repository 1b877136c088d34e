package com.zenrolio.foundation.android.userinteraction.databinding;

import Db.c_2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import c4.a_2;

public final class FeedbackCustomToastBinding implements a_2 {

    /**
     * One required view, not stored. If it is missing, the exception is thrown before the root's
     * type is ever cast.
     */
    public static FeedbackCustomToastBinding bind(View rootView) {
        if (((TextView) c_2.d(2131362583, rootView)) != null) {
            // the root must be a FrameLayout
            FrameLayout rootLayout = (FrameLayout) rootView;
            return new FeedbackCustomToastBinding();
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362583)));
    }
}
