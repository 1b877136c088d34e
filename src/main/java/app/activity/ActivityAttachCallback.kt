package app.activity

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.di.ComponentOwner
import app.platform.FragmentHost
import app.slot.table.resolveComponent

class ActivityAttachCallback : (Activity, Bundle?) -> Unit {
    override fun invoke(activity: Activity, bundle: Bundle?) {
        // Only activities that are both FragmentActivity and ComponentOwner become the fragment
        // host. Others are ignored.
        if (activity is FragmentActivity && activity is ComponentOwner) {
            activity.resolveComponent(FragmentHost.FragmentHostProvider::class.java).host.fragment = activity
        }
    }
}
