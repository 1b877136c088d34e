/*
 * Binds the standard plans block: a title, a header and subtitle, three plan buttons and a trial
 * text. bind runs nine lookups in a fixed order and returns only when all succeed; the Space
 * titleTextSpace and the FrameLayout titleTextContainer are checked but not kept. The field names
 * differ from the layout IDs, so the lookups below show which view feeds which field.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;


import com.zenrolio.foundation.android.userinteraction.subscription.R;
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlanButton;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;

public final class ViewPlansBinding implements ViewBinding {

  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  private ViewPlansBinding withRoot(View root) {
    this.root = root;
    return this;
  }

  public final TextView titleText;
  /**
   * Filled from ID firstPlanButton; yearlyPlanButton comes from secondPlanButton and
   * lifetimePlanButton from thirdPlanButton.
   */
  public final PlanButton monthlyPlanButton;
  /**
   * Filled from ID headerText, and descriptionText below from ID subtitleText, not from views with
   * IDs priceText or descriptionText.
   */
  public final TextView priceText;
  public final TextView descriptionText;
  public final PlanButton yearlyPlanButton;
  public final PlanButton lifetimePlanButton;
  public final TrialText trialText;

  /**
   * Arguments are positional in field order, so swapping two TextView or PlanButton arguments
   * compiles but binds the wrong views.
   */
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

  public static ViewPlansBinding bind(View view) {
    int i = R.id.titleText;
    TextView textView = (TextView) view.findViewById(R.id.titleText);
    if (textView != null) {
      i = R.id.titleTextSpace;
      // Only the spacer's presence is checked; its absence still aborts the bind, with its ID in
      // the message.
      if (((Space) view.findViewById(R.id.titleTextSpace)) != null) {
        i = R.id.firstPlanButton;
        PlanButton planButton = (PlanButton) view.findViewById(R.id.firstPlanButton);
        if (planButton != null) {
          i = R.id.headerText;
          TextView textView2 = (TextView) view.findViewById(R.id.headerText);
          if (textView2 != null) {
            i = R.id.titleTextContainer;
            if (((FrameLayout) view.findViewById(R.id.titleTextContainer)) != null) {
              i = R.id.subtitleText;
              TextView textView3 = (TextView) view.findViewById(R.id.subtitleText);
              if (textView3 != null) {
                i = R.id.secondPlanButton;
                PlanButton planButton2 = (PlanButton) view.findViewById(R.id.secondPlanButton);
                if (planButton2 != null) {
                  i = R.id.thirdPlanButton;
                  PlanButton planButton3 = (PlanButton) view.findViewById(R.id.thirdPlanButton);
                  if (planButton3 != null) {
                    i = R.id.trialText;
                    TrialText trialText = (TrialText) view.findViewById(R.id.trialText);
                    if (trialText != null) {
                      return new ViewPlansBinding(textView, planButton, textView2, textView3, planButton2, planButton3, trialText).withRoot(view);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // The message names whichever of the nine IDs failed first; later IDs are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
