/*
 * Binds a list item whose whole layout is a single RadioButtonRedist, exposed both as the rootView
 * field and through getRoot; no child lookups are made.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.component.RadioButtonRedist;

public final class ItemFeedbackQuizBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ItemFeedbackQuizBinding withRoot(View root) {
        this.root = root;
        return this;
    }
    /**
     * Same object as the one getRoot returns once bind has called withRoot.
     */
    public final RadioButtonRedist rootView;

    public ItemFeedbackQuizBinding(RadioButtonRedist rootView) {
        this.rootView = rootView;
    }

    public static ItemFeedbackQuizBinding bind(View rootView) {
        if (rootView != null) {
            // A root of any other class fails this cast with ClassCastException.
            return new ItemFeedbackQuizBinding((RadioButtonRedist) rootView).withRoot(rootView);
        }
        // Unlike the ID-based checks elsewhere, the message names the parameter, since no resource
        // ID is involved.
        throw new NullPointerException("rootView");
    }
}
