/*
 * Connects each FeedbackFragment that attaches to the activity's callbacks for item clicks, stage
 * changes and message readiness. Other fragments are ignored. Because the wiring happens on every
 * attach, a fragment the FragmentManager recreates is wired again as well.
 */
package app.feedback

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackFragment

class FragmentAttachListener(private val activity: FeedbackActivity) : FragmentOnAttachListener {

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is FeedbackFragment) {
            fragment.onItemClickListener = activity.valueCallback
            fragment.onStageChangeListener = activity.branchCallback
            fragment.onMessageReadyListener = activity.inputCallback
        }
    }
}
