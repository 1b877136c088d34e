package app.abtest

import callbacks.FailureListener

/**
 * The failure callback of an experiment fetch. (R8 had merged CameraX, AppLovin and GMS lambdas
 * into this class; those members are left out.)
 */
class ExperimentSettingsHandler :
    FailureListener {

    override fun onFailure(exception: Exception) {
        // The failure is ignored.
    }
}
