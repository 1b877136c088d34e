package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;


import com.zenrolio.foundation.android.userinteraction.subscription.R;

/**
 * Two text views are bound from the IDs priceText and descriptionText, in that order, and both
 * must exist: priceText holds the price and descriptionText the plan's title.
 */
public final class ViewPlanButtonBinding implements ViewBinding {

  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  private ViewPlanButtonBinding withRoot(View root) {
    this.root = root;
    return this;
  }

  public final TextView titleText;
  public final TextView priceText;

  public ViewPlanButtonBinding(TextView textView, TextView textView2) {
    this.titleText = textView;
    this.priceText = textView2;
  }

  public static ViewPlanButtonBinding bind(View view) {
    int i = R.id.priceText;
    TextView textView = (TextView) view.findViewById(R.id.priceText);
    if (textView != null) {
      i = R.id.descriptionText;
      TextView textView2 = (TextView) view.findViewById(R.id.descriptionText);
      if (textView2 != null) {
        return new ViewPlanButtonBinding(textView2, textView).withRoot(view);
      }
    }
    // Names the first missing ID, checking priceText before descriptionText.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
