package ui

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import app.listing.TrackItemView
import java.lang.reflect.Field

var onClickListenerField: Field? = null
var listenerInfoField: Field? = null

// Looks up the "mListenerInfo" field, walking up the class hierarchy until it is found.
fun <T : View> findListenerInfoField(klass: Class<in T>): Field? {
    // The lookup starts at the superclass, so fields declared on klass itself are never checked.
    val listenerInfoField = runCatching {
        klass.superclass.getDeclaredField("mListenerInfo")
    }
    val field = listenerInfoField.getOrNull()
    // Recurses up the hierarchy and returns null once there are no superclasses left.
    if (field == null) {
        val superClass = klass.superclass
        return if (superClass != null) {
            @Suppress("UNCHECKED_CAST")
            findListenerInfoField(superClass as Class<in T>)
        } else null
    }
    return field
}

internal fun TrackItemView.getDescendantRect(descendant: FrameLayout): Rect {
    val rect = Rect()
    descendant.getDrawingRect(rect)
    // descendant must be a descendant of this view, otherwise this throws IllegalArgumentException.
    offsetDescendantRectToMyCoords(descendant, rect)
    return rect
}

internal fun View.setGone() {
    visibility = 8
}

internal fun View.setInvisible() {
    visibility = 4
}

internal fun View.setVisible() {
    visibility = 0
}

internal fun setOnClickAction(onClick: (View) -> Unit, view: View) {
    view.setOnClickListener { onClick(it) }
}
