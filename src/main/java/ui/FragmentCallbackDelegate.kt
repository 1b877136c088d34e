package ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * kind must be a (String, Bundle) -> Unit for fragment results. (R8 had merged a Compose color-space
 * transfer function into this class; that branch is left out.)
 */
class FragmentCallbackDelegate(
    private val kind: Any,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, value: Bundle) {
        @Suppress("UNCHECKED_CAST")
        (kind as (String, Bundle) -> Unit).invoke(requestKey, value)
    }
}
