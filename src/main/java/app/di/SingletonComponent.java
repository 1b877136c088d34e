/*
 * Retained-level component that sits between the app component and each activity component. It
 * holds one FragmentHost and one ActivityRetainedLifecycle, each created on first use, and creates
 * activity-component builders that carry itself. Its SwitchingProvider builds the lifecycle for id
 * 0 and a FragmentHost for id 1, and throws AssertionError for any other id.
 */
package app.di;

import app.platform.FragmentHost;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class SingletonComponent extends ServiceInjectorBase implements dagger.hilt.android.components.ActivityRetainedComponent {
    public final Provider<FragmentHost> fragmentHostProvider;
    public final AppComponent singletonComponent;
    public final SingletonComponent self = this;
    /**
     * Initialized with the field declaration, before the constructor body runs. DoubleCheck means
     * the lifecycle is created on the first get and then reused.
     */
    public final Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(0));

    public static final class SwitchingProvider<T> implements Provider<T> {
        public final int id;

        public SwitchingProvider(int i) {
            this.id = i;
        }

        @Override
        public final T get() {
            int i = this.id;
            if (i == 0) {
                return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
            if (i == 1) {
                return (T) new FragmentHost();
            }
            throw new AssertionError(this.id);
        }
    }

    public SingletonComponent(final AppComponent appComponent) {
        this.singletonComponent = appComponent;
        // One FragmentHost for this component, shared through getHost() by every ActivityComponent
        // built from it.
        this.fragmentHostProvider = DoubleCheck.provider(new SwitchingProvider(1));
    }

    @Override
    public final ActivityComponentHolder activityComponentBuilder() {
        // Returns a new builder on each call, and activities built from it share this component's
        // FragmentHost and lifecycle.
        return new ActivityComponentHolder(this.singletonComponent, this.self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.activityRetainedLifecycleProvider.get();
    }
}
