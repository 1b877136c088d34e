/*
 * Builds the filters preview: inflate creates a FrameLayout holding a ZoomView and a progress bar,
 * and bind finds both, checks the root type and returns them as fields. inflate goes through bind,
 * so inflating also fails fast if the layout lacks either view.
 */
package com.zenrolio.pdfscanner.feature.filters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.pdfscanner.commons.ui.widgets.zoomview.ZoomView;
import com.zenrolio.pdfscanner.feature.filters.R;

public final class ViewFiltersPreviewBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ViewFiltersPreviewBinding withRoot(View root) {
        this.root = root;
        return this;
    }


    public final ProgressBar progressBar;

    public final ZoomView zoomView;

    public ViewFiltersPreviewBinding(
        ZoomView zoomView,
        ProgressBar progressBar) {
        this.zoomView = zoomView;
        this.progressBar = progressBar;
    }

    public static ViewFiltersPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_filters_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFiltersPreviewBinding bind(View rootView) {
        int id;
        missingId: {
            // The ZoomView is stored as zoomView but found under the preview ID, so the layout
            // must give it that ID for binding to succeed.
            id = R.id.preview;
            ZoomView zoomView = (ZoomView) rootView.findViewById(id);
            if (zoomView != null) {
                id = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
                if (progressBar != null) {
                    // The root view must be a FrameLayout
                    FrameLayout root = (FrameLayout) rootView;
                    return new ViewFiltersPreviewBinding(zoomView, progressBar).withRoot(rootView);
                }
            }
            break missingId;
        }
        // Only reached by the break above, with id set to preview or progress_bar depending on
        // which lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
