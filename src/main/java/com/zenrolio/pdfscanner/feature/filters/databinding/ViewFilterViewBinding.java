/*
 * Creates or binds one filter item made of a text view and a selector view. inflate builds the
 * layout and hands it to bind, which checks both children and returns them together with the root.
 * The root's type is not checked; it is exposed both as the public rootView field and through
 * getRoot.
 */
package com.zenrolio.pdfscanner.feature.filters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.pdfscanner.feature.filters.R;
import com.zenrolio.pdfscanner.feature.filters.widget.filter.FilterSelectorView;
import com.zenrolio.pdfscanner.feature.filters.widget.filter.FilterTextView;

public final class ViewFilterViewBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ViewFilterViewBinding withRoot(View root) {
        this.root = root;
        return this;
    }


    public final FilterTextView filterText;

    /**
     * Holds the same view that withRoot stores in root, so rootView and getRoot() return one
     * object.
     */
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

    public static ViewFilterViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater size the root from the parent's layout
        // params without attaching it. The attach happens below, and a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.view_filter_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFilterViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.filter_text;
            FilterTextView filterText = (FilterTextView) rootView.findViewById(id);
            if (filterText != null) {
                id = R.id.filter_selector;
                FilterSelectorView filterSelector = (FilterSelectorView) rootView.findViewById(id);
                if (filterSelector != null) {
                    return new ViewFilterViewBinding(rootView, filterText, filterSelector).withRoot(rootView);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
