package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import views.ViewLookup;

import android.view.View;
import android.widget.FrameLayout;

import binding.LayoutBinding;

import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;

/**
 * Keeps no references. bind only verifies that both child FrameLayouts exist and that the root is
 * a BottomFadingEdgeScrollView.
 */
public final class ComponentContentBinding implements LayoutBinding {
    public ComponentContentBinding() {
    }

    public static ComponentContentBinding bind(View view) {
        int id;
        // The first missing child decides which id appears in the exception message.
        if (((FrameLayout) ViewLookup.findChildView(2131362005, view)) == null) {
            id = 2131362005;
        } else if (((FrameLayout) ViewLookup.findChildView(2131362006, view)) != null) {
            // the root view must be a BottomFadingEdgeScrollView
            BottomFadingEdgeScrollView rootView = (BottomFadingEdgeScrollView) view;
            return new ComponentContentBinding();
        } else {
            id = 2131362006;
        }
        String resourceName = view.getResources().getResourceName(id);
        StringBuilder sb = new StringBuilder("Missing required view with ID: ");
        sb.append(resourceName);
        throw new NullPointerException(sb.toString());
    }
}
