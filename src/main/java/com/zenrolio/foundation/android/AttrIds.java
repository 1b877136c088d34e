/*
 * Holds attribute id arrays: a fixed table of resource ids, and a one-entry array that references
 * the trackClicks attribute.
 */
package com.zenrolio.foundation.android;

public final class AttrIds {
    public static final int[] styleableAttrs = new int[]{
            16842766, 16842901, 16842903, 16842904, 16843072, 16843087, 16843660, 16843692,
            16843883, 2130968672, 2130968673, 2130968681, 2130968756, 2130968945, 2130969183,
            2130969187, 2130969190, 2130969205, 2130969649, 2130969747
    };

    public static final int[] themeAttrs = new int[]{
            com.zenrolio.pdfscanner.R.attr.trackClicks
    };
}
