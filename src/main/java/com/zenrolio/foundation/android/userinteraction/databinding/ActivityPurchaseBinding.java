/*
 * Binds the purchase screen layout into eight fields: the root as a ConstraintLayout plus seven
 * children. Lookups run in a fixed order. Six are required and throw a NullPointerException naming
 * the first missing id. The RecyclerView and the LinearLayout are optional and may be stored as
 * null.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;


import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.purchase.ImageClipper;

public final class ActivityPurchaseBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ActivityPurchaseBinding withRoot(View root) {
        this.root = root;
        return this;
    }
    public final RedistButton button;
    public final FrameLayout container;
    public final ImageClipper clipper;
    public final LinearLayout footer;
    public final ImageView image;
    public final RecyclerView list;
    public final ConstraintLayout rootView;
    public final TextView title;

    /**
     * The arguments follow the root in this order: image, container, list, clipper, footer, title,
     * button, which is not the order in which the fields are declared.
     */
    public ActivityPurchaseBinding(ConstraintLayout constraintLayout, ImageView imageView, FrameLayout frameLayout, RecyclerView recyclerView, ImageClipper imageClipper, LinearLayout linearLayout, TextView textView, RedistButton button2) {
        rootView = constraintLayout;
        image = imageView;
        container = frameLayout;
        list = recyclerView;
        clipper = imageClipper;
        footer = linearLayout;
        title = textView;
        button = button2;
    }

    public static ActivityPurchaseBinding bind(View view) {
        View view2 = view;
        int i = 2131361990;
        ImageView imageView = (ImageView) view2.findViewById(2131361990);
        if (imageView != null) {
            i = 2131361991;
            FrameLayout frameLayout = (FrameLayout) view2.findViewById(2131361991);
            if (frameLayout != null) {
                // No null check is made here, so list and footer can be null; callers must check
                // them before use.
                RecyclerView recyclerView = (RecyclerView) view2.findViewById(2131362098);
                i = 2131362195;
                ImageClipper imageClipper = (ImageClipper) view2.findViewById(2131362195);
                if (imageClipper != null) {
                    LinearLayout linearLayout = (LinearLayout) view2.findViewById(2131362227);
                    i = 2131362398;
                    TextView textView = (TextView) view2.findViewById(2131362398);
                    if (textView != null) {
                        i = 2131362408;
                        RedistButton button2 = (RedistButton) view2.findViewById(2131362408);
                        if (button2 != null) {
                            i = 2131362579;
                            // This TextView must exist but is not stored; only the earlier
                            // TextView becomes title.
                            if (((TextView) view2.findViewById(2131362579)) != null) {
                                // The root cast requires a ConstraintLayout, and withRoot then
                                // sets the view that getRoot returns.
                                return new ActivityPurchaseBinding((ConstraintLayout) view2, imageView, frameLayout, recyclerView, imageClipper, linearLayout, textView, button2).withRoot(view);
                            }
                        }
                    }
                }
            }
        }
        // i holds the last id assigned, which is the failing one, because the optional lookups
        // never change it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
