/*
 * The caller sets the holder through savedStateHandleHolder, then calls build, which checks that
 * it was set.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builds the activity-retained component (SingletonComponent) that outlives configuration changes.
 */
public final class ActivityComponentBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent singletonComponent;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityComponentBuilder(AppComponent appComponent) {
        this.singletonComponent = appComponent;
    }

    @Override
    public ActivityComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // A null holder throws here, at the set call.
        this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
        // Returns itself for chaining.
        return this;
    }

    @Override
    public SingletonComponent build() {
        // Throws if savedStateHandleHolder was never called.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new SingletonComponent(singletonComponent);
    }
}
