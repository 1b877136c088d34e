package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import viewbinding.ViewBinding;

public final class ActivitySubscription2Binding implements ViewBinding {
  @NonNull
  public static ActivitySubscription2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException unless the root is a FragmentContainerView. The returned
    // binding holds no views.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;
    return new ActivitySubscription2Binding();
  }
}
