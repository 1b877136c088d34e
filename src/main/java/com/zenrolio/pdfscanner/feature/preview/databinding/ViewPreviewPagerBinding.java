/*
 * Binds the preview pager's layout: inflate creates it from view_preview_pager, and bind finds the
 * loading bar, the page number view and the PDF pages view. A missing view fails with an exception
 * naming the first one absent.
 */
package com.zenrolio.pdfscanner.feature.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.pdfscanner.commons.ui.widgets.PageNumberView;
import com.zenrolio.pdfscanner.feature.preview.R;
import com.zenrolio.pdfscanner.feature.preview.widget.pager.PdfPagesView;

/**
 * The preview pager's views: the pages, the page number over them and the loading indicator.
 */
public final class ViewPreviewPagerBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final ProgressBar loadingView;

    public final PageNumberView pageNumberView;

    public final PdfPagesView pdfView;

    private ViewPreviewPagerBinding(FrameLayout rootView, ProgressBar loadingView,
                                    PageNumberView pageNumberView, PdfPagesView pdfView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.pageNumberView = pageNumberView;
        this.pdfView = pdfView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated against parent without attaching, so it takes its layout params from
     * parent. It is added to parent afterwards only when attachToParent is true, and parent must
     * then be non-null.
     */
    public static ViewPreviewPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_preview_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the loading view, the page number view and the PDF view in that order; id keeps the
     * last id tried, so the exception names the first view absent. The root is cast to
     * FrameLayout, so any other root type throws ClassCastException.
     */
    public static ViewPreviewPagerBinding bind(View rootView) {
        int id = R.id.loadingView;
        ProgressBar loadingView = rootView.findViewById(id);
        if (loadingView != null) {
            id = R.id.pageNumberView;
            PageNumberView pageNumberView = rootView.findViewById(id);
            if (pageNumberView != null) {
                id = R.id.pdfView;
                PdfPagesView pdfView = rootView.findViewById(id);
                if (pdfView != null) {
                    return new ViewPreviewPagerBinding((FrameLayout) rootView, loadingView, pageNumberView, pdfView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
