/*
 * Per-activity dependency component: it holds one Activity together with the app-level component
 * and the retained component, and hands out providers, injections and child builders built from
 * them. A SwitchingProvider picks what to build by a numeric id. The constructor wraps those
 * providers with different caching: the ad behaviour is built once per component, the
 * FragmentActivity view of the activity once, and the backstack is looked up again on every get.
 * injectMainActivity fills MainActivity's fields from these providers and from app-level ones, and
 * the builder methods create view, view-model and fragment components that keep references back to
 * this one.
 */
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
import app.logging.Logger;

import com.zenrolio.pdfscanner.main.MainActivity;
import com.google.common.collect.ImmutableMap;
import com.zhuinden.simplestack.Backstack;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;

public final class ActivityComponent extends FragmentInjectorBase {
    public final Activity activity;
    public final SingletonComponent activityRetainedComponent;
    public final Provider<FragmentActivity> lazyActivityProvider;
    public final Provider<AdsBehavior> adsBehaviorProvider;
    public final AppComponent singletonComponent;
    public final ActivityComponent self = this;
    public final SwitchingProvider<Backstack> backstackProvider;

    /**
     * Builds one of three activity-scoped objects chosen by id: 0 is the ad behaviour, 1 is the
     * activity cast to FragmentActivity, 2 is the backstack found for the activity, and any other
     * id throws AssertionError. It does no caching itself, so each get() builds or looks up again
     * unless the caller wraps it.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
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
                // Makes a new AdsBehavior on each call, with the controller returned by
                // createInAppController(). The DoubleCheck wrapper in the constructor is what
                // makes it one per component.
                return (T) new AdsBehavior(this.activityComponent.activity, this.singletonComponent.createInAppController());
            }
            if (i == 1) {
                Activity activity = this.activityComponent.activity;
                FragmentActivity fragmentActivity;
                // If the activity is not a FragmentActivity, the ClassCastException is rethrown as
                // an IllegalStateException naming the activity. A plain Activity therefore fails
                // on the first get rather than returning the wrong type.
                try {
                    fragmentActivity = (FragmentActivity) activity;
                } catch (ClassCastException e) {
                    throw new IllegalStateException("Expected activity to be a FragmentActivity: " + activity, e);
                }
                Preconditions.checkNotNullFromProvides(fragmentActivity);
                return (T) fragmentActivity;
            }
            if (i == 2) {
                return (T) ActivityBackstackProvider.findBackstack(this.activityComponent.activity);
            }
            throw new AssertionError(this.id);
        }
    }

    public ActivityComponent(final AppComponent appComponent, final SingletonComponent singletonComponent, final Activity activity) {
        this.singletonComponent = appComponent;
        this.activityRetainedComponent = singletonComponent;
        this.activity = activity;
        // DoubleCheck memoizes the first result, so every adsBehaviorProvider.get() on this
        // component returns the same AdsBehavior.
        this.adsBehaviorProvider = DoubleCheck.provider(new SwitchingProvider<AdsBehavior>(appComponent, this, 0));
        SwitchingProvider<FragmentActivity> activityProvider = new SwitchingProvider<>(appComponent, this, 1);
        // SingleCheck also memoizes: the cast and its check run on the first successful get, and
        // later gets return that object.
        this.lazyActivityProvider = SingleCheck.provider(activityProvider);
        // Left unwrapped, so each get() calls findBackstack again. Callers wrap it in
        // DoubleCheck.lazy to defer the lookup and cache it per Lazy.
        this.backstackProvider = new SwitchingProvider<>(appComponent, this, 2);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Pairs the view-model key map with a new ViewModelComponentBuilder over the same app and
        // retained components. Both are built anew on each call.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(this.singletonComponent, this.activityRetainedComponent));
    }

    @Override
    public final FragmentHost getHost() {
        // The retained component's provider is DoubleCheck-wrapped, so every activity component
        // sharing that retained component gets the same FragmentHost.
        return this.activityRetainedComponent.fragmentHostProvider.get();
    }

    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        Boolean bool = Boolean.TRUE;
        // Lists ten view-model class names, each mapped to TRUE. LazyClassKeyMap lets Class keys
        // be looked up against these string names. The map is rebuilt on every call.
        return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(10).put("app.camera.presentation.CameraViewModel", bool).put("com.zenrolio.pdfscanner.feature.crop.CropViewModel", bool).put("app.edit.EditViewModel", bool).put("app.filters.FiltersViewModel", bool).put("app.list.ListViewModel", bool).put("settings.nativead.PreferenceViewModel", bool).put("preview.PreviewViewModel", bool).put("promo.PromoViewModel", bool).put("app.settings.ui.SettingsViewModel", bool).put("app.splash.SplashViewModel", bool).build());
    }

    /**
     * Field injection for MainActivity. adsBehavior is this component's single instance, and the
     * three ad controllers come from the app component's providers.
     */
    public final void injectMainActivity(MainActivity mainActivity) {
        mainActivity.adsBehavior = this.adsBehaviorProvider.get();
        mainActivity.appOpenAdController = this.singletonComponent.appOpenAdController.get();
        mainActivity.nativeAdsController = this.singletonComponent.nativeAdController.get();
        mainActivity.interstitialController = this.singletonComponent.interstitialAdController.get();
        // Every singleton dependency is resolved now, during injection. SystemClock2 and
        // Logger are new for each injection. Both lazyActivityProvider calls resolve to this
        // same activity object.
        mainActivity.deepLinkHandler = new ImportDeepLinkReceiver(this.lazyActivityProvider.get(), new ImportFileDeepLinkControllerImpl(this.lazyActivityProvider.get(), new ImportUseCases(this.singletonComponent.importImagesUseCase.get(), this.singletonComponent.convertPdfToImagesUseCase.get(), this.singletonComponent.createDocumentFromImagesUseCase.get(), this.singletonComponent.saveDocumentUseCase.get(), this.singletonComponent.createTempDocumentUseCase.get()), new ActivityNavigator(this.activity, DoubleCheck.lazy(this.backstackProvider)), this.singletonComponent.createMimeTypeResolver(), this.singletonComponent.createPdfEditor(), new SystemClock2(), new Logger(), this.singletonComponent.createStringResolver(), this.singletonComponent.analytics.get(), this.singletonComponent.editorState.get()));
    }

    @Override
    public final ViewHolderComponent viewComponentBuilder() {
        // Each builder method returns a new builder that carries this component, so every view or
        // fragment component made from it shares this activity's providers.
        return new ViewHolderComponent(this.singletonComponent, this.activityRetainedComponent, this.self);
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // This is the same kind of builder that getHiltInternalFactoryFactory creates, returned
        // here without the key map.
        return new ViewModelComponentBuilder(this.singletonComponent, this.activityRetainedComponent);
    }

    @Override
    public final FragmentComponentHolder fragmentComponentBuilder() {
        return new FragmentComponentHolder(this.singletonComponent, this.activityRetainedComponent, this.self);
    }
}
