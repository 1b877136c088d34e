/*
 * androidx.startup initializer that sets the process-wide CameraX configuration. It uses Camera2
 * defaults, logs only at WARN or above, and limits the cameras to the default back camera.
 * configureInstance must run before the provider instance is first obtained.
 */
package com.zenrolio.pdfscanner.feature.camera.internal

import android.content.Context
import android.util.Log
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.startup.Initializer

class CameraInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        ProcessCameraProvider.configureInstance(
            CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
                .setMinimumLoggingLevel(Log.WARN)
                .setAvailableCamerasLimiter(CameraSelector.DEFAULT_BACK_CAMERA)
                .build()
        )
    }
    
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
