/*
 * Drives the splash screen. initApp runs the start-up initializers and the cache clean-up on the
 * io dispatcher and logs AppOpen. runInitialization then sends the open-main command and, on a
 * first run only, a delayed rating command. The view model also saves the editor's navigation
 * state into its SavedStateHandle through NavigationStateProvider. In init it restores that state
 * into the CropEditHost when a saved bundle exists.
 */
package app.splash

import android.os.Build
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistry
import app.dialog.BaseViewModel
import app.logging.Logger
import app.platform.DispatcherProvider
import app.platform.StringProvider
import app.remoteconfig.CropEditHost
import app.settings3.Preferences
import app.startup.LibraryInitializer
import app.usecase.ClearAppCacheUseCase
import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import com.zenrolio.pdfscanner.core.analytics.Analytics
import java.io.File
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.state.savedStateDelegate
import splash.OpenMainCommand
import splash.ShowRatingCommand

class SplashViewModel(
    internal val navigationStateHolder: CropEditHost,
    private val initializers: Set<@JvmSuppressWildcards LibraryInitializer>,
    private val clearAppCacheUseCase: ClearAppCacheUseCase,
    internal val generalPreferences: Preferences,
    savedState: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    override val stringResolver: StringProvider,
    override val analytics: Analytics
) : BaseViewModel() {

    /**
     * This flag is backed by the SavedStateHandle, so a recreated view model reads true and
     * runInitialization skips the delay and the rating command.
     */
    private var isInitializationCompleted: Boolean by savedStateDelegate(savedState, NAME_KEY_INITIALIZATION_COMPLETED, false)

    init {
        // The provider is registered before the read so the current holder state gets saved. The
        // get returns a bundle from an earlier save, or null on a fresh start.
        savedState.setSavedStateProvider(NAME_KEY_NAV_STATE, NavigationStateProvider(this))
        val bundle = savedState.get<Bundle>(NAME_KEY_NAV_STATE)
        if (bundle != null) {
            // The class-typed getSerializable exists only from API 33. Older versions use the
            // untyped call with a safe cast, which gives null for a wrong type.
            val file = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable(NAME_KEY_FILE, File::class.java)
            } else {
                bundle.getSerializable(NAME_KEY_FILE) as? File
            }
            // A restored bundle must hold the file and both modes; a missing one throws
            // IllegalStateException from the constructor.
            checkNotNull(file) { "Bundle does not contain a serializable value with the key: $NAME_KEY_FILE." }
            navigationStateHolder.setFile(file)
            // getInt returns 0 when the key is absent, so the page index is not checked.
            val index = bundle.getInt(NAME_KEY_INDEX)
            navigationStateHolder.setPageIndex(index)
            val cropMode = BundleCompat.getParcelable(bundle, NAME_KEY_CROP_MODE, CropMode::class.java)
            checkNotNull(cropMode) { "Bundle does not contain a parcelable value with the key: $NAME_KEY_CROP_MODE." }
            navigationStateHolder.setCropMode(cropMode)
            val editMode = BundleCompat.getParcelable(bundle, NAME_KEY_EDIT_MODE, EditMode::class.java)
            checkNotNull(editMode) { "Bundle does not contain a parcelable value with the key: $NAME_KEY_EDIT_MODE." }
            navigationStateHolder.setEditMode(editMode)
        }
    }

    private suspend fun awaitSplashDelay() {
        delay(300.milliseconds)
        sendCommand(ShowRatingCommand)
    }

    /**
     * OpenMainCommand is sent before the delay, so on a first run ShowRatingCommand follows it 300
     * ms later. The flag is set in either case.
     */
    internal suspend fun runInitialization() {
        sendCommand(OpenMainCommand)
        if (!isInitializationCompleted) {
            awaitSplashDelay()
        }
        isInitializationCompleted = true
    }

    /**
     * Runs the start-up initializers and the cache clean-up off the main thread, logs AppOpen, then
     * lets the screen open (runInitializationFlow).
     */
    fun initApp() {
        // flowOn moves only this upstream block to the io dispatcher, while onEach runs in
        // viewModelScope's context. The single Unit emitted by logAppOpenEvent is what triggers
        // runInitializationFlow, so an initializer or a clean-up that throws stops the chain
        // before the screen opens.
        flow {
            initializers.forEach { it.initialize() }
            clearAppCacheUseCase.execute()
            logAppOpenEvent(this@SplashViewModel)
        }.flowOn(dispatcherProvider.io)
            .onEach { runInitializationFlow() }
            .launchIn(viewModelScope)
    }

    companion object {
        const val NAME_KEY_INITIALIZATION_COMPLETED = "com.pdf.scanner.document.free.doc.scan.cam.KEY_INITIALIZATION_COMPLETED"
        const val NAME_KEY_NAV_STATE = "com.pdf.scanner.document.free.doc.scan.cam.KEY_NAV_STATE"
        const val NAME_KEY_FILE = "com.pdf.scanner.document.free.doc.scan.cam.KEY_FILE"
        const val NAME_KEY_INDEX = "com.pdf.scanner.document.free.doc.scan.cam.KEY_INDEX"
        const val NAME_KEY_CROP_MODE = "com.pdf.scanner.document.free.doc.scan.cam.KEY_CROP_MODE"
        const val NAME_KEY_EDIT_MODE = "com.pdf.scanner.document.free.doc.scan.cam.KEY_EDIT_MODE"
    }
}

/**
 * Saves the editor's navigation state (file, page, crop and edit modes) with the screen's state, so
 * SplashViewModel can restore it after the process is recreated.
 */
internal class NavigationStateProvider(private val viewModel: SplashViewModel) : SavedStateRegistry.SavedStateProvider {
    /**
     * These keys match the ones init reads back. The holder's values are read at save time, not at
     * registration.
     */
    override fun saveState(): Bundle {
        val holder = viewModel.navigationStateHolder
        return Bundle().apply {
            putSerializable(SplashViewModel.NAME_KEY_FILE, holder.file)
            putInt(SplashViewModel.NAME_KEY_INDEX, holder.pageIndex)
            putParcelable(SplashViewModel.NAME_KEY_CROP_MODE, holder.cropMode)
            putParcelable(SplashViewModel.NAME_KEY_EDIT_MODE, holder.editMode)
        }
    }
}
