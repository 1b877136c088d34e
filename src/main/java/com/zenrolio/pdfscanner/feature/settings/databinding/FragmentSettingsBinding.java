/*
 * Holds the views of the settings screen layout. bind looks up the toolbar under a given root view
 * and wraps both, and getRoot hands that root back to whoever attaches the screen.
 */
package com.zenrolio.pdfscanner.feature.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.pdfscanner.feature.settings.R;
import com.zenrolio.pdfscanner.feature.settings.widget.toolbar.Toolbar;

/**
 * Settings screen (layout fragment_settings): the toolbar above the preference list.
 */
public final class FragmentSettingsBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final Toolbar toolbar;

    public FragmentSettingsBinding(LinearLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSettingsBinding bind(View rootView) {
        int id = R.id.toolbar;
        // findViewById searches the root and all its descendants for the toolbar id.
        Toolbar toolbar = rootView.findViewById(id);
        if (toolbar == null) {
            // The id's resource name, not its number, goes into the message, so the failure names
            // the missing view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException when the root is not a LinearLayout.
        return new FragmentSettingsBinding((LinearLayout) rootView, toolbar);
    }
}
