/*
 * Shows a PDF's pages in a horizontal snapping pager, mapping each position through pageOrder to a
 * page of the file. show records the order, spacing and callback, opens the file on one background
 * thread, then installs a new adapter on the main thread. Each bind renders its page on that same
 * thread and posts the bitmap back. The snapped position is reported after loading and whenever
 * scrolling comes to rest, once per change.
 */
package com.zenrolio.pdfscanner.feature.preview.widget.pager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import java.io.File
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * Shows the pages of a PDF file side by side, one page per screen width, rendered to bitmaps
 * through Pdfium off the main thread.
 */
class PdfPagesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single thread runs every Pdfium call, so opening, rendering and closing happen in the
     * order they were queued. A close never overtakes a render queued before it.
     */
    private val renderExecutor = Executors.newSingleThreadExecutor()
    /**
     * This is created and used only inside renderExecutor tasks, so the unsynchronized lazy mode
     * is enough.
     */
    private val pdfiumCore by lazy(LazyThreadSafetyMode.NONE) { PdfiumCore(context) }
    private var document: PdfDocument? = null
    /**
     * Adapter positions map to file pages through this array: with [2, 0, 1], position 0 shows the
     * file's third page.
     */
    private var pageOrder = IntArray(0)
    private var pageSpacing = 0
    private var onPageChanged: ((page: Int, pageCount: Int) -> Unit)? = null
    private val snapHelper = PagerSnapHelper()
    /**
     * The value -1 matches no position, so the first report after show always reaches the
     * callback.
     */
    private var currentPage = -1

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                if (parent.getChildAdapterPosition(view) > 0) outRect.left = pageSpacing
            }
        })
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) reportPage()
            }
        })
    }

    /**
     * Opens [file] and shows its pages in [pageOrder] (indices of the file's pages), starting at
     * position [startPage]. [onLoaded] gets the page count, [onError] the failure to open the file.
     */
    fun show(
        file: File,
        pageOrder: IntArray,
        startPage: Int,
        spacing: Int,
        onPageChanged: (page: Int, pageCount: Int) -> Unit,
        onLoaded: (pageCount: Int) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        this.pageOrder = pageOrder
        this.pageSpacing = spacing
        this.onPageChanged = onPageChanged
        currentPage = -1
        renderExecutor.execute {
            // If Pdfium fails to open the file, the descriptor is closed and the error is rethrown
            // into the result. On success the descriptor stays open for the document.
            val opened = runCatching {
                val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                try {
                    pdfiumCore.newDocument(descriptor, null)
                } catch (e: Throwable) {
                    descriptor.close()
                    throw e
                }
            }
            mainHandler.post {
                opened.onSuccess { newDocument ->
                    closeDocument()
                    document = newDocument
                    adapter = PagesAdapter(newDocument)
                    // startPage is clamped to the valid positions, so 5 with 3 pages becomes 2.
                    // With no pages the upper bound is raised to 0, because coerceIn throws when
                    // its maximum is below its minimum.
                    scrollToPosition(startPage.coerceIn(0, (pageOrder.size - 1).coerceAtLeast(0)))
                    // This is deferred because the new adapter has no attached children yet. If
                    // there are still none when it runs, reportPage returns and the next idle
                    // scroll reports instead.
                    post { reportPage() }
                    onLoaded(pageOrder.size)
                }.onFailure(onError)
            }
        }
    }

    private fun reportPage() {
        val snapped = snapHelper.findSnapView(layoutManager) ?: return
        val position = getChildAdapterPosition(snapped)
        if (position == NO_POSITION || position == currentPage) return
        currentPage = position
        onPageChanged?.invoke(position, pageOrder.size)
    }

    private fun closeDocument() {
        val old = document ?: return
        // The field is cleared at once, so renders still queued for the old document find it
        // replaced and drop their bitmaps.
        document = null
        renderExecutor.execute { pdfiumCore.closeDocument(old) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        closeDocument()
    }

    private inner class PagesAdapter(private val pdf: PdfDocument) : Adapter<PageHolder>() {
        override fun getItemCount() = pageOrder.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val imageView = ImageView(parent.context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return PageHolder(imageView)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            // The old bitmap is cleared so a recycled view does not show its previous page. The
            // tag records which page this render belongs to.
            val imageView = holder.itemView as ImageView
            imageView.setImageBitmap(null)
            val pageIndex = pageOrder[position]
            imageView.tag = pageIndex
            val targetWidth = width.coerceAtLeast(1)
            val targetHeight = height.coerceAtLeast(1)
            renderExecutor.execute {
                val bitmap = runCatching { renderPage(pdf, pageIndex, targetWidth, targetHeight) }.getOrNull()
                // The bitmap is set only if the view still shows the same page and this document
                // is still current. A failed render sets null, which leaves the page blank.
                mainHandler.post { if (imageView.tag == pageIndex && document === pdf) imageView.setImageBitmap(bitmap) }
            }
        }
    }

    /** The page scaled to fit the given size, keeping its proportions. */
    private fun renderPage(pdf: PdfDocument, pageIndex: Int, maxWidth: Int, maxHeight: Int): Bitmap {
        pdfiumCore.openPage(pdf, pageIndex)
        val size = pdfiumCore.getPageSize(pdf, pageIndex)
        // The smaller ratio fits the whole page: a 600x800 page in a 1080x1920 view gives min(1.8,
        // 2.4) = 1.8, so the bitmap is 1080x1440.
        val scale = minOf(maxWidth / size.width.toFloat(), maxHeight / size.height.toFloat())
        val width = (size.width * scale).roundToInt().coerceAtLeast(1)
        val height = (size.height * scale).roundToInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        pdfiumCore.renderPageBitmap(pdf, bitmap, pageIndex, 0, 0, width, height, false)
        return bitmap
    }

    private class PageHolder(view: View) : ViewHolder(view)
}
