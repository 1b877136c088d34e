/*
 * Holds the root view of a layout for view binding: bind rejects null with a NullPointerException,
 * requires a FragmentContainerView, and returns a binding whose getRoot yields that view.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class ActivitySubscriptionBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ActivitySubscriptionBinding withRoot(View root) {
        this.root = root;
        return this;
    }
    /**
     * A binding made with this constructor directly keeps a null root, since only bind sets it.
     */
    public ActivitySubscriptionBinding() {
    }

    public static ActivitySubscriptionBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // the root view must be a FragmentContainerView
        FragmentContainerView rootView = (FragmentContainerView) view;
        return new ActivitySubscriptionBinding().withRoot(view);
    }
}
