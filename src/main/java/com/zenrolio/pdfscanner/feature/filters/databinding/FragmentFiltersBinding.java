/*
 * Binds the filters screen layout: bind finds the bottom bar, preview and toolbar beneath the root
 * in that order. If one is absent it throws a NullPointerException naming that view; otherwise it
 * returns a binding whose fields hold the three views. The root must be a ConstraintLayout, and
 * getRoot returns it only when the binding comes from bind.
 */
package com.zenrolio.pdfscanner.feature.filters.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.pdfscanner.feature.filters.R;
import com.zenrolio.pdfscanner.feature.filters.widget.bottombar.FiltersBottomBar;
import com.zenrolio.pdfscanner.feature.filters.widget.preview.FiltersPreview;
import com.zenrolio.pdfscanner.feature.filters.widget.toolbar.Toolbar;

public final class FragmentFiltersBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private FragmentFiltersBinding withRoot(View root) {
        this.root = root;
        return this;
    }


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
        missingId: {
            // Each lookup overwrites id before searching, so when preview is missing the error
            // names preview rather than bottomBar.
            id = R.id.bottomBar;
            FiltersBottomBar bottomBar = (FiltersBottomBar) rootView.findViewById(id);
            if (bottomBar != null) {
                id = R.id.preview;
                FiltersPreview preview = (FiltersPreview) rootView.findViewById(id);
                if (preview != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) rootView.findViewById(id);
                    if (toolbar != null) {
                        // The root view must be a ConstraintLayout
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        return new FragmentFiltersBinding(bottomBar, preview, toolbar).withRoot(rootView);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
