package com.zenrolio.pdfscanner.feature.filters.databinding;

import Db.c_2;

import android.view.View;

import c4.a_2;

import com.zenrolio.pdfscanner.feature.filters.R;
import com.zenrolio.pdfscanner.feature.filters.widget.filter.FilterSelectorView;
import com.zenrolio.pdfscanner.feature.filters.widget.filter.FilterTextView;

/**
 * Unlike most bindings here, the root is kept as a plain View and its type is never checked.
 */
public final class ViewFilterViewBinding implements a_2 {

    public final FilterTextView filterText;

    public final View rootView;

    public final FilterSelectorView filterSelector;

    public ViewFilterViewBinding(
        View rootView,
        FilterTextView filterText,
        FilterSelectorView filterSelector) {
        this.rootView = rootView;
        this.filterText = filterText;
        this.filterSelector = filterSelector;
    }

    public static ViewFilterViewBinding bind(View rootView) {
        int id;
        // filter_text is looked up before filter_selector; id then names whichever was missing
        // first in the thrown message.
        missingId: {
            id = R.id.filter_text;
            FilterTextView filterText = (FilterTextView) c_2.d(id, rootView);
            if (filterText != null) {
                id = R.id.filter_selector;
                FilterSelectorView filterSelector = (FilterSelectorView) c_2.d(id, rootView);
                if (filterSelector != null) {
                    // Returned only when both children are non-null.
                    return new ViewFilterViewBinding(rootView, filterText, filterSelector);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
