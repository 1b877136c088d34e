// A stand-in for com.shockwave.pdfium.util.Size (Pdfium for Android, served only with Android natives),
// written from the app's callers: a page's width and height.
package com.shockwave.pdfium.util;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
