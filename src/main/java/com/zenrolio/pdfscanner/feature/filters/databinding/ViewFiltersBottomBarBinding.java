/*
 * Builds the filters bottom bar: inflate creates the layout, and bind locates a ComposeView and
 * four FilterView slots, named first to fourth, and returns them as fields. The lookups are nested
 * so each runs only after the previous one succeeded. Any miss leads to one NullPointerException
 * naming the missing ID, and the root must be a ConstraintLayout.
 */
package com.zenrolio.pdfscanner.feature.filters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.pdfscanner.feature.filters.R;
import com.zenrolio.pdfscanner.feature.filters.widget.bottombar.FilterView;

public final class ViewFiltersBottomBarBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ViewFiltersBottomBarBinding withRoot(View root) {
        this.root = root;
        return this;
    }


    public final ComposeView composeView;

    public final FilterView filterFirst;

    public final FilterView filterSecond;

    public final FilterView filterThird;

    public final FilterView filterFourth;

    public ViewFiltersBottomBarBinding(
        ComposeView composeView,
        FilterView filterFirst,
        FilterView filterSecond,
        FilterView filterThird,
        FilterView filterFourth) {
        this.composeView = composeView;
        this.filterFirst = filterFirst;
        this.filterSecond = filterSecond;
        this.filterThird = filterThird;
        this.filterFourth = filterFourth;
    }

    public static ViewFiltersBottomBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and then added by hand when attachToParent is
        // true, so bind receives the bar's own root rather than the parent. With attachToParent
        // false, the caller has to add getRoot() to a parent itself.
        View root = inflater.inflate(R.layout.view_filters_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFiltersBottomBarBinding bind(View rootView) {
        int id;
        // The five lookups run in the order composeView, filterFirst, filterSecond, filterThird,
        // filterFourth. For example, with the first four present and filter_fourth absent, id ends
        // as R.id.filter_fourth and the break reaches the throw with that ID.
        missingId: {
            id = R.id.compose_view;
            ComposeView composeView = (ComposeView) rootView.findViewById(id);
            if (composeView != null) {
                id = R.id.filter_first;
                FilterView filterFirst = (FilterView) rootView.findViewById(id);
                if (filterFirst != null) {
                    id = R.id.filter_second;
                    FilterView filterSecond = (FilterView) rootView.findViewById(id);
                    if (filterSecond != null) {
                        id = R.id.filter_third;
                        FilterView filterThird = (FilterView) rootView.findViewById(id);
                        if (filterThird != null) {
                            id = R.id.filter_fourth;
                            FilterView filterFourth = (FilterView) rootView.findViewById(id);
                            if (filterFourth != null) {
                                // The root view must be a ConstraintLayout
                                ConstraintLayout root = (ConstraintLayout) rootView;
                                return new ViewFiltersBottomBarBinding(composeView, filterFirst,
                                    filterSecond, filterThird, filterFourth).withRoot(rootView);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
