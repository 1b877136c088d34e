/*
 * An abstract preference fragment that supplies its own RecyclerView with a thin separator drawn
 * between rows. On automotive devices it first reuses a recycler_view already in the parent.
 * Otherwise it inflates one from its own layout. The divider is a colored rectangle 0.7 dp tall.
 */
package preference.divider

import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.zenrolio.pdfscanner.R
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

abstract class DividedPreferenceFragment : PreferenceFragmentCompat() {

    override fun onCreateRecyclerView(inflater: LayoutInflater, parent: ViewGroup, state: Bundle?): RecyclerView {
        var result: RecyclerView? = null
        if (requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
            result = parent.findViewById(androidx.preference.R.id.recycler_view)
        }
        // A layout manager is assigned only to a newly inflated list, so a reused one keeps the
        // layout manager it already has.
        if (result == null) {
            result = inflater.inflate(R.layout.rm_strings_preference_recycler_view, parent, false) as RecyclerView
            result.layoutManager = onCreateLayoutManager()
        }
        val divider = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        ShapeDrawable(RectShape()).apply {
            // The height is converted with the system display metrics and then rounded; for
            // example, density 3.0 gives 2.1 and so 2 px, and density 1.0 gives 0.7 and so 1 px.
            intrinsicHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.7f, Resources.getSystem().displayMetrics).roundToInt()
            paint.color = ResourcesCompat.getColor(resources, R.color.list_separator_color, null)
        }.apply {
            divider.setDrawable(this)
        }
        result.addItemDecoration(divider)
        return result
    }
}
