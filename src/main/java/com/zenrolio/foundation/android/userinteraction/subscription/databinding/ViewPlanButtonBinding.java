package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import E2.a_2;

import android.view.View;
import android.widget.TextView;

import androidx.activity.E_2;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

/**
 * Two text views are bound from the IDs priceText and descriptionText, in that order, and both
 * must exist.
 */
public final class ViewPlanButtonBinding implements a_2 {

  public final TextView titleText;
  public final TextView priceText;

  public ViewPlanButtonBinding(TextView textView, TextView textView2) {
    this.titleText = textView;
    this.priceText = textView2;
  }

  public static ViewPlanButtonBinding bind(View view) {
    int i = R.id.priceText;
    TextView textView = (TextView) E_2.i(R.id.priceText, view);
    if (textView != null) {
      i = R.id.descriptionText;
      TextView textView2 = (TextView) E_2.i(R.id.descriptionText, view);
      if (textView2 != null) {
        return new ViewPlanButtonBinding(textView, textView2);
      }
    }
    // Names the first missing ID, checking priceText before descriptionText.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
