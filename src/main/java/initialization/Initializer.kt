package initialization

import android.app.Activity

/**
 * One step of the ad SDK start-up, run before the first banner loads.
 */
interface Initializer {
    suspend fun initialize(activity: Activity)

    /**
     * Called when the step ran past its time limit and was cancelled.
     */
    fun onCanceled()
}
