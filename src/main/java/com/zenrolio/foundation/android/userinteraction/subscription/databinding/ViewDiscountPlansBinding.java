package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import E2.a_2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.E_2;

import com.zenrolio.foundation.android.userinteraction.subscription.R;
import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlanButton;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;

/**
 * Binds the header and subtitle text, three plan buttons and the trial text. titleTextContainer
 * must also exist but is not kept.
 */
public final class ViewDiscountPlansBinding implements a_2 {

  public final DiscountPlanButton firstPlanButton;
  public final TextView titleText;
  public final TextView subtitleText;
  public final DiscountPlanButton secondPlanButton;
  public final DiscountPlanButton thirdPlanButton;
  public final TrialText trialText;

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

  /**
   * All seven lookups are required, and the first null stops the chain. Arguments are passed
   * positionally and three share a type, so reordering them still compiles but swaps the plan
   * button fields.
   */
  public static ViewDiscountPlansBinding bind(View view) {
    int i = R.id.firstPlanButton;
    DiscountPlanButton discountPlanButton = (DiscountPlanButton) E_2.i(R.id.firstPlanButton, view);
    if (discountPlanButton != null) {
      i = R.id.headerText;
      TextView textView = (TextView) E_2.i(R.id.headerText, view);
      if (textView != null) {
        i = R.id.titleTextContainer;
        // This is only a presence check. A layout without this container makes bind throw even
        // though no field uses it.
        if (((FrameLayout) E_2.i(R.id.titleTextContainer, view)) != null) {
          i = R.id.subtitleText;
          TextView textView2 = (TextView) E_2.i(R.id.subtitleText, view);
          if (textView2 != null) {
            i = R.id.secondPlanButton;
            DiscountPlanButton discountPlanButton2 = (DiscountPlanButton) E_2.i(R.id.secondPlanButton, view);
            if (discountPlanButton2 != null) {
              i = R.id.thirdPlanButton;
              DiscountPlanButton discountPlanButton3 = (DiscountPlanButton) E_2.i(R.id.thirdPlanButton, view);
              if (discountPlanButton3 != null) {
                i = R.id.trialText;
                TrialText trialText = (TrialText) E_2.i(R.id.trialText, view);
                if (trialText != null) {
                  return new ViewDiscountPlansBinding(discountPlanButton, textView, textView2, discountPlanButton2, discountPlanButton3, trialText);
                }
              }
            }
          }
        }
      }
    }
    // i holds the last ID tried, which is the first one that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
