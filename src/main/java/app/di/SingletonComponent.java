package app.di;

import app.platform.FragmentHost;

import providers.Provider2;
import providers.Providers;

import retained.ViewModelFactory;

public final class SingletonComponent extends ServiceInjectorBase {
    public final Provider2<FragmentHost> dialogManagerProvider;
    public final AppComponent singletonComponent;
    public final SingletonComponent self = this;
    /**
     * The field initializer runs before the constructor body. Both providers are wrapped, so each
     * value is built once per component.
     */
    public final Provider2<ViewModelFactory> viewModelFactoryProvider = Providers.doubleCheck(new SwitchingProvider(0));

    public static final class SwitchingProvider<T> implements Provider2<T> {
        public final int id;

        public SwitchingProvider(int i) {
            this.id = i;
        }

        @Override
        public final T get() {
            int i = this.id;
            if (i == 0) {
                return (T) dagger.hilt.android.internal.managers.d_2.a();
            }
            if (i == 1) {
                return (T) new FragmentHost();
            }
            throw new AssertionError(this.id);
        }
    }

    public SingletonComponent(final AppComponent appComponent) {
        this.singletonComponent = appComponent;
        this.dialogManagerProvider = Providers.doubleCheck(new SwitchingProvider(1));
    }

    @Override
    public final ActivityComponentHolder newActivityRetainedComponentBuilder() {
        // Passes self, so each holder references this same component.
        return new ActivityComponentHolder(this.singletonComponent, this.self);
    }

    @Override
    public final ViewModelFactory getViewModelFactory() {
        return this.viewModelFactoryProvider.get();
    }
}
