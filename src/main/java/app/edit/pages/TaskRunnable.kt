package app.edit.pages

import android.view.Gravity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import list.animation.SlideItemAnimator
import com.zenrolio.pdfscanner.feature.edit.widget.pager.EditPager
import com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState

/**
 * Runs one of several unrelated actions chosen by kind; first and second are cast to the types
 * that kind expects, so a mismatched pair throws ClassCastException.
 */
class TaskRunnable(
    val kind: Int,
    val first: Any,
    val second: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val editPager = first as EditPager
                val pager = editPager.binding.pager
                // The animator is installed only when the pager's first child is a RecyclerView;
                // with no child or another type this step is skipped.
                val childView = pager.children.firstOrNull()
                val recyclerView = childView as? RecyclerView
                recyclerView?.itemAnimator = SlideItemAnimator(Gravity.END)
                val resultState = second as PagerUiState.Result
                editPager.binding.pager.setCurrentItem(resultState.selectedIndex, false)
            }

            // Kinds 1 to 5 called ad-SDK (AppLovin) and CameraX internals that are not part of
            // the build; only the edit pager's kind 0 is kept.
            else -> Unit
        }
    }
}
