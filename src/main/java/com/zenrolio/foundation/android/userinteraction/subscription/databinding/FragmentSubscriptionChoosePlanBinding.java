/*
 * Binds the plan-choice screen, whose root is a ConstraintLayout, to typed view references. bind
 * finds nine views by id beneath the root in a fixed order and stops at the first one absent;
 * otherwise it builds an instance holding eight of them. The fields are final and set once by the
 * constructor, and the root is attached afterwards by withRoot, which only bind calls.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;
import com.zenrolio.foundation.android.userinteraction.subscription.component.VerticalPlansView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class FragmentSubscriptionChoosePlanBinding implements ViewBinding {

  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  private FragmentSubscriptionChoosePlanBinding withRoot(View root) {
    this.root = root;
    return this;
  }
  @NonNull public final RedistButton button;

  @NonNull public final View loadingView;

  @NonNull public final LinearLayout container;

  @NonNull public final VerticalPlansView plansView;

  @NonNull public final BottomFadingEdgeScrollView scrollView;

  @NonNull public final TextView titleText;

  @NonNull public final MaterialToolbar toolbar;

  @NonNull public final TrialText trialText;

  /**
   * Parameter order differs from field declaration order; the assignments below match by name, so
   * callers must pass views in this parameter order.
   */
  public FragmentSubscriptionChoosePlanBinding(
      @NonNull View loadingView,
      @NonNull LinearLayout container,
      @NonNull VerticalPlansView plansView,
      @NonNull RedistButton button,
      @NonNull BottomFadingEdgeScrollView scrollView,
      @NonNull TextView titleText,
      @NonNull MaterialToolbar toolbar,
      @NonNull TrialText trialText) {
    this.loadingView = loadingView;
    this.container = container;
    this.plansView = plansView;
    this.button = button;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.trialText = trialText;
  }

  @NonNull
  public static FragmentSubscriptionChoosePlanBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // Lookups run in ascending id order, and the first null result ends the block, so only that
    // one view is reported even if several are absent.
    missingId:
    {
      id = 2131427530;
      // This lookup has no cast, so any view type with this id is accepted; the typed lookups
      // below throw ClassCastException if the view found has another class.
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131427685;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131427980;
      VerticalPlansView plansView = (VerticalPlansView) rootView.findViewById(id);
      if (plansView == null) {
        break missingId;
      }

      id = 2131428001;
      RedistButton button = (RedistButton) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = 2131428046;
      BottomFadingEdgeScrollView scrollView = (BottomFadingEdgeScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131428177;
      // The subtitle view must be present for binding to succeed, but it is not passed to the
      // constructor and no field keeps it.
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131428180;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131428182;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131428203;
      TrialText trialText = (TrialText) rootView.findViewById(id);
      if (trialText == null) {
        break missingId;
      }

      // Casting the root checks that it is a ConstraintLayout; any other type throws
      // ClassCastException before the binding is built.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new FragmentSubscriptionChoosePlanBinding(
          loadingView,
          container,
          plansView,
          button,
          scrollView,
          titleText,
          toolbar,
          trialText).withRoot(rootView);
    }
    // id still holds the id of the lookup that failed. For example, a null toolbar leaves
    // 2131428182 here, and getResourceName turns it into the resource's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
