/*
 * Binds the crop widget layout. bind finds the border view, image view and progress bar by ID
 * under the given view and throws naming the first one missing. It wraps them with the view itself
 * as the root.
 */
package com.zenrolio.pdfscanner.feature.crop.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.pdfscanner.feature.crop.widget.border.CropBorderView;

public final class ViewCropBinding implements ViewBinding {

    /**
     * Filled by withRoot. bind passes the same view to the constructor's root field, so getRoot
     * and root agree for instances made by bind.
     */
    private View bindingRoot;

    @Override
    public View getRoot() {
        return bindingRoot;
    }

    private ViewCropBinding withRoot(View root) {
        this.bindingRoot = root;
        return this;
    }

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
        // Lookups run in the order border view, image view, progress bar, with id updated before
        // each so the error reports the one that failed.
        int id = 2131362016;
        CropBorderView cropBorderView = (CropBorderView) view.findViewById(2131362016);
        if (cropBorderView != null) {
            id = 2131362197;
            ImageView imageView = (ImageView) view.findViewById(2131362197);
            if (imageView != null) {
                id = 2131362403;
                ProgressBar progressBar = (ProgressBar) view.findViewById(2131362403);
                if (progressBar != null) {
                    // No cast is applied to the root here, so a root of any view type is accepted.
                    return new ViewCropBinding(view, cropBorderView, imageView, progressBar).withRoot(view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
