/*
 * Wraps an item binding and a list of items in a new BindingListViewAdapter and assigns it to a
 * FlipAnimationSpinner, which forwards it to its popup.
 */
@file:JvmName("FlipAnimationSpinnerKt")

package games.kapow.app.ui.custom_views

import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

fun <T> setAdapter(
        flipAnimationSpinner: FlipAnimationSpinner,
        itemBinding: ItemBinding<T>?,
        itemTypeCount: Int?,
        items: List<T>?) {
    if (itemBinding == null) {
        throw IllegalArgumentException("onItemBind must not be null")
    }
    // A null itemTypeCount means a single view type.
    val adapter = BindingListViewAdapter<T>(itemTypeCount ?: 1)
    adapter.setItemBinding(itemBinding)
    adapter.setItems(items)
    flipAnimationSpinner.adapter = adapter
}
