package games.kapow.utils.extensions

import android.support.v7.widget.RecyclerView

/**
 * Registers a simple change listener in the RecyclerView
 * @return AdapterDataObserver instance that can be later used to unregister the listener
 */
inline fun <VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.registerChangeListener(
    crossinline task: () -> Unit
): RecyclerView.AdapterDataObserver {
  // Only onChanged is overridden, so item-range notifications such as notifyItemInserted never run
  // the task.
  val observer = object : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
      super.onChanged()
      task()
    }
  }
  registerAdapterDataObserver(observer)
  return observer
}
