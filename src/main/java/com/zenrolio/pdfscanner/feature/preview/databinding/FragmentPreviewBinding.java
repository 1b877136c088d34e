/*
 * Binds the preview fragment's layout: bind finds the bottom bar, the pages pager and the toolbar
 * under the root. When all three exist, it builds the binding around the root cast to
 * ConstraintLayout.
 */
package com.zenrolio.pdfscanner.feature.preview.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.pdfscanner.feature.preview.R;
import com.zenrolio.pdfscanner.feature.preview.widget.bottombar.PreviewBottomBar;
import com.zenrolio.pdfscanner.feature.preview.widget.pager.PreviewPager;
import com.zenrolio.pdfscanner.feature.preview.widget.toolbar.Toolbar;

/**
 * The preview screen's views: toolbar, pages pager and bottom bar.
 */
public final class FragmentPreviewBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final PreviewBottomBar bottomBar;

    public final PreviewPager pager;

    public final Toolbar toolbar;

    private FragmentPreviewBinding(ConstraintLayout rootView, PreviewBottomBar bottomBar, PreviewPager pager,
                                   Toolbar toolbar) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.pager = pager;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The lookups are nested in the order bottom bar, pager, toolbar, and id always holds the last
     * one tried. After a miss it therefore names the first missing view: a layout without a pager
     * reports R.id.pager even when the toolbar is absent too. The root must be a ConstraintLayout
     * or the cast throws.
     */
    public static FragmentPreviewBinding bind(View rootView) {
        int id = R.id.bottomBar;
        PreviewBottomBar bottomBar = rootView.findViewById(id);
        if (bottomBar != null) {
            id = R.id.pager;
            PreviewPager pager = rootView.findViewById(id);
            if (pager != null) {
                id = R.id.toolbar;
                Toolbar toolbar = rootView.findViewById(id);
                if (toolbar != null) {
                    return new FragmentPreviewBinding((ConstraintLayout) rootView, bottomBar, pager, toolbar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
