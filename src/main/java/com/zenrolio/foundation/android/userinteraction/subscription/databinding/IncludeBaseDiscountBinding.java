/*
 * Binds a layout rooted in a ConstraintLayout and keeps only its two text views. bind also
 * requires a Space and an ImageView to be present but stores neither, and throws a
 * NullPointerException naming the first missing view.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;


import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

public final class IncludeBaseDiscountBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private IncludeBaseDiscountBinding withRoot(View root) {
        this.root = root;
        return this;
    }
    public final NoEmojiSupportTextView priceText;
    public final NoEmojiSupportTextView titleText;

    /**
     * titleText comes from the first text lookup and priceText from the second, by argument
     * position.
     */
    public IncludeBaseDiscountBinding(NoEmojiSupportTextView noEmojiSupportTextView, NoEmojiSupportTextView noEmojiSupportTextView2) {
        this.titleText = noEmojiSupportTextView;
        this.priceText = noEmojiSupportTextView2;
    }

    public static IncludeBaseDiscountBinding bind(View view) {
        int id;
        // The check order is the Space, then the two texts, then the ImageView; the first absent
        // view decides the id in the error.
        if (((Space) view.findViewById(2131361947)) == null) {
            id = 2131361947;
        } else {
            NoEmojiSupportTextView noEmojiSupportTextView = (NoEmojiSupportTextView) view.findViewById(2131362053);
            if (noEmojiSupportTextView != null) {
                NoEmojiSupportTextView noEmojiSupportTextView2 = (NoEmojiSupportTextView) view.findViewById(2131362054);
                if (noEmojiSupportTextView2 != null) {
                    // The ImageView is only tested for presence; callers cannot reach it through
                    // this binding.
                    if (((ImageView) view.findViewById(2131362195)) != null) {
                        // the root view must be a ConstraintLayout
                        ConstraintLayout rootView = (ConstraintLayout) view;
                        return new IncludeBaseDiscountBinding(noEmojiSupportTextView, noEmojiSupportTextView2).withRoot(view);
                    }
                    id = 2131362195;
                } else {
                    id = 2131362054;
                }
            } else {
                id = 2131362053;
            }
        }
        // The root is cast to ConstraintLayout only on success, so a wrong root type surfaces as
        // ClassCastException, not through this message.
        String resourceName = view.getResources().getResourceName(id);
        StringBuilder sb = new StringBuilder("Missing required view with ID: ");
        sb.append(resourceName);
        throw new NullPointerException(sb.toString());
    }
}
