package app.di;

import android.view.View;

import java.util.Objects;

import app.di.viewmodel.ViewBindings;

public final class ViewComponentBuilder {
  public View view;

  /**
   * The arguments are unused; only the view feeds build().
   */
  public ViewComponentBuilder(AppComponent singletonC, SingletonComponent activityRetainedC,
      ActivityCImpl activityC, FragmentCImpl fragmentC) {
  }

  /**
   * A null view throws here rather than later in build().
   */
  public ViewComponentBuilder view(View view) {
    this.view = Objects.requireNonNull(view);
    return this;
  }

  /**
   * Requires view(...) to have been called first.
   */
  public ViewComponent build() {
    ViewBindings.checkBound(view, View.class);
    return new ViewComponent();
  }
}
