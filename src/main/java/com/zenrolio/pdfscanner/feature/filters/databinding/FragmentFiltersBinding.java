package com.zenrolio.pdfscanner.feature.filters.databinding;

import Db.c_2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import c4.a_2;

import com.zenrolio.pdfscanner.feature.filters.R;
import com.zenrolio.pdfscanner.feature.filters.widget.bottombar.FiltersBottomBar;
import com.zenrolio.pdfscanner.feature.filters.widget.preview.FiltersPreview;
import com.zenrolio.pdfscanner.feature.filters.widget.toolbar.Toolbar;

/**
 * Filters screen: bottom bar, preview and toolbar, each required before a binding is returned.
 */
public final class FragmentFiltersBinding implements a_2 {

    public final FiltersBottomBar bottomBar;

    public final FiltersPreview preview;

    public final Toolbar toolbar;

    public FragmentFiltersBinding(
        FiltersBottomBar bottomBar,
        FiltersPreview preview,
        Toolbar toolbar) {
        this.bottomBar = bottomBar;
        this.preview = preview;
        this.toolbar = toolbar;
    }

    public static FragmentFiltersBinding bind(View rootView) {
        int id;
        // Each lookup first stores its id, so breaking out leaves the first missing view's id for
        // the error; no partial binding is ever built.
        missingId: {
            id = R.id.content;
            FiltersBottomBar bottomBar = (FiltersBottomBar) c_2.d(id, rootView);
            if (bottomBar != null) {
                id = R.id.preview;
                FiltersPreview preview = (FiltersPreview) c_2.d(id, rootView);
                if (preview != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) c_2.d(id, rootView);
                    // Root type is checked last, so a missing child is reported before a wrong
                    // root.
                    if (toolbar != null) {
                        // The root view must be a ConstraintLayout
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        return new FragmentFiltersBinding(bottomBar, preview, toolbar);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
