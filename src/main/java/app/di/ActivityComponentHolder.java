/*
 * Builder for the activity-level component. It keeps the app and retained components given at
 * construction and takes the activity through activity(..); build() then passes all three into a
 * new ActivityComponent. activity(..) must be called before build().
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class ActivityComponentHolder implements ActivityComponentBuilder {
    public final AppComponent singletonComponent;
    public final SingletonComponent activityRetainedComponent;
    public Activity activity;

    /**
     * Stores both components exactly as passed; activity(..) then build() makes the activity's
     * component.
     */
    public ActivityComponentHolder(AppComponent appComponent, SingletonComponent singletonComponent) {
        this.singletonComponent = appComponent;
        this.activityRetainedComponent = singletonComponent;
    }

    @Override
    public ActivityComponentHolder activity(Activity activity) {
        // A null activity fails here with NullPointerException, not later in build().
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws IllegalStateException if activity(..) was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponent(singletonComponent, activityRetainedComponent, activity);
    }
}
