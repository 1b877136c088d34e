/*
 * Holds a settings store and a logger given at construction; both fields are public and final, so
 * each is set once.
 */
package com.zenrolio.foundation.applicationmanagement.market;

import app.events.Logger;

import app.config.KeyValueStore;

public class PurchaseOffer {

    public final KeyValueStore settings;
    public final Logger logger;

    public PurchaseOffer(KeyValueStore settings, Logger logger) {
        this.settings = settings;
        this.logger = logger;
    }
}
