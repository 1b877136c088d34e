/*
 * Checks that an inflated feature row holds an image with ID iv_feature_image and a text with ID
 * tv_feature_text, and keeps only the text. The static bind does every lookup and sets the root
 * through withRoot; a binding made with the public constructor alone returns null from getRoot.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.zenrolio.foundation.android.userinteraction.subscription.R;

public final class ItemSubscriptionFeatureBinding implements ViewBinding {

  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  private ItemSubscriptionFeatureBinding withRoot(View root) {
    this.root = root;
    return this;
  }

  public final TextView text;

  public ItemSubscriptionFeatureBinding(TextView textView) {
    this.text = textView;
  }

  public static ItemSubscriptionFeatureBinding bind(View view) {
    int i = R.id.iv_feature_image;
    if (((ImageView) view.findViewById(R.id.iv_feature_image)) != null) {
      i = R.id.tv_feature_text;
      TextView textView = (TextView) view.findViewById(R.id.tv_feature_text);
      if (textView != null) {
        // The root view is expected to be a LinearLayout
        LinearLayout layout = (LinearLayout) view;
        return new ItemSubscriptionFeatureBinding(textView).withRoot(view);
      }
    }
    // Reached when a lookup returns null. Here i still holds the ID being checked, so a missing
    // tv_feature_text is the one named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
