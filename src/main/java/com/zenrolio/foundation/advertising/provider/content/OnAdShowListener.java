package com.zenrolio.foundation.advertising.provider.content;

/**
 * Told what happens to one show request: displayed, then dismissed; or an error.
 */
public interface OnAdShowListener {
    void onDisplay(AdInfo info);

    default void onDismiss(AdInfo info) {
    }

    default void onError(String message, AdInfo info) {
    }
}
