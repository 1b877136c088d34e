/*
 * Holds the display options for a popup: focus, dismissal by back press or outside click, the
 * secure-flag policy, system gesture exclusion, clipping and whether the platform default width
 * applies. Instances are compared by value through hand-written equals and hashCode, which both
 * read all seven properties.
 */
package app.popup

import androidx.compose.ui.window.SecureFlagPolicy

/**
 * Every option has a default; only focusable and usePlatformDefaultWidth default to false, and
 * securePolicy defaults to Inherit.
 */
class PopupProperties(
    val focusable: Boolean = false,
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    val excludeFromSystemGesture: Boolean = true,
    val clippingEnabled: Boolean = true,
    val usePlatformDefaultWidth: Boolean = false
) {

    /**
     * Six-argument form without usePlatformDefaultWidth; it forwards each value in order and
     * passes false as the seventh, matching the primary default.
     */
    constructor(
        focusable: Boolean = false,
        dismissOnBackPress: Boolean = true,
        dismissOnClickOutside: Boolean = true,
        securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
        excludeFromSystemGesture: Boolean = true,
        clippingEnabled: Boolean = true
    ) : this(
        focusable,
        dismissOnBackPress,
        dismissOnClickOutside,
        securePolicy,
        excludeFromSystemGesture,
        clippingEnabled,
        false
    )

    override fun equals(other: Any?): Boolean {
        // The same reference returns true before any field is checked.
        if (this === other) return true
        // Null or any other type is never equal.
        if (other !is PopupProperties) return false
        if (focusable != other.focusable) return false
        if (dismissOnBackPress != other.dismissOnBackPress) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (securePolicy != other.securePolicy) return false
        if (excludeFromSystemGesture != other.excludeFromSystemGesture) return false
        if (clippingEnabled != other.clippingEnabled) return false
        return usePlatformDefaultWidth == other.usePlatformDefaultWidth
    }

    override fun hashCode(): Int {
        // Seeded with dismissOnBackPress, which is mixed in again below
        var result = dismissOnBackPress.hashCode()
        // Each step multiplies the running result by 31 before adding the next field's hash;
        // because this reads only properties that equals compares, equal instances always hash
        // alike.
        result = 31 * result + focusable.hashCode()
        result = 31 * result + dismissOnBackPress.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + excludeFromSystemGesture.hashCode()
        result = 31 * result + clippingEnabled.hashCode()
        result = 31 * result + usePlatformDefaultWidth.hashCode()
        return result
    }
}
