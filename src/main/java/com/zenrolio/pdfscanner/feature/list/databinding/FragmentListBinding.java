/*
 * Binds the list screen, whose root is a ScannerDrawerLayout containing a ListContentView with the
 * main_content ID. bind finds that child and passes the cast root to the constructor, so the root
 * is held in a public final field instead of being set afterwards.
 */
package com.zenrolio.pdfscanner.feature.list.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.pdfscanner.feature.list.R;
import com.zenrolio.pdfscanner.feature.list.widget.drawer.ListContentView;
import com.zenrolio.pdfscanner.feature.list.widget.drawer.ScannerDrawerLayout;

public final class FragmentListBinding implements ViewBinding {

    @Override
    public ScannerDrawerLayout getRoot() {
        return rootView;
    }


    public final ListContentView contentView;

    public final ScannerDrawerLayout rootView;

    public FragmentListBinding(
        ListContentView contentView,
        ScannerDrawerLayout rootView) {
        this.contentView = contentView;
        this.rootView = rootView;
    }

    public static FragmentListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.main_content;
            ListContentView contentView = (ListContentView) rootView.findViewById(id);
            if (contentView != null) {
                // A root that is not a ScannerDrawerLayout throws ClassCastException here.
                return new FragmentListBinding(contentView, (ScannerDrawerLayout) rootView);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
