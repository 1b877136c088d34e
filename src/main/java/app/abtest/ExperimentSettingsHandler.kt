package app.abtest

import android.content.ContentResolver
import android.hardware.camera2.TotalCaptureResult
import android.provider.Settings
import callbacks.FailureListener
import com.applovin.impl.sdk.m_2
import com.google.android.gms.internal.ads.zzgxx
import functions.ResultCallback

/**
 * One handler serves several unrelated callback interfaces; each method works independently of the
 * others.
 */
class ExperimentSettingsHandler :
    FailureListener,
    m_2.d_2,
    ResultCallback<TotalCaptureResult, Boolean> {

    override fun apply(input: TotalCaptureResult): Boolean {
        // Every capture result is rejected, regardless of its contents.
        return false
    }

    override fun onFailure(exception: Exception) {
        // The failure is ignored.
    }

    companion object {
        @JvmStatic
        fun computeSize(value: Int, offset: Int, length: Int): Int {
            return zzgxx.zzD(value) + offset + length
        }
    }

    /**
     * Reads the system settings table; returns null when the name has no value.
     */
    override fun a(resolver: ContentResolver, name: String): String? {
        return Settings.System.getString(resolver, name)
    }
}
