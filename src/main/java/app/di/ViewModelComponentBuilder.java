/*
 * Builder for a view-model component. It keeps the app and retained components and collects a
 * SavedStateHandle and a ViewModelLifecycle through chained setters. build() requires both to have
 * been set, then creates a ViewModelCImpl from the two components and the saved state handle.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.Preconditions;

public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final SingletonComponent activityRetainedComponent;
    public final AppComponent singletonComponent;
    public ViewModelLifecycle viewModelLifecycle;
    public SavedStateHandle savedStateHandle;

    public ViewModelComponentBuilder(AppComponent appComponent, SingletonComponent singletonComponent) {
        this.singletonComponent = appComponent;
        this.activityRetainedComponent = singletonComponent;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        // A null handle fails at once with NullPointerException.
        this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        // A null lifecycle fails at once with NullPointerException.
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public final ViewModelCImpl build() {
        // Throws IllegalStateException for whichever of the two was not set, with the handle
        // checked first.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelCImpl(singletonComponent, activityRetainedComponent, savedStateHandle);
    }
}
