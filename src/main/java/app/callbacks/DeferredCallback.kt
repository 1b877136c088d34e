/*
 * A `Runnable` that carries out one of five deferred actions chosen by `kind`, casting `target`
 * and `argument` to the types that action needs. It can invalidate a use case's processing node,
 * create an input surface for a dual surface processor, deliver a result to the feedback screen,
 * log and rethrow a fragment strict-mode violation, or report a closed capture session. Each case
 * must run on the thread its checks or callees expect, which the poster has to supply.
 */
package app.callbacks

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import android.view.Surface
import androidx.fragment.app.strictmode.Violation
import camera.CameraHandle
import camera2.SessionStateCallbacks
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import dualprocessing.DualSurfaceProcessor
import dualprocessing.SurfaceReleaseListener
import opengl.GlUtil
import threads.ThreadChecks

class DeferredCallback(
    val kind: Int, val target: Any, val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                with(target as CameraUseCase) {
                    val node = processingNode
                    // Throws unless run on the main thread.
                    ThreadChecks.checkMainThread()

                    val surfaceProcessor = currentCamera()
                    // Identity check: if the use case has since switched cameras, the posted
                    // camera is stale and nothing is invalidated.
                    if ((argument as CameraHandle) === surfaceProcessor) {
                        node.invalidate()
                    }

                }
            }
            1 -> {
                with(target as DualSurfaceProcessor) {
                    inputSurfaceCount++

                    val mainPreviewSurface = argument as PreviewSurfaceRequest
                    val glRenderer = renderer
                    // Must run on the renderer's GL thread after initialization; the primary flag
                    // picks which texture id backs the new `SurfaceTexture`.
                    GlUtil.checkGlThread(glRenderer.glThread, true)
                    GlUtil.checkInitialized(glRenderer.initialized)
                    val surfaceIndex =
                        if (mainPreviewSurface.isPrimary) glRenderer.primaryTextureId else glRenderer.secondaryTextureId

                    val surfaceTexture = SurfaceTexture(surfaceIndex)
                    val size = mainPreviewSurface.resolution
                    // The producer's buffers match the requested resolution.
                    surfaceTexture.setDefaultBufferSize(size.width, size.height)

                    val surface = Surface(surfaceTexture)

                    val nodeInput: SurfaceReleaseListener =
                        SurfaceReleaseListener(this, surfaceTexture, surface)

                    with(mainPreviewSurface) {

                        // The surface is handed over with the GL executor and a
                        // `SurfaceReleaseListener` that holds both the texture and the surface.
                        provideSurface(surface, glExecutor, nodeInput)
                    }

                    // Only the secondary texture registers this processor as its frame listener,
                    // on `glHandler`; the primary texture is stored without one.
                    if (mainPreviewSurface.isPrimary) {
                        primaryTexture = surfaceTexture
                    } else {
                        secondaryTexture = surfaceTexture
                        surfaceTexture.setOnFrameAvailableListener(this, glHandler)
                    }
                }
            }
            2 -> {
                val activity = this.target as FeedbackActivity
                val result = this.argument as kotlin.jvm.internal.A_2
                FeedbackActivity.handleResult(activity, result)
            }
            3 -> {
                val fragmentName = this.target as String
                val that = argument as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", that)
                // Rethrowing makes the violation fatal on the running thread, after it has been
                // logged.
                throw that
            }
            else -> {
                (this.target as SessionStateCallbacks.Adapter).callback
                    .onClosed(this.argument as CameraCaptureSession)
            }
        }
    }
}
