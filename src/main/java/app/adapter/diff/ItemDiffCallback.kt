/*
 * Compares list items for DiffUtil: kind 0 treats both items as ConsentItem and any other kind as
 * CategoryItem. Items are the same when their ids match, and their contents are the same when both
 * name and checked match.
 */
package app.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import app.model.CategoryItem
import app.model.ConsentItem

class ItemDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {
    /**
     * If kind does not fit the list's items, the casts throw ClassCastException instead of
     * returning false.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> {
            oldItem as ConsentItem
            newItem as ConsentItem
            oldItem.id == newItem.id
        }
        else -> {
            oldItem as CategoryItem
            newItem as CategoryItem
            oldItem.id == newItem.id
        }
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean = when (kind) {
        0 -> {
            oldItem as ConsentItem
            newItem as ConsentItem
            oldItem.name == newItem.name && oldItem.checked == newItem.checked
        }
        else -> {
            oldItem as CategoryItem
            newItem as CategoryItem
            oldItem.name == newItem.name && oldItem.checked == newItem.checked
        }
    }
}
