package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import E2.a_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.E_2;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

/**
 * Keeps no views. bind only checks that the image, text and badge views exist, and throws
 * otherwise.
 */
public final class ItemSubscriptionNewFeatureBinding implements a_2 {


  public static ItemSubscriptionNewFeatureBinding bind(View view) {
    int i = R.id.feature_image;
    if (((ImageView) E_2.i(R.id.feature_image, view)) != null) {
      i = R.id.feature_text;
      if (((TextView) E_2.i(R.id.feature_text, view)) != null) {
        i = R.id.new_badge_text;
        if (((TextView) E_2.i(R.id.new_badge_text, view)) != null) {
          // The root view is expected to be a RelativeLayout
          RelativeLayout layout = (RelativeLayout) view;
          return new ItemSubscriptionNewFeatureBinding();
        }
      }
    }
    // Checks run in the order image, text, badge, so only the first missing ID is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
