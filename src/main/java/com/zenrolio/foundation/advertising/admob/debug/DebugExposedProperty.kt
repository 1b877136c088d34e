/*
 * Property delegate that keeps a nullable string. Each assignment replaces this key's entry in a
 * shared debug menu category with text showing the new remote value beside the fixed local ID.
 * Reads only return the last value, and no entry exists until the first assignment.
 */
package com.zenrolio.foundation.advertising.admob.debug

import com.zenrolio.foundation.android.debug.DebugItem
import com.zenrolio.foundation.android.debug.DebugMenu
import kotlin.reflect.KProperty

internal class DebugExposedProperty(
    private val remoteConfigKey: String,
    private val localAdUnitId: String,
) {
    /**
     * Handle to the current menu entry, so the next assignment removes it instead of adding a
     * second entry for the same key.
     */
    private var debugItem: DebugItem? = null

    private var value: String? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String? = value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        this.value = value
        refreshDebugMenuItem(value)
    }

    private fun refreshDebugMenuItem(remoteAdUnitId: String?) {
        // remove old menu item and add new item with remote adUnitId
        debugItem?.let { DebugMenu.removeItem(MENU_CATEGORY, it) }
        // A null or empty value is shown as "<default>", so assigning "" displays "Remote ID:
        // <default>".
        val effectiveRemoteId = remoteAdUnitId?.takeIf { it.isNotEmpty() } ?: "<default>"
        debugItem = DebugMenu.addText(
            MENU_CATEGORY,
            remoteConfigKey,
            "Remote ID:\t${effectiveRemoteId}\nLocal ID:\t\t\t${localAdUnitId}",
        )
    }

    private companion object {
        @JvmStatic
        private val MENU_CATEGORY = DebugMenu.Category("Remote Ads Configuration", expanded = true)
    }
}
