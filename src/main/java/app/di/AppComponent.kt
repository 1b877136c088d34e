/*
 * Builds the application's object graph by hand: every binding has an integer index, and
 * ServiceFactory.get turns an index into a newly constructed object. Each field wraps one such
 * factory as a provider for the rest of the app. Bindings fetch their dependencies through the
 * owner's fields, so the wrapper on a field decides whether a dependency is shared or rebuilt.
 * DoubleCheck fields create once and then reuse, the two bare ServiceFactory fields create on
 * every get(), and the create* helpers build a new object on each call. ScannerApplication is
 * filled through inject, and retainedComponentBuilder hands this component to a new
 * ActivityComponentBuilder.
 */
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
 * Only indices 1 and 4 read the ApplicationContextModule directly, and both take the application
 * Context from it; every other consumer gets that Context through the context field.
 */
internal class AppComponent(
    @JvmField val contextModule: ApplicationContextModule,
) : ApplicationComponentBase() {

    /**
     * Returns this instance. The fields pass it to their factories as the owner, so a binding can
     * reach sibling providers and the create* helpers while it is being built.
     */
    val component: AppComponent
        get() = this

    /**
     * Fields are declared so that every provider a binding reads sits above it, for example
     * context (4) before preferences (3) before settingsStore (2). Kotlin initializes the fields
     * top to bottom, so a get() made during construction finds its dependencies already set; keep
     * that order when adding a binding. Index numbers follow ServiceFactory, not the declaration
     * order, and index 0 builds this client as a Scheduler.
     */
    @JvmField val inAppPurchaseClient: Provider<InAppPurchaseClient> = ProviderFactory.createProvider(component, 0)
    /**
     * Index 1 builds an AppConfigProvider with its own InAppController. inject, purchaseConfig and
     * both promo policies read it through this field.
     */
    @JvmField val appConfigProvider: Provider<AppConfigProvider> = ProviderFactory.createProvider(component, 1)
    /**
     * Index 4, the application Context. Every binding and create* helper that needs a Context
     * reads it here.
     */
    @JvmField val context: Provider<Context> = ProviderFactory.createProvider(component, 4)
    /**
     * Index 3, the default SharedPreferences for the application Context. SettingsStore (2) and
     * createFileStore read it.
     */
    @JvmField val preferences: Provider<SharedPreferences> = ProviderFactory.createProvider(component, 3)
    @JvmField val settingsStore: Provider<SettingsStore> = ProviderFactory.createProvider(component, 2)
    /**
     * Index 5 always yields MainActivity::class.java. launcherClass and ShareDocumentsUseCase (47)
     * read it.
     */
    @JvmField val mainActivityClassProvider: Provider<Class<*>> = ProviderFactory.createProvider(component, 5)
    @JvmField val appOpenAdController: Provider<AppOpenAdController> = ProviderFactory.createProvider(component, 6)
    @JvmField val nativeAdController: Provider<NativeAdController> = ProviderFactory.createProvider(component, 7)
    @JvmField val interstitialAdController: Provider<InterstitialAdController> = ProviderFactory.createProvider(component, 8)
    /**
     * Index 10. It is passed to the RotationFixer inside index 9 and to AsyncRingtonePlayer (31).
     */
    @JvmField val analytics: Provider<DefaultAnalytics> = ProviderFactory.createProvider(component, 10)
    /**
     * Index 11. Both ImportImagesUseCaseImpl (9) and ConvertPdfToImagesUseCaseImpl (12) receive it
     * from this one field.
     */
    @JvmField val progressController: Provider<ProgressController> = ProviderFactory.createProvider(component, 11)
    @JvmField val importImagesUseCase: Provider<ImportImagesUseCaseImpl> = ProviderFactory.createProvider(component, 9)
    @JvmField val pdfium: Provider<PdfiumCore> = ProviderFactory.createProvider(component, 13)
    @JvmField val convertPdfToImagesUseCase: Provider<ConvertPdfToImagesUseCaseImpl> = ProviderFactory.createProvider(component, 12)
    /**
     * Index 17. Index 16 takes the DAO from this database, and index 15 holds the DAO provider
     * behind a DoubleCheck.lazy, so that provider is first called when the data store first uses
     * the DAO.
     */
    @JvmField val database: Provider<ScannerDatabase> = ProviderFactory.createProvider(component, 17)
    @JvmField val documentDao: Provider<DocumentDao> = ProviderFactory.createProvider(component, 16)
    /**
     * Index 15. Of the 22 use-case bindings, 18 read it; ClearBackupFolder (41), ClearAppCache
     * (51), ImportImages (9) and ConvertPdfToImages (12) do not.
     */
    @JvmField val documentsDataStore: Provider<DocumentsDatabaseDataStore> = ProviderFactory.createProvider(component, 15)
    @JvmField val createDocumentFromImagesUseCase: Provider<CreateDocumentFromImagesUseCase> = ProviderFactory.createProvider(component, 14)
    /**
     * Index 21. Both promo policies (19, 49) receive its result as their PromoEventSource.
     */
    @JvmField val promoEventProducer: Provider<PromoEventProducer> = ProviderFactory.createProvider(component, 21)
    /**
     * Indices 20 and 50 return promoEventProducer.get(), so PromoEventSource and PromoEvents are whatever the
     * PromoEventProducer binding of index 21 returns, not objects built for them.
     */
    @JvmField val promoEventSource: Provider<PromoEventSource> = ProviderFactory.createProvider(component, 20)
    /**
     * Index 22, built from the Context and a new StringResolver.
     */
    @JvmField val promoPreferences: Provider<PromoPreferences> = ProviderFactory.createProvider(component, 22)
    /**
     * Index 19. Building SaveDocumentUseCaseImpl (18) also builds this policy.
     */
    @JvmField val interstitialPromoPolicy: Provider<InterstitialPromoPolicy> = ProviderFactory.createProvider(component, 19)
    @JvmField val saveDocumentUseCase: Provider<SaveDocumentUseCaseImpl> = ProviderFactory.createProvider(component, 18)
    @JvmField val createTempDocumentUseCase: Provider<CreateTempDocumentUseCaseImpl> = ProviderFactory.createProvider(component, 23)
    /**
     * Index 24, an EditorStateImpl that takes no dependencies.
     */
    @JvmField val editorState: Provider<EditorStateImpl> = ProviderFactory.createProvider(component, 24)
    /**
     * Index 26. DoubleCheck makes PicassoFactory.create run once, and every later get() returns
     * that same Picasso.
     */
    @JvmField val imageLoader: Provider<Picasso> =
        DoubleCheck.provider(ServiceFactory(component, 26))
    /**
     * Index 25 receives imageLoader as a Lazy. Picasso is therefore built only when the loader
     * first needs it, and it is the same Picasso that imageLoader hands out.
     */
    @JvmField val picassoImageLoader: Provider<PicassoImageLoader> =
        DoubleCheck.provider(ServiceFactory(component, 25))
    /**
     * Not wrapped in DoubleCheck, so every get() builds a new ImageEffectApplier; createImageTransformationFactory
     * passes this factory itself, not an instance, to each new FilterTransformationFactory.
     */
    @JvmField val imageEffectApplier: ServiceFactory<ImageEffectApplier> = ServiceFactory(component, 27)
    /**
     * Index 28 builds one TempFileProducer around a new TempFileProvider.
     */
    @JvmField val tempFileProducer: Provider<TempFileProducer> =
        DoubleCheck.provider(ServiceFactory(component, 28))
    @JvmField val vibratorController: Provider<VibratorController> =
        DoubleCheck.provider(ServiceFactory(component, 30))
    @JvmField val vibratorHaptics: Provider<VibratorHaptics> =
        DoubleCheck.provider(ServiceFactory(component, 29))
    /**
     * Index 31, a single AsyncRingtonePlayer with its own Logger and resource URI provider.
     */
    @JvmField val ringtonePlayer: Provider<AsyncRingtonePlayer> =
        DoubleCheck.provider(ServiceFactory(component, 31))
    /**
     * Indices 25 to 49, except 27 and 37, are created by DoubleCheck on their first get() and
     * reused afterwards. The DocumentStorage, mapper and transformation objects they receive stay
     * fixed for the life of this component.
     */
    @JvmField val observePageUseCase: Provider<ObservePageUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 32))
    @JvmField val deletePageUseCase: Provider<DeletePageUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 33))
    @JvmField val updatePageCropUseCase: Provider<UpdatePageCropUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 34))
    @JvmField val createTempPageUseCase: Provider<CreateTempPageUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 35))
    @JvmField val deleteDocumentsUseCase: Provider<DeleteDocumentsUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 36))
    /**
     * Unwrapped like imageEffectApplier, so each get() gives a new OpenCvPerspectiveCorrector.
     */
    @JvmField val perspectiveCorrector: ServiceFactory<OpenCvPerspectiveCorrector> = ServiceFactory(component, 37)
    @JvmField val observeDocumentUseCase: Provider<ObserveDocumentUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 38))
    @JvmField val backupDocumentUseCase: Provider<BackupDocumentUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 39))
    @JvmField val restoreDocumentUseCase: Provider<RestoreDocumentUseCase> =
        DoubleCheck.provider(ServiceFactory(component, 40))
    @JvmField val clearBackupFolderUseCase: Provider<ClearBackupFolderUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 41))
    @JvmField val addImagesToDocumentUseCase: Provider<AddImagesToDocumentUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 42))
    @JvmField val applyFilterUseCase: Provider<ApplyFilterUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 43))
    @JvmField val observeDocumentsUseCase: Provider<ObserveDocumentsUseCaseImpl> =
        DoubleCheck.provider(ServiceFactory(component, 44))
    @JvmField val renameDocumentUseCase: Provider<RenameDocumentUseCase> =
        DoubleCheck.provider(ServiceFactory(component, 45))
    @JvmField val exportDocumentUseCase: Provider<ExportDocumentUseCase> =
        DoubleCheck.provider(ServiceFactory(component, 46))
    @JvmField val shareDocumentsUseCase: Provider<ShareDocumentsUseCase> =
        DoubleCheck.provider(ServiceFactory(component, 47))
    @JvmField val duplicateDocumentUseCase: Provider<DuplicateDocumentUseCase> =
        DoubleCheck.provider(ServiceFactory(component, 48))
    /**
     * Index 49 is memoized by DoubleCheck, while its counterpart InterstitialPromoPolicy (19) goes
     * through ProviderFactory.createProvider.
     */
    @JvmField val supportAppPromoPolicy: Provider<SupportAppPromoPolicy> =
        DoubleCheck.provider(ServiceFactory(component, 49))
    @JvmField val promoEvents: Provider<PromoEvents> = ProviderFactory.createProvider(component, 50)
    /**
     * Index 51 needs only the Context and a dispatcher provider.
     */
    @JvmField val clearAppCacheUseCase: Provider<ClearAppCacheUseCaseImpl> = ProviderFactory.createProvider(component, 51)

    /**
     * debugMenuInflater is a new DebugMenuInflater on every call, and inAppController a new one
     * from createInAppController.
     */
    override fun inject(injects: ScannerApplication) {
        injects.inAppController = createInAppController()
        // userInteractionConfigsProvider and purchaseConfig both come from the same
        // appConfigProvider field.
        injects.userInteractionConfigsProvider = appConfigProvider.get()
        injects.debugMenuInflater = DebugMenuInflater()
        // appStateHelper receives the SettingsStore of index 2.
        injects.appStateHelper = settingsStore.get()
    }

    /**
     * Resolves through index 5, so it always returns MainActivity::class.java.
     */
    override val launcherClass: Class<*>
        get() = mainActivityClassProvider.get()

    /**
     * Read through appConfigProvider on every access; nothing is cached here.
     */
    override val purchaseConfig
        get() = appConfigProvider.get().purchaseConfig

    /**
     * Returns the InAppPurchaseClient binding, which index 0 builds as a Scheduler().
     */
    val scheduler: InAppPurchaseClient
        get() = inAppPurchaseClient.get()

    /**
     * No module disables Hilt's fragment getContext fix; the set is always empty.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> =
        ImmutableSet.of()

    /**
     * Each call makes a new ActivityComponentBuilder that holds this component.
     */
    override fun retainedComponentBuilder(): ActivityComponentBuilder = ActivityComponentBuilder(component)

    /**
     * A new ExternalStorageRepository on each call, over the Context and SharedPreferences
     * providers. ExportDocumentUseCase (46) is its only user.
     */
    fun createFileStore(): ExternalStorageRepository {
        return ExternalStorageRepository(context.get(), preferences.get())
    }

    /**
     * Each call builds a new FilterTransformationFactory, so indices 34 and 43 each hold their
     * own.
     */
    fun createImageTransformationFactory(): ImageTransformationFactory {
        return FilterTransformationFactory(imageEffectApplier)
    }

    /**
     * A new TempFileProvider on each call, with its own TempImageFileFactory. Indices 9, 12 and 28
     * each get a separate one.
     */
    fun createTempFileProvider(): TempFileProvider {
        return TempFileProvider(TempImageFileFactory(), AndroidContextProvider(context.get()))
    }

    /**
     * A new DocumentStorage on each call, built on the Context's external directory with its own
     * TempImageFileFactory. Most use-case bindings below receive one.
     */
    fun createDocumentStorage(): DocumentStorage {
        return DocumentStorage(
            ExternalDirectoryProvider(context.get()),
            TempImageFileFactory()
        )
    }

    /**
     * New on each call; SettingsStore (2) and PromoPreferences (22) each get their own.
     */
    fun createStringResolver(): StringResolver {
        return StringResolver(context.get())
    }

    /**
     * New on each call; only CreateDocumentFromImagesUseCase (14) uses it.
     */
    fun createMimeTypeResolver(): MimeTypeResolver {
        return MimeTypeResolver(context.get())
    }

    /**
     * A fresh InAppController per call; only the store client comes from a provider.
     */
    fun createInAppController(): InAppControllerImpl {
        // Callers are inject and indices 1, 7, 19 and 49, so each of them holds a separate
        // controller over the inAppPurchaseClient binding.
        return InAppControllerImpl(inAppPurchaseClient.get())
    }

    /**
     * A new PdfEditorImpl on each call; ConvertPdfToImages (12) and SaveDocument (18) each get
     * one. Each editor wraps pdfium in its own DoubleCheck.lazy, so it asks for PdfiumCore once,
     * on first use, and keeps that result.
     */
    fun createPdfEditor(): PdfEditorImpl {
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
         * The index must match T, because every branch casts unchecked and a wrong pairing only
         * fails with a ClassCastException where the caller uses the value. An index outside 0 to
         * 51 throws AssertionError carrying that index.
         */
        override fun get(): T {
            return when (index) {
                0 -> Scheduler() as T
                1 -> {
                    // Takes the Context from the module directly rather than from owner.context,
                    // and gives the new AppConfigProvider a fresh InAppController.
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.contextModule)
                    AppConfigProvider(context, owner.createInAppController()) as T
                }
                2 -> SettingsStore(
                    owner.preferences.get(),
                    owner.createStringResolver()
                ) as T
                // Uses the application Context of index 4, so these are the app's default
                // preferences rather than ones tied to an activity.
                3 -> PreferenceManager.getDefaultSharedPreferences(owner.context.get()) as T
                4 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(owner.contextModule)
                    // Every binding that calls owner.context.get() receives this application context.
                    context as T
                }
                5 -> MainActivity::class.java as T
                6 -> AppOpenAdController() as T
                7 -> NativeAdController(owner.createInAppController()) as T
                8 -> InterstitialAdController() as T
                // Each build gets its own temp file provider and DocumentStorage. The
                // RotationFixer is assembled here from ExifMethodReader and the analytics
                // provider.
                9 -> ImportImagesUseCaseImpl(
                    context = owner.context.get(),
                    tempFileFactory = owner.createTempFileProvider(),
                    dispatcherProvider = DispatcherProviderImpl(),
                    filesDataStore = owner.createDocumentStorage(),
                    imageRotationFixer = RotationFixer(
                        dispatcherProvider = DispatcherProviderImpl(),
                        imageFileRotator = ExifMethodReader(),
                        analytics = owner.analytics.get(),
                    ),
                    progressCounter = owner.progressController.get()
                ) as T
                10 -> DefaultAnalytics() as T
                11 -> ProgressController() as T
                // Gets a new PdfEditorImpl from createPdfEditor and reads the same
                // progressController field as index 9.
                12 -> ConvertPdfToImagesUseCaseImpl(
                    owner.context.get(),
                    owner.createTempFileProvider(),
                    DispatcherProviderImpl(),
                    owner.createPdfEditor(),
                    owner.progressController.get()
                ) as T
                13 -> PdfiumFactory.create(owner.context.get()) as T
                // Two separate SystemClock2 objects are used: one for the use case and one inside
                // DocumentNameFactory.
                14 -> CreateDocumentFromImagesUseCase(
                    owner.documentsDataStore.get(),
                    owner.createDocumentStorage(),
                    SystemClock2(),
                    DocumentNameFactory(owner.context.get(), SystemClock2()),
                    FileLoader(DispatcherProviderImpl()),
                    owner.createMimeTypeResolver(),
                    DispatcherProviderImpl()
                ) as T
                // DatabaseHolder gets one app.database.PageMapper and the data store a second,
                // separate one. Neither is the app.mapper.PageMapper that createPipeline returns.
                15 -> DocumentsDatabaseDataStore(
                    DoubleCheck.lazy(owner.documentDao),
                    DatabaseHolder(app.database.PageMapper()),
                    app.database.PageMapper(),
                    DispatcherProviderImpl(),
                ) as T
                16 -> {
                    val database = owner.database.get()
                    val dao = database.getScannerDao()
                    // If the database returns a null DAO, this throws NullPointerException instead
                    // of passing null on.
                    Preconditions.checkNotNullFromProvides(dao)
                    dao as T
                }
                // Builds the Room database for the file name "scanner.db", which Room places under
                // the app's database directory.
                17 -> Room.databaseBuilder(owner.context.get(), ScannerDatabase::class.java, "scanner.db")
                    .build() as T
                // Needs the interstitial promo policy, so building it also builds index 19 and,
                // through that, indices 20, 21, 22 and 1.
                18 -> SaveDocumentUseCaseImpl(
                    DispatcherProviderImpl(),
                    SystemClock2(),
                    owner.documentsDataStore.get(),
                    owner.interstitialPromoPolicy.get(),
                    owner.createDocumentStorage(),
                    owner.createPdfEditor(),
                ) as T
                19 -> InterstitialPromoPolicy(
                    owner.promoEventSource.get(),
                    owner.createInAppController(),
                    owner.promoPreferences.get(),
                    owner.appConfigProvider.get()
                ) as T
                // Delegates to promoEventProducer rather than constructing, so the source comes from the
                // PromoEventProducer binding.
                20 -> owner.promoEventProducer.get() as T
                21 -> PromoEventProducer() as T
                22 -> PromoPreferences(owner.context.get(), owner.createStringResolver()) as T
                // The DocumentMapper wraps a new pipeline from createPipeline.
                23 -> CreateTempDocumentUseCaseImpl(
                    owner.documentsDataStore.get(),
                    DispatcherProviderImpl(),
                    DocumentMapper(AppComponent.createPipeline()),
                    DocumentNameFactory(owner.context.get(), SystemClock2())
                ) as T
                24 -> EditorStateImpl() as T
                25 -> PicassoImageLoader(DoubleCheck.lazy(owner.imageLoader)) as T
                26 -> PicassoFactory.create(owner.context.get()) as T
                27 -> ImageEffectApplier() as T
                28 -> TempFileProducer(owner.createTempFileProvider()) as T
                // Depends on index 30 through vibratorController; both are memoized, so the haptics share
                // one VibratorController.
                29 -> VibratorHaptics(owner.vibratorController.get()) as T
                30 -> VibratorController(owner.context.get()) as T
                31 -> AsyncRingtonePlayer(
                    owner.context.get(),
                    AndroidResourceUriProviderImpl(owner.context.get()),
                    Logger(),
                    owner.analytics.get()
                ) as T
                // Reads the shared documentsDataStore field but gets its own PageMapper pipeline.
                32 -> ObservePageUseCaseImpl(
                    owner.documentsDataStore.get(),
                    AppComponent.createPipeline(),
                    DispatcherProviderImpl()
                ) as T
                33 -> DeletePageUseCaseImpl(
                    DispatcherProviderImpl(),
                    owner.documentsDataStore.get(),
                    owner.createDocumentStorage()
                ) as T
                // Indices 34 and 43 each get a fresh transformation factory and ImageFilterMapper.
                // Index 34 also receives CropAreaMapper and DetectStatusMapper.
                34 -> UpdatePageCropUseCaseImpl(
                    owner.documentsDataStore.get(),
                    owner.createDocumentStorage(),
                    owner.createImageTransformationFactory(),
                    ImageFilterMapper(),
                    CropAreaMapper(),
                    DetectStatusMapper(),
                    DispatcherProviderImpl()
                ) as T
                35 -> CreateTempPageUseCaseImpl(
                    owner.documentsDataStore.get(),
                    DispatcherProviderImpl(),
                    AppComponent.createPipeline()
                ) as T
                36 -> DeleteDocumentsUseCaseImpl(
                    DispatcherProviderImpl(),
                    owner.documentsDataStore.get(),
                    owner.createDocumentStorage()
                ) as T
                37 -> OpenCvPerspectiveCorrector() as T
                38 -> ObserveDocumentUseCaseImpl(
                    owner.documentsDataStore.get(),
                    DispatcherProviderImpl(),
                    DocumentMapper(AppComponent.createPipeline())
                ) as T
                // Backup (39) and restore (40) take the same three inputs in the same order.
                39 -> BackupDocumentUseCaseImpl(
                    owner.documentsDataStore.get(),
                    owner.createDocumentStorage(),
                    DispatcherProviderImpl()
                ) as T
                40 -> RestoreDocumentUseCase(
                    owner.documentsDataStore.get(),
                    owner.createDocumentStorage(),
                    DispatcherProviderImpl()
                ) as T
                // Takes no data store, only a DocumentStorage and a dispatcher provider.
                41 -> ClearBackupFolderUseCaseImpl(
                    owner.createDocumentStorage(),
                    DispatcherProviderImpl()
                ) as T
                42 -> AddImagesToDocumentUseCaseImpl(
                    owner.documentsDataStore.get(),
                    owner.createDocumentStorage(),
                    SystemClock2(),
                    FileLoader(DispatcherProviderImpl()),
                    DispatcherProviderImpl()
                ) as T
                43 -> ApplyFilterUseCaseImpl(
                    owner.documentsDataStore.get(),
                    owner.createDocumentStorage(),
                    DispatcherProviderImpl(),
                    owner.createImageTransformationFactory(),
                    ImageFilterMapper()
                ) as T
                44 -> ObserveDocumentsUseCaseImpl(
                    owner.documentsDataStore.get(),
                    DispatcherProviderImpl(),
                    DocumentMapper(AppComponent.createPipeline())
                ) as T
                45 -> RenameDocumentUseCase(
                    owner.documentsDataStore.get(),
                    owner.createDocumentStorage(),
                    DispatcherProviderImpl()
                ) as T
                // The only binding that calls createFileStore.
                46 -> ExportDocumentUseCase(
                    owner.context.get(),
                    owner.documentsDataStore.get(),
                    DispatcherProviderImpl(),
                    owner.createFileStore(),
                    owner.createDocumentStorage(),
                    FileNameSanitizer()
                ) as T
                // Both ShareableUriFactory and the use case get the application Context. The
                // activity class comes from index 5.
                47 -> ShareDocumentsUseCase(
                    owner.context.get(),
                    owner.documentsDataStore.get(),
                    ShareableUriFactory(owner.context.get()),
                    DispatcherProviderImpl(),
                    owner.mainActivityClassProvider.get()
                ) as T
                // Gets its own FileNameSanitizer and SystemClock2.
                48 -> DuplicateDocumentUseCase(
                    DispatcherProviderImpl(),
                    owner.documentsDataStore.get(),
                    owner.createDocumentStorage(),
                    SystemClock2(),
                    FileNameSanitizer()
                ) as T
                // Built from the same four inputs, in the same order, as InterstitialPromoPolicy
                // (19), with its own InAppController.
                49 -> SupportAppPromoPolicy(
                    owner.promoEventSource.get(),
                    owner.createInAppController(),
                    owner.promoPreferences.get(),
                    owner.appConfigProvider.get()
                ) as T
                50 -> owner.promoEventProducer.get() as T
                51 -> ClearAppCacheUseCaseImpl(
                    owner.context.get(),
                    DispatcherProviderImpl()
                ) as T
                else -> throw AssertionError(index)
            }
        }
    }

    companion object {
        @JvmStatic
        fun createPipeline(): PageMapper {
            return PageMapper(ImageFilterMapper(), DetectStatusMapper(), CropAreaMapper())
        }
    }
}
