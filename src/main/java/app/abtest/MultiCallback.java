package app.abtest;

import android.hardware.camera2.CameraCharacteristics;
import android.view.MenuItem;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.m_2;

import app.R;
import app.edit.pages.TaskRunnable;
import app.ui.search.ToolbarView;

import callbacks.CompleteListener;
import callbacks.ConfigCallback;

import camera.CameraAvailabilityMonitor;

import com.zenrolio.foundation.advertising.admob.nativead.AdMobRemoteConfigNativeAdConfiguration;
import com.vungle.ads.internal.ui.view.n_2;

import compat.CharacteristicsCompat;

import interop.CaptureOptionsControl;

import lang.UnitValue;

import java.util.LinkedHashMap;

import menu.OptionsMenu;

import reflect.PropertyRef;

import remoteconfig.FetchStatus;

import supplier.ValueSupplier;

/**
 * Only attachCompleter branches on kind. Every other method casts target to one fixed type, so
 * call only the method that matches the object supplied.
 */
public final class MultiCallback implements CompleteListener, ConfigCallback, com.vungle.ads.internal.ui.view.b_2,
        OptionsMenu.OnItemClickListener, ValueSupplier, CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final Object target;

    public MultiCallback(FetchStatus target, m_2.b_2 event) {
        // kind 0 sends attachCompleter to the default branch.
        kind = 0;
        this.target = target;
    }

    public MultiCallback(Object obj, int kind) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public void a(float x, float y) {
        n_2.a((n_2) this.target, x, y);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Object obj = this.target;
        // Kind 5 is the only special case. Every other kind, 0 included, treats target as a
        // CaptureOptionsControl.
        switch (this.kind) {
            case 5:
                int version = CameraAvailabilityMonitor.version;
                CameraAvailabilityMonitor monitor = (CameraAvailabilityMonitor) obj;
                // The work runs on the monitor's own executor. The completer goes into the
                // runnable, so this method returns before the future completes.
                monitor.executor.execute(new TaskRunnable(4, monitor, completer));
                return "FetchData for CameraAvailability";
            default:
                CaptureOptionsControl control = (CaptureOptionsControl) obj;
                control.executor.execute(new TaskRunnable(5, control, completer));
                // The returned string is only a debug label for the future.
                return "clearCaptureRequestOptions";
        }
    }

    @Override
    public void trackConfig() {
        AdMobRemoteConfigNativeAdConfiguration.b((String) this.target);
    }

    @Override
    public Object get() {
        CameraCharacteristics.Key<Boolean> key = CameraCharacteristics.FLASH_INFO_AVAILABLE;
        // This gives whatever the compat wrapper returns for FLASH_INFO_AVAILABLE.
        return ((CharacteristicsCompat) this.target).get(key);
    }

    @Override
    public void onComplete() {
        ((FetchStatus) this.target).values.putBoolean("fetch_attempted", true);
        LinkedHashMap entries = Registry.entries;
        UnitValue unit = UnitValue.INSTANCE;
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        PropertyRef<Object>[] properties = ToolbarView.delegatedProperties;
        int itemId = menuItem.getItemId();
        ToolbarView toolbarView = (ToolbarView) this.target;
        // Only showAll and hideAll are handled. Other item ids are ignored.
        if (itemId == R.id.showAll) {
            toolbarView.onSelectAllClickListener.invoke();
        } else if (itemId == R.id.hideAll) {
            toolbarView.onDeselectAllClickListener.invoke();
        }
    }
}
