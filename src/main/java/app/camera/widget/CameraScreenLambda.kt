package app.camera.widget

import android.content.Context

import androidx.camera.view.PreviewView

import app.analytics2.AnalyticsParams

/* Shared body of two one-argument lambdas, picked by game_id:
   0 creates the preview view, any other value tags an event as an image. */
class CameraScreenLambda(@JvmField val game_id: Int) : (Any?) -> Any? {

    /**
     * A value of the wrong type for the branch throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        when (game_id) {
            0 -> {
                val context = o as Context
                return PreviewView(context)
            }
            else -> {
                val event = o as AnalyticsParams
                // Returns Unit so it fits the (Any?) -> Any? signature.
                event.addParam(event.createStringParam("type", "image"))
                return Unit
            }
        }
    }
}
