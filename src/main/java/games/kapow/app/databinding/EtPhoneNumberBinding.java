/*
 * Shows a phone-number field driven by a PhoneNumberViewModel: the current country's flag and
 * calling code, a drop-down arrow turned by the pop-up state, and a red background on the number
 * row while in error. Each of the model's three observables owns a listener slot and a dirty bit,
 * and the model itself and the full pass own two more bits. executeBindings uses the masks 0x19,
 * 0x1a and 0x1c to re-read and redraw only the groups whose bits are set. The text field, the
 * country row and the field tag are exposed by id for callers to use directly.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.R;
import games.kapow.app.ui.view_models.PhoneNumberViewModel;
import games.kapow.utils.Country;

public class EtPhoneNumberBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These three views have no expressions, so they are found by id at slots 5 to 7 and keep
        // their tags; the views at slots 0 to 4 are found by binding tags, which the constructor
        // clears.
        sViewsWithIds.put(R.id.tv_field_tag, 5);
        sViewsWithIds.put(R.id.country_layout, 6);
        sViewsWithIds.put(R.id.et_mobile, 7);
    }

    // views
    private final TextView countryCode;
    private final ImageView countryFlag;
    public final LinearLayout countryLayout;
    private final ImageView dropDownArrow;
    public final EditText etMobile;
    private final LinearLayout mboundView0;
    public final LinearLayout mobileLayout;
    public final TextView tvFieldTag;
    // variables
    private PhoneNumberViewModel mPhoneNumberViewModel;

    public EtPhoneNumberBinding(DataBindingComponent bindingComponent, View root) {
        // Three observed fields: 0 currentCountry, 1 isPopUpVisible, 2 isError.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Tagged slots: 0 root, 1 number row, 2 flag, 3 calling code, 4 arrow.
        this.countryCode = (TextView) bindings[3];
        this.countryCode.setTag(null);
        this.countryFlag = (ImageView) bindings[2];
        this.countryFlag.setTag(null);
        this.countryLayout = (LinearLayout) bindings[6];
        this.dropDownArrow = (ImageView) bindings[4];
        this.dropDownArrow.setTag(null);
        this.etMobile = (EditText) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileLayout = (LinearLayout) bindings[1];
        this.mobileLayout.setTag(null);
        this.tvFieldTag = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-pass bit, present in all three view masks, so the next pass redraws
            // every view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 36 is this layout's id for phoneNumberViewModel; any other id returns false.
        if (36 == variableId) {
            setPhoneNumberViewModel((PhoneNumberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPhoneNumberViewModel(PhoneNumberViewModel PhoneNumberViewModel) {
        this.mPhoneNumberViewModel = PhoneNumberViewModel;
        synchronized (this) {
            // 0x8 lies in 0x19, 0x1a and 0x1c, so a new model re-reads all three observables and
            // moves all three listener slots onto them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public PhoneNumberViewModel getPhoneNumberViewModel() {
        return mPhoneNumberViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The unchecked cast relies on slot 0 holding the currentCountry field registered
                // in executeBindings.
                return onChangePhoneNumberViewModelCurrentCountry((ObservableField<Country>) object, fieldId);
            case 1:
                return onChangePhoneNumberViewModelIsPopUpVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangePhoneNumberViewModelIsError((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangePhoneNumberViewModelCurrentCountry(ObservableField<Country> PhoneNumberViewModelCurrentCountry, int fieldId) {
        // Only a whole-value change (fieldId 0, what set reports) marks the country dirty; the two
        // handlers below follow the same rule for their bits.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhoneNumberViewModelIsPopUpVisible(ObservableBoolean PhoneNumberViewModelIsPopUpVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhoneNumberViewModelIsError(ObservableBoolean PhoneNumberViewModelIsError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Country> phoneNumberViewModelCurrentCountry = null;
        Country phoneNumberViewModelCurrentCountryGet = null;
        int currentCountryFlagRes = 0;
        java.lang.String currentCountryCallingCode = null;
        ObservableBoolean phoneNumberViewModelIsPopUpVisible = null;
        boolean phoneNumberViewModelIsPopUpVisibleGet = false;
        float phoneNumberViewModelIsPopUpVisible180fFloat0f = 0f;
        ObservableBoolean phoneNumberViewModelIsError = null;
        boolean phoneNumberViewModelIsErrorGet = false;
        int phoneNumberViewModelIsErrorChiliRedInt0 = 0;
        PhoneNumberViewModel phoneNumberViewModel = mPhoneNumberViewModel;

        // 0x1f is any of the five bits; an empty mask skips all reads.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is country, model or full pass; for example, a pop-up toggle alone (0x2) gives
            // 0x2 & 0x19 = 0, so the flag and code are not re-read.
            if ((dirtyFlags & 0x19L) != 0) {
                if (phoneNumberViewModel != null) {
                    // read phoneNumberViewModel.currentCountry
                    phoneNumberViewModelCurrentCountry = phoneNumberViewModel.getCurrentCountry();
                }
                // Points listener slot 0 at the current country field, or leaves it unregistered
                // when the model or field is null.
                updateRegistration(0, phoneNumberViewModelCurrentCountry);

                if (phoneNumberViewModelCurrentCountry != null) {
                    // read phoneNumberViewModel.currentCountry.get()
                    phoneNumberViewModelCurrentCountryGet = phoneNumberViewModelCurrentCountry.get();
                }
                // No country yet leaves the flag empty and the code blank.
                if (phoneNumberViewModelCurrentCountryGet != null) {
                    // read phoneNumberViewModel.currentCountry.get().flagRes
                    currentCountryFlagRes = phoneNumberViewModelCurrentCountryGet.getFlagRes();
                    // read phoneNumberViewModel.currentCountry.get().callingCode
                    currentCountryCallingCode = phoneNumberViewModelCurrentCountryGet.getCallingCode();
                }
            }
            // 0x1a is pop-up, model or full pass; a shown pop-up gives a rotation of 180f, turning
            // the arrow over, while hidden, or a null model or field, gives 0f.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (phoneNumberViewModel != null) {
                    // read phoneNumberViewModel.isPopUpVisible
                    phoneNumberViewModelIsPopUpVisible = phoneNumberViewModel.isPopUpVisible();
                }
                updateRegistration(1, phoneNumberViewModelIsPopUpVisible);

                if (phoneNumberViewModelIsPopUpVisible != null) {
                    // read phoneNumberViewModel.isPopUpVisible.get()
                    phoneNumberViewModelIsPopUpVisibleGet = phoneNumberViewModelIsPopUpVisible.get();
                }
                // read phoneNumberViewModel.isPopUpVisible.get() ? 180f : 0f
                phoneNumberViewModelIsPopUpVisible180fFloat0f = ((phoneNumberViewModelIsPopUpVisibleGet) ? (180f) : (0f));
            }
            // 0x1c is error, model or full pass.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (phoneNumberViewModel != null) {
                    // read phoneNumberViewModel.isError
                    phoneNumberViewModelIsError = phoneNumberViewModel.isError();
                }
                // Slot 2 follows the current isError field, so a later set on it brings a rebind
                // through onFieldChange.
                updateRegistration(2, phoneNumberViewModelIsError);

                if (phoneNumberViewModelIsError != null) {
                    // read phoneNumberViewModel.isError.get()
                    phoneNumberViewModelIsErrorGet = phoneNumberViewModelIsError.get();
                }
                // read phoneNumberViewModel.isError.get() ? @color/chili_red : 0
                phoneNumberViewModelIsErrorChiliRedInt0 = ((phoneNumberViewModelIsErrorGet) ? (getColorFromResource(mobileLayout, R.color.chili_red)) : (0));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // A flag resource of 0 clears the image.
            this.countryFlag.setImageResource(currentCountryFlagRes);
            TextViewBindingAdapter.setText(this.countryCode, currentCountryCallingCode);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The rotation is absolute, so repeated passes in the same state leave the arrow where
            // it is.
            this.dropDownArrow.setRotation(phoneNumberViewModelIsPopUpVisible180fFloat0f);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // In error the row takes chili_red, read through the row's own context; otherwise
            // color 0 gives a transparent background, so the row's background is replaced in both
            // states.
            ViewBindingAdapter.setBackground(this.mobileLayout, Converters.convertColorToDrawable(phoneNumberViewModelIsErrorChiliRedInt0));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phoneNumberViewModel.currentCountry
        flag 1 (0x2L): phoneNumberViewModel.isPopUpVisible
        flag 2 (0x4L): phoneNumberViewModel.isError
        flag 3 (0x8L): phoneNumberViewModel
        flag 4 (0x10L): null
    flag mapping end*/

    public static EtPhoneNumberBinding bind(View view, DataBindingComponent bindingComponent) {
        // An untagged view, or one tagged for another layout, makes bind throw instead of
        // returning a binding.
        if (!"layout/et_phone_number_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EtPhoneNumberBinding(bindingComponent, view);
    }
}
