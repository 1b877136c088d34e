/*
 * Builder for a view injector. It keeps the app and activity components and requires a view
 * through view(..) before build(); build() then returns a new ViewInjector over the two
 * components.
 */
package app.di;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Holds the app and activity components for a view; view(..) then build() makes its injector.
 */
public final class ViewHolderComponent implements ViewComponentBuilder {
    public final ActivityComponent activityComponent;
    public final AppComponent singletonComponent;
    public View view;

    public ViewHolderComponent(AppComponent appComponent, SingletonComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ViewHolderComponent view(View view) {
        // A null view fails here with NullPointerException.
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public ViewInjector build() {
        // Throws IllegalStateException if view(..) was not called first.
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewInjector(singletonComponent, activityComponent);
    }
}
