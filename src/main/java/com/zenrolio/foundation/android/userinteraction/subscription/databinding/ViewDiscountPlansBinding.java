/*
 * Binds a block of three discount plan buttons with a header, a subtitle and a trial text. bind
 * walks seven IDs in a fixed order (firstPlanButton, headerText, titleTextContainer, subtitleText,
 * secondPlanButton, thirdPlanButton, trialText) and gives up at the first one absent. Six of the
 * found views become final fields; the FrameLayout container is only checked for presence. The
 * root is attached through withRoot after construction, so getRoot is set only on bindings made by
 * bind.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.zenrolio.foundation.android.userinteraction.subscription.R;
import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlanButton;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;

public final class ViewDiscountPlansBinding implements ViewBinding {

  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  private ViewDiscountPlansBinding withRoot(View root) {
    this.root = root;
    return this;
  }

  public final DiscountPlanButton firstPlanButton;
  /**
   * Holds the view found under ID headerText, not one with ID titleText.
   */
  public final TextView titleText;
  public final TextView subtitleText;
  public final DiscountPlanButton secondPlanButton;
  public final DiscountPlanButton thirdPlanButton;
  public final TrialText trialText;

  /**
   * Parameter order differs from the lookup order: the header text comes second, after the first
   * plan button, and the subtitle comes third.
   */
  public ViewDiscountPlansBinding(DiscountPlanButton discountPlanButton,
                                  TextView textView, TextView textView2,
                                  DiscountPlanButton discountPlanButton2,
                                  DiscountPlanButton discountPlanButton3, TrialText trialText) {
    this.firstPlanButton = discountPlanButton;
    this.titleText = textView;
    this.subtitleText = textView2;
    this.secondPlanButton = discountPlanButton2;
    this.thirdPlanButton = discountPlanButton3;
    this.trialText = trialText;
  }

  public static ViewDiscountPlansBinding bind(View view) {
    int i = R.id.firstPlanButton;
    DiscountPlanButton discountPlanButton = (DiscountPlanButton) view.findViewById(R.id.firstPlanButton);
    if (discountPlanButton != null) {
      i = R.id.headerText;
      TextView textView = (TextView) view.findViewById(R.id.headerText);
      if (textView != null) {
        // The container must exist for the bind to succeed, yet no reference to it is kept.
        i = R.id.titleTextContainer;
        if (((FrameLayout) view.findViewById(R.id.titleTextContainer)) != null) {
          i = R.id.subtitleText;
          TextView textView2 = (TextView) view.findViewById(R.id.subtitleText);
          if (textView2 != null) {
            i = R.id.secondPlanButton;
            DiscountPlanButton discountPlanButton2 = (DiscountPlanButton) view.findViewById(R.id.secondPlanButton);
            if (discountPlanButton2 != null) {
              i = R.id.thirdPlanButton;
              DiscountPlanButton discountPlanButton3 = (DiscountPlanButton) view.findViewById(R.id.thirdPlanButton);
              if (discountPlanButton3 != null) {
                i = R.id.trialText;
                TrialText trialText = (TrialText) view.findViewById(R.id.trialText);
                if (trialText != null) {
                  return new ViewDiscountPlansBinding(discountPlanButton, textView, textView2, discountPlanButton2, discountPlanButton3, trialText).withRoot(view);
                }
              }
            }
          }
        }
      }
    }
    // For example, with the trial text absent, i equals R.id.trialText, and getResourceName gives
    // a name of the form package:id/trialText for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
