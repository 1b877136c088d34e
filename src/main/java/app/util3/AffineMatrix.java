/*
 * Holds a 2D affine transform as a nine-float 3x3 matrix laid out as rows a b 0, c d 0, e f 1. The
 * six coefficients sit at indices 0, 1, 3, 4, 6 and 7. It can be built from a six-number PDF
 * array, an AffineTransform or six floats, or as the identity. It compares, hashes and copies by
 * its whole array.
 */
package app.util3;

import app.pdf.PdfArray;
import app.pdf.PdfNumber;

import com.tom_roush.harmony.awt.geom.AffineTransform;

import java.util.Arrays;

public final class AffineMatrix implements Cloneable {
    public float[] values;

    /**
     * Reads pdfArray entries 0 to 5 in order as a to f, and each must be a PdfNumber or the cast
     * throws. Indices 2 and 5 keep Java's default of 0.
     */
    public AffineMatrix(PdfArray pdfArray) {
        this.values = new float[9];
        this.values[0] = ((PdfNumber) pdfArray.get(0)).floatValue();
        this.values[1] = ((PdfNumber) pdfArray.get(1)).floatValue();
        this.values[3] = ((PdfNumber) pdfArray.get(2)).floatValue();
        this.values[4] = ((PdfNumber) pdfArray.get(3)).floatValue();
        this.values[6] = ((PdfNumber) pdfArray.get(4)).floatValue();
        this.values[7] = ((PdfNumber) pdfArray.get(5)).floatValue();
        this.values[8] = 1.0f;
    }

    public final Object clone() throws CloneNotSupportedException {
        float[] source = this.values;
        // The int constructor allocates no array because one is set at once to a copy of this one,
        // so later edits to either matrix do not reach the other.
        AffineMatrix affineMatrix = new AffineMatrix(0);
        affineMatrix.values = (float[]) source.clone();
        return affineMatrix;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AffineMatrix.class != obj.getClass()) {
            return false;
        }
        // Compares all nine slots, including 2, 5 and 8, which are public and could differ even
        // when the six coefficients match.
        return Arrays.equals(this.values, ((AffineMatrix) obj).values);
    }

    public final int hashCode() {
        return Arrays.hashCode(this.values);
    }

    public final String toString() {
        // Prints only the six coefficients; the identity gives [1.0,0.0,0.0,1.0,0.0,0.0].
        return "[" + this.values[0] + "," + this.values[1] + "," + this.values[3] + "," + this.values[4] + "," + this.values[6] + "," + this.values[7] + "]";
    }

    public AffineMatrix(AffineTransform affineTransform) {
        this.values = new float[9];
        // Each double coefficient is narrowed to float, so any precision beyond float is lost.
        this.values[0] = (float) affineTransform.a;
        this.values[1] = (float) affineTransform.b;
        this.values[3] = (float) affineTransform.c;
        this.values[4] = (float) affineTransform.d;
        this.values[6] = (float) affineTransform.e;
        this.values[7] = (float) affineTransform.f;
        this.values[8] = 1.0f;
    }

    public AffineMatrix() {
        this.values = new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f};
    }

    public AffineMatrix(float a, float b, float c, float d, float e, float f) {
        this.values = new float[9];
        this.values[0] = a;
        this.values[1] = b;
        this.values[3] = c;
        this.values[4] = d;
        this.values[6] = e;
        this.values[7] = f;
        this.values[8] = 1.0f;
    }

    // Leaves values unset; used by clone().
    public AffineMatrix(int ignored) {
    }
}
