/*
 * Callback whose kind is fixed by the constructor that ran: 0 for a c_2 receiver, 1 for a
 * CameraViewModel receiver. Kind 0 may call b on l, then resets the tracker flags, all under the m
 * monitor. Kind 1 logs a photo click, marks capture in the UI state, takes a picture with a
 * timeout, then gives optional haptic and sound feedback.
 */
package app.database

import androidx.room.c_2
import androidx.room.e_2
import app.camera.presentation.CameraErrorRunnable
import app.camera.presentation.CameraImageCaptureCallback
import app.camera.presentation.CameraViewModel
import callbacks.Callback2
import com.zenrolio.pdfscanner.core.analytics.Analytics
import compat.ContextCompat
import kotlin.concurrent.withLock
import kotlin.jvm.internal.k_2
import timeutil.Durations
import java.util.Arrays

public class FunctionReferenceAction : k_2, Callback2 {
    @JvmField
    public val kind: Int

    public constructor(database: c_2) : super(0, database, c_2::class.java, "onAutoCloseCallback", "onAutoCloseCallback()V", 0) {
        kind = 0
    }

    /**
     * The receiver is typed Any, but invoke casts it to CameraViewModel, so it must be one.
     */
    public constructor(viewModel: Any) : super(0, viewModel, CameraViewModel::class.java, "onCaptureClicked", "onCaptureClicked()V", 0) {
        kind = 1
    }

    public override fun invoke(): Any {
        when (kind) {
        0 -> {
        val database = receiver as c_2
        synchronized(database.m) {
            database.l?.let { closer ->
                database.g.withLock {
                    // Keys are copied while g is held, so filtering runs after the lock is
                    // released.
                    database.f.keys.toList()
                }.filter { it !is e_2.b }.let { openDelegates ->
                    // Close only when no other delegate is still registered
                    if (openDelegates.isEmpty()) {
                        closer.b()
                    }
                }
            }
            val tracker = database.e.h
            // Flags are cleared and flagsCleared is set together under the tracker's own lock.
            tracker.lock.withLock {
                Arrays.fill(tracker.flags, false)
                tracker.flagsCleared = true
            }
        }
        return Unit
    }
        else -> {
        val viewModel = receiver as CameraViewModel
        val analytics = viewModel.analytics
        Analytics.trackSimpleEvent(analytics, "CameraScreenPhotoClick")
        // The click is tracked even when no camera is bound or imageCapture is null; both cases
        // return without changing state.
        if (viewModel.boundCamera == null) return Unit
        val imageCapture = viewModel.imageCapture ?: return Unit
        val callback = CameraImageCaptureCallback(viewModel)
        // Atomically replace the UI state
        val uiState = viewModel.uiState
        // Retries until no other writer changed value between the read and compareAndSet.
        do {
            val value = uiState.value
        } while (!uiState.compareAndSet(value, value.copy(true)))
        imageCapture.takePicture(ContextCompat.getMainExecutor(viewModel.application), callback)
        viewModel.mainHandler.postDelayed(CameraErrorRunnable(viewModel), Durations.toMillis(CameraViewModel.CAPTURE_TIMEOUT))
        val preferences = viewModel.preferences
        if (preferences.isHapticFeedbackEnabled()) {
            viewModel.hapticFeedback.vibrate()
        }
        if (preferences.isSoundEnabled()) {
            val soundPlayer = viewModel.cameraSoundPlayer
            if (soundPlayer.isEnabled()) {
                soundPlayer.play()
            }
        }
        return Unit
    }
    }
    }
}
