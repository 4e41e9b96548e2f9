/*
 * Presents a small list of random-match items as an effectively endless sequence by reporting
 * Int.MAX_VALUE positions and wrapping each one onto the list.
 */
package games.kapow.app.ui.adapters.recycler_view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import games.kapow.app.databinding.RandomMatchSingleItemBinding
import games.kapow.app.ui.adapters.RandomMatchItemData

class RandomMatchAdapter(var list: List<RandomMatchItemData>)
    :RecyclerView.Adapter<RandomMatchAdapter.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // With 3 items, positions 0, 1, 2, 3, 4 map to 0, 1, 2, 0, 1. The list must not be empty,
        // because a size of 0 makes the modulo divide by zero.
        val randomMatchItem= list[position%list.size]
        viewHolder.bind(randomMatchItem)
    }

    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
                RandomMatchSingleItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent, false)

        return ViewHolder(itemBinding)
    }

    class ViewHolder(private val binding: RandomMatchSingleItemBinding) : RecyclerView.ViewHolder(binding.root) {

        internal fun bind(randomMatchItem: RandomMatchItemData) {
            binding.randomMatchItem = randomMatchItem
        }

    }

}
