/*
 * Binds a layout whose root is a ContentScrollView holding one FrameLayout. bind finds the frame
 * by id and throws naming it if it is absent; otherwise it stores both the root, cast to
 * ContentScrollView, and the frame.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.view.ContentScrollView;

import androidx.viewbinding.ViewBinding;

public final class IncludeContentScrollableBinding implements ViewBinding {

  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  private IncludeContentScrollableBinding withRoot(View root) {
    this.root = root;
    return this;
  }
  /**
   * Holds the same object as getRoot, typed as ContentScrollView; the bind parameter of the same
   * name is the untyped root.
   */
  @NonNull public final ContentScrollView rootView;

  @NonNull public final FrameLayout frameLayout;

  public IncludeContentScrollableBinding(
      @NonNull ContentScrollView rootView, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static IncludeContentScrollableBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    missingId:
    {
      id = 2131427587;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // The ContentScrollView cast happens only after the frame lookup passes, so a root of
      // another type throws ClassCastException rather than the missing-view exception.
      return new IncludeContentScrollableBinding((ContentScrollView) rootView, frameLayout).withRoot(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
