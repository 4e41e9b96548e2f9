/*
 * A labelled text field: a LinearLayout that inflates its layout with data binding and shares a
 * KapowFormFieldViewModel whose isError flag the layout reads. The tag above the input fades in
 * while the input holds text and fades out when it is empty, and any edit clears the error flag.
 * fieldText mirrors the input. setFieldTextChangedListener adds a second watcher that copies edits
 * into fieldText and reports them through an InverseBindingListener, and equality checks on both
 * sides keep an edit from looping back.
 */
package games.kapow.app.ui.custom_views

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.InverseBindingListener
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout

import games.kapow.app.R
import games.kapow.app.databinding.KapowFormFieldBinding
import games.kapow.app.ui.view_models.KapowFormFieldViewModel
import games.kapow.utils.ui.UIUtils

class KapowFormField @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init; the fieldText, inputType and imeOptions setters all dereference it.
     */
    private lateinit var binding: KapowFormFieldBinding
    private lateinit var fieldEditText:EditText
    /**
     * Exposed to the layout through binding.formFieldViewModel; setIsError and the text watcher
     * set its isError.
     */
    private val kapowFormViewModel = KapowFormFieldViewModel()
    /**
     * Setting this to a value other than the shown text calls setText, which fires the text
     * watchers again.
     */
    var fieldText: String? = null
        set(value) {
            field = value
            if (binding.etField.text.toString() != value) {
                binding.etField.setText(field)
                // setText moves the cursor, so it is put back at the end.
                binding.etField.setSelection(binding.etField.text.length)
            }
        }

    var inputType = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            binding.etField.inputType = value
        }
    var imeOptions = EditorInfo.IME_ACTION_NEXT
        set(value) {
            field = value
            binding.etField.imeOptions = value
        }

    init {
        val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<KapowFormFieldBinding>(
                inflater,
                R.layout.kapow_form_field,
                this, true)
        binding.formFieldViewModel = kapowFormViewModel

        val typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.KapowFormField, 0, 0)
        // Holds the errorMessage string attribute, or null when it is absent. It is read before
        // recycle, after which the TypedArray must not be used.
        val isError = typedArray.getString(R.styleable.KapowFormField_errorMessage)
        typedArray.recycle()

        fieldEditText =  binding.etField

        binding.tvError.text = isError
        binding.etField.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Null or empty text fades the tag to alpha 0 over 300ms and then sets it GONE;
                // otherwise the tag is made VISIBLE first and faded up to 1.
                if(text?.toString().isNullOrEmpty())
                    binding.tvFieldTag.animate().alpha(0.0f).setDuration(300).withEndAction {
                        binding.tvFieldTag.visibility = View.GONE
                    }.start()
                else
                    binding.tvFieldTag.animate().alpha(1.0f).setDuration(300).withStartAction {
                        binding.tvFieldTag.visibility = View.VISIBLE
                    }.start()
                // Every text change, including one made by the fieldText setter, clears the error
                // flag.
                kapowFormViewModel.isError.set(false)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun afterTextChanged(p0: Editable?) { }

        })
    }

    fun setIsError(error: Boolean) = kapowFormViewModel.isError.set(error)

    fun setFormTag(formTag: String) {
        binding.tvFieldTag.text = formTag
        binding.etField.hint = formTag
    }

    fun setIconDrawable(drawableRes: Drawable) {
        drawableRes.bounds = Rect(0, 0, DRAWABLE_WIDTH, DRAWABLE_HEIGHT)
        binding.etField.setCompoundDrawablesWithIntrinsicBounds(drawableRes, null, null, null)
    }

    fun setMaxLength(maxLength: Int) {
        // Replaces any existing input filters with this single length limit.
        binding.etField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    companion object {
        /**
         * Computed once, when the companion object is first loaded.
         */
        private val DRAWABLE_WIDTH = UIUtils.dpToPxRounded(24.0)
        private val DRAWABLE_HEIGHT = UIUtils.dpToPxRounded(24.0)

        @JvmStatic
        fun setFieldTextChangedListener(kapowFormField: KapowFormField, textChanged: InverseBindingListener) {
            // Reads the private fieldEditText, which is reachable here because the companion
            // object is nested in the class.
            kapowFormField.fieldEditText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val newValue = s?.toString()
                    // The fieldText setter skips setText when the field already shows the value,
                    // so onChange fires once per real edit. For example, typing "abc" over "ab"
                    // notifies once and the text is not set again.
                    if (kapowFormField.fieldText != newValue) {
                        kapowFormField.fieldText = newValue
                        textChanged.onChange()
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun afterTextChanged(p0: Editable?) { }
            })
        }
    }
}
