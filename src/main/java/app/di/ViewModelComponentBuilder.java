package app.di;

import androidx.lifecycle.I_2;

import builders.LifecycleBinder;

import viewmodel.ViewModelStoreHolder;

public final class ViewModelComponentBuilder implements LifecycleBinder {
    public final SingletonComponent activityRetainedComponent;
    public final AppComponent singletonComponent;
    public ViewModelStoreHolder viewModelStore;
    public I_2 lifecycleOwner;

    public ViewModelComponentBuilder(AppComponent appComponent, SingletonComponent singletonComponent) {
        this.singletonComponent = appComponent;
        this.activityRetainedComponent = singletonComponent;
    }

    @Override
    public final ViewModelComponentBuilder setLifecycleOwner(I_2 lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }
}
