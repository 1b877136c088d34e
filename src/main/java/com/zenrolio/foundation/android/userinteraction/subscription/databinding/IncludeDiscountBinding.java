/*
 * Binds an inflated view tree to typed fields: bind checks that four required child views exist,
 * keeps the two text views as title and subtitle, and records the given view as root, throwing a
 * NullPointerException naming the first missing view.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

public final class IncludeDiscountBinding implements ViewBinding {

    /**
     * Set only through withRoot, so an instance built with the public constructor alone returns
     * null from getRoot.
     */
    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Returns this so bind can chain it onto construction.
     */
    private IncludeDiscountBinding withRoot(View root) {
        this.root = root;
        return this;
    }

    public final NoEmojiSupportTextView subtitleView;

    public final NoEmojiSupportTextView titleView;

    public IncludeDiscountBinding(NoEmojiSupportTextView titleView, NoEmojiSupportTextView subtitleView) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static IncludeDiscountBinding bind(View rootView) {
        // id is set before each findViewById call, so the exception below names the first view that came
        // back null.
        int id = 2131427531;
        Space space = (Space) rootView.findViewById(2131427531);
        if (space != null) {
            id = 2131427634;
            // The first text view found becomes titleView and the next becomes subtitleView,
            // matching the constructor's parameter order.
            NoEmojiSupportTextView noEmojiSupportTextView = (NoEmojiSupportTextView) rootView.findViewById(2131427634);
            if (noEmojiSupportTextView != null) {
                id = 2131427636;
                NoEmojiSupportTextView noEmojiSupportTextView2 = (NoEmojiSupportTextView) rootView.findViewById(2131427636);
                if (noEmojiSupportTextView2 != null) {
                    // The ImageView is only checked for presence and not kept, so id is updated
                    // only when it is missing.
                    if (((ImageView) rootView.findViewById(2131427773)) == null) {
                        id = 2131427773;
                    } else {
                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                        return new IncludeDiscountBinding(noEmojiSupportTextView, noEmojiSupportTextView2).withRoot(rootView);
                    }
                }
            }
        }
        // Reached on every failed lookup, since each successful branch either nests deeper or
        // returns.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
