package com.zenrolio.foundation.android

import android.content.Intent

/**
 * Filters that recognise activities of ad SDKs by their start intent.
 */
class ActivityFilterRegistry private constructor() {
    private val filters = ArrayList<(Intent) -> Boolean>()

    fun addActivityFilter(filter: (Intent) -> Boolean) {
        synchronized(filters) { filters.add(filter) }
    }

    /** True when one of the filters recognises the intent's activity. */
    fun matches(intent: Intent): Boolean = synchronized(filters) { filters.any { it(intent) } }

    companion object {
        private val instance = ActivityFilterRegistry()

        @JvmStatic
        fun getInstance(): ActivityFilterRegistry = instance
    }
}
