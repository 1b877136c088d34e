/*
 * Binds the discount offer screen, rooted at a ConstraintLayout, to thirteen typed view fields.
 * bind looks up fourteen ids beneath the root in ascending order and throws on the first one
 * absent, naming it through the resource table. When all are found, it checks the root type,
 * passes thirteen views to the constructor and attaches the root with withRoot.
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
import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlansView;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class FragmentSubscriptionDiscountBinding implements ViewBinding {

  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  private FragmentSubscriptionDiscountBinding withRoot(View root) {
    this.root = root;
    return this;
  }
  /**
   * Every view field is final and set once; the root is not among them and stays null unless bind
   * attaches it.
   */
  @NonNull public final RedistButton button;

  @NonNull public final TextView detailText;

  @NonNull public final DiscountPlansView discountPlansView;

  @NonNull public final FrameLayout frameLayout;

  @NonNull public final TextView footerText;

  @NonNull public final View loadingView;

  @NonNull public final LinearLayout container;

  @NonNull public final BottomFadingEdgeScrollView scrollView;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView priceText;

  @NonNull public final TextView titleText;

  @NonNull public final MaterialToolbar toolbar;

  @NonNull public final View dividerView;

  /**
   * The subhead parameter is stored in subtitleText, and the dividerView parameter receives the
   * view that bind holds as viewDivider.
   */
  public FragmentSubscriptionDiscountBinding(
      @NonNull FrameLayout frameLayout,
      @NonNull View loadingView,
      @NonNull TextView detailText,
      @NonNull TextView footerText,
      @NonNull LinearLayout container,
      @NonNull DiscountPlansView discountPlansView,
      @NonNull RedistButton button,
      @NonNull BottomFadingEdgeScrollView scrollView,
      @NonNull TextView subhead,
      @NonNull TextView priceText,
      @NonNull TextView titleText,
      @NonNull MaterialToolbar toolbar,
      @NonNull View dividerView) {
    this.frameLayout = frameLayout;
    this.loadingView = loadingView;
    this.detailText = detailText;
    this.footerText = footerText;
    this.container = container;
    this.discountPlansView = discountPlansView;
    this.button = button;
    this.scrollView = scrollView;
    this.subtitleText = subhead;
    this.priceText = priceText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
  }

  @NonNull
  public static FragmentSubscriptionDiscountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // Breaking out of this labelled block skips the return and reaches the exception below; the
    // block's normal end is never reached because it ends in a return.
    missingId:
    {
      id = 2131427529;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131427530;
      // No cast here, so any view type with this id is accepted; the other lookups throw
      // ClassCastException if the found view has another class.
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131427636;
      TextView detailText = (TextView) rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131427638;
      TextView footerText = (TextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131427685;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131427784;
      // This image view is required, so a layout without it fails to bind, but it is not handed to
      // the constructor and no field keeps it.
      ImageView price3DImageView = (ImageView) rootView.findViewById(id);
      if (price3DImageView == null) {
        break missingId;
      }

      // The same id value is used for the plans view in the other subscription bindings, so the
      // layouts share this resource id while the view class differs.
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

      id = 2131428085;
      TextView subhead = (TextView) rootView.findViewById(id);
      if (subhead == null) {
        break missingId;
      }

      id = 2131428128;
      TextView priceText = (TextView) rootView.findViewById(id);
      if (priceText == null) {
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

      id = 2131428188;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast checks that the root is a ConstraintLayout; it runs only after all lookups
      // succeed, so a missing view is reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new FragmentSubscriptionDiscountBinding(
          frameLayout,
          loadingView,
          detailText,
          footerText,
          container,
          discountPlansView,
          button,
          scrollView,
          subhead,
          priceText,
          titleText,
          toolbar,
          viewDivider).withRoot(rootView);
    }
    // For example, if the divider lookup returns null, id is still 2131428188 and the message
    // carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
