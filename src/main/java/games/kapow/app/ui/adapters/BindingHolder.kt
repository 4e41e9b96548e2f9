/*
 * Lets a RecyclerView view holder keep its data binding, using the binding's root view.
 */
package games.kapow.app.ui.adapters

import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView

class BindingHolder<out Binding : ViewDataBinding>(val binding: Binding)
  : RecyclerView.ViewHolder(binding.root)
