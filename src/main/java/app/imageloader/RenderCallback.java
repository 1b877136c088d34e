/*
 * Receives the outcome of a bitmap render: the image, an exception, or a finish signal.
 */
package app.imageloader;

import android.graphics.Bitmap;

public interface RenderCallback {
    void onError(Exception exception);

    void onFinished();

    void onRendered(Bitmap bitmap);
}
