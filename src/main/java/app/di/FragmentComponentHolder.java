/*
 * Builder for a fragment's injector. It keeps the app, retained and activity components given at
 * construction and takes the fragment through fragment(..); build() then passes all four into a
 * new FragmentInjector. fragment(..) must come before build().
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class FragmentComponentHolder implements FragmentComponentBuilder {
    public final ActivityComponent activityComponent;
    public final SingletonComponent activityRetainedComponent;
    public final AppComponent singletonComponent;
    public Fragment fragment;

    /**
     * Stores the three enclosing components unchanged; fragment(..) then build() makes the
     * fragment's injector.
     */
    public FragmentComponentHolder(AppComponent appComponent, SingletonComponent singletonComponent, ActivityComponent activityComponent) {
        this.singletonComponent = appComponent;
        this.activityRetainedComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentHolder fragment(Fragment fragment) {
        // A null fragment fails here with NullPointerException.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentInjector build() {
        // Throws IllegalStateException when no fragment was set.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentInjector(singletonComponent, activityRetainedComponent, activityComponent, fragment);
    }
}
