/*
 * Binds the win-back offer screen, rooted at a ConstraintLayout, to eight typed fields: texts, a
 * features carousel, a discount plans view, a button, a toolbar and a constraint Group. bind looks
 * up eleven ids in ascending order and throws naming the first one absent. Otherwise it builds the
 * binding and attaches the root with withRoot.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlansView;
import com.zenrolio.foundation.android.userinteraction.subscription.view.WinBackFeaturesCarousel;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class FragmentSubscriptionWinbackBinding implements ViewBinding {

  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  private FragmentSubscriptionWinbackBinding withRoot(View root) {
    this.root = root;
    return this;
  }
  @NonNull public final RedistButton button;

  @NonNull public final DiscountPlansView discountPlansView;

  @NonNull public final WinBackFeaturesCarousel featuresCarousel;

  @NonNull public final TextView footerText;

  /**
   * A ConstraintLayout Group sets visibility for the views it references, so changes made through
   * this field reach several views at once.
   */
  @NonNull public final Group group;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView titleText;

  @NonNull public final MaterialToolbar toolbar;

  /**
   * Parameter order differs from the field declarations; each argument is assigned to the field of
   * the same name.
   */
  public FragmentSubscriptionWinbackBinding(
      @NonNull TextView footerText,
      @NonNull TextView subtitleText,
      @NonNull WinBackFeaturesCarousel featuresCarousel,
      @NonNull DiscountPlansView discountPlansView,
      @NonNull RedistButton button,
      @NonNull TextView titleText,
      @NonNull MaterialToolbar toolbar,
      @NonNull Group group) {
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.featuresCarousel = featuresCarousel;
    this.discountPlansView = discountPlansView;
    this.button = button;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.group = group;
  }

  @NonNull
  public static FragmentSubscriptionWinbackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // Any null lookup breaks out to the exception below, so ids later in the sequence are never
    // looked up.
    missingId:
    {
      id = 2131427609;
      TextView footerText = (TextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131427639;
      // This view, the scroll view and the caption text below are required for binding to succeed,
      // but none of the three is passed to the constructor or kept in a field.
      TextView plansTitleText = (TextView) rootView.findViewById(id);
      if (plansTitleText == null) {
        break missingId;
      }

      id = 2131427640;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131427684;
      // Each cast throws ClassCastException if the view found under the id has a different class,
      // and that exception is not turned into the missing-view message.
      WinBackFeaturesCarousel featuresCarousel = (WinBackFeaturesCarousel) rootView.findViewById(id);
      if (featuresCarousel == null) {
        break missingId;
      }

      id = 2131427980;
      DiscountPlansView discountPlansView = (DiscountPlansView) rootView.findViewById(id);
      if (discountPlansView == null) {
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

      id = 2131428169;
      TextView captionText = (TextView) rootView.findViewById(id);
      if (captionText == null) {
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

      id = 2131428202;
      Group group = (Group) rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      // The root type is checked last, after every required view has been found.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new FragmentSubscriptionWinbackBinding(
          footerText,
          subtitleText,
          featuresCarousel,
          discountPlansView,
          button,
          titleText,
          toolbar,
          group).withRoot(rootView);
    }
    // For example, a layout lacking the group reaches here with id 2131428202, and getResourceName
    // supplies the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
