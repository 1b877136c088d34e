/*
 * A DeferrableSurface of a given size and image format whose surface future is already complete
 * with a null Surface.
 */
package camera.impl;

import androidx.camera.core.impl.utils.futures.Futures;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import com.google.common.util.concurrent.ListenableFuture;

public final class DeferredSurface extends DeferrableSurface {
    @Override
    public final ListenableFuture<Surface> provideSurface() {
        // Anyone waiting on this future gets null at once instead of a real surface.
        return Futures.immediateFuture(null);
    }

    public DeferredSurface(final Size imageSize, final int imageFormat) {
        super(imageSize, imageFormat);
    }
}
