/*
 * Applies a simple-stack navigation change to a FragmentManager in one transaction. The fragment
 * for the top new key is added, replaced or attached in the container. Fragments of other keys
 * that stay on the stack are detached, and fragments whose keys left the stack are removed.
 * Fragments are looked up by tag, the key's class name, so each key class maps to at most one
 * fragment.
 */
package app.remoteconfig

import android.os.Bundle
import android.os.Handler
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import app.threading.MainThreads
import com.zenrolio.pdfscanner.R
import com.zenrolio.pdfscanner.commons.ui.navigation.DefaultFragmentKey
import com.zhuinden.simplestack.StateChange

class FragmentStateChanger(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int
) {

    private val handler = Handler(MainThreads.mainLooper)

    @Suppress("UNCHECKED_CAST")
    fun handleStateChange(stateChange: StateChange) {
        // allowStateLoss lets the commit go through after the activity saved its state instead of
        // throwing.
        fragmentManager.commit(allowStateLoss = true) {
            // Transactions are not added to the FragmentManager back stack, so back navigation is
            // left to the navigation stack.
            disallowAddToBackStack()

            // Animations depend on the navigation direction.
            when (stateChange.direction) {
                -1 -> setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
                // Direction 1 is forward and -1 is backward; any other value, such as a replace,
                // gets the plain open transition.
                1 -> setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                else -> setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            }

            val oldKeys = stateChange.getPreviousKeys<DefaultFragmentKey>()
            val newKeys = stateChange.getNewKeys<DefaultFragmentKey>()

            val newPrimaryKey = stateChange.topNewKey<DefaultFragmentKey>()

            // The tag is the key's class name, so two keys of the same class would share one
            // fragment.
            val newPrimaryFragmentTag = newPrimaryKey.javaClass.name

            // An existing fragment is reused unless it is being removed; a new one gets the key
            // stored in its arguments, adding to any arguments it already has.
            val newPrimaryFragment = fragmentManager
                .findFragmentByTag(newPrimaryFragmentTag)
                ?.takeIf { !it.isRemoving }
                ?: newPrimaryKey.createFragment().also { newFragment ->
                (newFragment.arguments ?: Bundle()).also { bundle ->
                    bundle.putParcelable("___SIMPLE_STACK_FRAGMENT_ARGUMENTS_KEY_TAG___", newPrimaryKey)
                    newFragment.arguments = bundle
                }
            }

            // Remove removed keys.
            for (oldKey in oldKeys) {
                val removedFragment = fragmentManager.findFragmentByTag(oldKey.javaClass.name) ?: continue

                // Membership uses the keys' equals, while the lookup above uses the class-name
                // tag.
                if (!newKeys.contains(oldKey)) {
                    remove(removedFragment)
                } else if (!removedFragment.isDetached) {
                    detach(removedFragment)
                }
            }

            // Handle keys that are added and changed.
            for (newKey in newKeys) {
                val oldFragment = fragmentManager.findFragmentByTag(newKey.javaClass.name)

                // Example: going from [A] to [A, B], A's fragment was already detached above, and
                // B, the primary key with no fragment yet, is added.
                if (newKey == newPrimaryKey) {
                    // This is the only Fragment that needs to be created or attached.
                    if (oldFragment == null) {
                        // Fragment does not exist yet.
                        add(containerId, newPrimaryFragment, newPrimaryFragmentTag)
                    } else if (oldFragment.isRemoving) {
                        // Fragment is being removed. Replace it.
                        replace(containerId, newPrimaryFragment, newPrimaryFragmentTag)
                    } else if (oldFragment.isDetached) {
                        // Fragment exists and is detached. Attach.
                        attach(oldFragment)
                    } // else already attached and not removing.
                } else {
                    // Not the new top: detach it if it exists and is still attached.
                    if (oldFragment != null && !oldFragment.isDetached) {
                        // This also detaches fragments that the loop above already detached when
                        // the fragment reports isDetached only after the transaction runs; the
                        // check skips ones that are detached already.
                        detach(oldFragment)
                    }
                }
            }
        }
    }
}
