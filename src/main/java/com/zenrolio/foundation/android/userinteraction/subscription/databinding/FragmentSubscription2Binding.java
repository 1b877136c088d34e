/*
 * Binds a layout with a RelativeLayout root holding content, footer and header FrameLayouts. bind
 * looks each frame up by id beneath the root and either returns a binding holding all three plus
 * the root, or throws naming the first one absent.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FragmentSubscription2Binding implements ViewBinding {

  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  private FragmentSubscription2Binding withRoot(View root) {
    this.root = root;
    return this;
  }
  /**
   * The three frame fields are set once in the constructor; the root is set only by bind, so a
   * binding built directly through the constructor reports a null root.
   */
  @NonNull public final FrameLayout contentFrame;

  @NonNull public final FrameLayout footerFrame;

  @NonNull public final FrameLayout headerFrame;

  public FragmentSubscription2Binding(
      @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout footerFrame,
      @NonNull FrameLayout headerFrame) {
    this.contentFrame = contentFrame;
    this.footerFrame = footerFrame;
    this.headerFrame = headerFrame;
  }

  @NonNull
  public static FragmentSubscription2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // Any failed lookup breaks out of this labelled block to the error code below, skipping the
    // remaining lookups and the return.
    missingId:
    {
      id = 2131427478;
      FrameLayout contentFrame = (FrameLayout) rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131427587;
      FrameLayout footerFrame = (FrameLayout) rootView.findViewById(id);
      if (footerFrame == null) {
        break missingId;
      }

      id = 2131427991;
      FrameLayout headerFrame = (FrameLayout) rootView.findViewById(id);
      if (headerFrame == null) {
        break missingId;
      }

      RelativeLayout root = (RelativeLayout) rootView;
      return new FragmentSubscription2Binding(contentFrame, footerFrame, headerFrame).withRoot(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
