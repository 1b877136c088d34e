/*
 * Binds the title, price and description texts of a discount plan button, found by the IDs
 * discountTitleText, priceText and descriptionText. bind looks them up in that order, stops at the
 * first one missing, and builds the binding with its root only when all three exist.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;


import com.zenrolio.foundation.android.userinteraction.subscription.R;

public final class ViewDiscountPlanButtonBinding implements ViewBinding {

  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  private ViewDiscountPlanButtonBinding withRoot(View root) {
    this.root = root;
    return this;
  }

  public final TextView titleText;
  public final TextView priceText;
  public final TextView descriptionText;

  /**
   * Arguments map in order to titleText, priceText and descriptionText. This constructor does not
   * set the root, which only bind supplies.
   */
  public ViewDiscountPlanButtonBinding(TextView textView, TextView textView2,
                                       TextView textView3) {
    this.titleText = textView;
    this.priceText = textView2;
    this.descriptionText = textView3;
  }

  public static ViewDiscountPlanButtonBinding bind(View view) {
    int i = R.id.discountTitleText;
    TextView textView = (TextView) view.findViewById(R.id.discountTitleText);
    if (textView != null) {
      i = R.id.priceText;
      TextView textView2 = (TextView) view.findViewById(R.id.priceText);
      if (textView2 != null) {
        i = R.id.descriptionText;
        TextView textView3 = (TextView) view.findViewById(R.id.descriptionText);
        if (textView3 != null) {
          return new ViewDiscountPlanButtonBinding(textView, textView2, textView3).withRoot(view);
        }
      }
    }
    // The message uses the full resource name of the ID that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
