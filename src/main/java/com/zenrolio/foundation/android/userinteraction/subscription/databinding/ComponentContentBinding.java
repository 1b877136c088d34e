/*
 * Checks a layout that needs two FrameLayout children and a BottomFadingEdgeScrollView root. bind
 * keeps neither child and exposes only the root through getRoot.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;


import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;

public final class ComponentContentBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ComponentContentBinding withRoot(View root) {
        this.root = root;
        return this;
    }
    public ComponentContentBinding() {
    }

    public static ComponentContentBinding bind(View view) {
        int id;
        // Both children are checked only for presence; the first absent id goes into the
        // NullPointerException message below, and a root of another type throws
        // ClassCastException.
        if (((FrameLayout) view.findViewById(2131362005)) == null) {
            id = 2131362005;
        } else if (((FrameLayout) view.findViewById(2131362006)) != null) {
            // the root view must be a BottomFadingEdgeScrollView
            BottomFadingEdgeScrollView rootView = (BottomFadingEdgeScrollView) view;
            return new ComponentContentBinding().withRoot(view);
        } else {
            id = 2131362006;
        }
        String resourceName = view.getResources().getResourceName(id);
        StringBuilder sb = new StringBuilder("Missing required view with ID: ");
        sb.append(resourceName);
        throw new NullPointerException(sb.toString());
    }
}
