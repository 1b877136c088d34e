package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import E2.a_2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.activity.E_2;

import com.zenrolio.foundation.android.userinteraction.subscription.R;
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlanButton;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;

/**
 * Binds title, header and subtitle text, three plan buttons and the trial text. titleTextSpace and
 * titleTextContainer are required but not kept.
 */
public final class ViewPlansBinding implements a_2 {

  public final TextView titleText;
  public final PlanButton monthlyPlanButton;
  public final TextView priceText;
  public final TextView descriptionText;
  public final PlanButton yearlyPlanButton;
  public final PlanButton lifetimePlanButton;
  public final TrialText trialText;

  public ViewPlansBinding(TextView textView, PlanButton planButton,
                          TextView textView2, TextView textView3, PlanButton planButton2,
                          PlanButton planButton3, TrialText trialText) {
    this.titleText = textView;
    this.monthlyPlanButton = planButton;
    this.priceText = textView2;
    this.descriptionText = textView3;
    this.yearlyPlanButton = planButton2;
    this.lifetimePlanButton = planButton3;
    this.trialText = trialText;
  }

  /**
   * Nine lookups run in a fixed order, and the exception reports only the first missing ID.
   * Several arguments share a type, so reordering them compiles but swaps fields.
   */
  public static ViewPlansBinding bind(View view) {
    int i = R.id.titleText;
    TextView textView = (TextView) E_2.i(R.id.titleText, view);
    if (textView != null) {
      i = R.id.titleTextSpace;
      // Presence checks like this one and titleTextContainer make bind fail when a layout drops a
      // view that no field uses.
      if (((Space) E_2.i(R.id.titleTextSpace, view)) != null) {
        i = R.id.firstPlanButton;
        PlanButton planButton = (PlanButton) E_2.i(R.id.firstPlanButton, view);
        if (planButton != null) {
          i = R.id.headerText;
          TextView textView2 = (TextView) E_2.i(R.id.headerText, view);
          if (textView2 != null) {
            i = R.id.titleTextContainer;
            if (((FrameLayout) E_2.i(R.id.titleTextContainer, view)) != null) {
              i = R.id.subtitleText;
              TextView textView3 = (TextView) E_2.i(R.id.subtitleText, view);
              if (textView3 != null) {
                i = R.id.secondPlanButton;
                PlanButton planButton2 = (PlanButton) E_2.i(R.id.secondPlanButton, view);
                if (planButton2 != null) {
                  i = R.id.thirdPlanButton;
                  PlanButton planButton3 = (PlanButton) E_2.i(R.id.thirdPlanButton, view);
                  if (planButton3 != null) {
                    i = R.id.trialText;
                    TrialText trialText = (TrialText) E_2.i(R.id.trialText, view);
                    if (trialText != null) {
                      return new ViewPlansBinding(textView, planButton, textView2, textView3, planButton2, planButton3, trialText);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, this names trialText when all eight earlier lookups succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
