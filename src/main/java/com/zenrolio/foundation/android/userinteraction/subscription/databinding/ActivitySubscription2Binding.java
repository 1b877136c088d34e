/*
 * Binds a layout whose root view is itself a FragmentContainerView; bind only checks that root's
 * type and keeps it, so getRoot returns that view.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class ActivitySubscription2Binding implements ViewBinding {

  private View root;

  @Override
  public View getRoot() {
    return root;
  }

  private ActivitySubscription2Binding withRoot(View root) {
    this.root = root;
    return this;
  }
  @NonNull
  public static ActivitySubscription2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is any other type, so binding fails before
    // an instance exists.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;
    return new ActivitySubscription2Binding().withRoot(rootView);
  }
}
