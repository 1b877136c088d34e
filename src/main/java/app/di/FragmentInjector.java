/*
 * Per-fragment injector that fills fields of fragments, dialogs and bottom sheets from the
 * enclosing activity component and the app component. Each navigator gets a new DoubleCheck.lazy
 * over the activity's backstack provider, so the backstack is looked up only when the navigator
 * first needs it and is then cached in that Lazy. adsBehavior is the activity component's memoized
 * instance, shared by every fragment of the activity. Analytics, data stores and controllers come
 * from app-level providers, while validators, editors and resolvers are built anew per injection.
 * Navigators that take a fragment, and the filename validator, receive the fragment this injector
 * was built for.
 */
package app.di;

import androidx.fragment.app.Fragment;

import app.backstack2.LazyBackstackHandler;
import app.camera.presentation.CameraFragment;
import app.cameranav.CameraNavigator;
import app.dialog3.ActionDialogInjections;
import app.dialog3.AnalyticsConfigFragmentInjections;
import app.dialog3.AnalyticsFragmentInjections;
import app.dialog3.ConfigFragmentInjections;
import app.dialog3.DocumentFragmentInjections;
import app.dialog3.PasswordDialog;
import app.dialog3.ProgressDialog;
import app.dialog3.RationaleDialogFragment;
import app.dialog3.RenameDialogFragment;
import app.documents.FilenameValidatorImpl;
import app.edit.EditFragment;
import app.filters.FiltersFragment;
import app.ads.banner.BannerAdActivity;
import app.consent.GdprConsentImpl;
import app.list.ListFragment;
import app.navigation.FragmentScreenNavigator;
import app.navigation2.BackstackClearer;
import app.navigation3.ScreenNavigator;
import app.navigation4.FragmentBackstackNavigator;
import app.pages.CropFragment;
import app.pagesnav.PagesNavigator;
import app.platform.CoroutineScopeProvider;
import app.platform.DispatcherProviderImpl;
import app.settings.ui.SettingsFragment;
import app.ui.bottomsheet.BottomSheetAnalyticsInjector;
import preview.PreviewFragment;
import settings.nativead.NativeAdInjections;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.internal.DoubleCheck;

import com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet;
import com.zenrolio.pdfscanner.commons.ui.dialog.ActionDialog;
import com.zenrolio.pdfscanner.feature.settings.preference.PreferenceFragment;

public final class FragmentInjector extends ActivityComponentBase implements app.settings.ui.SettingsFragmentInjector, settings.nativead.PreferenceFragmentInjector {
    public final ActivityComponent activityComponent;
    public final SingletonComponent activityRetainedComponent;
    public final Fragment fragment;
    public final AppComponent singletonComponent;
    public final FragmentInjector self = this;

    public FragmentInjector(AppComponent appComponent, SingletonComponent singletonComponent, ActivityComponent activityComponent, Fragment fragment) {
        this.singletonComponent = appComponent;
        this.activityRetainedComponent = singletonComponent;
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // View-model factories are the activity's, so fragments share the activity's view-model
        // key set.
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void inject(SingleChoiceBottomSheet singleChoiceBottomSheet) {
        BottomSheetAnalyticsInjector.injectAnalytics(singleChoiceBottomSheet, this.singletonComponent.analytics.get());
    }

    public final void injectCropFragment(CropFragment cropFragment) {
        // DoubleCheck.lazy defers findBackstack until the navigator first uses it. Each navigator
        // owns its own Lazy, so two navigators may each do one lookup.
        cropFragment.navigator = new PagesNavigator(DoubleCheck.lazy(this.activityComponent.backstackProvider));
        cropFragment.adsBehavior = this.activityComponent.adsBehaviorProvider.get();
    }

    @Override
    public final void inject(CameraFragment cameraFragment) {
        cameraFragment.navigator = new CameraNavigator(DoubleCheck.lazy(this.activityComponent.backstackProvider));
        cameraFragment.adsBehavior = this.activityComponent.adsBehaviorProvider.get();
    }

    @Override
    public final void inject(EditFragment editFragment) {
        // This navigator receives this injector's fragment as well as the lazy backstack.
        editFragment.navigator = new FragmentScreenNavigator(this.fragment, DoubleCheck.lazy(this.activityComponent.backstackProvider));
        editFragment.adsBehavior = this.activityComponent.adsBehaviorProvider.get();
    }

    @Override
    public final void inject(FiltersFragment filtersFragment) {
        filtersFragment.navigator = new BackstackClearer(DoubleCheck.lazy(this.activityComponent.backstackProvider));
        filtersFragment.adsBehavior = this.activityComponent.adsBehaviorProvider.get();
    }

    @Override
    public final void inject(PreviewFragment previewFragment) {
        previewFragment.navigator = new FragmentBackstackNavigator(this.fragment, DoubleCheck.lazy(this.activityComponent.backstackProvider));
        previewFragment.adsBehavior = this.activityComponent.adsBehaviorProvider.get();
    }

    public final void injectSettingsFragment(SettingsFragment settingsFragment) {
        settingsFragment.navigator = new LazyBackstackHandler(DoubleCheck.lazy(this.activityComponent.backstackProvider));
        settingsFragment.adsBehavior = this.activityComponent.adsBehaviorProvider.get();
    }

    /**
     * Requires the host activity to be a BannerAdActivity: the cast for GdprConsentImpl throws
     * ClassCastException otherwise.
     */
    @Override
    public final void injectFragment(ListFragment listFragment) {
        // A new GdprConsentImpl is built for the current activity on each injection.
        listFragment.navigator = new ScreenNavigator(this.fragment, DoubleCheck.lazy(this.activityComponent.backstackProvider), this.singletonComponent.createInAppController(), new GdprConsentImpl((BannerAdActivity) this.activityComponent.activity));
        listFragment.adsBehavior = this.activityComponent.adsBehaviorProvider.get();
        // lazyActivityProvider yields the activity cast to FragmentActivity, so a host that is not
        // a FragmentActivity throws IllegalStateException here.
        listFragment.promoDialogController = new app.promo.PromoDialogController(this.activityComponent.lazyActivityProvider.get());
    }

    public final void injectSettingsPreferenceFragment(PreferenceFragment preferenceFragment) {
        // Only the ad behaviour is set for the settings preference screen.
        NativeAdInjections.injectAds(preferenceFragment, this.activityComponent.adsBehaviorProvider.get());
    }

    @Override
    public final void injectMembers(RationaleDialogFragment analyticsDialog) {
        AnalyticsFragmentInjections.injectAnalytics(analyticsDialog, this.singletonComponent.analytics.get());
    }

    @Override
    public final void injectMembers(RenameDialogFragment filenameDialog) {
        // Builds a new validator each time. It uses the app's documents data store, a new
        // coroutine scope provider over new dispatchers, and this injector's fragment.
        AnalyticsConfigFragmentInjections.injectSettings(filenameDialog, new FilenameValidatorImpl(this.singletonComponent.documentsDataStore.get(), new CoroutineScopeProvider(new DispatcherProviderImpl()), this.fragment));
        AnalyticsConfigFragmentInjections.injectAnalytics(filenameDialog, this.singletonComponent.analytics.get());
    }

    @Override
    public final void injectMembers(ProgressDialog progressDialog) {
        // The progress controller comes from the app component's provider.
        ConfigFragmentInjections.injectSession(progressDialog, this.singletonComponent.progressController.get());
    }

    @Override
    public final void injectMembers(PasswordDialog passwordDialog) {
        // createPdfEditor() and createMimeTypeResolver() are called on each injection, and the
        // resolver is what goes into the image-processor slot.
        DocumentFragmentInjections.injectSession(passwordDialog, this.singletonComponent.createPdfEditor());
        DocumentFragmentInjections.injectAnalytics(passwordDialog, this.singletonComponent.analytics.get());
        DocumentFragmentInjections.injectImageProcessor(passwordDialog, this.singletonComponent.createMimeTypeResolver());
    }

    @Override
    public final void injectMembers(ActionDialog actionDialog) {
        ActionDialogInjections.injectAnalytics(actionDialog, this.singletonComponent.analytics.get());
    }

    @Override
    public final ViewComponentBuilder viewWithFragmentComponentBuilder() {
        // Returns a new builder on each call, carrying all four scopes, so views inside this
        // fragment can reach fragment-level bindings.
        return new ViewComponentBuilder(this.singletonComponent, this.activityRetainedComponent, this.activityComponent, this.self);
    }
}
