/*
 * Fills a dropdown with countries, showing each one's flag, name and calling code. Its items come
 * from ArrayAdapter's own list, which this constructor leaves empty until items are added. getView
 * inflates a row through data binding only when no view is given to reuse. It then stores a holder
 * of the three child views in that view's tag, and later calls reuse the holder instead of looking
 * the views up again.
 */
package games.kapow.app.ui.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import games.kapow.app.R
import games.kapow.app.databinding.ItemCountryDropBinding
import games.kapow.utils.Country

/**
 * Adapter for country dropdowns. Binds image, name and calling code views.
 */
class CountryAdapter(context: Context)
  : ArrayAdapter<Country>(context, 0) {
  private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
  /**
   * Holds only the most recently inflated row binding; per-row views are kept in each row's
   * ViewHolder tag.
   */
  private var binding: ItemCountryDropBinding? = null

  override fun getView(position: Int, view: View?, parent: ViewGroup): View {
    var convertView = view
    val holder: ViewHolder
    if (convertView == null) {
      binding = DataBindingUtil.inflate<ItemCountryDropBinding>(layoutInflater,
                                                                R.layout.item_country_drop, parent,
                                                                false)
      holder = ViewHolder()
      binding?.let {
        holder.imageView = it.image
        holder.nameView = it.countryName
        holder.codeView = it.countryCode
        convertView = it.root
        convertView?.tag = holder
      }
    } else {
      // A reused view carries the ViewHolder set when it was inflated above.
      holder = convertView?.tag as ViewHolder
    }

    // When getItem returns null, the row is left unchanged and may show text from its earlier use.
    getItem(position)?.let {
      val countryName = it.countryName
      holder.nameView!!.text = countryName

      val dialingCode = it.callingCode
      holder.codeView!!.text = dialingCode

      val flagRes = it.flagRes
      holder.imageView!!.setImageResource(flagRes)
    }

    return convertView!!
  }

  private class ViewHolder {
    var imageView: ImageView? = null
    var nameView: TextView? = null
    var codeView: TextView? = null
  }
}
