/*
 * Binds an included layout rooted in a LinearLayout. bind requires a Space, two
 * AppCompatTextViews, a LinearLayout container, an ImageView and a ShapeableImageView, and throws
 * a NullPointerException naming the first one missing. Only the five non-Space views are kept in
 * fields, and the root is reachable through getRoot.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;


import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class IncludeAdvancedDiscountBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private IncludeAdvancedDiscountBinding withRoot(View root) {
        this.root = root;
        return this;
    }
    public final ShapeableImageView appIcon;
    public final LinearLayout containerLayout;
    public final AppCompatTextView discountText;
    public final ImageView iconImage;
    public final AppCompatTextView titleText;

    /**
     * The argument order differs from the field order: title text, container, discount text, icon
     * image, app icon; bind passes its lookups in exactly this sequence.
     */
    public IncludeAdvancedDiscountBinding(AppCompatTextView appCompatTextView, LinearLayout linearLayout, AppCompatTextView appCompatTextView2, ImageView imageView, ShapeableImageView shapeableImageView) {
        this.titleText = appCompatTextView;
        this.containerLayout = linearLayout;
        this.discountText = appCompatTextView2;
        this.iconImage = imageView;
        this.appIcon = shapeableImageView;
    }

    public static IncludeAdvancedDiscountBinding bind(View view) {
        int id;
        // The Space is checked first, so when several views are missing it is the one reported; it
        // is never stored.
        if (((Space) view.findViewById(2131361947)) == null) {
            id = 2131361947;
        } else {
            AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(2131361969);
            if (appCompatTextView != null) {
                LinearLayout linearLayout = (LinearLayout) view.findViewById(2131362002);
                if (linearLayout != null) {
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(2131362053);
                    if (appCompatTextView2 != null) {
                        ImageView imageView = (ImageView) view.findViewById(2131362188);
                        if (imageView != null) {
                            ShapeableImageView shapeableImageView = (ShapeableImageView) view.findViewById(2131362195);
                            // The root is cast only after every lookup succeeds, so a wrong root
                            // type shows up as ClassCastException rather than as the missing-view
                            // message.
                            if (shapeableImageView != null) {
                                // the root view must be a LinearLayout
                                LinearLayout rootView = (LinearLayout) view;
                                return new IncludeAdvancedDiscountBinding(appCompatTextView, linearLayout, appCompatTextView2, imageView, shapeableImageView).withRoot(view);
                            }
                            id = 2131362195;
                        } else {
                            id = 2131362188;
                        }
                    } else {
                        id = 2131362053;
                    }
                } else {
                    id = 2131362002;
                }
            } else {
                id = 2131361969;
            }
        }
        // The message is "Missing required view with ID: " followed by the resource name of the
        // first absent id.
        String resourceName = view.getResources().getResourceName(id);
        StringBuilder sb = new StringBuilder("Missing required view with ID: ");
        sb.append(resourceName);
        throw new NullPointerException(sb.toString());
    }
}
