package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.room.Room
import app.ads2.AppOpenAdController
import app.ads2.InterstitialAdController
import app.ads2.NativeAdController
import app.database.DatabaseHolder
import app.core.utils.ProgressController
import app.core.utils.VibratorController
import app.core.utils.VibratorHaptics
import app.storage.dao.DocumentDao
import app.database.datastore.DocumentsDatabaseDataStore
import app.effects.ImageEffectApplier
import app.transform.FilterTransformationFactory
import app.transform.ImageTransformationFactory
import app.purchase.InAppControllerImpl
import naming.DocumentNameFactory
import app.fileio.TempFileProvider
import app.image.TempImageFileFactory
import app.share.ShareableUriFactory
import app.files.ExifMethodReader
import app.files.FileLoader
import app.files.FileNameSanitizer
import app.files.MimeTypeResolver
import app.imageloader.PicassoImageLoader
import app.images.PicassoFactory
import app.logging.Logger
import app.mapper.CropAreaMapper
import app.mapper.DetectStatusMapper
import app.mapper.DocumentMapper
import app.mapper.ImageFilterMapper
import app.mapper.PageMapper
import app.pdf.PdfEditorImpl
import app.pdfium.PdfiumFactory
import app.perspective.OpenCvPerspectiveCorrector
import app.platform.AndroidContextProvider
import app.platform.AndroidResourceUriProviderImpl
import app.platform.DispatcherProviderImpl
import app.platform.ExternalDirectoryProvider
import app.platform.ExternalStorageRepository
import app.platform.StringResolver
import app.platform.SystemClock2
import app.promo.InterstitialPromoPolicy
import app.promo.PromoEventProducer
import app.promo.PromoEventSource
import app.promo.PromoEvents
import app.promo.PromoPreferences
import app.promo.SupportAppPromoPolicy
import app.remoteconfig.EditorStateImpl
import app.scheduling.Scheduler
import app.store2.InAppPurchaseClient
import app.settings3.SettingsStore
import app.storage.DocumentStorage
import app.ui.AsyncRingtonePlayer
import app.usecase.AddImagesToDocumentUseCaseImpl
import app.usecase.ApplyFilterUseCaseImpl
import app.usecase.BackupDocumentUseCaseImpl
import app.usecase.ClearAppCacheUseCaseImpl
import app.usecase.ClearBackupFolderUseCaseImpl
import app.usecase.ConvertPdfToImagesUseCaseImpl
import app.usecase.CreateDocumentFromImagesUseCase
import app.usecase.CreateTempDocumentUseCaseImpl
import app.usecase.CreateTempPageUseCaseImpl
import app.usecase.DeleteDocumentsUseCaseImpl
import app.usecase.DeletePageUseCaseImpl
import app.usecase.DuplicateDocumentUseCase
import app.usecase.ExportDocumentUseCase
import app.usecase.ImportImagesUseCaseImpl
import app.usecase.ObserveDocumentUseCaseImpl
import app.usecase.ObserveDocumentsUseCaseImpl
import app.usecase.ObservePageUseCaseImpl
import app.usecase.RenameDocumentUseCase
import app.usecase.RestoreDocumentUseCase
import app.usecase.SaveDocumentUseCaseImpl
import app.usecase.ShareDocumentsUseCase
import app.usecase.UpdatePageCropUseCaseImpl
import app.verifier.RotationFixer
import camera.save.TempFileProducer
import com.zenrolio.pdfscanner.ScannerApplication
import com.zenrolio.pdfscanner.core.analytics.DefaultAnalytics
import com.zenrolio.pdfscanner.database.ScannerDatabase
import com.zenrolio.pdfscanner.main.MainActivity
import com.google.common.collect.ImmutableSet
import com.shockwave.pdfium.PdfiumCore
import com.squareup.picasso.Picasso
import config.AppConfigProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import di.DebugMenuInflater
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Application-level graph. Each binding is addressed by an integer index that ServiceFactory.get
 * maps to a constructor, so a field's index and the branch with that number must name the same
 * type.
 */
internal class AppComponent(
    @JvmField val contextModule: ApplicationContextModule,
) : ApplicationComponentBase() {

    /**
     * Returns this, so every provider below holds the same component and reads its sibling fields
     * through it.
     */
    val component: AppComponent
        get() = this

    /**
     * Fields are declared in their own order, not by index; renumbering a binding means changing
     * both the field and its branch in ServiceFactory.get.
     */
    @JvmField val schedulerProvider: Provider<InAppPurchaseClient> = ProviderFactory.createProvider(component, 0)
    @JvmField val storage: Provider<AppConfigProvider> = ProviderFactory.createProvider(component, 1)
    @JvmField val context: Provider<Context> = ProviderFactory.createProvider(component, 4)
    /**
     * Index 3 reads owner.context inside get(), so context must be assigned before preferences is
     * first resolved.
     */
    @JvmField val preferences: Provider<SharedPreferences> = ProviderFactory.createProvider(component, 3)
    @JvmField val sessionStore: Provider<SettingsStore> = ProviderFactory.createProvider(component, 2)
    @JvmField val mainActivityClassProvider: Provider<Class<*>> = ProviderFactory.createProvider(component, 5)
    @JvmField val eventLogger: Provider<AppOpenAdController> = ProviderFactory.createProvider(component, 6)
    @JvmField val trackingService: Provider<NativeAdController> = ProviderFactory.createProvider(component, 7)
    @JvmField val reporter: Provider<InterstitialAdController> = ProviderFactory.createProvider(component, 8)
    @JvmField val analytics: Provider<DefaultAnalytics> = ProviderFactory.createProvider(component, 10)
    @JvmField val settings: Provider<ProgressController> = ProviderFactory.createProvider(component, 11)
    @JvmField val scanController: Provider<ImportImagesUseCaseImpl> = ProviderFactory.createProvider(component, 9)
    @JvmField val pdfium: Provider<PdfiumCore> = ProviderFactory.createProvider(component, 13)
    @JvmField val pageStore: Provider<ConvertPdfToImagesUseCaseImpl> = ProviderFactory.createProvider(component, 12)
    @JvmField val database: Provider<ScannerDatabase> = ProviderFactory.createProvider(component, 17)
    @JvmField val documentDao: Provider<DocumentDao> = ProviderFactory.createProvider(component, 16)
    @JvmField val fileRepository: Provider<DocumentsDatabaseDataStore> = ProviderFactory.createProvider(component, 15)
    @JvmField val syncService: Provider<CreateDocumentFromImagesUseCase> = ProviderFactory.createProvider(component, 14)
    @JvmField val billing: Provider<PromoEventProducer> = ProviderFactory.createProvider(component, 21)
    /**
     * Indices 20 and 50 return billing.get(), so PromoEventSource and PromoEvents are whatever the
     * PromoEventProducer binding of index 21 returns, not objects built for them.
     */
    @JvmField val licenseStore: Provider<PromoEventSource> = ProviderFactory.createProvider(component, 20)
    @JvmField val licenseChecker: Provider<PromoPreferences> = ProviderFactory.createProvider(component, 22)
    @JvmField val purchaseStore: Provider<InterstitialPromoPolicy> = ProviderFactory.createProvider(component, 19)
    @JvmField val subscriptionService: Provider<SaveDocumentUseCaseImpl> = ProviderFactory.createProvider(component, 18)
    @JvmField val exportService: Provider<CreateTempDocumentUseCaseImpl> = ProviderFactory.createProvider(component, 23)
    @JvmField val ocrService: Provider<EditorStateImpl> = ProviderFactory.createProvider(component, 24)
    /**
     * DoubleCheck memoizes: the first get() builds the instance and every later get() returns that
     * same one, so this component holds a single Picasso.
     */
    @JvmField val imageLoader: Provider<Picasso> =
        DoubleCheck.provider(ServiceFactory(component, 26))
    @JvmField val thumbnailCache: Provider<PicassoImageLoader> =
        DoubleCheck.provider(ServiceFactory(component, 25))
    /**
     * Not wrapped in DoubleCheck, so every get() builds a new ImageEffectApplier; createPdfLoader
     * passes this factory itself, not an instance, to each new FilterTransformationFactory.
     */
    @JvmField val hasher: ServiceFactory<ImageEffectApplier> = ServiceFactory(component, 27)
    @JvmField val documentIndexer: Provider<TempFileProducer> =
        DoubleCheck.provider(ServiceFactory(component, 28))
    @JvmField val fileScanner: Provider<VibratorController> =
        DoubleCheck.provider(ServiceFactory(component, 30))
    @JvmField val renderer: Provider<VibratorHaptics> =
        DoubleCheck.provider(ServiceFactory(component, 29))
    @JvmField val ocrEngine: Provider<AsyncRingtonePlayer> =
        DoubleCheck.provider(ServiceFactory(component, 31))
    @JvmField val pdfImporter: Provider<ObservePageUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 32))
    @JvmField val cloudExporter: Provider<DeletePageUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 33))
    @JvmField val cloudSync: Provider<UpdatePageCropUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 34))
    @JvmField val ocrProvider: Provider<CreateTempPageUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 35))
    @JvmField val pdfEditor: Provider<DeleteDocumentsUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 36))
    /**
     * Unwrapped like hasher, so each get() gives a new OpenCvPerspectiveCorrector.
     */
    @JvmField val imageEncoder: ServiceFactory<OpenCvPerspectiveCorrector> = ServiceFactory(component, 37)
    @JvmField val shareService: Provider<ObserveDocumentUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 38))
    @JvmField val printService: Provider<BackupDocumentUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 39))
    @JvmField val restoreService: Provider<RestoreDocumentUseCase> =
        DoubleCheck.provider(ServiceFactory(component, 40))
    @JvmField val notificationService: Provider<ClearBackupFolderUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 41))
    @JvmField val permissionChecker: Provider<AddImagesToDocumentUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 42))
    @JvmField val fileWatcher: Provider<ApplyFilterUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 43))
    @JvmField val backupService: Provider<ObserveDocumentsUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 44))
    @JvmField val themeService: Provider<RenameDocumentUseCase> =
        DoubleCheck.provider(ServiceFactory(component, 45))
    @JvmField val languageService: Provider<ExportDocumentUseCase> =
        DoubleCheck.provider(ServiceFactory(component, 46))
    @JvmField val widgetUpdater: Provider<ShareDocumentsUseCase> =
        DoubleCheck.provider(ServiceFactory(component, 47))
    @JvmField val sessionTimer: Provider<DuplicateDocumentUseCase> =
        DoubleCheck.provider(ServiceFactory(component, 48))
    @JvmField val dialogFactory: Provider<SupportAppPromoPolicy> =
        DoubleCheck.provider(ServiceFactory(component, 49))
    @JvmField val billingClient: Provider<PromoEvents> = ProviderFactory.createProvider(component, 50)
    @JvmField val settingsSync: Provider<ClearAppCacheUseCaseImpl> = ProviderFactory.createProvider(component, 51)

    /**
     * debugMenuInflater is a new DebugMenuInflater on every call, and inAppController a new one
     * from createEventSink.
     */
    override fun inject(injects: ScannerApplication) {
        injects.inAppController = createEventSink()
        injects.userInteractionConfigsProvider = storage.get()
        injects.debugMenuInflater = DebugMenuInflater()
        injects.appStateHelper = sessionStore.get()
    }

    override val launcherClass: Class<*>
        get() = mainActivityClassProvider.get()

    override val purchaseConfig
        get() = storage.get().purchaseConfig

    val scheduler: InAppPurchaseClient
        get() = schedulerProvider.get()

    /**
     * No module disables Hilt's fragment getContext fix; the set is always empty.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> =
        ImmutableSet.of()

    /**
     * A new builder on every read, so two reads never share one builder.
     */
    override fun retainedComponentBuilder(): ActivityComponentBuilder = ActivityComponentBuilder(component)

    /**
     * The create* helpers are unscoped: each call constructs new objects, and only the values
     * pulled from providers inside them can be shared.
     */
    fun createFileStore(): ExternalStorageRepository {
        return ExternalStorageRepository(context.get(), preferences.get())
    }

    fun createPdfLoader(): ImageTransformationFactory {
        return FilterTransformationFactory(hasher)
    }

    fun createImageCodec(): TempFileProvider {
        return TempFileProvider(TempImageFileFactory(), AndroidContextProvider(context.get()))
    }

    fun createThumbnailLoader(): DocumentStorage {
        return DocumentStorage(
            ExternalDirectoryProvider(context.get()),
            TempImageFileFactory()
        )
    }

    fun createFileProvider(): StringResolver {
        return StringResolver(context.get())
    }

    fun createDocumentReader(): MimeTypeResolver {
        return MimeTypeResolver(context.get())
    }

    /**
     * A fresh InAppController per call; only the store client comes from a provider.
     */
    fun createEventSink(): InAppControllerImpl {
        return InAppControllerImpl(schedulerProvider.get())
    }

    /**
     * DoubleCheck.lazy defers index 13: PdfiumCore is resolved on the editor's first use, not when
     * the editor is built, and that Lazy then keeps returning it.
     */
    fun createPageRenderer(): PdfEditorImpl {
        return PdfEditorImpl(
            context.get(),
            DispatcherProviderImpl(),
            DoubleCheck.lazy(pdfium)
        )
    }

    // Creates the binding that belongs to the given index.
    class ServiceFactory<T>(
        val owner: AppComponent,
        val index: Int,
    ) : Provider<T> {
        /**
         * The cast to T is unchecked because T is erased, so an index that builds the wrong type
         * does not fail here; it fails with ClassCastException where the caller uses the result.
         * An index with no branch throws AssertionError on its first get(), not when the field is
         * created.
         */
        override fun get(): T {
            return when (index) {
                0 -> Scheduler() as T
                1 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.contextModule)
                    AppConfigProvider(context, owner.createEventSink()) as T
                }
                2 -> SettingsStore(
                    owner.preferences.get(),
                    owner.createFileProvider()
                ) as T
                // Reads owner.context, so this binding resolves index 4 first.
                3 -> PreferenceManager.getDefaultSharedPreferences(owner.context.get()) as T
                4 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.contextModule)
                    // Every binding that calls owner.context.get() receives this application context.
                    context as T
                }
                // Returns the class, not an instance; ShareDocumentsUseCase at index 47 receives
                // it from the same provider.
                5 -> MainActivity::class.java as T
                6 -> AppOpenAdController() as T
                7 -> NativeAdController(owner.createEventSink()) as T
                8 -> InterstitialAdController() as T
                9 -> ImportImagesUseCaseImpl(
                    context = owner.context.get(),
                    tempFileFactory = owner.createImageCodec(),
                    dispatcherProvider = DispatcherProviderImpl(),
                    filesDataStore = owner.createThumbnailLoader(),
                    imageRotationFixer = RotationFixer(
                        dispatcherProvider = DispatcherProviderImpl(),
                        imageFileRotator = ExifMethodReader(),
                        analytics = owner.analytics.get(),
                    ),
                    progressCounter = owner.settings.get()
                ) as T
                10 -> DefaultAnalytics() as T
                11 -> ProgressController() as T
                12 -> ConvertPdfToImagesUseCaseImpl(
                    owner.context.get(),
                    owner.createImageCodec(),
                    DispatcherProviderImpl(),
                    owner.createPageRenderer(),
                    owner.settings.get()
                ) as T
                13 -> PdfiumFactory.create(owner.context.get()) as T
                14 -> CreateDocumentFromImagesUseCase(
                    owner.fileRepository.get(),
                    owner.createThumbnailLoader(),
                    SystemClock2(),
                    DocumentNameFactory(owner.context.get(), SystemClock2()),
                    FileLoader(DispatcherProviderImpl()),
                    owner.createDocumentReader(),
                    DispatcherProviderImpl()
                ) as T
                // The DAO is wrapped in DoubleCheck.lazy, so building the data store does not open
                // the database; index 16, and through it the Room build at 17, runs on the first
                // DAO use.
                15 -> DocumentsDatabaseDataStore(
                    DoubleCheck.lazy(owner.documentDao),
                    DatabaseHolder(app.database.PageMapper()),
                    app.database.PageMapper(),
                    DispatcherProviderImpl(),
                ) as T
                // The database must be resolved first because the DAO is obtained from it.
                16 -> {
                    val database = owner.database.get()
                    val dao = database.getScannerDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    dao as T
                }
                // The file name selects the on-disk database; changing it makes Room open a
                // different file and leaves existing documents in the old one.
                17 -> Room.databaseBuilder(owner.context.get(), ScannerDatabase::class.java, "scanner.db")
                    .build() as T
                18 -> SaveDocumentUseCaseImpl(
                    DispatcherProviderImpl(),
                    SystemClock2(),
                    owner.fileRepository.get(),
                    owner.purchaseStore.get(),
                    owner.createThumbnailLoader(),
                    owner.createPageRenderer(),
                ) as T
                19 -> InterstitialPromoPolicy(
                    owner.licenseStore.get(),
                    owner.createEventSink(),
                    owner.licenseChecker.get(),
                    owner.storage.get()
                ) as T
                // Delegates to billing rather than constructing, so the source comes from the
                // PromoEventProducer binding.
                20 -> owner.billing.get() as T
                21 -> PromoEventProducer() as T
                22 -> PromoPreferences(owner.context.get(), owner.createFileProvider()) as T
                23 -> CreateTempDocumentUseCaseImpl(
                    owner.fileRepository.get(),
                    DispatcherProviderImpl(),
                    DocumentMapper(AppComponent.createPipeline()),
                    DocumentNameFactory(owner.context.get(), SystemClock2())
                ) as T
                24 -> EditorStateImpl() as T
                // Lazy, so Picasso (index 26) is built on the loader's first use, not together
                // with the loader.
                25 -> PicassoImageLoader(DoubleCheck.lazy(owner.imageLoader)) as T
                26 -> PicassoFactory.create(owner.context.get()) as T
                27 -> ImageEffectApplier() as T
                28 -> TempFileProducer(owner.createImageCodec()) as T
                // Depends on index 30 through fileScanner; both are memoized, so the haptics share
                // one VibratorController.
                29 -> VibratorHaptics(owner.fileScanner.get()) as T
                30 -> VibratorController(owner.context.get()) as T
                31 -> AsyncRingtonePlayer(
                    owner.context.get(),
                    AndroidResourceUriProviderImpl(owner.context.get()),
                    Logger(),
                    owner.analytics.get()
                ) as T
                32 -> ObservePageUseCaseImpl(
                    owner.fileRepository.get(),
                    AppComponent.createPipeline(),
                    DispatcherProviderImpl()
                ) as T
                33 -> DeletePageUseCaseImpl(
                    DispatcherProviderImpl(),
                    owner.fileRepository.get(),
                    owner.createThumbnailLoader()
                ) as T
                34 -> UpdatePageCropUseCaseImpl(
                    owner.fileRepository.get(),
                    owner.createThumbnailLoader(),
                    owner.createPdfLoader(),
                    ImageFilterMapper(),
                    CropAreaMapper(),
                    DetectStatusMapper(),
                    DispatcherProviderImpl()
                ) as T
                35 -> CreateTempPageUseCaseImpl(
                    owner.fileRepository.get(),
                    DispatcherProviderImpl(),
                    AppComponent.createPipeline()
                ) as T
                36 -> DeleteDocumentsUseCaseImpl(
                    DispatcherProviderImpl(),
                    owner.fileRepository.get(),
                    owner.createThumbnailLoader()
                ) as T
                37 -> OpenCvPerspectiveCorrector() as T
                38 -> ObserveDocumentUseCaseImpl(
                    owner.fileRepository.get(),
                    DispatcherProviderImpl(),
                    DocumentMapper(AppComponent.createPipeline())
                ) as T
                39 -> BackupDocumentUseCaseImpl(
                    owner.fileRepository.get(),
                    owner.createThumbnailLoader(),
                    DispatcherProviderImpl()
                ) as T
                40 -> RestoreDocumentUseCase(
                    owner.fileRepository.get(),
                    owner.createThumbnailLoader(),
                    DispatcherProviderImpl()
                ) as T
                41 -> ClearBackupFolderUseCaseImpl(
                    owner.createThumbnailLoader(),
                    DispatcherProviderImpl()
                ) as T
                42 -> AddImagesToDocumentUseCaseImpl(
                    owner.fileRepository.get(),
                    owner.createThumbnailLoader(),
                    SystemClock2(),
                    FileLoader(DispatcherProviderImpl()),
                    DispatcherProviderImpl()
                ) as T
                43 -> ApplyFilterUseCaseImpl(
                    owner.fileRepository.get(),
                    owner.createThumbnailLoader(),
                    DispatcherProviderImpl(),
                    owner.createPdfLoader(),
                    ImageFilterMapper()
                ) as T
                44 -> ObserveDocumentsUseCaseImpl(
                    owner.fileRepository.get(),
                    DispatcherProviderImpl(),
                    DocumentMapper(AppComponent.createPipeline())
                ) as T
                45 -> RenameDocumentUseCase(
                    owner.fileRepository.get(),
                    owner.createThumbnailLoader(),
                    DispatcherProviderImpl()
                ) as T
                46 -> ExportDocumentUseCase(
                    owner.context.get(),
                    owner.fileRepository.get(),
                    DispatcherProviderImpl(),
                    owner.createFileStore(),
                    owner.createThumbnailLoader(),
                    FileNameSanitizer()
                ) as T
                47 -> ShareDocumentsUseCase(
                    owner.context.get(),
                    owner.fileRepository.get(),
                    ShareableUriFactory(owner.context.get()),
                    DispatcherProviderImpl(),
                    owner.mainActivityClassProvider.get()
                ) as T
                48 -> DuplicateDocumentUseCase(
                    DispatcherProviderImpl(),
                    owner.fileRepository.get(),
                    owner.createThumbnailLoader(),
                    SystemClock2(),
                    FileNameSanitizer()
                ) as T
                // Same four dependencies as index 19, in the same order.
                49 -> SupportAppPromoPolicy(
                    owner.licenseStore.get(),
                    owner.createEventSink(),
                    owner.licenseChecker.get(),
                    owner.storage.get()
                ) as T
                // Same delegation as index 20.
                50 -> owner.billing.get() as T
                51 -> ClearAppCacheUseCaseImpl(
                    owner.context.get(),
                    DispatcherProviderImpl()
                ) as T
                else -> throw AssertionError(index)
            }
        }
    }

    companion object {
        /**
         * Builds a new PageMapper with new mappers on every call; no caller shares one.
         */
        @JvmStatic
        fun createPipeline(): PageMapper {
            return PageMapper(ImageFilterMapper(), DetectStatusMapper(), CropAreaMapper())
        }
    }
}
