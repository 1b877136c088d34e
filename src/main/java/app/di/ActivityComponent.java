package app.di;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.activitynav.ActivityNavigator;
import app.ads.AdsBehavior;
import app.backstack.ActivityBackstackProvider;
import app.deeplink.ImportDeepLinkReceiver;
import app.deeplink.ImportFileDeepLinkControllerImpl;
import app.deeplink.ImportUseCases;
import app.platform.FragmentHost;
import app.platform.SystemClock2;
import app.state.SharedState;

import com.zenrolio.pdfscanner.main.MainActivity;
import com.google.common.collect.ImmutableMap;

import providers.Provider2;
import providers.Providers;
import providers.SingleCheckProvider;
import providers.ViewBindings;
import providers.ViewModelKeyMap;

import viewmodel.HiltViewModelFactories;

public final class ActivityComponent extends FragmentInjectorBase {
    public final Activity activity;
    public final SingletonComponent activityRetainedComponent;
    public final Provider2<FragmentActivity> lazyActivityProvider;
    public final Provider2<AdsBehavior> lazyProvider;
    public final AppComponent singletonComponent;
    public final ActivityComponent self = this;
    public final SwitchingProvider fragmentFactoryProvider;

    /**
     * One provider class serves several bindings, selected by id: 0 gives ads behavior, 1 gives
     * the activity as a FragmentActivity, and 2 gives the backstack lookup. Any other id throws
     * AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider2<T> {
        public final ActivityComponent activityComponent;
        public final int id;
        public final AppComponent singletonComponent;

        public SwitchingProvider(AppComponent appComponent, ActivityComponent activityComponent, int i) {
            this.singletonComponent = appComponent;
            this.activityComponent = activityComponent;
            this.id = i;
        }

        @Override
        public final T get() {
            int i = this.id;
            if (i == 0) {
                // Builds a new instance on every call. Sharing comes only from the wrapper put
                // around id 0.
                return (T) new AdsBehavior(this.activityComponent.activity, this.singletonComponent.createEventSink());
            }
            if (i == 1) {
                Activity activity = this.activityComponent.activity;
                FragmentActivity fragmentActivity;
                // A host activity that is not a FragmentActivity fails here, and the error names
                // that activity.
                try {
                    fragmentActivity = (FragmentActivity) activity;
                } catch (ClassCastException e) {
                    throw new IllegalStateException("Expected activity to be a FragmentActivity: " + activity, e);
                }
                ViewBindings.checkFragmentActivity(fragmentActivity);
                return (T) fragmentActivity;
            }
            if (i == 2) {
                // This provider is stored unwrapped, so each direct get() repeats the lookup.
                return (T) ActivityBackstackProvider.findBackstack(this.activityComponent.activity);
            }
            throw new AssertionError(this.id);
        }
    }

    public ActivityComponent(final AppComponent appComponent, final SingletonComponent singletonComponent, final Activity activity) {
        this.singletonComponent = appComponent;
        this.activityRetainedComponent = singletonComponent;
        // The activity is stored before any provider is created; the providers read it only when
        // get() runs.
        this.activity = activity;
        // A single ads behavior is used by MainActivity and by every fragment injected through
        // this component.
        this.lazyProvider = Providers.doubleCheck(new SwitchingProvider(appComponent, this, 0));
        SwitchingProvider activityProvider = new SwitchingProvider(appComponent, this, 1);
        // Both fields are filled before the provider is published as lazyActivityProvider.
        SingleCheckProvider singleCheck = new SingleCheckProvider();
        singleCheck.instance = SingleCheckProvider.UNINITIALIZED;
        singleCheck.delegate = activityProvider;
        this.lazyActivityProvider = singleCheck;
        this.fragmentFactoryProvider = new SwitchingProvider(appComponent, this, 2);
    }

    @Override
    public final HiltViewModelFactories.FactoryBuilder getActivityComponentBuilder() {
        return new HiltViewModelFactories.FactoryBuilder(getViewModelKeys(), new ViewModelComponentBuilder(this.singletonComponent, this.activityRetainedComponent));
    }

    @Override
    public final FragmentHost getHost() {
        return this.activityRetainedComponent.dialogManagerProvider.get();
    }

    @Override
    public final ViewModelKeyMap getViewModelKeys() {
        Boolean bool = Boolean.TRUE;
        // Ten keys, all mapped to TRUE, with capacity sized to match. build() throws if any key
        // appears twice, so new view models need unique keys.
        return ViewModelKeyMap.of(ImmutableMap.builderWithExpectedSize(10).put("N7.v", bool).put("com.zenrolio.pdfscanner.feature.crop.CropViewModel", bool).put("X7.r", bool).put("c8.o", bool).put("k8.d0", bool).put("y8.l", bool).put("s8.A", bool).put("W8.a", bool).put("x8.f", bool).put("K8.k", bool).build());
    }

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        mainActivity.adsBehavior = this.lazyProvider.get();
        mainActivity.eventLogger = this.singletonComponent.eventLogger.get();
        mainActivity.trackingService = this.singletonComponent.trackingService.get();
        mainActivity.reporter = this.singletonComponent.reporter.get();
        // Every singleton dependency is resolved now, during injection. SystemClock2 and
        // SharedState are new for each injection. Both lazyActivityProvider calls resolve to this
        // same activity object.
        mainActivity.deepLinkHandler = new ImportDeepLinkReceiver(this.lazyActivityProvider.get(), new ImportFileDeepLinkControllerImpl(this.lazyActivityProvider.get(), new ImportUseCases(this.singletonComponent.scanController.get(), this.singletonComponent.pageStore.get(), this.singletonComponent.syncService.get(), this.singletonComponent.subscriptionService.get(), this.singletonComponent.exportService.get()), new ActivityNavigator(this.activity, Providers.lazy(this.fragmentFactoryProvider)), this.singletonComponent.createDocumentReader(), this.singletonComponent.createPageRenderer(), new SystemClock2(), new SharedState(), this.singletonComponent.createFileProvider(), this.singletonComponent.analytics.get(), this.singletonComponent.ocrService.get()));
    }

    @Override
    public final ViewHolderComponent newViewModelFactory() {
        // Passing self lets the child reuse this activity's providers instead of building its own.
        return new ViewHolderComponent(this.singletonComponent, this.activityRetainedComponent, this.self);
    }

    @Override
    public final ViewModelComponentBuilder newServiceComponentBuilder() {
        return new ViewModelComponentBuilder(this.singletonComponent, this.activityRetainedComponent);
    }

    @Override
    public final FragmentComponentHolder newFragmentFactory() {
        // Passing self lets fragments share this activity's ads behavior and backstack provider.
        return new FragmentComponentHolder(this.singletonComponent, this.activityRetainedComponent, this.self);
    }
}
