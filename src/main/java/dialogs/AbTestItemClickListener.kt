package dialogs

import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.abtest.ExperimentUtils
import app.banner.CollapsibleBannerConfig

/**
 * Debug menu: stores the picked variant for the experiment key and refreshes the experiment's
 * debug entries. The app reads the variant the next time it starts.
 */
class AbTestItemClickListener(
    private val experiment: CollapsibleBannerConfig,
    private val experimentKey: String,
    private val listView: ListView,
    private val activity: FragmentActivity
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val value = listView.getItemAtPosition(position).toString()
        experiment.properties.putString(experimentKey, value)
        ExperimentUtils.applyExperiments(experiment)
        Toast.makeText(activity, "$experimentKey = $value. Restart the app to apply.", Toast.LENGTH_SHORT).show()
    }
}
