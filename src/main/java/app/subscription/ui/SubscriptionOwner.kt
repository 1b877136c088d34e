package app.subscription.ui

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentAppBarBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionTitle

/**
 * The paywall's app bar: its close action and how its title follows the content's scrolling.
 */
internal class SubscriptionOwner(val state: State) {
    enum class ScrollMode {
        /** The title shows once the content's own header has scrolled away. */
        SCROLL_DEPENDENT,
        ALWAYS_VISIBLE,
    }

    data class State(val title: SubscriptionTitle, val scrollMode: ScrollMode, val statusIconsDark: Boolean)

    var binding: ComponentAppBarBinding? = null
    var isLandscape = false
    var onCloseClick: () -> Unit = {}
    var onScrolled: (Int) -> Unit = {}

    /**
     * [offset] is how far (px) the content's header has moved under the app bar: from 0 the title
     * fades in and slides up over half its height.
     */
    fun onHeaderScrolled(offset: Int) {
        if (state.scrollMode != ScrollMode.SCROLL_DEPENDENT || isLandscape) return
        val title = binding?.titleText ?: return
        val height = title.height.coerceAtLeast(1)
        val progress = (offset.toFloat() / height).coerceIn(0f, 1f)
        title.alpha = progress
        title.translationY = height * 0.5f * (1 - progress)
    }

    /** The app bar is raised over content scrolled under it. */
    fun onContentScrolled(scrollY: Int) {
        binding?.root?.elevation = if (scrollY > 0) 8f * (binding?.root?.resources?.displayMetrics?.density ?: 1f) else 0f
        onScrolled(scrollY)
    }
}
