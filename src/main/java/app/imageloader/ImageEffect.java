/*
 * A bitmap transformation identified by a string key returned from getKey.
 */
package app.imageloader;

import android.graphics.Bitmap;

public interface ImageEffect {
    String getKey();

    Bitmap transform(Bitmap bitmap);
}
