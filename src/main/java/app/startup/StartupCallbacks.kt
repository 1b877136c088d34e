package app.startup

import android.hardware.camera2.TotalCaptureResult
import androidx.fragment.app.r_2
import com.zenrolio.foundation.android.debug.DebugMenu
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import lc.b_2
import lc.v_2
import oc.g_2
import camera.compat.C_2

class StartupCallbacks : OnFailureListener, TabLayoutMediator.TabConfigurationStrategy, C_2.f_2.a_2,
    DebugMenu.OnValueChangedListener {

    constructor()

    constructor(variant: Int)

    companion object {
        @JvmStatic
        fun logMessage(measurement: zzic, message: String?) {
            measurement.zzaV().zze().zza(message)
        }

        @JvmStatic
        fun <T> casLockField(
            updater: AtomicReferenceFieldUpdater<b_2<T>, Any?>,
            target: b_2<T>,
            expect: Any?,
            update: b_2<T>,
        ): Boolean {
            // A failed swap is retried only while the field still holds expect, compared by
            // identity. Returns false as soon as another value is seen, and true once the swap
            // succeeds.
            while (true) {
                if (updater.compareAndSet(target, expect, update)) {
                    return true
                }
                if (updater.get(target) !== expect) {
                    return false
                }
            }
        }

        @JvmStatic
        fun casNodeField(
            updater: AtomicReferenceFieldUpdater<g_2, Any?>,
            target: g_2,
            expect: Any?,
            update: v_2,
        ): Boolean {
            // Same loop as casLockField, for a g_2 field that receives a v_2.
            while (true) {
                if (updater.compareAndSet(target, expect, update)) {
                    return true
                }
                if (updater.get(target) !== expect) {
                    return false
                }
            }
        }
    }

    override fun a(result: TotalCaptureResult): Boolean {
        return C_2.b(result, false)
    }

    override fun saveBooleanSetting(fragment: r_2, value: Any) {
        // Any value that is not a Boolean is ignored and nothing is stored.
        if (value is Boolean) {
            val setting = DebugMenu.settingDelegate
            val property = DebugMenu.delegatedProperties[4]
            setting.setValue(DebugMenu, property, value)
        }
    }

    override fun onFailure(e: Exception) {
        FirebaseCrashlytics.a(e)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val view = tab.view
        // Tabs ignore taps, so the selection changes only through the attached pager.
        view.isClickable = false
    }
}
