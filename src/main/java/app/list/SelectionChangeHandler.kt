/*
 * Applies a checkbox change to the view model's selection, then recomputes the selection state and
 * refreshes.
 */
package app.list

import app.selection.SelectableItem

class SelectionChangeHandler(
    private val viewModel: ListViewModel
) : (SelectableItem, Boolean) -> Unit {
    override fun invoke(item: SelectableItem, isSelected: Boolean) {
        if (isSelected) {
            viewModel.selection.add(item)
            viewModel.updateSelectionState()
            viewModel.refresh()
        } else {
            // Deselecting also clears the current edit mode before the state update.
            viewModel.selection.remove(item)
            viewModel.editMode = null
            viewModel.updateSelectionState()
            viewModel.refresh()
        }
    }

}
