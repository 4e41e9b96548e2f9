/*
 * Shows a fixed list of carousel items, one data-bound card per position, with each card sized to
 * a fraction of the screen width.
 */
package games.kapow.app.ui.adapters.recycler_view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import games.kapow.app.databinding.OnboardingCarouselSingleItemBinding
import games.kapow.app.ui.adapters.CarouselItem

class CarouselAdapter(private val list: List<CarouselItem>)
    :RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val carouselItem = list[position]
        viewHolder.bind(carouselItem)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with the parent but without attaching lets the RecyclerView add the view
        // itself; the layout params are then replaced below.
        val itemBinding =
                OnboardingCarouselSingleItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent, false)

        // Each card is 73% of the display width, truncated, at full parent height: a 1080 px
        // display gives 1080 * 0.73 = 788.4, so 788 px.
        val windowManager = parent.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = ((windowManager.defaultDisplay.width * .73).toInt())

        itemBinding.root.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        return ViewHolder(itemBinding)
    }

    class ViewHolder(private val binding: OnboardingCarouselSingleItemBinding) : RecyclerView.ViewHolder(binding.root) {

        internal fun bind(carouselItem: CarouselItem) {
            binding.carouselItem = carouselItem
        }

    }

    companion object {

    }

}
