/*
 * Orders output configurations by the class recorded in each one's surface info. Preview-owned
 * surfaces sort first, MediaCodec surfaces sort last, and any other class sorts between them.
 */
package app.camera.quirks;

import app.callbacks.PreviewSurfaceOwner;

import android.media.MediaCodec;

import androidx.camera.core.impl.w_2;

import java.util.Comparator;

import surfaceowners.SharedSurfaceOwner;

public final class CodecPriorityComparator implements Comparator {

    public final SurfaceOrderQuirkFlag surfaceOrderQuirkFlag;

    public CodecPriorityComparator(SurfaceOrderQuirkFlag surfaceOrderQuirkFlag) {
        this.surfaceOrderQuirkFlag = surfaceOrderQuirkFlag;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        w_2.f_2 config1 = (w_2.f_2) obj;
        w_2.f_2 config2 = (w_2.f_2) obj2;
        // Throws NullPointerException when the comparator was built with a null flag, before any
        // ranking is done.
        surfaceOrderQuirkFlag.getClass();
        // MediaCodec surfaces go last, preview-type owners first, everything else in between.
        Class containerOptions1 = config1.f().j;
        // Rank is 0 for PreviewSurfaceOwner or SharedSurfaceOwner, 2 for MediaCodec, and 1 for
        // anything else.
        int value1 = containerOptions1 == MediaCodec.class ? 2 : (containerOptions1 == PreviewSurfaceOwner.class || containerOptions1 == SharedSurfaceOwner.class) ? 0 : 1;

        Class containerOptions2 = config2.f().j;
        int value2 = containerOptions2 == MediaCodec.class ? 2 : (containerOptions2 == PreviewSurfaceOwner.class || containerOptions2 == SharedSurfaceOwner.class) ? 0 : 1;
        // Ranks lie in 0..2, so the difference lies in -2..2 and cannot overflow; for example,
        // preview (0) against MediaCodec (2) gives -2, so the preview comes first.
        return value1 - value2;
    }
}
