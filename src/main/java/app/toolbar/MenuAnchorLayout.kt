package app.toolbar

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import kotlin.math.roundToInt

/** Views container to hold a Compose container together with the anchor view of the popup menu */
abstract class MenuAnchorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val menuAnchor: Space =
        Space(context).apply {
            // A zero-width, full-height view pinned to the end edge, so a popup menu anchored to
            // it opens at the toolbar's end side.
            layoutParams = FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.END
                // Uses the system display density, not the context's. At density 3.0, 5dp gives
                // 15px.
                marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).roundToInt()
            }
        }

    /**
     * The anchor is added first, so the Compose view, added second, is drawn above it.
     */
    init {
        super.addView(menuAnchor)

        // Passing this lets the subclass's Content() become the composed content.
        // It keeps its own height, centred, in a taller fixed toolbar: stretched, its AnimatedContent never settles.
        super.addView(AnchorComposeView(context, this), FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
    }

    val menuAnchorView: View
        get() = menuAnchor

    /**
     * Final, so subclasses cannot change how children are added during layout.
     */
    final override fun addViewInLayout(child: View?, index: Int, params: ViewGroup.LayoutParams?): Boolean {
        return super.addViewInLayout(child, index, params)
    }

    final override fun addViewInLayout(child: View?, index: Int, params: ViewGroup.LayoutParams?, preventRequestLayout: Boolean): Boolean {
        return super.addViewInLayout(child, index, params, preventRequestLayout)
    }

    @Composable
    abstract fun Content()

    /** Container for composables */
    private class AnchorComposeView(
        context: Context,
        private val layout: MenuAnchorLayout,
    ) : AbstractComposeView(context) {

        // The composition is not created just because the view is attached to a window.
        override val shouldCreateCompositionOnAttachedToWindow: Boolean
            get() = false

        @Composable
        override fun Content() = layout.Content()
    }
}
