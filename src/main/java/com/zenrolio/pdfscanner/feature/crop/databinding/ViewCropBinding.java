package com.zenrolio.pdfscanner.feature.crop.databinding;

import Db.c_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import c4.a_2;

import com.zenrolio.pdfscanner.feature.crop.widget.border.CropBorderView;

public final class ViewCropBinding implements a_2 {
    /**
     * Kept as a plain View, so the root type is not checked.
     */
    public final View root;
    public final CropBorderView cropBorderView;
    public final ImageView imageView;
    public final ProgressBar progressBar;

    public ViewCropBinding(View rootView, CropBorderView cropBorderView, ImageView imageView, ProgressBar progressBar) {
        this.root = rootView;
        this.cropBorderView = cropBorderView;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    public static ViewCropBinding bind(View view) {
        // The border view, image view and progress bar are each required. The first null stops
        // binding, and id names that view in the exception.
        int id = 2131362016;
        CropBorderView cropBorderView = (CropBorderView) c_2.d(2131362016, view);
        if (cropBorderView != null) {
            id = 2131362197;
            ImageView imageView = (ImageView) c_2.d(2131362197, view);
            if (imageView != null) {
                id = 2131362403;
                ProgressBar progressBar = (ProgressBar) c_2.d(2131362403, view);
                if (progressBar != null) {
                    return new ViewCropBinding(view, cropBorderView, imageView, progressBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
