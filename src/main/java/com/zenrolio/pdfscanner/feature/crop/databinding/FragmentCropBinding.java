package com.zenrolio.pdfscanner.feature.crop.databinding;

import Db.c_2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import c4.a_2;

import com.zenrolio.pdfscanner.feature.crop.widget.bottombar.CropBottomBar;
import com.zenrolio.pdfscanner.feature.crop.widget.crop.CropView;
import com.zenrolio.pdfscanner.feature.crop.widget.toolbar.Toolbar;

public final class FragmentCropBinding implements a_2 {
    public final CropBottomBar bottomBar;
    public final CropView cropView;
    public final Toolbar toolbar;

    public FragmentCropBinding(CropBottomBar bottomBar, CropView cropView, Toolbar toolbar) {
        this.bottomBar = bottomBar;
        this.cropView = cropView;
        this.toolbar = toolbar;
    }

    public static FragmentCropBinding bind(View view) {
        // The lookups run in order: bottom bar, crop view, then toolbar. id always holds the one
        // being tried, so the message names the first missing view.
        int id = 2131361946;
        CropBottomBar bottomBar = (CropBottomBar) c_2.d(2131361946, view);
        if (bottomBar != null) {
            id = 2131362017;
            CropView cropView = (CropView) c_2.d(2131362017, view);
            if (cropView != null) {
                id = 2131362585;
                Toolbar toolbar = (Toolbar) c_2.d(2131362585, view);
                if (toolbar != null) {
                    // The cast fails unless the root is a ConstraintLayout. The root itself is not
                    // stored.
                    ConstraintLayout rootView = (ConstraintLayout) view;
                    return new FragmentCropBinding(bottomBar, cropView, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
