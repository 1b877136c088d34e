/*
 * Hosts a Compose toolbar inside a view layout and switches its row among four modes driven by
 * uiState. Callers assign uiState, and the observable delegate copies each value into the snapshot
 * state that AnimatedContent watches, so each change slides the new row down in and the old one up
 * out. Taps go to the public listener lambdas, which default to doing nothing. The back button is
 * the one control that also changes uiState itself. showMenu builds a popup whose select-all and
 * deselect-all items follow the current uiState.
 */
package app.ui.search

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.PopupMenu
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.LocalContentColor
import app.compose.util.ProvideThemeColors
import com.zenrolio.pdfscanner.R
import app.toolbar.MenuAnchorLayout
import kotlin.properties.Delegates

class ToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MenuAnchorLayout(context, attrs, defStyleAttr) {

    /**
     * Read only by Content. It starts at Logo to match uiState's initial value, and it changes
     * only through the uiState delegate.
     */
    private var state by mutableStateOf<ToolbarUiState>(ToolbarUiState.Logo)

    // Every change is mirrored into the Compose state that drives the content.
    var uiState: ToolbarUiState by Delegates.observable(ToolbarUiState.Logo) { _, _, newValue ->
        state = newValue
    }

    private val menuAction = ::showMenu

    var onHamburgerClickListener: () -> Unit = {}

    var onCloseClickListener: () -> Unit = {}

    var onSelectAllClickListener: () -> Unit = {}

    var onDeselectAllClickListener: () -> Unit = {}

    var onSearchClickListener: () -> Unit = {}

    var onBackClickListener: () -> Unit = {}

    var onShareClickListener: () -> Unit = {}

    var onDeleteSelectedClickListener: () -> Unit = {}

    var onClearSearchClickListener: () -> Unit = {}

    /**
     * Unlike the other listeners this one is nullable, and text changes are simply not reported
     * while it is null.
     */
    var onSearchTextChangedListener: ((CharSequence) -> Unit)? = null

    /**
     * Inflates the main menu anchored to menuAnchorView at the end edge, hides select or deselect
     * items according to uiState, then shows the popup.
     */
    private fun showMenu() {
        PopupMenu(context, menuAnchorView, Gravity.END).apply {
            inflate(R.menu.menu_main)
            // Reads uiState rather than state. Both hold the same value because the delegate
            // copies it, and EmptyList leaves every item visible.
            when (uiState) {
                ToolbarUiState.EmptyList -> Unit
                is ToolbarUiState.Logo, is ToolbarUiState.Search -> menu.run { findItem(R.id.deselectAll).isVisible = false }
                is ToolbarUiState.Selection -> (uiState as ToolbarUiState.Selection).let {
                    menu.run {
                        // With allSelected true only Deselect all is shown. With false only Select
                        // all is shown.
                        findItem(R.id.selectAll).isVisible = !it.allSelected
                        findItem(R.id.deselectAll).isVisible = it.allSelected
                    }
                }
            }
            // Returns true for every item, so clicks on items other than these two are also
            // treated as consumed.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.selectAll -> onSelectAllClickListener()
                    R.id.deselectAll -> onDeselectAllClickListener()
                }
                true
            }
        }.show()
    }

    @Composable
    override fun Content() = ProvideThemeColors {
        // Remembered outside AnimatedContent, so the typed text persists while the toolbar
        // switches between modes. Search's own query field is not read here.
        var query by remember { mutableStateOf("") }
        // A new value equal to the current one starts no transition. Selection's equality depends
        // on how its Iterable implements equals.
        AnimatedContent(
            targetState = state,
            transitionSpec = {
                slideIntoContainer(towards = AnimatedContentTransitionScope.SlideDirection.Down) togetherWith slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.Up)
            }
        ) { state ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // state is the lambda's target state, so an outgoing layout keeps the state it
                // was composed for.
                when (state) {
                    is ToolbarUiState.Logo -> {
                        IconButton(state = state, iconRes = R.drawable.menu, onClick = onHamburgerClickListener)
                        // Tapping the logo only calls the listener, so entering Search is left to
                        // whoever sets uiState.
                        Logo(onClick = onSearchClickListener)
                    }

                    is ToolbarUiState.Selection -> {
                        // Close only notifies. The toolbar stays in Selection until the caller
                        // assigns a new uiState.
                        IconButton(state = state, iconRes = R.drawable.cancel, onClick = onCloseClickListener)
                        Center {
                            val selection = state.selection
                            // count() walks the Iterable on every recomposition of this text.
                            Text(text = "${selection.count()}")
                        }
                        val all = state.allSelected
                        // A nested AnimatedContent keyed on allSelected, so toggling the flag
                        // animates only this button rather than the whole row.
                        @OptIn(ExperimentalAnimationApi::class) AnimatedContent(targetState = all) {
                            when (it) {
                                false -> IconButton(state = state, iconRes = R.drawable.toolbar_selectall, onClick = onSelectAllClickListener)
                                true -> IconButton(state = state, iconRes = R.drawable.toolbar_deselectall, onClick = onDeselectAllClickListener)
                            }
                        }
                        IconButton(state = state, iconRes = R.drawable.delete, onClick = onDeleteSelectedClickListener)
                        IconButton(state = state, iconRes = R.drawable.share, onClick = onShareClickListener)
                    }

                    is ToolbarUiState.Search -> {
                        // Sets uiState to Logo before notifying, so the toolbar leaves Search even
                        // if the listener does nothing.
                        IconButton(state = state, iconRes = R.drawable.back, onClick = {
                            uiState = ToolbarUiState.Logo
                            onBackClickListener()
                        })
                        // Remembered inside the Search branch, so a new requester is created each
                        // time the branch enters composition.
                        val focusRequester = remember { FocusRequester() }
                        TextField(
                            value = query,
                            onValueChange = {
                                query = it
                                onSearchTextChangedListener?.invoke(it)
                            },
                            placeholder = { Text(text = LocalContext.current.getString(R.string.search)) },
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent,
                                cursorColor = LocalContentColor.current,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                focusedTextColor = LocalContentColor.current,
                                unfocusedTextColor = LocalContentColor.current
                            ),
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1f)
                                .focusRequester(focusRequester),
                            maxLines = 1
                        )
                        // Shown only while text exists. It empties the local query and calls the
                        // clear listener, but not onSearchTextChangedListener.
                        if (query.isNotEmpty()) IconButton(state = state, iconRes = R.drawable.cancel, onClick = {
                            query = ""
                            onClearSearchClickListener()
                        })
                        // Keyed on Unit, so focus moves into the field once each time the Search
                        // branch is composed, not on every keystroke.
                        LaunchedEffect(Unit) { focusRequester.requestFocus() }
                    }

                    is ToolbarUiState.EmptyList -> Logo(onClick = onSearchClickListener)
                }
            }
        }
    }

}
