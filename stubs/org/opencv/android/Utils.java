// Stand-in for OpenCV's Android helper org.opencv.android.Utils (Bitmap <-> Mat), which the desktop
// org.openpnp:opencv jar lacks. Pixels go through Bitmap.getPixels/setPixels; the Mat holds
// 8-bit RGBA (CV_8UC4) as on Android.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

    /** Copies the bitmap's pixels into {@code mat} as CV_8UC4 RGBA, sized like the bitmap. */
    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        if (bitmap == null) throw new IllegalArgumentException("bitmap == null");
        if (mat == null) throw new IllegalArgumentException("mat == null");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgba = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            rgba[i * 4] = (byte) ((c >> 16) & 0xff);
            rgba[i * 4 + 1] = (byte) ((c >> 8) & 0xff);
            rgba[i * 4 + 2] = (byte) (c & 0xff);
            rgba[i * 4 + 3] = (byte) ((c >>> 24) & 0xff);
        }
        mat.create(height, width, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /**
     * Writes an 8-bit gray (CV_8UC1), RGB (CV_8UC3) or RGBA (CV_8UC4) Mat into the bitmap, which
     * must have the Mat's size.
     */
    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        if (mat == null) throw new IllegalArgumentException("mat == null");
        if (bitmap == null) throw new IllegalArgumentException("bitmap == null");
        int width = mat.cols();
        int height = mat.rows();
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            throw new IllegalArgumentException("Bitmap size " + bitmap.getWidth() + "x" + bitmap.getHeight()
                    + " does not match Mat size " + width + "x" + height);
        }
        int channels = mat.channels();
        if (CvType.depth(mat.type()) != CvType.CV_8U || (channels != 1 && channels != 3 && channels != 4)) {
            throw new IllegalArgumentException("Unsupported Mat type " + CvType.typeToString(mat.type()));
        }
        Mat source = mat.isContinuous() ? mat : mat.clone();
        byte[] data = new byte[width * height * channels];
        source.get(0, 0, data);
        if (source != mat) source.release();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int r, g, b, a = 0xff;
            if (channels == 1) {
                r = g = b = data[i] & 0xff;
            } else {
                int o = i * channels;
                r = data[o] & 0xff;
                g = data[o + 1] & 0xff;
                b = data[o + 2] & 0xff;
                if (channels == 4) a = data[o + 3] & 0xff;
            }
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
