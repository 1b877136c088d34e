package com.zenrolio.foundation.advertising.provider.content;

/**
 * Makes a new ad unit each time a dispatcher needs one.
 */
public interface ContentAdUnitFactory<T> {
    T create();

    default T createStatic() {
        return create();
    }
}
