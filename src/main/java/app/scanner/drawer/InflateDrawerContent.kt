/*
 * Inflates the drawer content layout with the container's context. Passing the container with
 * attachToRoot false gives the view matching layout params without adding it. checkNotNull throws
 * if the result is null.
 */
package app.scanner.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenrolio.pdfscanner.feature.list.R

internal class InflateDrawerContent(private val container: ViewGroup) {

    fun inflate(): View {
        val context = container.context
        val layoutInflater = LayoutInflater.from(context)
        return checkNotNull(layoutInflater.inflate(R.layout.include_drawer_content, container, false))
    }
}
