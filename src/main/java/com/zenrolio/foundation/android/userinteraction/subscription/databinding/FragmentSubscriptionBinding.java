/*
 * Binds a layout with three FrameLayout containers, named top, middle and bottom, under a
 * RelativeLayout root. bind finds them in that order and throws a NullPointerException naming the
 * first one missing.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;


import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentSubscriptionBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private FragmentSubscriptionBinding withRoot(View root) {
        this.root = root;
        return this;
    }
    public final FrameLayout bottomContainer;
    public final FrameLayout middleContainer;
    public final FrameLayout topContainer;

    /**
     * Fields are filled by position from the three lookups in bind; getRoot stays null unless the
     * binding comes from bind.
     */
    public FragmentSubscriptionBinding(FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3) {
        this.topContainer = frameLayout;
        this.middleContainer = frameLayout2;
        this.bottomContainer = frameLayout3;
    }

    /**
     * The root is cast only after all three children have been found, so a root of another type
     * throws ClassCastException at that point.
     */
    public static FragmentSubscriptionBinding bind(View view) {
        int id;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(2131361898);
        if (frameLayout != null) {
            FrameLayout frameLayout2 = (FrameLayout) view.findViewById(2131362005);
            if (frameLayout2 != null) {
                FrameLayout frameLayout3 = (FrameLayout) view.findViewById(2131362399);
                if (frameLayout3 != null) {
                    // the root view must be a RelativeLayout
                    RelativeLayout rootView = (RelativeLayout) view;
                    return new FragmentSubscriptionBinding(frameLayout, frameLayout2, frameLayout3).withRoot(view);
                }
                id = 2131362399;
            } else {
                id = 2131362005;
            }
        } else {
            id = 2131361898;
        }
        // The error names the resource behind the missing id rather than its number.
        String resourceName = view.getResources().getResourceName(id);
        StringBuilder sb = new StringBuilder("Missing required view with ID: ");
        sb.append(resourceName);
        throw new NullPointerException(sb.toString());
    }
}
