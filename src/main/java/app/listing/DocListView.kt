/*
 * Builds, entirely in code, a document list that switches between several layers: a loading
 * spinner, an empty or no-results message with an optional native ad, and a RecyclerView of
 * documents with a divider between rows. Callers push a ListUiState through bindState or uiState.
 * applyUiState then chooses which layer is visible and feeds items into adapterItems, whose
 * observer recounts documents and hands the list to DocListAdapter. Row taps, row menus and menu
 * entries are forwarded from the adapter to the nullable listener properties. A SelectionTracker
 * keyed by Long ids drives multi-selection, and two observers relay each change to the listener
 * and to the adapter.
 */
package app.listing

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter
import app.imageloader.ImageLoader
import com.zenrolio.pdfscanner.R
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import theme.ThemeAttributes

class DocListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ComponentFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared lateinit, so reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageLoader: ImageLoader
    /**
     * Number of DocListItem.DocItem entries in the latest adapterItems; other DocListItem kinds
     * are not counted.
     */
    private var itemCount: Int = 0

    /**
     * Every assignment, even one equal to the previous list, recounts documents and passes the
     * list to the adapter. The callback invalidates item decorations so dividers are redrawn once
     * the adapter has applied the items. Example: a list with two DocItem entries and one other
     * item gives itemCount 2.
     */
    private var adapterItems: List<DocListItem> by Delegates.observable(emptyList()) { _, _, items ->
            if (!items.isEmpty()) {
                var sum = 0
                for (i in items) {
                    if (i is DocListItem.DocItem) {
                        sum += 1
                    }
                }
                itemCount = sum
            } else {
                itemCount = 0
            }
            adapter.setItems(items) {
                recyclerView.invalidateItemDecorations()
            }
        }

    /**
     * Called with the tapped document when the adapter reports a row click; while null, taps do
     * nothing.
     */
    var onItemClickListener: Function1<DocListItem.DocItem, Unit>? = null
    /**
     * Receives the selected ids and whether uiState is a Search state, after every selection
     * change.
     */
    var onSelectionChangedListener: Function2<Iterable<Long>, Boolean, Unit>? = null
    /**
     * Invoked without arguments whenever the adapter reports a row menu click.
     */
    var onItemPopupClickListener: Function0<Unit>? = null
    var isMultiSelectionGuideEnabled: Boolean = false
    /**
     * The seven popup listeners are dispatched by onMenuItemClicked, one per menu item id; any
     * left null makes its entry do nothing.
     */
    var onPopupSelectClickListener: Function1<DocListItem.DocItem, Unit>? = null
    var onPopupRenameClickListener: Function1<DocListItem.DocItem, Unit>? = null
    var onPopupSaveToDiskClickListener: Function1<DocListItem.DocItem, Unit>? = null
    var onPopupEditClickListener: Function1<DocListItem.DocItem, Unit>? = null
    var onPopupDuplicateClickListener: Function1<DocListItem.DocItem, Unit>? = null
    var onPopupShareClickListener: Function1<DocListItem.DocItem, Unit>? = null
    var onPopupDeleteClickListener: Function1<DocListItem.DocItem, Unit>? = null

    /**
     * Resolved on first use by applyUiState; the Empty and Search.Empty states swap these pairs
     * into the title and hint views.
     */
    private val emptyHistoryText by lazy { context.getString(R.string.no_scans) }
    private val emptyHistoryHint by lazy { context.getString(R.string.no_scans_hint) }
    private val emptySearchText by lazy { context.getString(R.string.no_results) }
    private val emptySearchHint by lazy { context.getString(R.string.no_results_hint) }

    private val adapter = DocListAdapter()

    private val scrollView: ScrollView
    private val titleView: TextView
    private val hintView: TextView
    private val progressBar: ProgressBar
    private val recyclerView: RecyclerView

    private val emptyContainer: LinearLayout

    /**
     * Delegates.observable does not fire for the initial Empty value. Until the first assignment,
     * the view keeps its construction-time visibility: message layer gone, spinner gone, list
     * visible. Every later assignment, even of the same state, runs applyUiState.
     */
    var uiState: ListUiState by Delegates.observable(
        ListUiState.Empty
    ) { _, _, state ->
        applyUiState(state)
    }

    /**
     * Assigned in init and shared with the adapter and both selection observers.
     */
    private lateinit var selectionTracker: SelectionTracker<Long>

    init {
        // The injected flag keeps binding from running twice; layout-editor previews, where
        // isInEditMode is true, skip it.
        if (!isInEditMode && !injected) {
            injected = true
            (generatedComponent() as FragmentBinder).bindFragment(this)
        }

        // Message layer for the empty and no-results states. fillViewport stretches its content to
        // the visible height so the packed chain below can centre the message vertically.
        scrollView = ScrollView(context).apply {
            visibility = View.GONE
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            isFillViewport = true
        }

        val scrollInner = androidx.constraintlayout.widget.ConstraintLayout(context).apply {
            layoutParams =
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -2)
            val topPadding =
                com.zenrolio.foundation.advertising.admob.banner.PixelConverter.toPixels(
                    1,
                    30f
                )
            // Keeps the existing left and right padding and uses the same converted value for top
            // and bottom.
            setPadding(paddingLeft, topPadding, paddingRight, topPadding)
        }

        val horizontalMargin =
            PixelConverter.toPixels(1, 24f)

        // Starts with the no-scans text in a medium sans-serif face; its colour follows the
        // theme's colorOnSurface.
        titleView = TextView(context).apply {
            id = View.generateViewId()
            val lp =
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                    -1,
                    -2
                )
            lp.bottomMargin =
                com.zenrolio.foundation.advertising.admob.banner.PixelConverter.toPixels(
                    1,
                    6f
                )
            lp.leftMargin = horizontalMargin
            lp.rightMargin = horizontalMargin
            layoutParams = lp
            gravity = Gravity.CENTER
            typeface = Typeface.create("sans-serif-medium", 0)
            text = context.getString(R.string.no_scans)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(
                ThemeAttributes.resolveColor(
                    context,
                    com.google.android.material.R.attr.colorOnSurface
                )
            )
        }

        hintView = TextView(context).apply {
            id = View.generateViewId()
            val lp =
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                    -1,
                    -2
                )
            lp.leftMargin = horizontalMargin
            lp.rightMargin = horizontalMargin
            layoutParams = lp
            gravity = Gravity.CENTER
            text = context.getString(R.string.no_scans_hint)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(ContextCompat.getColor(context, R.color.old_random_color))
        }

        // Centred spinner, hidden until the Loading state.
        progressBar = ProgressBar(context).apply {
            layoutParams = FrameLayout.LayoutParams(-2, -2).apply {
                gravity = Gravity.CENTER
            }
            visibility = View.GONE
        }

        // clipToPadding false plus a 24dp bottom padding lets rows scroll into the padding, so the
        // last row can be lifted clear of the bottom edge. The padding is converted with system
        // display metrics, not this context's.
        recyclerView = RecyclerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(-1, -1)
            clipToPadding = false
            val bottomPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f,
                Resources.getSystem().displayMetrics
            ).roundToInt()
            setPadding(
                paddingLeft, paddingTop, paddingRight,
                bottomPadding
            )
            layoutManager = LinearLayoutManager(context)
        }

        // Holds the optional native ad between two dividers; it stays hidden until
        // showEmptyNativeAd adds an ad.
        emptyContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            setBackgroundColor(ContextCompat.getColor(context, R.color.alpha_toggle_on))
            orientation = LinearLayout.VERTICAL
            val lp =
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                    -1,
                    -2
                )
            lp.topMargin =
                com.zenrolio.foundation.advertising.admob.banner.PixelConverter.toPixels(
                    1,
                    16f
                )
            layoutParams = lp
            visibility = View.GONE
        }

        // FrameLayout draws later children on top, so the list covers the spinner and message
        // layer. That is why the non-list states set the RecyclerView INVISIBLE.
        addView(scrollView)
        scrollView.addView(scrollInner)
        scrollInner.addView(titleView)
        scrollInner.addView(hintView)
        scrollInner.addView(emptyContainer)

        addView(progressBar)
        addView(recyclerView)

        setBackgroundColor(ContextCompat.getColor(context, R.color.alpha_toggle_off))

        // If the divider drawable cannot be resolved, this throws and construction fails.
        val dividerDrawable = ContextCompat.getDrawable(
            recyclerView.context,
            R.drawable.list_divider
        )
            ?: throw IllegalStateException("Required value was null.")
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(dividerDrawable)
        })
        // Declares that item changes never alter the RecyclerView's own size, so adapter updates
        // need not re-measure the view.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        // The adapter callbacks read the listener properties at call time, so listeners may be set
        // or replaced after construction.
        adapter.onItemClick = { item -> onItemClickListener?.invoke(item) }
        adapter.onMenuClick = { onItemPopupClickListener?.invoke() }
        adapter.onMenuItemClick = this::onMenuItemClicked

        // --- Selection tracker setup ---
        val keyProvider = RecyclerPositionProvider(recyclerView)
        val positionProvider = RecyclerKeyProvider(recyclerView)
        // Selection keys are Long ids kept with the Long storage strategy, under the fixed
        // selection id documents-selection.
        val tracker = SelectionTracker.Builder(
            "documents-selection",
            recyclerView,
            keyProvider,
            positionProvider,
            StorageStrategy.createLongStorage()
        ).build()

        selectionTracker = tracker
        selectionTracker.addObserver(SelectionListenerImpl(this))
        // The adapter gets the tracker before its observer is registered, so rows can read the
        // selection whenever a change triggers a rebind.
        adapter.selectionTracker = selectionTracker
        selectionTracker.addObserver(SelectionAdapterListener(adapter))

        // Layout constraints for the views inside the scroll container
        (titleView.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).apply {
            // Builds a packed vertical chain of title, hint and ad container, anchored to the
            // parent top and bottom (0 is the parent id). The three sit together, centred in the
            // stretched scroll content. Reassigning layoutParams requests a new layout.
            topToTop = 0
            bottomToTop = hintView.id
            verticalChainStyle = 2
            titleView.layoutParams = this
        }

        (hintView.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).apply {
            topToBottom = titleView.id
            bottomToTop = emptyContainer.id
            hintView.layoutParams = this
        }

        (emptyContainer.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).apply {
            topToBottom = hintView.id
            bottomToBottom = 0
            emptyContainer.layoutParams = this
        }
    }

    /**
     * Only the Empty, Content and Search.Results states replace adapterItems. Loading and
     * Search.Empty keep the old items behind a hidden list, SelectAll only changes the selection,
     * and Idle changes nothing.
     */
    private fun applyUiState(state: ListUiState) {
        when (state) {
            is ListUiState.Empty -> {
                // Clearing the items also resets itemCount to 0 through the adapterItems observer.
                adapterItems = emptyList()
                titleView.text = emptyHistoryText
                hintView.text = emptyHistoryHint
                if (scrollView.visibility != View.VISIBLE) {
                    scrollView.visibility = View.VISIBLE
                }
                progressBar.visibility = View.GONE
                recyclerView.visibility = View.INVISIBLE
            }
            is ListUiState.Loading -> {
                if (progressBar.visibility != View.VISIBLE) {
                    progressBar.visibility = View.VISIBLE
                }
                recyclerView.visibility = View.INVISIBLE
                scrollView.visibility = View.GONE
            }
            is ListUiState.Content -> {
                // Posted, so it runs on a later main-thread pass, after the new items below have
                // been assigned.
                recyclerView.post { recyclerView.invalidateItemDecorations() }
                adapterItems = state.items
                if (recyclerView.visibility != View.VISIBLE) {
                    recyclerView.visibility = View.VISIBLE
                }
                scrollView.visibility = View.GONE
                progressBar.visibility = View.GONE
            }
            is ListUiState.SelectAll -> {
                val selected = state.selected
                if (recyclerView.visibility != View.VISIBLE) {
                    recyclerView.visibility = View.VISIBLE
                }
                // Selects or deselects every current item id in one call, and the tracker then
                // notifies both observers. Message and spinner visibility are left unchanged.
                selectionTracker.setItemsSelected(adapterItems.map { it.id }, selected)
            }
            is ListUiState.Search.Results -> {
                adapterItems = state.items
                if (recyclerView.visibility != View.VISIBLE) {
                    recyclerView.visibility = View.VISIBLE
                }
                scrollView.visibility = View.GONE
                progressBar.visibility = View.GONE
            }
            is ListUiState.Search.Empty -> {
                // Unlike Empty, the previous items stay in the adapter; only the list is hidden.
                titleView.text = emptySearchText
                hintView.text = emptySearchHint
                if (scrollView.visibility != View.VISIBLE) {
                    scrollView.visibility = View.VISIBLE
                }
                recyclerView.visibility = View.INVISIBLE
                progressBar.visibility = View.GONE
            }
            is ListUiState.Idle -> Unit
        }
    }

    /**
     * Shows the native ad in the empty state, under the hint, between two dividers.
     */
    fun showEmptyNativeAd(info: com.zenrolio.foundation.advertising.provider.content.NativeAdInfo) {
        // Clearing first keeps repeated calls from stacking ads. If no wrapper comes back, the
        // container stays empty and its visibility is left as it was.
        emptyContainer.removeAllViews()
        val wrapper = info.getNativeAdViewWrapper(
            adconfig.getAdConfig(app.advertising.NativePlacement.EMPTY_LIST, context)
        ) ?: return
        // The container stacks divider, ad view and divider vertically.
        emptyContainer.addView(createDivider(emptyContainer))
        emptyContainer.addView(wrapper.adView as View)
        emptyContainer.addView(createDivider(emptyContainer))
        emptyContainer.visibility = View.VISIBLE
    }

    fun bindState(state: ListUiState) {
        // Same as assigning uiState, so a repeated equal state is applied again.
        uiState = state
    }

    fun selectItem(id: Long) {
        // Goes through the tracker, so the selection listener and the adapter rebind fire just as
        // for a user selection.
        selectionTracker.select(id)
    }

    fun stopSelection() {
        selectionTracker.clearSelection()
    }

    private fun onMenuItemClicked(item: DocListItem.DocItem, itemId: Int) {
        // Menu ids other than these seven are ignored.
        when (itemId) {
            R.id.docMenuSelect -> onPopupSelectClickListener?.invoke(item)
            R.id.docMenuRename -> onPopupRenameClickListener?.invoke(item)
            R.id.docMenuSave -> onPopupSaveToDiskClickListener?.invoke(item)
            R.id.docMenuEdit -> onPopupEditClickListener?.invoke(item)
            R.id.docMenuDuplicate -> onPopupDuplicateClickListener?.invoke(item)
            R.id.docMenuShare -> onPopupShareClickListener?.invoke(item)
            R.id.docMenuDelete -> onPopupDeleteClickListener?.invoke(item)
        }
    }

    /**
     * Tells the listener the selected ids and whether the list shows search results.
     */
    private class SelectionListenerImpl(private val view: DocListView) : SelectionTracker.SelectionObserver<Long>() {
        override fun onSelectionChanged() {
            // Copies the current selection into a list. The flag is true for any
            // ListUiState.Search subtype, both results and no-results.
            view.onSelectionChangedListener?.invoke(
                view.selectionTracker.getSelection().toList(),
                view.uiState is ListUiState.Search,
            )
        }
    }

    /**
     * Rebinds the rows so check boxes and menus follow the selection mode.
     */
    private class SelectionAdapterListener(private val adapter: DocListAdapter) : SelectionTracker.SelectionObserver<Long>() {
        override fun onSelectionChanged() {
            // Rebinds every row on each selection change, not only the rows whose state changed.
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        // Thin full-width separator view using the list divider drawable
        @JvmStatic
        fun createDivider(layout: LinearLayout): View {
            // Full width, with its height converted by PixelConverter and its background set to
            // the list divider drawable; if that drawable is missing, IllegalStateException is
            // thrown.
            val view = View(layout.context)
            view.layoutParams = ViewGroup.LayoutParams(
                -1,
                PixelConverter.toPixels(1, 1f)
            )
            val drawable = ContextCompat.getDrawable(view.context, R.drawable.list_divider)
                ?: throw IllegalStateException("Required value was null.")
            view.background = drawable
            return view
        }
    }
}
