/*
 * Holds fragment and dialog helpers, plus two value utilities: one packs two non-negative ints
 * into a Long, the other hashes a serial descriptor's shape. The fragment helpers bind to
 * viewLifecycleOwner, so they need a fragment whose view exists.
 */
package ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog.BaseFragment
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

// Packs start into the high 32 bits and end into the low 32 bits.
fun packRange(start: Int, end: Int): Long {
    require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
    require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
    // Masking keeps end in the low half; for example, start 2 and end 5 give 2 shl 32 or 5 =
    // 8589934597.
    return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
}

internal fun DialogFragment.showDialogSafely(manager: FragmentManager, str: String) {
    // Any exception from the lookup, the removal or showNow is caught and dropped, so a failed
    // show leaves no dialog and raises no error.
    runCatching {
        val fragment = manager.findFragmentByTag(str)
        // The removal runs only when an existing fragment with this tag is of a class this
        // dialog belongs to.
        if (fragment != null && fragment::class.isInstance(this)) {
            val fragmentTransaction = manager.beginTransaction()
            fragmentTransaction.remove(fragment)
            // Removes the old instance right away, before showNow adds this one under the same
            // tag.
            fragmentTransaction.commitNowAllowingStateLoss()
        }
        showNow(manager, str)
    }
}

internal fun BaseFragment<*, *>.setChildResultListener(str: String, listener: (String, Bundle) -> Unit) {
    // The listener is cleared when the fragment's view lifecycle is destroyed.
    childFragmentManager.setFragmentResultListener(str, viewLifecycleOwner, FragmentCallbackDelegate(listener))
}

internal infix fun SerialDescriptor.hashTypeSignature(typeParams: Array<SerialDescriptor>): Int {
    // Mixes the serial name, type parameters, element names and element kinds with a multiplier of
    // 31, so descriptors with the same shape hash alike.
    val result = serialName.hashCode() * 31 + typeParams.contentHashCode()
    var namesHash = 1
    val elements: Iterable<SerialDescriptor> = elementDescriptors
    val iterator = elements.iterator()
    while (iterator.hasNext()) {
        val t = namesHash * 31
        namesHash = t + iterator.next().serialName.hashCode()
    }
    var kindsHash = 1
    val it = elements.iterator()
    while (it.hasNext()) {
        val t = kindsHash * 31
        kindsHash = t + it.next().kind.hashCode()
    }
    return (result * 31 + namesHash) * 31 + kindsHash
}

internal fun Fragment.addBackPressCallback(onBackPressed: OnBackPressedCallback.() -> Unit) {
    // The callback starts enabled and is removed when the view lifecycle is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true, onBackPressed)
}
