/*
 * Wraps an item page whose root view is itself a ZoomView; bind checks the root for null and for
 * its type, then stores it, with no child lookups.
 */
package com.zenrolio.pdfscanner.feature.edit.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.pdfscanner.commons.ui.widgets.zoomview.ZoomView;

public final class ItemPageBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ItemPageBinding withRoot(View root) {
        this.root = root;
        return this;
    }


    public static ItemPageBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view must be a ZoomView
        ZoomView root = (ZoomView) rootView;
        return new ItemPageBinding().withRoot(rootView);
    }
}
