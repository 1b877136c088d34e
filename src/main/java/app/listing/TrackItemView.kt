/*
 * Builds a track row in code: a rounded preview image, a one-line title above a one-line info
 * text, and a 36dp end slot where a checkbox and a menu button overlap. After each layout, the
 * view records a strip that runs from the menu button to the row's end, or to its start in RTL.
 * Touches that land in that strip are moved onto the menu button and handed to it instead of
 * clicking the row. The holder decides which of the checkbox and the menu button is shown; this
 * view only lays them out.
 */
package app.listing

import com.zenrolio.pdfscanner.R
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import java.util.Locale
import kotlin.math.roundToInt
import theme.ThemeAttributes
import ui.getDescendantRect

class TrackItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The touch strip is recomputed in onLayout and stays empty until the first layout, so touches
     * before that fall through to the row.
     */
    val bounds = Rect()
    val preview: ShapeableImageView
    val title: TextView
    val info: TextView
    val checkBox: CheckBox
    val popupButton: FrameLayout

    init {
        isClickable = true

        setPadding(
            PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 12f), // left
            PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 14f), // top
            PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 12f), // right
            PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 14f), // bottom
        )
        // checkNotNull turns a missing drawable into an IllegalStateException during construction
        // instead of leaving a null background.
        background = checkNotNull(ContextCompat.getDrawable(this.context, R.drawable.item_track_background))
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        val titlePreview = ShapeableImageView(context).apply {
            id = View.generateViewId()

            shapeAppearanceModel = ShapeAppearanceModel.Builder()
                .setAllCornerSizes(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics))
                .setAllCorners(RoundedCornerTreatment())
                .build()
            strokeWidth = context.resources.getDimension(R.dimen.default_stroke_width)
            strokeColor = checkNotNull(ContextCompat.getColorStateList(context, R.color.cardBorder))
            // Padding of half the stroke width, rounded, keeps the image inside the border; for
            // example, a 3px stroke gives 2px of padding on every side.
            val strokePadding = strokeWidth.div(2f).roundToInt()
            setPadding(
                strokePadding,
                strokePadding,
                strokePadding,
                strokePadding,
            )
        }
        preview = titlePreview

        val itemTitle = TextView(context).apply {
            id = View.generateViewId()
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            setLines(1)

            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            textAlignment = TEXT_ALIGNMENT_VIEW_START
        }
        title = itemTitle

        val itemInfo = TextView(context).apply {
            id = View.generateViewId()
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            setLines(1)

            setTextColor(ContextCompat.getColor(context, R.color.cardForeground))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        info = itemInfo

        val itemCheckBox = CheckBox(context).apply {
            // Hidden at first; TrackViewHolder.updateSelection shows it in action mode.
            visibility = GONE
        }
        checkBox = itemCheckBox

        val itemMenu = FrameLayout(context).apply {
            id = View.generateViewId()
            setPadding(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics)
                    .roundToInt()
            )

            addView(
                AppCompatImageView(context).apply {
                    background = checkNotNull(
                        ContextCompat.getDrawable(
                            context,
                            ThemeAttributes.resolveResourceId(context, android.R.attr.selectableItemBackgroundBorderless)
                        )
                    )
                    setImageResource(R.drawable.ic_more_vertical24)
                    imageTintList =
                        checkNotNull(ContextCompat.getColorStateList(context, R.color.cardForeground))
                    imageTintMode = PorterDuff.Mode.SRC_IN
                }
            )
        }
        popupButton = itemMenu

        // The checkbox and the menu button are both centered in this slot and overlap;
        // updateSelection keeps one of them gone while the other is shown.
        val container = FrameLayout(context).apply {
            id = View.generateViewId()

            addView(
                itemCheckBox,
                FrameLayout.LayoutParams(
                    WRAP_CONTENT,
                    WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            )

            addView(
                itemMenu, FrameLayout.LayoutParams(
                    WRAP_CONTENT,
                    WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            )
        }

        // A 36dp square pinned to the start edge and centered vertically by its top and bottom
        // constraints.
        addView(
            titlePreview,
            LayoutParams(
                PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 36f), // width
                PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 36f), // height
            ).apply {
                startToStart = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                topToTop = ConstraintSet.PARENT_ID
            }
        )

        // A width of zero means match constraints, so the title fills the space between the
        // preview and the end slot, minus its 12dp margins on each side; together with the info
        // text it forms a packed vertical chain centered in the row.
        addView(
            itemTitle,
            LayoutParams(
                0, // width
                WRAP_CONTENT, // height
            ).apply {
                leftMargin = PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 12f)
                rightMargin = leftMargin
                bottomMargin = PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 4f)

                topToTop = ConstraintSet.PARENT_ID
                bottomToTop = itemInfo.id
                startToEnd = titlePreview.id
                endToStart = container.id
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
        )

        // Chained under the title and sharing its start and end, so both texts line up and
        // truncate at the same width.
        addView(
            itemInfo,
            LayoutParams(
                0, // width
                WRAP_CONTENT, // height
            ).apply {
                topMargin = PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 2f)
                rightMargin = leftMargin
                bottomMargin = PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 4f)

                startToStart = itemTitle.id
                endToEnd = itemTitle.id
                topToBottom = itemTitle.id
                bottomToBottom = ConstraintSet.PARENT_ID
            }
        )

        // A height of zero with top and bottom constraints stretches the slot to the full height
        // of the row.
        addView(
            container,
            LayoutParams(
                PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 36f), // width
                0, // height
            ).apply {
                endToEnd = ConstraintSet.PARENT_ID
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
            }
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // area whose touches are forwarded to the popup button
        bounds.setEmpty()

        // The text direction comes from the default Locale, not from this view's own layout
        // direction.
        val isLtr = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR
        val popupRect = getDescendantRect(descendant = popupButton)
        // In LTR the strip spans from the menu button's left edge to the row's right edge; in RTL
        // it spans from the row's left edge to the button's right edge; in both cases it covers
        // the full height.
        bounds.left = if (isLtr) popupRect.left else 0
        bounds.top = 0
        bounds.right = if (isLtr) width else popupRect.right
        bounds.bottom = height
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()

        // Touches outside the strip keep the normal row behaviour through the superclass.
        if (bounds.contains(x, y)) {
            val popupRect = getDescendantRect(descendant = popupButton)

            val cx = event.x.toInt()
            val cy = event.y.toInt()

            // Moves the touch point onto the popup edge crossed by the line from the touch to the popup center
            val k0 = (popupRect.centerY() - cy).toFloat() / (popupRect.centerX() - cx).toFloat()
            // k0 is the slope from the touch point to the popup center; k1 is the vertical offset
            // from the center where that line is half the width away horizontally, and k2 is the
            // horizontal offset where it is half the height away vertically.
            val k1 = popupRect.width() * k0 / 2
            val k2 = (popupRect.height() / 2).toFloat() / k0
            val cutOffOpposite = popupRect.height() / 2f
            val cutOffAdjacent = popupRect.width()  / 2f

            val a = Point(0, 0)
            val b = Point(popupRect.right, 0)
            val c = Point(popupRect.right, popupRect.bottom)
            val d = Point(0, popupRect.bottom)

            val e = Point()
            val f = Point()

            // If k1 lies within half the height, a vertical pair is used: a to d or b to c, picked
            // by which side of popupRect.left the touch lies on. Otherwise, if k2 lies within half
            // the width, a horizontal pair is used: a to b or d to c, picked by popupRect.top. A
            // touch exactly on left or top, or one that matches neither test, gets e to f, which
            // are both at the origin.
            val line = if (-cutOffOpposite <= k1 && k1 <= cutOffOpposite) {
                if (popupRect.left > cx) {
                    a to d
                } else if (popupRect.left < cx) {
                    b to c
                } else {
                    e to f
                }
            } else if (-cutOffAdjacent <= k2 && k2 <= cutOffAdjacent) {
                if (popupRect.top > cy) {
                    a to b
                } else if (popupRect.top < cy) {
                    d to c
                } else {
                    e to f
                }
            } else {
                e to f
            }

            // l0, l1 and l2 are the coefficients of the line through the touch point and the popup
            // center, in the form l0*x + l1*y + l2 = 0. m0, m1 and m2 do the same for the chosen
            // pair, and fx and fy below are the intersection of the two lines by Cramer's rule.
            val l0 = cy - popupRect.centerY()
            val l1 = popupRect.centerX() - cx
            val l2 = popupRect.centerY() * cx - popupRect.centerX() * cy

            val start = line.first
            val end = line.second
            val m0 = start.y - end.y
            val m1 = end.x - start.x
            val m2 = start.x * end.y - end.x * start.y

            // Int division truncates toward zero and throws ArithmeticException when the
            // denominator is zero; the catch then falls back to the popup center, and fy is raised
            // to at least popupRect.top. For example, with a popup at (100,10)-(136,46) and a
            // touch at (100,28), e to f is chosen. All the m values are 0, so the denominator is 0
            // and the point becomes (118,28). The target below is then (18,18).
            val fy = try {
                (m0 * l2 - l0 * m2) / (l0 * m1 - m0 * l1)
            } catch (error: Throwable) {
                popupRect.centerY()
            }.coerceAtLeast(popupRect.top)

            val xNumerator = m2 * l1 - l2 * m1
            val denominator = l0 * m1 - m0 * l1
            val fx = try {
                xNumerator / denominator
            } catch (error: Throwable) {
                popupRect.centerX()
            }

            // Converts the hit point to coordinates relative to the popup's top-left corner before
            // the event is moved there.
            val target = PointF(
                (fx - popupRect.left).toFloat(),
                (fy - popupRect.top).toFloat()
            )

            event.setLocation(target.x, target.y)

            // The popup's own touch handling supplies the return value, and the superclass is not
            // called, so the row does not treat these touches as its own clicks.
            return popupButton.onTouchEvent(event)
        } else {
            return super.onTouchEvent(event)
        }
    }
}
