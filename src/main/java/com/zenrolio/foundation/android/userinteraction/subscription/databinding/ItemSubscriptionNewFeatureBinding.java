/*
 * Checks that an inflated row holds views with IDs feature_image, feature_text and new_badge_text
 * and that its root is a RelativeLayout, but keeps none of them: the binding exposes only the root
 * set by withRoot.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.zenrolio.foundation.android.userinteraction.subscription.R;

public final class ItemSubscriptionNewFeatureBinding implements ViewBinding {

  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  private ItemSubscriptionNewFeatureBinding withRoot(View root) {
    this.root = root;
    return this;
  }


  public static ItemSubscriptionNewFeatureBinding bind(View view) {
    int i = R.id.feature_image;
    if (((ImageView) view.findViewById(R.id.feature_image)) != null) {
      i = R.id.feature_text;
      if (((TextView) view.findViewById(R.id.feature_text)) != null) {
        i = R.id.new_badge_text;
        if (((TextView) view.findViewById(R.id.new_badge_text)) != null) {
          // The root view is expected to be a RelativeLayout
          RelativeLayout layout = (RelativeLayout) view;
          return new ItemSubscriptionNewFeatureBinding().withRoot(view);
        }
      }
    }
    // i advances before each lookup, so if feature_image exists but feature_text does not, the
    // message names feature_text and new_badge_text is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
