package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import views.ViewLookup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import binding.LayoutBinding;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

public final class ComponentAppBarBinding implements LayoutBinding {
    public final FrameLayout contentLayout;
    public final ImageView icon;
    public final FrameLayout rootLayout;
    public final NoEmojiSupportTextView titleText;

    /**
     * The root comes first and is kept as rootLayout; the second FrameLayout is the content
     * layout.
     */
    public ComponentAppBarBinding(FrameLayout frameLayout, ImageView imageView, FrameLayout frameLayout2, NoEmojiSupportTextView noEmojiSupportTextView) {
        this.rootLayout = frameLayout;
        this.icon = imageView;
        this.contentLayout = frameLayout2;
        this.titleText = noEmojiSupportTextView;
    }

    /**
     * Looks up the required children in a fixed order and throws NullPointerException naming the
     * resource of the first one missing. The root itself becomes rootLayout and must be a
     * FrameLayout.
     */
    public static ComponentAppBarBinding bind(View view) {
        int id;
        ImageView imageView = (ImageView) ViewLookup.findChildView(2131361990, view);
        if (imageView != null) {
            FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildView(2131361991, view);
            if (frameLayout != null) {
                NoEmojiSupportTextView noEmojiSupportTextView = (NoEmojiSupportTextView) ViewLookup.findChildView(2131362579, view);
                if (noEmojiSupportTextView != null) {
                    return new ComponentAppBarBinding((FrameLayout) view, imageView, frameLayout, noEmojiSupportTextView);
                }
                id = 2131362579;
            } else {
                id = 2131361991;
            }
        } else {
            id = 2131361990;
        }
        String resourceName = view.getResources().getResourceName(id);
        StringBuilder sb = new StringBuilder("Missing required view with ID: ");
        sb.append(resourceName);
        throw new NullPointerException(sb.toString());
    }
}
