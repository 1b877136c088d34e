package camera.impl;

import futures.FutureConstants;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import com.google.common.util.concurrent.ListenableFuture;

public final class DeferredSurface extends DeferrableSurface {
    @Override
    public final ListenableFuture<Surface> f() {
        return FutureConstants.Immediate.VALUE;
    }

    /**
     * Size and format pass unchanged to the base class.
     */
    public DeferredSurface(final Size imageSize, final int imageFormat) {
        super(imageSize, imageFormat);
    }
}
