package app.callbacks

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import app.banner.CollapsibleBannerConfig
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.pdfscanner.R
import dialogs.AbTestItemClickListener

/**
 * The debug menu entry of one A/B test key: `source` is the experiment, `holder` the key. R8 had
 * merged CameraX surface-request and Firebase transport callbacks into this class; those roles
 * are left out.
 */
class SurfaceRecreationTask(
    val source: Any?, val holder: Any?
) : DebugMenu.ClickListener {

    override fun onClick(fragment: FragmentActivity, preference: Preference) {
        val inflater = fragment.layoutInflater
        // The null parent is deliberate, because the inflated list becomes the dialog content
        // through setView.
        @SuppressLint("InflateParams") val view = inflater.inflate(R.layout.abtest_dialog, null)
        val listView = view as ListView
        val dcs = source as CollapsibleBannerConfig
        val adapter = ArrayAdapter(
            fragment, R.layout.abtest_dialog_item, dcs.VARIANTS
        )
        listView.setAdapter(adapter)
        // In this role `holder` is a String handed to the item click listener.
        listView.onItemClickListener = AbTestItemClickListener(dcs, holder as String, listView, fragment)

        val builder = AlertDialog.Builder(fragment)
        builder.setTitle("Select AB test value")
        builder.setView(listView)
        builder.show()
    }
}
