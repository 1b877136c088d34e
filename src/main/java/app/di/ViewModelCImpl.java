/*
 * Supplies the view models for one view-model scope. The constructor gives each of ten
 * SwitchingProvider instances an id from 0 to 9. getHiltViewModelMap keys those providers by view
 * model class name, and a provider's get switches on its id to build a new view model. Each view
 * model draws shared objects from the AppComponent and takes this instance's SavedStateHandle.
 * Nothing is built until a provider's get is called, and no assisted view models are offered.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.camera.presentation.CameraImageUseCases;
import app.edit.UseCases;
import app.filters.FilterUseCases;
import app.list.DocumentUseCases;
import app.list.UiStateFactories;
import preview.PreviewUseCases;

import app.crop.CropProviderHolder;
import app.detect.DocCoordsOrdererImpl;
import app.detect.DocShapeDetectorImpl;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import app.doclist.DocListItemMapperImpl;
import app.doclist.DocListSectionerImpl;
import app.doclist.DocListStateProvider_Impl;
import app.doclist.DrawerUiStateFactory;
import app.files.FileLoader;
import app.format.DateStringFormatter;
import app.format.FileSizeFormatterImpl;
import app.imageconvert.YuvImageConverter;
import app.initialization.Initializer;
import app.logging.Logger;
import app.mapper.CropAreaMapper;
import app.mapper.DetectStatusMapper;
import app.pages.PageUseCases;
import app.pdf.PdfiumInitializer;
import app.perspective.ConvexQuadChecker;
import app.permissions.PermissionRequestCounterImpl;
import app.permissions.PermissionRequesterImpl;
import app.platform.DispatcherProviderImpl;
import app.platform.StringProviderImpl;
import app.platform.SystemClock2;
import app.ui.DocumentFrameDetector;
import app.ui.NoOpCallback;
import app.usecase.CreatePageUseCaseImpl;
import app.verifier.ContextHolder;
import app.verifier.DocumentEqualityVerifierImpl;
import camera.save.SaveCameraImageToDiskUseCaseImpl;
import preview.PreviewUiStateFactory;
import ui.pager.mapping.PageDataMapper;
import ui.pager.mapping.PageListMapper;

import com.zenrolio.pdfscanner.feature.crop.CropViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;

public final class ViewModelCImpl extends ActivityEntryPointBase {
  /**
   * Application-wide graph; the providers read its shared objects with .get() and make fresh ones
   * through its create methods.
   */
  public final AppComponent singletonC;

  /**
   * Activity-retained component; only its fragmentHostProvider is read here, by
   * getPermissionRequester.
   */
  public final SingletonComponent activityRetainedC;

  /**
   * Handed to every view model built here except PromoViewModel (case 7), which takes none.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Each factory field holds a raw SwitchingProvider; the id set in the constructor picks its case
   * in get, so field name and id must name the same view model.
   */
  public final SwitchingProvider cameraViewModelFactory;

  public final SwitchingProvider cropViewModelFactory;

  public final SwitchingProvider editViewModelFactory;

  public final SwitchingProvider filtersViewModelFactory;

  public final SwitchingProvider listViewModelFactory;

  public final SwitchingProvider preferenceViewModelFactory;

  public final SwitchingProvider previewViewModelFactory;

  public final SwitchingProvider promoViewModelFactory;

  public final SwitchingProvider settingsViewModelFactory;

  public final SwitchingProvider splashViewModelFactory;

  public ViewModelCImpl(AppComponent singletonC, SingletonComponent activityRetainedC,
      SavedStateHandle savedStateHandleParam) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
    this.savedStateHandle = savedStateHandleParam;
    // Ids must match the case labels in SwitchingProvider.get; an id outside 0 to 9 would make get
    // throw AssertionError.
    cameraViewModelFactory = new SwitchingProvider<>(singletonC, this, 0);
    cropViewModelFactory = new SwitchingProvider<>(singletonC, this, 1);
    editViewModelFactory = new SwitchingProvider<>(singletonC, this, 2);
    filtersViewModelFactory = new SwitchingProvider<>(singletonC, this, 3);
    listViewModelFactory = new SwitchingProvider<>(singletonC, this, 4);
    preferenceViewModelFactory = new SwitchingProvider<>(singletonC, this, 5);
    previewViewModelFactory = new SwitchingProvider<>(singletonC, this, 6);
    promoViewModelFactory = new SwitchingProvider<>(singletonC, this, 7);
    settingsViewModelFactory = new SwitchingProvider<>(singletonC, this, 8);
    splashViewModelFactory = new SwitchingProvider<>(singletonC, this, 9);
  }

  // Keys are the view model class names the providers are looked up by.
  @Override
  public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    // Ten entries, matching the expected size. LazyClassKeyMap holds String keys in place of Class
    // keys, so each string must equal the view model's class name exactly. For example, the key
    // app.list.ListViewModel maps to listViewModelFactory, whose id 4 builds a ListViewModel.
    return LazyClassKeyMap.of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(10).put("app.camera.presentation.CameraViewModel", cameraViewModelFactory).put("com.zenrolio.pdfscanner.feature.crop.CropViewModel", cropViewModelFactory).put("app.edit.EditViewModel", editViewModelFactory).put("app.filters.FiltersViewModel", filtersViewModelFactory).put("app.list.ListViewModel", listViewModelFactory).put("settings.nativead.PreferenceViewModel", preferenceViewModelFactory).put("preview.PreviewViewModel", previewViewModelFactory).put("promo.PromoViewModel", promoViewModelFactory).put("app.settings.ui.SettingsViewModel", settingsViewModelFactory).put("app.splash.SplashViewModel", splashViewModelFactory).build());
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Empty because none of these view models is built through an assisted factory.
    return ImmutableMap.of();
  }

  /**
   * Builds a new requester and counter on every call, so the view models from cases 2 and 4 each
   * get their own. Only the fragment host comes from the activity-retained component.
   */
  public PermissionRequesterImpl getPermissionRequester() {
    return new PermissionRequesterImpl(singletonC.context.get(), new PermissionRequestCounterImpl(singletonC.context.get()), activityRetainedC.fragmentHostProvider.get());
  }

  /**
   * Builds a new view model on every get call, choosing the constructor by id; nothing is cached,
   * so two calls give two instances. The cast to T is unchecked, so a caller must expect the type
   * its id builds.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent singletonCImpl;

    public final ViewModelCImpl viewModelCImpl;

    /**
     * Case label in get, fixed at construction.
     */
    public final int id;

    public SwitchingProvider(AppComponent singletonCImpl, ViewModelCImpl viewModelCImpl, int id) {
      this.singletonCImpl = singletonCImpl;
      this.viewModelCImpl = viewModelCImpl;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // Each case builds its dependency tree inline: values read with .get() are shared from the
      // AppComponent, while objects made with new or a create method belong to this view model
      // only. Cases 0, 1, 2, 3, 6, 8 and 9 end with the same tail: the saved-state handle, a new
      // DispatcherProviderImpl, a new Logger, a fresh string resolver and the shared analytics.
      switch (id) {
        // The camera view model gets a newly built frame detector and camera image use cases. The
        // save use case and the view model each receive their own DispatcherProviderImpl.
        case 0:
        return (T) new app.camera.presentation.CameraViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.contextModule), new CameraImageUseCases(singletonCImpl.tempFileProducer.get(), new SaveCameraImageToDiskUseCaseImpl(new DispatcherProviderImpl())), new DocumentFrameDetector(new DocShapeDetectorImpl(new DocCoordsOrdererImpl()), new YuvImageConverter()), new NoOpCallback(), singletonCImpl.settingsStore.get(), singletonCImpl.vibratorHaptics.get(), singletonCImpl.ringtonePlayer.get(), singletonCImpl.editorState.get(), viewModelCImpl.savedStateHandle, new DispatcherProviderImpl(), new Logger(), singletonCImpl.createStringResolver(), singletonCImpl.analytics.get());

        // PageUseCases wraps a fresh CreatePageUseCaseImpl built with AppComponent's static
        // createPipeline. Three separate DocCoordsOrdererImpl instances are made: one for the
        // shape detector, one passed directly and one inside the convex-quad checker.
        case 1: // com.zenrolio.pdfscanner.feature.crop.CropViewModel 
        return (T) new CropViewModel(new PageUseCases(singletonCImpl.observePageUseCase.get(), singletonCImpl.deletePageUseCase.get(), new CreatePageUseCaseImpl(singletonCImpl.documentsDataStore.get(), new DispatcherProviderImpl(), new SystemClock2(), singletonCImpl.createDocumentStorage(), AppComponent.createPipeline(), new CropAreaMapper(), new DetectStatusMapper()), singletonCImpl.updatePageCropUseCase.get(), singletonCImpl.createTempPageUseCase.get(), singletonCImpl.createTempDocumentUseCase.get(), singletonCImpl.deleteDocumentsUseCase.get()), new DocShapeDetectorImpl(new DocCoordsOrdererImpl()), singletonCImpl.picassoImageLoader.get(), new CropProviderHolder(singletonCImpl.perspectiveCorrector), singletonCImpl.interstitialAdController.get(), new DocCoordsOrdererImpl(), new ConvexQuadChecker(new DocCoordsOrdererImpl()), new FileLoader(new DispatcherProviderImpl()), singletonCImpl.editorState.get(), viewModelCImpl.savedStateHandle, new DispatcherProviderImpl(), new Logger(), singletonCImpl.createStringResolver(), singletonCImpl.analytics.get());

        // The edit view model gets its own permission requester from getPermissionRequester and
        // the app.verifier ContextHolder, plus the app-open and interstitial ad controllers.
        case 2:
        return (T) new app.edit.EditViewModel(new UseCases(singletonCImpl.observeDocumentUseCase.get(), singletonCImpl.saveDocumentUseCase.get(), singletonCImpl.deleteDocumentsUseCase.get(), singletonCImpl.deletePageUseCase.get(), singletonCImpl.backupDocumentUseCase.get(), singletonCImpl.restoreDocumentUseCase.get(), singletonCImpl.clearBackupFolderUseCase.get(), singletonCImpl.importImagesUseCase.get(), singletonCImpl.addImagesToDocumentUseCase.get(), singletonCImpl.convertPdfToImagesUseCase.get()), singletonCImpl.appOpenAdController.get(), singletonCImpl.interstitialAdController.get(), new PageListMapper(new PageDataMapper()), new DocumentEqualityVerifierImpl(), new ContextHolder(singletonCImpl.context.get()), viewModelCImpl.getPermissionRequester(), singletonCImpl.createMimeTypeResolver(), singletonCImpl.createPdfEditor(), singletonCImpl.editorState.get(), viewModelCImpl.savedStateHandle, new DispatcherProviderImpl(), new Logger(), singletonCImpl.createStringResolver(), singletonCImpl.analytics.get());

        // The filters view model needs only the page-observe and apply-filter use cases and an
        // image transformation factory, followed by the common tail.
        case 3:
        return (T) new app.filters.FiltersViewModel(new FilterUseCases(singletonCImpl.observePageUseCase.get(), singletonCImpl.applyFilterUseCase.get()), singletonCImpl.createImageTransformationFactory(), viewModelCImpl.savedStateHandle, new DispatcherProviderImpl(), new Logger(), singletonCImpl.createStringResolver(), singletonCImpl.analytics.get());

        // The list view model's date formatter and item mapper each get a separate
        // createStringResolver result. Its ContextHolder is the app.context2 one, not the
        // app.verifier one used in case 2. Its tail order differs from the other cases: the
        // dispatcher comes before the native ad controller and the saved-state handle.
        case 4:
        return (T) new app.list.ListViewModel(new UiStateFactories(new DocListSectionerImpl(new DocListItemMapperImpl(new DateStringFormatter(new StringProviderImpl(), singletonCImpl.createStringResolver()), singletonCImpl.createStringResolver(), new FileSizeFormatterImpl(singletonCImpl.context.get()))), new DocListStateProvider_Impl(), new DrawerUiStateFactory()), new DocumentUseCases(singletonCImpl.observeDocumentsUseCase.get(), singletonCImpl.deleteDocumentsUseCase.get(), singletonCImpl.renameDocumentUseCase.get(), singletonCImpl.exportDocumentUseCase.get(), singletonCImpl.shareDocumentsUseCase.get(), singletonCImpl.importImagesUseCase.get(), singletonCImpl.createDocumentFromImagesUseCase.get(), singletonCImpl.convertPdfToImagesUseCase.get(), singletonCImpl.duplicateDocumentUseCase.get()), singletonCImpl.createPdfEditor(), singletonCImpl.editorState.get(), singletonCImpl.createFileStore(), viewModelCImpl.getPermissionRequester(), new app.context2.ContextHolder(singletonCImpl.context.get()), new DispatcherProviderImpl(), singletonCImpl.nativeAdController.get(), viewModelCImpl.savedStateHandle, new Logger(), singletonCImpl.createStringResolver(), singletonCImpl.analytics.get());

        // The argument order differs from the other cases: the saved-state handle comes first and
        // the context holder and native ad controller come last.
        case 5:
        return (T) new settings.nativead.PreferenceViewModel(viewModelCImpl.savedStateHandle, new DispatcherProviderImpl(), new Logger(), singletonCImpl.createStringResolver(), singletonCImpl.analytics.get(), new app.context2.ContextHolder(singletonCImpl.context.get()), singletonCImpl.nativeAdController.get());

        // The preview view model takes the file store and the interstitial ad controller besides
        // its six document use cases.
        case 6:
        return (T) new preview.PreviewViewModel(new PreviewUseCases(singletonCImpl.observeDocumentUseCase.get(), singletonCImpl.renameDocumentUseCase.get(), singletonCImpl.deleteDocumentsUseCase.get(), singletonCImpl.exportDocumentUseCase.get(), singletonCImpl.shareDocumentsUseCase.get(), singletonCImpl.duplicateDocumentUseCase.get()), new PreviewUiStateFactory(), singletonCImpl.createFileStore(), singletonCImpl.interstitialAdController.get(), singletonCImpl.editorState.get(), viewModelCImpl.savedStateHandle, new DispatcherProviderImpl(), new Logger(), singletonCImpl.createStringResolver(), singletonCImpl.analytics.get());

        // The only case with no saved-state handle, Logger, string resolver or analytics; only the
        // dispatcher is new.
        case 7:
        return (T) new promo.PromoViewModel(singletonCImpl.interstitialPromoPolicy.get(), singletonCImpl.supportAppPromoPolicy.get(), singletonCImpl.interstitialAdController.get(), singletonCImpl.observeDocumentsUseCase.get(), new DispatcherProviderImpl());

        // The settings view model adds only the interstitial ad controller before the common tail.
        case 8:
        return (T) new app.settings.ui.SettingsViewModel(singletonCImpl.interstitialAdController.get(), viewModelCImpl.savedStateHandle, new DispatcherProviderImpl(), new Logger(), singletonCImpl.createStringResolver(), singletonCImpl.analytics.get());

        // Guava's ImmutableSet keeps insertion order, so Initializer iterates before
        // PdfiumInitializer.
        case 9:
        return (T) new app.splash.SplashViewModel(singletonCImpl.editorState.get(), ImmutableSet.of(new Initializer(), new PdfiumInitializer(singletonCImpl.context.get())), singletonCImpl.clearAppCacheUseCase.get(), singletonCImpl.settingsStore.get(), viewModelCImpl.savedStateHandle, new DispatcherProviderImpl(), new Logger(), singletonCImpl.createStringResolver(), singletonCImpl.analytics.get());

        // Reached only when an id outside 0 to 9 was given; the error carries that id.
        default: throw new AssertionError(id);
      }
    }
  }
}
