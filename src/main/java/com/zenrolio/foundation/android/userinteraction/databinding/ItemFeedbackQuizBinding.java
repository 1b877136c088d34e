package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;

import c4.a_2;

import com.zenrolio.foundation.android.userinteraction.component.RadioButtonRedist;

public final class ItemFeedbackQuizBinding implements a_2 {
    public final RadioButtonRedist rootView;

    public ItemFeedbackQuizBinding(RadioButtonRedist rootView) {
        this.rootView = rootView;
    }

    /**
     * A null root throws NullPointerException with message "rootView"; a non-null root of another
     * type throws ClassCastException instead.
     */
    public static ItemFeedbackQuizBinding bind(View rootView) {
        if (rootView != null) {
            return new ItemFeedbackQuizBinding((RadioButtonRedist) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
