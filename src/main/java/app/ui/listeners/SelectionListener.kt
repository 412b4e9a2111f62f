/*
 * Writes a new selection map into the filtered selection when a filter is active, otherwise into
 * the full selection. It then refreshes the view model and reports whether the map is non-empty
 * along with the current selected item.
 */
package app.ui.listeners

import app.model.SelectedItem
import app.util.LiveDataUtils
import java.util.HashMap

class SelectionListener(val owner: ColourPickerFragment) {
    fun onSelectedMapChanged(selectedMap: HashMap<*, *>) {
        owner.apply {
            val state = viewModel()
            (if (state.isFilterApplied()) state.filteredSelection else state.selection).k(selectedMap)
            state.refresh()
            onSelectionUpdated(
                selectedMap.isNotEmpty(),
                LiveDataUtils.currentValue(viewModel().selectedItem) as SelectedItem?
            )
        }
    }
}
