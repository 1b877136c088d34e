package com.zenrolio.foundation.android.userinteraction.databinding;

import Db.c_2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import c4.a_2;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.purchase.ImageClipper;

public final class ActivityPurchaseBinding implements a_2 {
    public final RedistButton button;
    public final FrameLayout container;
    public final ImageClipper clipper;
    public final LinearLayout footer;
    public final ImageView image;
    public final RecyclerView list;
    public final ConstraintLayout rootView;
    public final TextView title;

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

    /**
     * The list and footer lookups are optional and may leave those fields null. Every other child
     * is required.
     */
    public static ActivityPurchaseBinding bind(View view) {
        View view2 = view;
        // i tracks the required id being checked, so a failure reports the first missing one.
        int i = 2131361990;
        ImageView imageView = (ImageView) c_2.d(2131361990, view2);
        if (imageView != null) {
            i = 2131361991;
            FrameLayout frameLayout = (FrameLayout) c_2.d(2131361991, view2);
            if (frameLayout != null) {
                RecyclerView recyclerView = (RecyclerView) c_2.d(2131362098, view2);
                i = 2131362195;
                ImageClipper imageClipper = (ImageClipper) c_2.d(2131362195, view2);
                if (imageClipper != null) {
                    LinearLayout linearLayout = (LinearLayout) c_2.d(2131362227, view2);
                    i = 2131362398;
                    TextView textView = (TextView) c_2.d(2131362398, view2);
                    if (textView != null) {
                        i = 2131362408;
                        RedistButton button2 = (RedistButton) c_2.d(2131362408, view2);
                        if (button2 != null) {
                            i = 2131362579;
                            // This text view must exist but is not stored in the binding.
                            if (((TextView) c_2.d(2131362579, view2)) != null) {
                                // The root must be a ConstraintLayout or the cast throws.
                                return new ActivityPurchaseBinding((ConstraintLayout) view2, imageView, frameLayout, recyclerView, imageClipper, linearLayout, textView, button2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
