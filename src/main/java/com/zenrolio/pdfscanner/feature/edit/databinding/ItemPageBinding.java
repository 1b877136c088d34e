package com.zenrolio.pdfscanner.feature.edit.databinding;

import android.view.View;

import c4.a_2;

import com.zenrolio.pdfscanner.commons.ui.widgets.zoomview.ZoomView;

public final class ItemPageBinding implements a_2 {

    /**
     * Rejects a null root with NullPointerException before the cast; the binding keeps no view
     * references.
     */
    public static ItemPageBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view must be a ZoomView
        ZoomView root = (ZoomView) rootView;
        return new ItemPageBinding();
    }
}
