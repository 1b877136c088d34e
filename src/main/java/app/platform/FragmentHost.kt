package app.platform

import androidx.fragment.app.Fragment

class FragmentHost {
    /**
     * Null until a caller assigns it; readers must check before use.
     */
    var fragment: Fragment? = null

    interface FragmentHostProvider {
        fun getHost(): FragmentHost
    }

    companion object
}
