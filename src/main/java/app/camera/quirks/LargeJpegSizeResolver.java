/*
 * Returns the offset just past a JPEG's end-of-image marker, or the whole buffer length. The quirk
 * is read from DeviceQuirkRegistry once, at construction. findJpegEndOffset scans only when that
 * quirk exists and one of three things holds: the brand and upper-cased model match the quirk's
 * list, LargeJpegImageQuirk.c() returns true, or the buffer exceeds 10,000,000 bytes. Without the
 * quirk, or when no marker is found, data.length is returned.
 */
package app.camera.quirks;

import android.os.Build;

import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;

import devicequirks.DeviceQuirkRegistry;

import java.util.Locale;

public class LargeJpegSizeResolver {

    public final LargeJpegImageQuirk largeJpegImageQuirk;

    public LargeJpegSizeResolver() {
        this.largeJpegImageQuirk = DeviceQuirkRegistry.quirks.get(LargeJpegImageQuirk.class);
    }

    /**
     * data must be non-null, since its length is read on every path.
     */
    public final int findJpegEndOffset(byte[] data) {
        LargeJpegImageQuirk quirk = largeJpegImageQuirk;
        if (quirk != null
                && (("Samsung".equalsIgnoreCase(Build.BRAND)
                        && LargeJpegImageQuirk.a.contains(
                                Build.MODEL.toUpperCase(Locale.US)))
                        || LargeJpegImageQuirk.c()
                        || data.length > 10000000)) {

            // Walk the JPEG segments up to the start-of-scan marker, then look for the end-of-image marker.
            int i = 2;
            int endOfImage;
            // Starts at offset 2, past the start-of-image marker. Each segment header is 0xFF, a
            // marker byte and a big-endian 16-bit length that counts its own two bytes, so the
            // next header is at i + length + 2.
            while (true) {
                // A header that would run past the buffer, or that does not begin with 0xFF, means
                // the segment chain is broken, so the search gives up with -1.
                if (i + 4 > data.length
                        || (data[i] & 0xFF) != 255) {
                    endOfImage = -1;
                    break;
                }
                // Example: length bytes 0x00 0x10 give dataSize 16, so i advances by 18.
                int dataSize = ((data[i + 2] & 0xFF) << 8) | (data[i + 3] & 0xFF);
                // Data after start-of-scan carries no length field. The search therefore goes byte
                // by byte from just after the marker, and the result points one past the first
                // end-of-image pair.
                if ((data[i] & 0xFF) == 255 && (data[i + 1] & 0xFF) == 218) {
                    int j = i + 2;
                    endOfImage = -1;
                    while (j + 2 <= data.length) {
                        if ((data[j] & 0xFF) == 255 && (data[j + 1] & 0xFF) == 217) {
                            endOfImage = j + 2;
                            break;
                        }
                        j++;
                    }
                    break;
                }
                i += dataSize + 2;
            }

            // A missing end marker falls back to data.length, the same result as when the quirk
            // does not apply.
            if (endOfImage != -1) {
                return endOfImage;
            }
        }
        return data.length;
    }
}
