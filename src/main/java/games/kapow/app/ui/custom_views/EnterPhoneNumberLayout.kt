/*
 * Wraps a phone-number field and a country picker in one data-bound layout that shares a
 * PhoneNumberViewModel with its inflated binding. Construction inflates the layout, wires a text
 * watcher that fades the field tag in and out, and builds a ListPopupWindow of supported countries
 * that opens from touches on the country area. Picking a country writes it to the view model
 * through the country property, closes the popup and then notifies registered listeners. The two
 * companion binding adapters hook these text and country events into data binding's
 * InverseBindingListener so bound values can be read back.
 */
package games.kapow.app.ui.custom_views

import android.content.Context
import android.databinding.BindingAdapter
import android.databinding.DataBindingUtil
import android.databinding.InverseBindingListener
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListPopupWindow

import games.kapow.app.R
import games.kapow.app.app_utils.CountryUtils
import games.kapow.app.databinding.EtPhoneNumberBinding
import games.kapow.app.ui.view_models.PhoneNumberViewModel
import games.kapow.utils.Country
import games.kapow.utils.ui.UIUtils

class EnterPhoneNumberLayout : LinearLayout {

    lateinit private var binding: EtPhoneNumberBinding
    /**
     * Declared before country so that its currentCountry is available when country's initializer
     * runs.
     */
    private val phoneNumberViewModel: PhoneNumberViewModel = PhoneNumberViewModel()

    lateinit private var countryListPopUp: ListPopupWindow
    private var popUpToggle = false
    private var dismissedFromOutside = false

    private lateinit var fieldEditText: EditText

    private val countrySelectedListeners = mutableListOf<CountrySelectedListener>()

    var mobileNumber = ""
    /**
     * The initializer reads the view model directly without the setter; later assignments go
     * through the setter and keep the view model in step.
     */
    var country: Country? = phoneNumberViewModel.currentCountry.get()
        set(value) {
            field = value
            phoneNumberViewModel.currentCountry.set(value)
        }

    /**
     * The default is stored only in the backing field, so the inflated EditText's imeOptions
     * change only after this property is assigned.
     */
    var imeOptions = EditorInfo.IME_ACTION_NEXT
        set(value) {
            field = value
            binding.etMobile.imeOptions = value
        }


    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.et_phone_number, this, true)
        binding.phoneNumberViewModel = phoneNumberViewModel

        fieldEditText = binding.etMobile

        // mobileNumber is still empty during construction, so the tag always starts hidden and
        // fully transparent, ready for the fade-in below.
        if (mobileNumber.isEmpty()) {
            binding.tvFieldTag.visibility = View.GONE
            binding.tvFieldTag.alpha = 0f
        }

        initListPopup()

        binding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text fades the tag out over 300 ms and hides it only after the fade ends;
                // non-empty text makes it visible before fading in, so it never pops in or out
                // abruptly.
                if (text == null || text.toString().isEmpty()) {
                    binding.tvFieldTag.animate()
                            .alpha(0f)
                            .setDuration(300L)
                            .withEndAction { binding.tvFieldTag.visibility = View.GONE }
                            .start()
                } else {
                    binding.tvFieldTag.animate()
                            .alpha(1f)
                            .setDuration(300L)
                            .withStartAction { binding.tvFieldTag.visibility = View.VISIBLE }
                            .start()
                }
                // Any edit clears the error flag on the view model.
                phoneNumberViewModel.isError.set(false)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun initListPopup() {
        countryListPopUp = ListPopupWindow(context)

        // Keeps the popup exactly as wide as the mobile field whenever that field is laid out
        // again.
        binding.mobileLayout.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            countryListPopUp.width = view.getWidth()
        }

        val adapter = CountryUtils.getSupportedCountryAdapter(context)

        // set basic properties
        countryListPopUp.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.ripple_list_pop_up))

        // set list pop up height
        countryListPopUp.height = UIUtils.dpToPxRounded(240.0)

        // set the anchor at the mobile field
        countryListPopUp.anchorView = binding.mobileLayout

        // This sets gravity on the layout itself, centering its children horizontally, not on the
        // popup.
        gravity = Gravity.CENTER_HORIZONTAL

        // the input method mode follows the popup's focusability
        countryListPopUp.inputMethodMode = ListPopupWindow.INPUT_METHOD_FROM_FOCUSABLE

        // set the picker a little away from the actual field
        countryListPopUp.verticalOffset = UIUtils.dpToPxRounded(1.0 + 7.0)

        // makes pressing the back button outside the list dismiss the list as well
        countryListPopUp.isModal = true

        if (Build.VERSION.SDK_INT >= 21) {
            this.elevation = 0f
            this.stateListAnimator = null
        }

        countryListPopUp.setAdapter(adapter)

        // Runs on every dismissal, including the one after an item click, and tells the view model
        // the popup is hidden.
        countryListPopUp.setOnDismissListener {
            phoneNumberViewModel.isPopUpVisible.set(false)
            dismissedFromOutside = true
        }

        // Returns true so the country area consumes every touch event; only ACTION_DOWN toggles
        // the list, so one tap causes one toggle.
        binding.countryLayout.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN)
                toggleCountryList()
            true
        }
    }

    private fun toggleCountryList() {
        // When the popup was opened and is still marked as not dismissed elsewhere, this touch
        // only clears both flags and leaves the list closed; otherwise the list is shown and
        // marked visible.
        if (popUpToggle && !dismissedFromOutside) { // not dismissed from outside at this point means that user intended to dismiss the pop up when touching on the country layout and 'not' reopen it again
            popUpToggle = false
            dismissedFromOutside = false
        } else {
            showCountryList()
            popUpToggle = true
            phoneNumberViewModel.isPopUpVisible.set(true)
        }
    }

    private fun showCountryList() {
        // show() comes first so the popup's list view exists before it is styled below.
        countryListPopUp.show()
        val listView = countryListPopUp.getListView()

        if (listView != null) {
            val color = listView.context.resources.getColor(2131755016)

            listView.setDivider(ColorDrawable(color))
            listView.setDividerHeight(UIUtils.dpToPxRounded(1.0))

            // Order matters: country is updated before listeners fire, so the binding adapter's
            // onChange sees the new country.
            listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                val selectedCountry = countryListPopUp.getListView().getItemAtPosition(position) as Country
                country = selectedCountry
                countryListPopUp.dismiss()
                fireCountrySelectedListeners(selectedCountry)
            }
        }
    }

    /**
     * Delegates with null attributes so that initView runs on both construction paths.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Listeners are kept in insertion order and called in that order; adding the same one twice
     * makes it fire twice.
     */
    private fun addCountrySelectedListener(countrySelectedListener: CountrySelectedListener) {
        countrySelectedListeners.add(countrySelectedListener)
    }

    private fun fireCountrySelectedListeners(country: Country) {
        for (listener in countrySelectedListeners) {
            listener.onCountrySelected(country)
        }
    }

    interface CountrySelectedListener {

        fun onCountrySelected(country: Country)
    }

    companion object {

        @BindingAdapter("mobileNumber")
        @JvmStatic
        fun setPhoneNumberChangedListener(enterPhoneNumberLayout: EnterPhoneNumberLayout, numberChanged: InverseBindingListener) {
            // fieldEditText is assigned in initView during construction, so it is ready when data
            // binding calls this adapter.
            enterPhoneNumberLayout.fieldEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    // Copies the current text into mobileNumber before onChange, so the bound
                    // value reads the latest text.
                    enterPhoneNumberLayout.mobileNumber = charSequence.toString()
                    numberChanged.onChange()
                }

                override fun afterTextChanged(editable: Editable?) {

                }
            })
        }

        @BindingAdapter("app:selectedCountry")
        @JvmStatic
        fun setCountryIsoCodeChangedListener(enterPhoneNumberLayout: EnterPhoneNumberLayout, codeChanged: InverseBindingListener) {
            // Country selection has already updated country at this point; this only signals data
            // binding to read it back.
            enterPhoneNumberLayout.addCountrySelectedListener(object : CountrySelectedListener {
                override fun onCountrySelected(country: Country) {
                    codeChanged.onChange()
                }
            })
        }
    }
}
