/*
 * Keeps one final reference to the pager given at construction.
 */
package ui.layout2;

import androidx.viewpager2.widget.d_2;

public final class ViewPagerHolder {
    public final d_2 pager;

    public ViewPagerHolder(d_2 pager) {
        this.pager = pager;
    }
}
