package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;

import c4.a_2;

import com.zenrolio.foundation.android.userinteraction.preference.PreferencesRecyclerView;

public final class RedistPreferenceRecyclerViewBinding implements a_2 {

    /**
     * A null root throws NullPointerException with message "rootView"; a non-null root of another
     * type fails the cast.
     */
    public static RedistPreferenceRecyclerViewBinding bind(View rootView) {
        if (rootView != null) {
            // the root must be a PreferencesRecyclerView
            PreferencesRecyclerView recyclerView = (PreferencesRecyclerView) rootView;
            return new RedistPreferenceRecyclerViewBinding();
        }
        throw new NullPointerException("rootView");
    }
}
