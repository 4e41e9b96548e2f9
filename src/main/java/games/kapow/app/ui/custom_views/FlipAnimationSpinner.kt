/*
 * A dropdown view that shows the selected text beside an arrow image and, on tap, opens a modal
 * ListPopupWindow of SpinnerItemViewModel rows. XML attributes are read before the layout is
 * inflated and applied once the child views exist. Assigning adapter passes it to the popup, whose
 * overridden setAdapter first sets the arrow's visibility and sizes the popup from the measured
 * rows. The arrow turns to 180 degrees while the popup is open and back to 0 when it is dismissed,
 * and choosing a row runs that item's onClick and closes the popup.
 */
package games.kapow.app.ui.custom_views

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ListPopupWindow
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import games.kapow.app.R
import games.kapow.app.ui.view_models.SpinnerItemViewModel
import games.kapow.utils.ui.UIUtils

import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter

class FlipAnimationSpinner @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
        FrameLayout(context, attrs, defStyle) {

    /**
     * Fields without an initializer get their defaults in init before parseAttributes runs, so XML
     * values override the defaults and the defaults serve as fallbacks.
     */
    private var dropDownHorizontalOffset: Int = 0
    private var dropDownVerticalOffset: Int
    private var dropDownWidth: Int
    private var selectedTextColor = Color.WHITE
    /**
     * Default of 10sp in pixels, the same fallback that parseAttributes passes to getDimension.
     */
    private var selectedItemTextSize =
            UIUtils.spToPx(context, 10).toFloat()
    private var selectedItemTypefaceResId: Int = 0
    /**
     * When true, a one-item adapter still opens the popup and keeps the arrow visible; when false,
     * such a spinner ignores taps and hides its arrow.
     */
    private var showDropDownForSingleItem: Boolean

    private val textView: TextView
    private val imageView: ImageView
    private val tableLayout: TableLayout
    /**
     * Arrow state and sizing are worked out from the incoming adapter before super.setAdapter; a
     * null adapter hides the arrow and skips sizing.
     */
    private val listPopupWindow = object : ListPopupWindow(context) {
        override fun setAdapter(adapter: ListAdapter?) {
            changeArrowVisibility(adapter)
            adapter?.let {
                setDropDownDimensions(it)
            }
            super.setAdapter(adapter)
        }
    }
    /**
     * Routing through listPopupWindow.setAdapter keeps the popup's width, height and arrow in step
     * with each new adapter.
     */
    var adapter: BindingListViewAdapter<*>? = null
        set(value) {
            field = value
            listPopupWindow.setAdapter(value)
        }
    var text: String? = null
        set(value) {
            field = value
            textView.text = value
        }

    /**
     * Defaults are assigned first so parseAttributes can use them as fallbacks for attributes that
     * are missing.
     */
    init {
        dropDownWidth = UIUtils.dpToPxRounded(144.0)
        dropDownVerticalOffset = UIUtils.dpToPxRounded(24.0)
        showDropDownForSingleItem = true
        attrs?.let { parseAttributes(it) }
        // The casts require the inflated layout to hold a TableLayout whose first row has a
        // TextView followed by an ImageView.
        val viewGroup = LayoutInflater.from(context)
                .inflate(R.layout.flip_animation_spinner_layout, this) as ViewGroup
        tableLayout = viewGroup.getChildAt(0) as TableLayout
        val tableRow = tableLayout.getChildAt(0) as TableRow
        textView = tableRow.getChildAt(0) as TextView
        imageView = tableRow.getChildAt(1) as ImageView
        listPopupWindow.isModal = true
        listPopupWindow.setOnDismissListener {
            imageView.rotation = 0f
        }
        // Items are cast to SpinnerItemViewModel, so the adapter must hold only that type.
        listPopupWindow.setOnItemClickListener { _, _, position, _ ->
            val item = adapter!!.getItem(position) as SpinnerItemViewModel
            item.onClick()
            listPopupWindow.dismiss()
        }
        setOnClickListener {
            if (adapter == null) {
                return@setOnClickListener
            }
            // A tap is ignored when the list is empty, or when it has one item and
            // showDropDownForSingleItem is false. For example, count 1 with the flag true skips
            // the inner check and opens the popup, and count 3 passes both checks.
            if (adapter!!.count != 1 || !showDropDownForSingleItem) {
                if (adapter!!.count <= 1) {
                    return@setOnClickListener
                }
            }
            // A tap while the popup is open closes it and returns before the arrow turns; the
            // dismiss listener then resets the rotation to 0.
            if (listPopupWindow.isShowing) {
                listPopupWindow.dismiss()
                return@setOnClickListener
            } else {
                listPopupWindow.show()
            }
            imageView.rotation = 180f
        }

        // Runs last because it configures textView and tableLayout, which exist only after
        // inflation.
        applyAttributes()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        // Closes a showing popup when this window regains focus.
        if (listPopupWindow.isShowing && hasWindowFocus) {
            listPopupWindow.dismiss()
        }
    }

    private fun parseAttributes(attributeSet: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
                attributeSet, R.styleable.FlipAnimationSpinner)
        dropDownWidth = typedArray.getDimensionPixelSize(
                R.styleable.FlipAnimationSpinner_dropDownWidth, dropDownWidth)
        dropDownHorizontalOffset = typedArray.getDimensionPixelSize(
                R.styleable.FlipAnimationSpinner_dropDownHorizontalOffset, dropDownHorizontalOffset)
        dropDownVerticalOffset = typedArray.getDimensionPixelSize(
                R.styleable.FlipAnimationSpinner_dropDownVerticalOffset, dropDownVerticalOffset)
        selectedTextColor = typedArray.getColor(
                R.styleable.FlipAnimationSpinner_selectedTextColor, Color.WHITE)
        selectedItemTextSize = typedArray.getDimension(
                R.styleable.FlipAnimationSpinner_selectedItemTextSize,
                UIUtils.spToPx(context, 10).toFloat())
        selectedItemTypefaceResId = typedArray.getResourceId(
                R.styleable.FlipAnimationSpinner_selectedItemTypeface, 0)
        showDropDownForSingleItem = typedArray.getBoolean(
                R.styleable.FlipAnimationSpinner_showDropDownForSingleItem, true)
        // Recycling returns the TypedArray to its pool, so it must not be read afterwards.
        typedArray.recycle()
    }

    private fun applyAttributes() {
        listPopupWindow.setBackgroundDrawable(
                ContextCompat.getDrawable(context, to.talk.droid.R.drawable.popup_bg))
        listPopupWindow.width = dropDownWidth
        // The popup is anchored to the table, so both offsets are measured from it.
        listPopupWindow.anchorView = tableLayout
        listPopupWindow.horizontalOffset = dropDownHorizontalOffset
        listPopupWindow.verticalOffset = dropDownVerticalOffset
        textView.setTextColor(selectedTextColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedItemTextSize)
        // A resource id of 0 means no typeface attribute was given, so the TextView keeps its
        // default font.
        if (selectedItemTypefaceResId != 0) {
            val typeface = ResourcesCompat.getFont(
                    textView.context, selectedItemTypefaceResId)
            textView.typeface = typeface
        }
    }

    private fun changeArrowVisibility(adapter: Adapter?) {
        // Because && binds tighter than ||, the arrow is hidden for a null adapter, or for exactly
        // one item when single-item dropdowns are off; an empty adapter still shows it.
        if (adapter == null || adapter.count == 1 && !showDropDownForSingleItem) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
        }
    }

    /**
     * Each row is measured with no size limit: the width becomes the larger of dropDownWidth and
     * the widest row, and the height the sum of the row heights. For example, with dropDownWidth
     * at 432px and rows 400px and 500px wide, the popup is 500px wide.
     */
    private fun setDropDownDimensions(adapter: Adapter) {
        var measuredWidth: Int
        // A detached parent is passed to getView, since rows are built here only to be measured.
        val buffer = FrameLayout(context)
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var width = dropDownWidth
        var height = 0

        val count = adapter.count
        // Each item view is built anew with a null convertView, so the cost grows with the item
        // count.
        val views = (0 until count).map { adapter.getView(it, null, buffer) }
        for (view in views) {
            view.measure(unspecified, measureSpec)
            measuredWidth = view.measuredWidth
            height += view.measuredHeight
            width = Math.max(width, measuredWidth)
        }
        listPopupWindow.width = width
        // Height is capped at 60% of the screen, e.g. on a 2000px screen rows totalling 1500px
        // give 1200px. Below the cap the height wraps the rows.
        if (height > UIUtils.getScreenHeight() * 0.6) {
            listPopupWindow.height = (UIUtils.getScreenHeight() * 0.6).toInt()
        } else {
            listPopupWindow.height = ListPopupWindow.WRAP_CONTENT
        }
    }

    companion object
}
