/*
 * Creates an ImageReader of the given size, format and usage flags, with maxImages fixed at one.
 */
package app.views;

import android.media.ImageReader;

public final class ImageReaderFactory {

    public static ImageReader newImageReader(int width, int height, int format, long hardwareUsage) {
        return ImageReader.newInstance(width, height, format, 1, hardwareUsage);
    }
}
