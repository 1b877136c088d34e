package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import E2.a_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.E_2;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

/**
 * Holds the feature text view. bind also requires the image view to be present, though it is not
 * kept.
 */
public final class ItemSubscriptionFeatureBinding implements a_2 {

  public final TextView text;

  public ItemSubscriptionFeatureBinding(TextView textView) {
    this.text = textView;
  }

  public static ItemSubscriptionFeatureBinding bind(View view) {
    // i is updated before each lookup, so the exception names the first view found missing.
    int i = R.id.iv_feature_image;
    if (((ImageView) E_2.i(R.id.iv_feature_image, view)) != null) {
      i = R.id.tv_feature_text;
      TextView textView = (TextView) E_2.i(R.id.tv_feature_text, view);
      if (textView != null) {
        // The root view is expected to be a LinearLayout
        LinearLayout layout = (LinearLayout) view;
        return new ItemSubscriptionFeatureBinding(textView);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
