/*
 * Holds the view for a view-with-fragment component. build checks that view was called first, then
 * returns a new ViewComponent on every call.
 */
package app.di;

import android.view.View;

import java.util.Objects;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewComponentBuilder implements ViewWithFragmentComponentBuilder {
  public View view;

  public ViewComponentBuilder(AppComponent singletonC, SingletonComponent activityRetainedC,
      ActivityComponent activityC, FragmentInjector fragmentC) {
  }

  @Override
  public ViewComponentBuilder view(View view) {
    // Null is rejected here, so the requirement check in build fails only when view was never
    // called.
    this.view = Objects.requireNonNull(view);
    return this;
  }

  @Override
  public ViewComponent build() {
    Preconditions.checkBuilderRequirement(view, View.class);
    return new ViewComponent();
  }
}
