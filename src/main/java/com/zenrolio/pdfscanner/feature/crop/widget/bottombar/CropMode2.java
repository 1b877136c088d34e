/*
 * Defines two stateless crop modes, Detect and Expand, as implementations of one interface, so
 * code can hold either value and compare them. Each class keeps a shared INSTANCE, and equality
 * depends only on the class, not on identity.
 */
package com.zenrolio.pdfscanner.feature.crop.widget.bottombar;

public interface CropMode2 {

    final class Detect implements CropMode2 {

        public static final Detect INSTANCE = new Detect();

        @Override
        public final boolean equals(Object other) {
            // Any Detect object equals any other, so a new Detect() still matches INSTANCE; the
            // fixed hash code below keeps this consistent.
            return this == other || other instanceof Detect;
        }

        @Override
        public final int hashCode() {
            return 840523549;
        }

        @Override
        public final String toString() {
            return "Detect";
        }
    }

    final class Expand implements CropMode2 {

        public static final Expand INSTANCE = new Expand();

        @Override
        public final boolean equals(Object other) {
            return this == other || other instanceof Expand;
        }

        @Override
        public final int hashCode() {
            return 886576916;
        }

        @Override
        public final String toString() {
            return "Expand";
        }
    }
}
