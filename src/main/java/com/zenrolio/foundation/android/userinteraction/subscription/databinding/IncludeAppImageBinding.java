/*
 * Binds a layout that holds an icon and two text views under a LinearLayout root. bind looks up
 * the ImageView and both NoEmojiSupportTextViews, throws a NullPointerException naming the first
 * missing one, and otherwise returns a binding with the root attached.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;


import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

public final class IncludeAppImageBinding implements ViewBinding {

    private View root;

    @Override
    public View getRoot() {
        return root;
    }

    private IncludeAppImageBinding withRoot(View root) {
        this.root = root;
        return this;
    }
    public final ImageView appIcon;
    public final NoEmojiSupportTextView subtitleText;
    public final NoEmojiSupportTextView titleText;

    /**
     * Assigned by position: the first text view found in bind becomes titleText and the second
     * becomes subtitleText.
     */
    public IncludeAppImageBinding(ImageView imageView, NoEmojiSupportTextView noEmojiSupportTextView, NoEmojiSupportTextView noEmojiSupportTextView2) {
        this.appIcon = imageView;
        this.titleText = noEmojiSupportTextView;
        this.subtitleText = noEmojiSupportTextView2;
    }

    public static IncludeAppImageBinding bind(View view) {
        int id;
        // The icon is held as a plain ImageView, so any ImageView subclass in the layout satisfies
        // the cast.
        ImageView imageView = (ImageView) view.findViewById(2131362195);
        if (imageView != null) {
            NoEmojiSupportTextView noEmojiSupportTextView = (NoEmojiSupportTextView) view.findViewById(2131362535);
            if (noEmojiSupportTextView != null) {
                NoEmojiSupportTextView noEmojiSupportTextView2 = (NoEmojiSupportTextView) view.findViewById(2131362579);
                // All three children must exist before the root is cast; a root that is not a
                // LinearLayout throws ClassCastException.
                if (noEmojiSupportTextView2 != null) {
                    // the root view must be a LinearLayout
                    LinearLayout rootView = (LinearLayout) view;
                    return new IncludeAppImageBinding(imageView, noEmojiSupportTextView, noEmojiSupportTextView2).withRoot(view);
                }
                id = 2131362579;
            } else {
                id = 2131362535;
            }
        } else {
            id = 2131362195;
        }
        String resourceName = view.getResources().getResourceName(id);
        StringBuilder sb = new StringBuilder("Missing required view with ID: ");
        sb.append(resourceName);
        throw new NullPointerException(sb.toString());
    }
}
