/*
 * Binds a layout whose root is itself a PreferencesRecyclerView, with no child views to look up;
 * the binding holds only that root.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.preference.PreferencesRecyclerView;

public final class RedistPreferenceRecyclerViewBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private RedistPreferenceRecyclerViewBinding withRoot(View root) {
        this.root = root;
        return this;
    }

    /**
     * A null root throws with the message rootView; a root of any other class fails the cast below
     * with ClassCastException.
     */
    public static RedistPreferenceRecyclerViewBinding bind(View rootView) {
        if (rootView != null) {
            // the root must be a PreferencesRecyclerView
            PreferencesRecyclerView recyclerView = (PreferencesRecyclerView) rootView;
            // The cast result is discarded; the root is stored as a plain View.
            return new RedistPreferenceRecyclerViewBinding().withRoot(rootView);
        }
        throw new NullPointerException("rootView");
    }
}
