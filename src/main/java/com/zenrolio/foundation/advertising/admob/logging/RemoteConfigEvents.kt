/*
 * Builds the analytics events for the outcome of an ads remote config fetch (complete, error or
 * timeout), each tagged with the config key as its context parameter.
 */
package com.zenrolio.foundation.advertising.admob.logging

import app.events.CustomEvent
import app.events.EventParam

public object RemoteConfigEvents {
    public fun fetchComplete(key: String, adUnitId: String?): CustomEvent {
        val contextParam = EventParam("context", key)
        // Only the last five characters of the ad unit id are logged, and a null or blank id
        // becomes "<default>"; for example "abc/1234567" gives "34567".
        val type = adUnitId?.takeIf { it.isNotBlank() }?.takeLast(5) ?: "<default>"
        return CustomEvent("AdsRemoteConfigFetchComplete", contextParam, EventParam("type", type))
    }

    public fun fetchError(key: String): CustomEvent {
        return CustomEvent("AdsRemoteConfigFetchError", EventParam("context", key))
    }

    public fun fetchTimeout(key: String): CustomEvent {
        return CustomEvent("AdsRemoteConfigFetchTimeout", EventParam("context", key))
    }
}
