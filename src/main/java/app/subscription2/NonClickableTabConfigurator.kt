/*
 * Makes each tab's view unclickable as the mediator configures it, so tapping a tab does not
 * select it.
 */
package app.subscription2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class NonClickableTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.view.isClickable = false
    }
}
