package com.zenrolio.foundation.advertising.provider.content;

/**
 * Why an ad unit failed: nothing to show (no fill), or an error of the network while showing.
 */
public enum AdError {
    NO_FILL,
    INTERNAL_ERROR
}
