/*
 * Models the filter preview as either Loading or Result, two field-less states that each keep an
 * INSTANCE. Equality goes by class, so any two objects of the same state compare equal.
 */
package com.zenrolio.pdfscanner.feature.filters.widget.preview;

public interface PreviewState {

    final class Loading implements PreviewState {

        public static final Loading INSTANCE = new Loading();

        @Override
        public final boolean equals(Object other) {
            return this == other || other instanceof Loading;
        }

        @Override
        public final int hashCode() {
            return 1816483091;
        }

        @Override
        public final String toString() {
            return "Loading";
        }
    }

    final class Result implements PreviewState {

        public static final Result INSTANCE = new Result();

        @Override
        public final boolean equals(Object other) {
            return this == other || other instanceof Result;
        }

        @Override
        public final int hashCode() {
            // A constant hash code fits the class-based equals, since all Result objects are equal
            // to each other.
            return -1302332058;
        }

        @Override
        public final String toString() {
            return "Result";
        }
    }
}
