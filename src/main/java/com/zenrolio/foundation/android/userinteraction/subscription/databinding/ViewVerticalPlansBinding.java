/*
 * Binds a vertical list of three horizontal plan buttons under a title. bind looks up
 * plansTitleText, then firstPlanButton, secondPlanButton and thirdPlanButton, and builds the
 * binding only when every one is found, attaching the given view as root through withRoot. Each
 * found view is kept in the final field at the matching position.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;


import com.zenrolio.foundation.android.userinteraction.subscription.R;
import com.zenrolio.foundation.android.userinteraction.subscription.component.HorizontalPlanButton;

public final class ViewVerticalPlansBinding implements ViewBinding {

  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  private ViewVerticalPlansBinding withRoot(View root) {
    this.root = root;
    return this;
  }

  /**
   * Filled from ID plansTitleText, not titleText.
   */
  public final TextView titleText;
  public final HorizontalPlanButton firstPlanButton;
  public final HorizontalPlanButton secondPlanButton;
  public final HorizontalPlanButton thirdPlanButton;

  public ViewVerticalPlansBinding(TextView textView, HorizontalPlanButton horizontalPlanButton,
                                  HorizontalPlanButton horizontalPlanButton2, HorizontalPlanButton horizontalPlanButton3) {
    this.titleText = textView;
    this.firstPlanButton = horizontalPlanButton;
    this.secondPlanButton = horizontalPlanButton2;
    this.thirdPlanButton = horizontalPlanButton3;
  }

  public static ViewVerticalPlansBinding bind(View view) {
    // The lookups cast to the expected types, so a view under one of these IDs that is not a
    // TextView or HorizontalPlanButton fails with ClassCastException rather than the missing-view
    // message.
    int i = R.id.plansTitleText;
    TextView textView = (TextView) view.findViewById(R.id.plansTitleText);
    if (textView != null) {
      i = R.id.firstPlanButton;
      HorizontalPlanButton horizontalPlanButton = (HorizontalPlanButton) view.findViewById(R.id.firstPlanButton);
      if (horizontalPlanButton != null) {
        i = R.id.secondPlanButton;
        HorizontalPlanButton horizontalPlanButton2 = (HorizontalPlanButton) view.findViewById(R.id.secondPlanButton);
        if (horizontalPlanButton2 != null) {
          i = R.id.thirdPlanButton;
          HorizontalPlanButton horizontalPlanButton3 = (HorizontalPlanButton) view.findViewById(R.id.thirdPlanButton);
          if (horizontalPlanButton3 != null) {
            return new ViewVerticalPlansBinding(textView, horizontalPlanButton, horizontalPlanButton2, horizontalPlanButton3).withRoot(view);
          }
        }
      }
    }
    // With the third button missing, i is R.id.thirdPlanButton and the thrown NullPointerException
    // names it.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
