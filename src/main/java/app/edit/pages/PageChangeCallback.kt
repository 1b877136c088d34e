/*
 * On each page selection, passes the position to the pager's optional selection listener first,
 * then calls the pager's page-number update.
 */
package app.edit.pages

import androidx.viewpager2.widget.ViewPager2
import com.zenrolio.pdfscanner.feature.edit.widget.pager.EditPager

class PageChangeCallback(
    val pager: EditPager
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        pager.onPageSelectedListener?.invoke(position)
        pager.updatePageNumber(position)
    }
}
