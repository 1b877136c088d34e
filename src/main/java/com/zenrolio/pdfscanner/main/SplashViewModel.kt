/*
 * Keeps navigation state alive across process death and tracks whether app initialization has
 * already finished. A saved-state provider snapshots the holder's file, page index, crop mode and
 * edit mode into one Bundle. If an earlier snapshot exists at construction, it is written back
 * into the holder. A saveable flag records the first completed initialization, and only that first
 * run is followed by a delayed rating prompt.
 */
package com.zenrolio.pdfscanner.main

import android.os.Build
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import com.zenrolio.pdfscanner.commons.lifecycle.saveable
import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import com.zenrolio.pdfscanner.core.analytics.Analytics
import documents.ClearAppCacheUseCase
import documents.FetchRemoteConfigUseCase
import initialization.AppInitializer
import java.io.File
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import logging.Logger
import navigation.NavigationStateHolder
import platform.DispatcherProvider
import platform.StringProvider
import preferences.InitializerStore
import splash.InitializationFinished
import splash.ShowRating

internal class SplashViewModel(
    private val navigationStateHolder: NavigationStateHolder,
    private val initializers: Set<@JvmSuppressWildcards AppInitializer>,
    private val clearAppCacheUseCase: ClearAppCacheUseCase,
    private val generalPreferences: InitializerStore,
    private val fetchRemoteConfigUseCase: FetchRemoteConfigUseCase,
    savedState: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    override val stringProvider: StringProvider,
    override val analytics: Analytics,
) : BaseViewModel() {
    /**
     * Stored in SavedStateHandle with a default of false, so it survives recreation and limits the
     * rating prompt to the first completion.
     */
    private var isInitializationCompleted by savedState.saveable(KEY_INITIALIZATION_COMPLETED, false)

    init {
        // The provider runs each time state is saved, so the Bundle holds the holder's values at
        // save time, not at construction.
        savedState.setSavedStateProvider(SplashViewModel.KEY_NAV_STATE) {
            Bundle().apply {
                putSerializable(SplashViewModel.KEY_FILE, navigationStateHolder.file)
                putInt(SplashViewModel.KEY_INDEX, navigationStateHolder.pageIndexFlow().value)
                putParcelable(SplashViewModel.KEY_CROP_MODE, navigationStateHolder.cropMode)
                putParcelable(SplashViewModel.KEY_EDIT_MODE, navigationStateHolder.editMode)
            }
        }
        // Absent on a fresh start, so the holder keeps its own state; present only after a saved
        // snapshot has been restored.
        val bundle = savedState.get<Bundle>(SplashViewModel.KEY_NAV_STATE)
        bundle?.let { restoreNavigationState(navigationStateHolder, it) }
    }

    private suspend fun runInitialization() {
        // InitializationFinished is always sent before any rating prompt.
        sendCommand(InitializationFinished)
        if (!isInitializationCompleted) {
            showRating()
        }
        // Set only after showRating returns; if the coroutine is cancelled during the delay, the
        // flag stays false and the prompt is tried again next time.
        isInitializationCompleted = true
    }

    private fun restoreNavigationState(navigationStateHolder: NavigationStateHolder, bundle: Bundle) {
        // API 33 added the typed getSerializable. Older versions use the untyped call with a safe
        // cast, which yields null for a value of the wrong type.
        val file = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable(SplashViewModel.KEY_FILE, File::class.java)
        } else {
            bundle.getSerializable(SplashViewModel.KEY_FILE) as? File
        }
        // Each value is required. A missing one makes checkNotNull throw IllegalStateException,
        // and by then the fields restored before it have already been written to the holder.
        navigationStateHolder.updateFile(
            checkNotNull(file) { "Bundle does not contain a serializable value with the key: ${SplashViewModel.KEY_FILE}." }
        )
        // getInt returns 0 when the key is absent, so the page index has no presence check.
        navigationStateHolder.updatePageIndex(bundle.getInt(SplashViewModel.KEY_INDEX))
        // BundleCompat picks the right getParcelable variant for the running API level.
        val cropMode = BundleCompat.getParcelable(bundle, SplashViewModel.KEY_CROP_MODE, CropMode::class.java)
        navigationStateHolder.updateCropMode(
            checkNotNull(cropMode) { "Bundle does not contain a parcelable value with the key: ${SplashViewModel.KEY_CROP_MODE}." }
        )
        val editMode = BundleCompat.getParcelable(bundle, SplashViewModel.KEY_EDIT_MODE, EditMode::class.java)
        navigationStateHolder.updateEditMode(
            checkNotNull(editMode) { "Bundle does not contain a parcelable value with the key: ${SplashViewModel.KEY_EDIT_MODE}." }
        )
    }

    private suspend fun showRating() {
        // Waits 300 ms after InitializationFinished before asking for the rating prompt.
        delay(300.milliseconds)
        sendCommand(ShowRating)
    }

    companion object {
        private const val KEY_INITIALIZATION_COMPLETED = "com.pdf.scanner.document.free.doc.scan.cam.KEY_INITIALIZATION_COMPLETED"

        /**
         * KEY_NAV_STATE names the Bundle inside SavedStateHandle; the four keys below name the
         * entries inside that Bundle.
         */
        private const val KEY_NAV_STATE = "com.pdf.scanner.document.free.doc.scan.cam.KEY_NAV_STATE"
        private const val KEY_FILE = "com.pdf.scanner.document.free.doc.scan.cam.KEY_FILE"
        private const val KEY_INDEX = "com.pdf.scanner.document.free.doc.scan.cam.KEY_INDEX"
        private const val KEY_CROP_MODE = "com.pdf.scanner.document.free.doc.scan.cam.KEY_CROP_MODE"
        private const val KEY_EDIT_MODE = "com.pdf.scanner.document.free.doc.scan.cam.KEY_EDIT_MODE"
    }
}
