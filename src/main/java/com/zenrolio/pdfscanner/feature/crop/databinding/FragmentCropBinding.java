/*
 * Binds the crop screen layout. bind looks up the bottom bar, crop view and toolbar by ID under
 * the given view and throws on the first one missing. It returns a binding that keeps the three
 * views and the root.
 */
package com.zenrolio.pdfscanner.feature.crop.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.pdfscanner.feature.crop.widget.bottombar.CropBottomBar;
import com.zenrolio.pdfscanner.feature.crop.widget.crop.CropView;
import com.zenrolio.pdfscanner.feature.crop.widget.toolbar.Toolbar;

public final class FragmentCropBinding implements ViewBinding {

    /**
     * Set only by withRoot; an instance made with the public constructor alone returns null from
     * getRoot.
     */
    private View bindingRoot;

    @Override
    public View getRoot() {
        return bindingRoot;
    }

    private FragmentCropBinding withRoot(View root) {
        this.bindingRoot = root;
        return this;
    }

    public final CropBottomBar bottomBar;
    public final CropView cropView;
    public final Toolbar toolbar;

    public FragmentCropBinding(CropBottomBar bottomBar, CropView cropView, Toolbar toolbar) {
        this.bottomBar = bottomBar;
        this.cropView = cropView;
        this.toolbar = toolbar;
    }

    public static FragmentCropBinding bind(View view) {
        // id is set to each view's ID before its lookup, so the exception names the view that was
        // missing.
        int id = 2131361946;
        CropBottomBar bottomBar = (CropBottomBar) view.findViewById(2131361946);
        if (bottomBar != null) {
            id = 2131362017;
            CropView cropView = (CropView) view.findViewById(2131362017);
            if (cropView != null) {
                id = 2131362585;
                Toolbar toolbar = (Toolbar) view.findViewById(2131362585);
                if (toolbar != null) {
                    // A root that is not a ConstraintLayout fails here with ClassCastException.
                    ConstraintLayout rootView = (ConstraintLayout) view;
                    // withRoot is chained after construction because the constructor does not take
                    // the root.
                    return new FragmentCropBinding(bottomBar, cropView, toolbar).withRoot(view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
