/*
 * Binds the main subscription offer screen, rooted at a ConstraintLayout, to fourteen typed view
 * fields, including plans, price and trial texts, and a RedistButton. bind looks up fifteen ids
 * beneath the root in ascending order and throws a NullPointerException naming the first view
 * absent. Otherwise it builds the binding and attaches the root through withRoot.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class FragmentSubscriptionNewBinding implements ViewBinding {

  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  private FragmentSubscriptionNewBinding withRoot(View root) {
    this.root = root;
    return this;
  }
  /**
   * Fields are final and assigned once by the constructor; getRoot is separate, and only bind
   * gives it a value.
   */
  @NonNull public final RedistButton button;

  @NonNull public final TextView subtitleText;

  @NonNull public final FrameLayout frameLayout;

  @NonNull public final ImageView imageView;

  @NonNull public final View loadingView;

  @NonNull public final LinearLayout container;

  @NonNull public final PlansView plansView;

  @NonNull public final BottomFadingEdgeScrollView scrollView;

  @NonNull public final TextView titleText;

  @NonNull public final TextView priceText;

  @NonNull public final MaterialToolbar toolbar;

  @NonNull public final View dividerView;

  @NonNull public final TrialText trialText;

  @NonNull public final TextView trialTextInverse;

  /**
   * The title parameter goes to titleText; every other parameter goes to the field of the same
   * name, in an order that differs from the field declarations.
   */
  public FragmentSubscriptionNewBinding(
      @NonNull FrameLayout frameLayout,
      @NonNull View loadingView,
      @NonNull LinearLayout container,
      @NonNull ImageView imageView,
      @NonNull PlansView plansView,
      @NonNull RedistButton button,
      @NonNull BottomFadingEdgeScrollView scrollView,
      @NonNull TextView subtitleText,
      @NonNull TextView priceText,
      @NonNull TextView title,
      @NonNull MaterialToolbar toolbar,
      @NonNull View dividerView,
      @NonNull TrialText trialText,
      @NonNull TextView trialTextInverse) {
    this.frameLayout = frameLayout;
    this.loadingView = loadingView;
    this.container = container;
    this.imageView = imageView;
    this.plansView = plansView;
    this.button = button;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.titleText = title;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
    this.trialText = trialText;
    this.trialTextInverse = trialTextInverse;
  }

  @NonNull
  public static FragmentSubscriptionNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // A null lookup breaks out of this block, skipping the remaining lookups and the return, so
    // the first absent view is the only one reported.
    missingId:
    {
      id = 2131427529;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131427530;
      // Left as a plain View, so this id may belong to any view type; the typed lookups throw
      // ClassCastException when the found view has another class.
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131427685;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131427784;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131427980;
      PlansView plansView = (PlansView) rootView.findViewById(id);
      if (plansView == null) {
        break missingId;
      }

      id = 2131427981;
      // This inner frame must exist for binding to succeed, but it is neither passed to the
      // constructor nor kept in a field.
      FrameLayout plansViewFrameInner = (FrameLayout) rootView.findViewById(id);
      if (plansViewFrameInner == null) {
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

      id = 2131428085;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131428128;
      TextView priceText = (TextView) rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131428180;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = 2131428182;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131428188;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = 2131428203;
      TrialText trialText = (TrialText) rootView.findViewById(id);
      if (trialText == null) {
        break missingId;
      }

      id = 2131428214;
      // Unlike trialText, this view is bound as a plain TextView.
      TextView trialTextInverse = (TextView) rootView.findViewById(id);
      if (trialTextInverse == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups pass; a root of another type throws
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new FragmentSubscriptionNewBinding(
          frameLayout,
          loadingView,
          container,
          imageView,
          plansView,
          button,
          scrollView,
          subtitleText,
          priceText,
          title,
          toolbar,
          viewDivider,
          trialText,
          trialTextInverse).withRoot(rootView);
    }
    // For a null trialTextInverse lookup, id is 2131428214, the last value set, and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
