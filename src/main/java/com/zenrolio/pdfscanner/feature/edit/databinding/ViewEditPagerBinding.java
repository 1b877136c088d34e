/*
 * Binds the pager layout of the edit screen, finding the page number view, a ViewPager2 and a
 * progress bar under the root and exposing them as fields. bind checks each view in order and
 * stops at the first one it cannot find. Only a binding returned by bind has its root set for
 * getRoot.
 */
package com.zenrolio.pdfscanner.feature.edit.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.pdfscanner.commons.ui.widgets.PageNumberView;
import com.zenrolio.pdfscanner.feature.edit.R;

public final class ViewEditPagerBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ViewEditPagerBinding withRoot(View root) {
        this.root = root;
        return this;
    }


    public final PageNumberView pageNumber;

    public final ViewPager2 pager;

    public final ProgressBar progressBar;

    public ViewEditPagerBinding(
        PageNumberView pageNumber,
        ViewPager2 pager,
        ProgressBar progressBar) {
        this.pageNumber = pageNumber;
        this.pager = pager;
        this.progressBar = progressBar;
    }

    public static ViewEditPagerBinding bind(View rootView) {
        int id;
        // Lookups run pageNumber, pager, progress_bar. After a miss, id still holds the missing
        // view's ID, so if only the progress bar is absent the message reports progress_bar.
        missingId: {
            id = R.id.pageNumber;
            PageNumberView pageNumber = (PageNumberView) rootView.findViewById(id);
            if (pageNumber != null) {
                id = R.id.pager;
                ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
                if (pager != null) {
                    id = R.id.progress_bar;
                    ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
                    if (progressBar != null) {
                        // The root view must be a RelativeLayout
                        RelativeLayout root = (RelativeLayout) rootView;
                        return new ViewEditPagerBinding(pageNumber, pager, progressBar).withRoot(rootView);
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message is
        // readable instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
