/*
 * Binds a layout with an icon, a content frame and a title text. bind finds the three inside the
 * given root and throws a NullPointerException naming the first missing one; otherwise it returns
 * a binding that holds them, with the root itself as rootLayout.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;


import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

public final class ComponentAppBarBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ComponentAppBarBinding withRoot(View root) {
        this.root = root;
        return this;
    }
    public final FrameLayout contentLayout;
    public final ImageView icon;
    public final FrameLayout rootLayout;
    public final NoEmojiSupportTextView titleText;

    /**
     * Arguments are assigned by position, so the argument order in bind decides which view lands
     * in which field; the root is stored only by bind.
     */
    public ComponentAppBarBinding(FrameLayout frameLayout, ImageView imageView, FrameLayout frameLayout2, NoEmojiSupportTextView noEmojiSupportTextView) {
        this.rootLayout = frameLayout;
        this.icon = imageView;
        this.contentLayout = frameLayout2;
        this.titleText = noEmojiSupportTextView;
    }

    /**
     * Lookups run in a fixed order and stop at the first null. The root must be a FrameLayout, or
     * the cast throws ClassCastException.
     */
    public static ComponentAppBarBinding bind(View view) {
        int id;
        ImageView imageView = (ImageView) view.findViewById(2131361990);
        if (imageView != null) {
            FrameLayout frameLayout = (FrameLayout) view.findViewById(2131361991);
            if (frameLayout != null) {
                NoEmojiSupportTextView noEmojiSupportTextView = (NoEmojiSupportTextView) view.findViewById(2131362579);
                if (noEmojiSupportTextView != null) {
                    return new ComponentAppBarBinding((FrameLayout) view, imageView, frameLayout, noEmojiSupportTextView).withRoot(view);
                }
                id = 2131362579;
            } else {
                id = 2131361991;
            }
        } else {
            id = 2131361990;
        }
        // The error message is "Missing required view with ID: " followed by the resource name of
        // the first absent id.
        String resourceName = view.getResources().getResourceName(id);
        StringBuilder sb = new StringBuilder("Missing required view with ID: ");
        sb.append(resourceName);
        throw new NullPointerException(sb.toString());
    }
}
