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

/**
 * Creates view models for one saved state handle: every provider below passes the same
 * savedStateHandle, plus app-wide objects taken from singletonC and activityRetainedC.
 */
public final class ViewModelCImpl extends ActivityEntryPointBase {
  public final AppComponent singletonC;

  public final SingletonComponent activityRetainedC;

  public final SavedStateHandle savedStateHandle;

  public final SwitchingProvider scanViewModelFactory;

  public final SwitchingProvider cropViewModelFactory;

  public final SwitchingProvider tabsViewModelFactory;

  public final SwitchingProvider settingsViewModelFactory;

  public final SwitchingProvider homeViewModelFactory;

  public final SwitchingProvider ocrViewModelFactory;

  public final SwitchingProvider subscriptionViewModelFactory;

  public final SwitchingProvider documentViewModelFactory;

  public final SwitchingProvider imageViewModelFactory;

  public final SwitchingProvider toolsViewModelFactory;

  public ViewModelCImpl(AppComponent singletonC, SingletonComponent activityRetainedC,
      SavedStateHandle savedStateHandleParam) {
    this.singletonC = singletonC;
    this.activityRetainedC = activityRetainedC;
    this.savedStateHandle = savedStateHandleParam;
    // The third argument picks the case in SwitchingProvider.get(). Ids 0 to 9 must stay unique
    // and match those cases, or a field yields the wrong view model. A bad id is only caught when
    // get() first runs.
    scanViewModelFactory = new SwitchingProvider<>(singletonC, this, 0);
    cropViewModelFactory = new SwitchingProvider<>(singletonC, this, 1);
    tabsViewModelFactory = new SwitchingProvider<>(singletonC, this, 2);
    settingsViewModelFactory = new SwitchingProvider<>(singletonC, this, 3);
    homeViewModelFactory = new SwitchingProvider<>(singletonC, this, 4);
    ocrViewModelFactory = new SwitchingProvider<>(singletonC, this, 5);
    subscriptionViewModelFactory = new SwitchingProvider<>(singletonC, this, 6);
    documentViewModelFactory = new SwitchingProvider<>(singletonC, this, 7);
    imageViewModelFactory = new SwitchingProvider<>(singletonC, this, 8);
    toolsViewModelFactory = new SwitchingProvider<>(singletonC, this, 9);
  }

  // Keys are the view model class names the providers are looked up by.
  @Override
  public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    // A key that differs from the class name means no provider is found for that class.
    // ImmutableMap.Builder.build() throws on a duplicate key, so each name may appear once. The
    // expected size of 10 only presizes the map and does not cap it.
    return LazyClassKeyMap.of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(10).put("app.camera.presentation.CameraViewModel", scanViewModelFactory).put("com.zenrolio.pdfscanner.feature.crop.CropViewModel", cropViewModelFactory).put("app.edit.EditViewModel", tabsViewModelFactory).put("app.filters.FiltersViewModel", settingsViewModelFactory).put("app.list.ListViewModel", homeViewModelFactory).put("settings.nativead.PreferenceViewModel", ocrViewModelFactory).put("preview.PreviewViewModel", subscriptionViewModelFactory).put("promo.PromoViewModel", documentViewModelFactory).put("app.settings.ui.SettingsViewModel", imageViewModelFactory).put("app.splash.SplashViewModel", toolsViewModelFactory).build());
  }

  /**
   * Empty, so no view model here receives extra keyed values.
   */
  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return ImmutableMap.of();
  }

  /**
   * Builds a new requester and counter on every call, so the view models from cases 2 and 4 each
   * get their own. Only the dialog manager comes from the activity-retained component.
   */
  public PermissionRequesterImpl getSessionFactory() {
    return new PermissionRequesterImpl(singletonC.context.get(), new PermissionRequestCounterImpl(singletonC.context.get()), activityRetainedC.dialogManagerProvider.get());
  }

  /**
   * The id picks which view model get() constructs. It keeps no instance between calls.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent singletonCImpl;

    public final ViewModelCImpl viewModelCImpl;

    public final int id;

    public SwitchingProvider(AppComponent singletonCImpl, ViewModelCImpl viewModelCImpl, int id) {
      this.singletonCImpl = singletonCImpl;
      this.viewModelCImpl = viewModelCImpl;
      this.id = id;
    }

    /**
     * Every call constructs a new view model. Objects made with new here, such as dispatchers,
     * loggers and mappers, are fresh per call. Values from singletonCImpl fields come from the
     * application component instead.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      switch (id) {
        case 0:
        return (T) new app.camera.presentation.CameraViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.contextModule), new CameraImageUseCases(singletonCImpl.documentIndexer.get(), new SaveCameraImageToDiskUseCaseImpl(new DispatcherProviderImpl())), new DocumentFrameDetector(new DocShapeDetectorImpl(new DocCoordsOrdererImpl()), new YuvImageConverter()), new NoOpCallback(), singletonCImpl.sessionStore.get(), singletonCImpl.renderer.get(), singletonCImpl.ocrEngine.get(), singletonCImpl.ocrService.get(), viewModelCImpl.savedStateHandle, new DispatcherProviderImpl(), new Logger(), singletonCImpl.createFileProvider(), singletonCImpl.analytics.get());

        case 1: // com.zenrolio.pdfscanner.feature.crop.CropViewModel 
        return (T) new CropViewModel(new PageUseCases(singletonCImpl.pdfImporter.get(), singletonCImpl.cloudExporter.get(), new CreatePageUseCaseImpl(singletonCImpl.fileRepository.get(), new DispatcherProviderImpl(), new SystemClock2(), singletonCImpl.createThumbnailLoader(), AppComponent.createPipeline(), new CropAreaMapper(), new DetectStatusMapper()), singletonCImpl.cloudSync.get(), singletonCImpl.ocrProvider.get(), singletonCImpl.exportService.get(), singletonCImpl.pdfEditor.get()), new DocShapeDetectorImpl(new DocCoordsOrdererImpl()), singletonCImpl.thumbnailCache.get(), new CropProviderHolder(singletonCImpl.imageEncoder), singletonCImpl.reporter.get(), new DocCoordsOrdererImpl(), new ConvexQuadChecker(new DocCoordsOrdererImpl()), new FileLoader(new DispatcherProviderImpl()), singletonCImpl.ocrService.get(), viewModelCImpl.savedStateHandle, new DispatcherProviderImpl(), new Logger(), singletonCImpl.createFileProvider(), singletonCImpl.analytics.get());

        case 2:
        return (T) new app.edit.EditViewModel(new UseCases(singletonCImpl.shareService.get(), singletonCImpl.subscriptionService.get(), singletonCImpl.pdfEditor.get(), singletonCImpl.cloudExporter.get(), singletonCImpl.printService.get(), singletonCImpl.restoreService.get(), singletonCImpl.notificationService.get(), singletonCImpl.scanController.get(), singletonCImpl.permissionChecker.get(), singletonCImpl.pageStore.get()), singletonCImpl.eventLogger.get(), singletonCImpl.reporter.get(), new PageListMapper(new PageDataMapper()), new DocumentEqualityVerifierImpl(), new ContextHolder(singletonCImpl.context.get()), viewModelCImpl.getSessionFactory(), singletonCImpl.createDocumentReader(), singletonCImpl.createPageRenderer(), singletonCImpl.ocrService.get(), viewModelCImpl.savedStateHandle, new DispatcherProviderImpl(), new Logger(), singletonCImpl.createFileProvider(), singletonCImpl.analytics.get());

        case 3:
        return (T) new app.filters.FiltersViewModel(new FilterUseCases(singletonCImpl.pdfImporter.get(), singletonCImpl.fileWatcher.get()), singletonCImpl.createPdfLoader(), viewModelCImpl.savedStateHandle, new DispatcherProviderImpl(), new Logger(), singletonCImpl.createFileProvider(), singletonCImpl.analytics.get());

        case 4:
        return (T) new app.list.ListViewModel(new UiStateFactories(new DocListSectionerImpl(new DocListItemMapperImpl(new DateStringFormatter(new StringProviderImpl(), singletonCImpl.createFileProvider()), singletonCImpl.createFileProvider(), new FileSizeFormatterImpl(singletonCImpl.context.get()))), new DocListStateProvider_Impl(), new DrawerUiStateFactory()), new DocumentUseCases(singletonCImpl.backupService.get(), singletonCImpl.pdfEditor.get(), singletonCImpl.themeService.get(), singletonCImpl.languageService.get(), singletonCImpl.widgetUpdater.get(), singletonCImpl.scanController.get(), singletonCImpl.syncService.get(), singletonCImpl.pageStore.get(), singletonCImpl.sessionTimer.get()), singletonCImpl.createPageRenderer(), singletonCImpl.ocrService.get(), singletonCImpl.createFileStore(), viewModelCImpl.getSessionFactory(), new app.context2.ContextHolder(singletonCImpl.context.get()), new DispatcherProviderImpl(), singletonCImpl.trackingService.get(), viewModelCImpl.savedStateHandle, new Logger(), singletonCImpl.createFileProvider(), singletonCImpl.analytics.get());

        case 5:
        return (T) new settings.nativead.PreferenceViewModel(viewModelCImpl.savedStateHandle, new DispatcherProviderImpl(), new Logger(), singletonCImpl.createFileProvider(), singletonCImpl.analytics.get(), new app.context2.ContextHolder(singletonCImpl.context.get()), singletonCImpl.trackingService.get());

        case 6:
        return (T) new preview.PreviewViewModel(new PreviewUseCases(singletonCImpl.shareService.get(), singletonCImpl.themeService.get(), singletonCImpl.pdfEditor.get(), singletonCImpl.languageService.get(), singletonCImpl.widgetUpdater.get(), singletonCImpl.sessionTimer.get()), new PreviewUiStateFactory(), singletonCImpl.createFileStore(), singletonCImpl.reporter.get(), singletonCImpl.ocrService.get(), viewModelCImpl.savedStateHandle, new DispatcherProviderImpl(), new Logger(), singletonCImpl.createFileProvider(), singletonCImpl.analytics.get());

        case 7:
        return (T) new promo.PromoViewModel(singletonCImpl.purchaseStore.get(), singletonCImpl.dialogFactory.get(), singletonCImpl.reporter.get(), singletonCImpl.backupService.get(), new DispatcherProviderImpl());

        case 8:
        return (T) new app.settings.ui.SettingsViewModel(singletonCImpl.reporter.get(), viewModelCImpl.savedStateHandle, new DispatcherProviderImpl(), new Logger(), singletonCImpl.createFileProvider(), singletonCImpl.analytics.get());

        case 9:
        // ImmutableSet keeps insertion order, so Initializer is iterated before PdfiumInitializer.
        return (T) new app.splash.SplashViewModel(singletonCImpl.ocrService.get(), ImmutableSet.of(new Initializer(), new PdfiumInitializer(singletonCImpl.context.get())), singletonCImpl.settingsSync.get(), singletonCImpl.sessionStore.get(), viewModelCImpl.savedStateHandle, new DispatcherProviderImpl(), new Logger(), singletonCImpl.createFileProvider(), singletonCImpl.analytics.get());

        // Reached only if a provider was made with an id outside 0 to 9. The AssertionError
        // carries that id.
        default: throw new AssertionError(id);
      }
    }
  }
}
