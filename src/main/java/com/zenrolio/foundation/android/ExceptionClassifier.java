/*
 * Maps a throwable to a label; callers treat null as unrecognized.
 */
package com.zenrolio.foundation.android;

public interface ExceptionClassifier {
    
    String classify(Throwable th);
}
