/*
 * Holds a nullable, reassignable activity, which any FragmentHostProvider returns through getHost.
 */
package app.platform

import androidx.fragment.app.FragmentActivity

class FragmentHost {
    var activity: FragmentActivity? = null

    interface FragmentHostProvider {
        fun getHost(): FragmentHost
    }

    companion object
}
