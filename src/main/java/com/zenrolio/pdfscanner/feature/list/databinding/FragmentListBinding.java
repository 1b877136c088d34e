package com.zenrolio.pdfscanner.feature.list.databinding;

import Db.c_2;

import android.view.View;

import c4.a_2;

import com.zenrolio.pdfscanner.feature.list.R;
import com.zenrolio.pdfscanner.feature.list.widget.drawer.ListContentView;
import com.zenrolio.pdfscanner.feature.list.widget.drawer.ScannerDrawerLayout;

/**
 * List screen binding; the root itself is kept, typed as ScannerDrawerLayout.
 */
public final class FragmentListBinding implements a_2 {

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
            ListContentView contentView = (ListContentView) c_2.d(id, rootView);
            if (contentView != null) {
                // The root is cast only after main_content is found, so a missing child is
                // reported before a wrong root type.
                return new FragmentListBinding(contentView, (ScannerDrawerLayout) rootView);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
