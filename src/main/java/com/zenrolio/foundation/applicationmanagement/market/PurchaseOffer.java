package com.zenrolio.foundation.applicationmanagement.market;

import app.events.Logger;

import storage.KeyValueStore;

/**
 * Holds the two references passed in. Nothing is checked for null and nothing is copied.
 */
public class PurchaseOffer {

    public final KeyValueStore product;
    public final Logger listener;

    public PurchaseOffer(KeyValueStore product, Logger listener) {
        this.product = product;
        this.listener = listener;
    }
}
