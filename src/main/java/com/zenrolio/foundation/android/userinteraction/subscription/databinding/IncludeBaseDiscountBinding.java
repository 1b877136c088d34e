package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import views.ViewLookup;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

public final class IncludeBaseDiscountBinding implements LayoutBinding {
    public final NoEmojiSupportTextView priceText;
    public final NoEmojiSupportTextView titleText;

    public IncludeBaseDiscountBinding(NoEmojiSupportTextView noEmojiSupportTextView, NoEmojiSupportTextView noEmojiSupportTextView2) {
        this.titleText = noEmojiSupportTextView;
        this.priceText = noEmojiSupportTextView2;
    }

    /**
     * The Space and the ImageView are required, but only the two texts are kept. The first missing
     * child throws NullPointerException naming its resource, and the root must be a
     * ConstraintLayout.
     */
    public static IncludeBaseDiscountBinding bind(View view) {
        int id;
        if (((Space) ViewLookup.findChildView(2131361947, view)) == null) {
            id = 2131361947;
        } else {
            NoEmojiSupportTextView noEmojiSupportTextView = (NoEmojiSupportTextView) ViewLookup.findChildView(2131362053, view);
            if (noEmojiSupportTextView != null) {
                NoEmojiSupportTextView noEmojiSupportTextView2 = (NoEmojiSupportTextView) ViewLookup.findChildView(2131362054, view);
                if (noEmojiSupportTextView2 != null) {
                    if (((ImageView) ViewLookup.findChildView(2131362195, view)) != null) {
                        // the root view must be a ConstraintLayout
                        ConstraintLayout rootView = (ConstraintLayout) view;
                        return new IncludeBaseDiscountBinding(noEmojiSupportTextView, noEmojiSupportTextView2);
                    }
                    id = 2131362195;
                } else {
                    id = 2131362054;
                }
            } else {
                id = 2131362053;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        StringBuilder sb = new StringBuilder("Missing required view with ID: ");
        sb.append(resourceName);
        throw new NullPointerException(sb.toString());
    }
}
