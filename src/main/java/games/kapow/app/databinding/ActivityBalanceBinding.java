/*
 * Keeps the balance screen's views in step with three view models: a user profile with a balance
 * and currency, a phone-verification flow with country, number, one-time code and request and
 * verify statuses, and a cashout form. Setting a view model, or a change in one of its observable
 * fields, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits, rereads only the field groups whose bits are set, works out visibility, enabled and
 * loading states, and pushes them to the views. Four inverse listeners copy the phone layout's
 * country and number and the two form fields' text back into the view models. Four click callbacks
 * route button taps into view-model methods, and the constructor must end with invalidateAll so
 * the first pass also wires these up.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.ui.custom_views.ButtonWithLoadingState;
import games.kapow.app.ui.custom_views.EnterPhoneNumberLayout;
import games.kapow.app.ui.custom_views.KapowFormField;
import games.kapow.app.ui.view_models.CashoutViewModel;
import games.kapow.app.ui.view_models.UserProfileViewModel;
import games.kapow.app.ui.view_models.VerifyPhoneViewModel;
import games.kapow.utils.ColorUtils;
import games.kapow.utils.Country;
import games.kapow.utils.phonenumber.PhoneNumberBoilingUtils;
import games.kapow.utils.string.ValidationUtils;
import games.kapow.utils.ui.binding_adapters.ViewBindingAdapters;

import java.util.Currency;

/**
 * Implements OnClickListener.Listener so each of the four OnClickListener objects built in the
 * constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class ActivityBalanceBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * For each host view index, lists the layouts included inside it and the binding index where
     * each inner binding is stored; filled once in the static block below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Left null, so mapBindings finds every view through its binding tag rather than through a
     * view-id table.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 22 is the size of the bindings array: indices 0 to 18 are tagged views of this layout,
        // and 19 to 21 are the three included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The toolbar layout is included in the root view (index 0), and its binding lands at
        // index 19.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{19}, new int[]{2131034285});
        // Index 10 is the FrameLayout mboundView10; the error layout included there becomes
        // binding 20, held as mboundView101 for the phone-verification card.
        sIncludes.setIncludes(10, new String[]{"form_error_layout"}, new int[]{20}, new int[]{2131034182});
        // The same error layout, included in FrameLayout 18, becomes binding 21 (mboundView181)
        // for the cashout card, so each card shows its own error independently.
        sIncludes.setIncludes(18, new String[]{"form_error_layout"}, new int[]{21}, new int[]{2131034182});
        sViewsWithIds = null;
    }

    // views
    public final ButtonWithLoadingState btnCashout;
    /**
     * The four buttons get their click callbacks at initial bind: btnGetOtp uses source id 1,
     * btnResendOtp 2, btnVerifyOtp 3 and btnCashout 4.
     */
    public final ButtonWithLoadingState btnGetOtp;
    public final ButtonWithLoadingState btnResendOtp;
    public final ButtonWithLoadingState btnVerifyOtp;
    /**
     * Visible only when the verification status is VERIFIED; it is always the opposite of
     * expandableCard.
     */
    public final LinearLayout cashoutExpandableCard;
    /**
     * Phone-verification card, visible until the code is VERIFIED; it is also the view handed to
     * onVerifyOtpClicked instead of the tapped button.
     */
    public final LinearLayout expandableCard;
    /**
     * Cashout target field; it switches between number and e-mail entry with the selected country,
     * and its text is mirrored into cashoutViewModel.cashoutTo.
     */
    public final KapowFormField fieldRedeem;
    /**
     * One-time code entry, set to numeric input with a maximum length of 6 at initial bind, and
     * mirrored into verifyPhoneViewModel.otp.
     */
    public final KapowFormField fieldVerifyOtp;
    /**
     * Its image is chosen by the same Indian-number test that sets the mode of fieldRedeem.
     */
    public final ImageView imagePay;
    /**
     * Error layout for the verification card; receives errorIcon and errorMessage from
     * verifyPhoneViewModel.
     */
    private final FormErrorLayoutBinding mboundView101;
    /**
     * Error layout for the cashout card; receives errorIcon and errorMessage from
     * cashoutViewModel.
     */
    private final FormErrorLayoutBinding mboundView181;
    private final LinearLayout mboundView0;
    /**
     * Holds mboundView101; its visibility follows verifyPhoneViewModel.showOtpCardError.
     */
    private final FrameLayout mboundView10;
    /**
     * Drawn at alpha 0.4 until the code is VERIFIED, then at 1.0.
     */
    private final LinearLayout mboundView11;
    /**
     * Its text is picked by the same Indian-number test as fieldRedeem's mode.
     */
    private final TextView mboundView13;
    /**
     * Holds mboundView181; its visibility follows cashoutViewModel.showCashoutCardError.
     */
    private final FrameLayout mboundView18;
    /**
     * Step icon that switches to a different drawable once the verification status is VERIFIED.
     */
    private final ImageView mboundView2;
    /**
     * Phone entry layout, two-way bound to verifyPhoneViewModel.country and
     * verifyPhoneViewModel.mobileNumber.
     */
    private final EnterPhoneNumberLayout mboundView4;
    /**
     * Its title is set once at initial bind from the same string resource that starts the cashout
     * button label.
     */
    public final ToolbarBinding toolbar; // include
    /**
     * Both step labels are passed to makeViewSquare once, at initial bind.
     */
    public final TextView tvStepOne;
    public final TextView tvStepTwo;
    public final LinearLayout verifyOtpLayout;
    // variables
    private UserProfileViewModel mUserProfileViewModel;
    /**
     * Any of the three view models may be null; every read, inverse listener and click callback
     * checks for null before using it.
     */
    private VerifyPhoneViewModel mVerifyPhoneViewModel;
    private CashoutViewModel mCashoutViewModel;
    // listeners
    private final View.OnClickListener mCallback49;
    /**
     * Built in the constructor with fixed source ids: mCallback46 is 1 (get code), mCallback47 is
     * 2 (resend), mCallback48 is 3 (verify) and mCallback49 is 4 (cashout).
     */
    private final View.OnClickListener mCallback47;
    private final View.OnClickListener mCallback48;
    private final View.OnClickListener mCallback46;
    /**
     * Runs when fieldRedeem's text changes and writes it to cashoutViewModel.cashoutTo; if the
     * model or that field is null, the typed text is not stored anywhere.
     */
    private InverseBindingListener fieldRedeemfieldTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of cashoutViewModel.cashoutTo.get()
            String fieldRedeemGetFieldText = fieldRedeem.getFieldText();
            // localize variables for thread safety
            CashoutViewModel cashoutViewModel = mCashoutViewModel;
            boolean cashoutViewModelJavaLangObjectNull = (cashoutViewModel) != (null);
            if (cashoutViewModelJavaLangObjectNull) {
                ObservableField<String> cashoutViewModelCashoutTo = cashoutViewModel.getCashoutTo();
                boolean cashoutViewModelCashoutToJavaLangObjectNull = (cashoutViewModelCashoutTo) != (null);
                if (cashoutViewModelCashoutToJavaLangObjectNull) {
                    // Setting the observable reports a change with id 0, so onFieldChange marks
                    // bit 0 and a rebind re-evaluates btnCashoutEnabled and writes the text back
                    // to the field.
                    cashoutViewModelCashoutTo.set(fieldRedeemGetFieldText);
                }
            }
        }
    };
    /**
     * Copies the code field into verifyPhoneViewModel.otp; the resulting bit 9 rebind recomputes
     * whether btnVerifyOtp is enabled.
     */
    private InverseBindingListener fieldVerifyOtpfieldTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of verifyPhoneViewModel.otp.get()
            String fieldVerifyOtpGetFieldText = fieldVerifyOtp.getFieldText();
            // localize variables for thread safety
            VerifyPhoneViewModel verifyPhoneViewModel = mVerifyPhoneViewModel;
            boolean verifyPhoneViewModelJavaLangObjectNull = (verifyPhoneViewModel) != (null);
            if (verifyPhoneViewModelJavaLangObjectNull) {
                ObservableField<String> verifyPhoneViewModelOtp = verifyPhoneViewModel.getOtp();
                boolean verifyPhoneViewModelOtpJavaLangObjectNull = (verifyPhoneViewModelOtp) != (null);
                if (verifyPhoneViewModelOtpJavaLangObjectNull) {
                    verifyPhoneViewModelOtp.set(fieldVerifyOtpGetFieldText);
                }
            }
        }
    };
    /**
     * Copies the country picked in the phone layout into verifyPhoneViewModel.country; that raises
     * bit 12, which reruns number validation and the Indian-number switch of the cashout field.
     */
    private InverseBindingListener mboundView4countryAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of verifyPhoneViewModel.country.get()
            Country mboundView4getCountry = mboundView4.getCountry();
            // localize variables for thread safety
            VerifyPhoneViewModel verifyPhoneViewModel = mVerifyPhoneViewModel;
            boolean verifyPhoneViewModelJavaLangObjectNull = (verifyPhoneViewModel) != (null);
            if (verifyPhoneViewModelJavaLangObjectNull) {
                ObservableField<Country> verifyPhoneViewModelCountry = verifyPhoneViewModel.getCountry();
                boolean verifyPhoneViewModelCountryJavaLangObjectNull = (verifyPhoneViewModelCountry) != (null);
                if (verifyPhoneViewModelCountryJavaLangObjectNull) {
                    verifyPhoneViewModelCountry.set(mboundView4getCountry);
                }
            }
        }
    };
    /**
     * Copies the typed number into verifyPhoneViewModel.mobileNumber, raising bit 3 so the number
     * is revalidated and the get, resend and verify buttons are re-enabled or disabled.
     */
    private InverseBindingListener mboundView4mobileNumberAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of verifyPhoneViewModel.mobileNumber.get()
            String mboundView4getMobileNumber = mboundView4.getMobileNumber();
            // localize variables for thread safety
            VerifyPhoneViewModel verifyPhoneViewModel = mVerifyPhoneViewModel;
            boolean verifyPhoneViewModelJavaLangObjectNull = (verifyPhoneViewModel) != (null);
            if (verifyPhoneViewModelJavaLangObjectNull) {
                ObservableField<String> verifyPhoneViewModelMobileNumber = verifyPhoneViewModel.getMobileNumber();
                boolean verifyPhoneViewModelMobileNumberJavaLangObjectNull = (verifyPhoneViewModelMobileNumber) != (null);
                if (verifyPhoneViewModelMobileNumberJavaLangObjectNull) {
                    verifyPhoneViewModelMobileNumber.set(mboundView4getMobileNumber);
                }
            }
        }
    };

    /**
     * Locates all 22 bound objects, clears the lookup tags on plain views, registers the three
     * included bindings as children, creates the four click callbacks and schedules the first full
     * pass.
     */
    public ActivityBalanceBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the number of observable slots, matching local field ids 0 to 15 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 16);
        // mapBindings walks the view tree and returns the tagged views by index, with the included
        // bindings at indices 19 to 21.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.btnCashout = (ButtonWithLoadingState) bindings[17];
        // Clears the tag that mapBindings used to find this view; every plain view below gets the
        // same treatment.
        this.btnCashout.setTag(null);
        this.btnGetOtp = (ButtonWithLoadingState) bindings[5];
        this.btnGetOtp.setTag(null);
        this.btnResendOtp = (ButtonWithLoadingState) bindings[8];
        this.btnResendOtp.setTag(null);
        this.btnVerifyOtp = (ButtonWithLoadingState) bindings[9];
        this.btnVerifyOtp.setTag(null);
        this.cashoutExpandableCard = (LinearLayout) bindings[15];
        this.cashoutExpandableCard.setTag(null);
        this.expandableCard = (LinearLayout) bindings[3];
        this.expandableCard.setTag(null);
        this.fieldRedeem = (KapowFormField) bindings[16];
        this.fieldRedeem.setTag(null);
        this.fieldVerifyOtp = (KapowFormField) bindings[7];
        this.fieldVerifyOtp.setTag(null);
        this.imagePay = (ImageView) bindings[14];
        this.imagePay.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView101 = (FormErrorLayoutBinding) bindings[20];
        // Registers the included error layout as a child of this binding; its pending work is also
        // checked in hasPendingBindings and run at the end of executeBindings.
        setContainedBinding(this.mboundView101);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView18 = (FrameLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView181 = (FormErrorLayoutBinding) bindings[21];
        setContainedBinding(this.mboundView181);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (EnterPhoneNumberLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[19];
        setContainedBinding(this.toolbar);
        this.tvStepOne = (TextView) bindings[1];
        this.tvStepOne.setTag(null);
        this.tvStepTwo = (TextView) bindings[12];
        this.tvStepTwo.setTag(null);
        this.verifyOtpLayout = (LinearLayout) bindings[6];
        this.verifyOtpLayout.setTag(null);
        // Tags the root so that later lookups of a binding for this view return this instance.
        setRootTag(root);
        // listeners
        mCallback49 = new OnClickListener(this, 4);
        mCallback47 = new OnClickListener(this, 2);
        mCallback48 = new OnClickListener(this, 3);
        mCallback46 = new OnClickListener(this, 1);
        // Must come last, because it also invalidates the included bindings assigned above.
        invalidateAll();
    }

    /**
     * Forces a full pass of this binding and of its three included bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only bit 19 (initial bind) remains; every view-model
            // group mask in executeBindings contains 0x80000, so this one bit makes all groups
            // run, including one-time listener wiring.
            mDirtyFlags = 0x80000l;
        }
        toolbar.invalidateAll();
        mboundView101.invalidateAll();
        mboundView181.invalidateAll();
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    /**
     * True if this binding still has dirty bits or any of its three included bindings has pending
     * work; it checks in that order and returns at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView101.hasPendingBindings()) {
            return true;
        }
        if (mboundView181.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter: ids 54, 55 and 8 are the same ids the typed setters pass to
     * notifyPropertyChanged, and a wrongly typed object throws ClassCastException at the cast. Any
     * other id returns false, telling the caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setUserProfileViewModel((UserProfileViewModel) variable);
        } else if (55 == variableId) {
            setVerifyPhoneViewModel((VerifyPhoneViewModel) variable);
        } else if (8 == variableId) {
            setCashoutViewModel((CashoutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 16, which is in mask 0x92002, so the next pass rereads balance and currency code
     * from the new model and moves listener slots 1 and 13 onto its fields; with null, the label
     * falls back to the zero-balance text.
     */
    public void setUserProfileViewModel(UserProfileViewModel UserProfileViewModel) {
        this.mUserProfileViewModel = UserProfileViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10000l;
        }
        // Tells observers of this binding that the variable changed, then schedules a pass through
        // the superclass.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    public UserProfileViewModel getUserProfileViewModel() {
        return mUserProfileViewModel;
    }

    /**
     * Bit 17 is part of every verification mask (the 0xa.... values), so all nine verification
     * fields are reread and re-registered on the next pass.
     */
    public void setVerifyPhoneViewModel(VerifyPhoneViewModel VerifyPhoneViewModel) {
        this.mVerifyPhoneViewModel = VerifyPhoneViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20000l;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public VerifyPhoneViewModel getVerifyPhoneViewModel() {
        return mVerifyPhoneViewModel;
    }

    /**
     * Bit 18 is part of every cashout mask (the 0xc.... values), so cashoutTo, both error fields,
     * the error flag and the status are reread from the new model.
     */
    public void setCashoutViewModel(CashoutViewModel CashoutViewModel) {
        this.mCashoutViewModel = CashoutViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40000l;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public CashoutViewModel getCashoutViewModel() {
        return mCashoutViewModel;
    }

    /**
     * Called when an observable registered through updateRegistration reports a change.
     * localFieldId is the slot passed to updateRegistration, and each case maps slot n to dirty
     * bit n (slot 0 to 0x1, slot 15 to 0x8000); unknown slots return false, so no pass is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCashoutViewModelCashoutTo((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeUserProfileViewModelBalance((ObservableField<Double>) object, fieldId);
            case 2:
                return onChangeCashoutViewModelShowCashoutCardError((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeVerifyPhoneViewModelMobileNumber((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeVerifyPhoneViewModelErrorIcon((ObservableField<Drawable>) object, fieldId);
            case 5:
                return onChangeCashoutViewModelErrorIcon((ObservableField<Drawable>) object, fieldId);
            case 6:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 7:
                return onChangeVerifyPhoneViewModelErrorMessage((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeVerifyPhoneViewModelOtpRequestingStatus((ObservableField<VerifyPhoneViewModel.OtpRequestingStatus>) object, fieldId);
            case 9:
                return onChangeVerifyPhoneViewModelOtp((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeVerifyPhoneViewModelOtpVerificationStatus((ObservableField<VerifyPhoneViewModel.OtpVerificationStatus>) object, fieldId);
            case 11:
                return onChangeVerifyPhoneViewModelShowOtpCardError((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeVerifyPhoneViewModelCountry((ObservableField<Country>) object, fieldId);
            case 13:
                return onChangeUserProfileViewModelCurrencyCode((ObservableField<String>) object, fieldId);
            case 14:
                return onChangeCashoutViewModelErrorMessage((ObservableField<String>) object, fieldId);
            case 15:
                return onChangeCashoutViewModelCashoutStatus((ObservableField<CashoutViewModel.CashoutStatus>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-object change id that ObservableField.set reports; any other property
     * id is ignored and returns false. Each onChange method below follows this pattern with its
     * own bit.
     */
    private boolean onChangeCashoutViewModelCashoutTo(ObservableField<String> CashoutViewModelCashoutTo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 is in mask 0x92002, so a new balance rebuilds the cashout button label.
     */
    private boolean onChangeUserProfileViewModelBalance(ObservableField<Double> UserProfileViewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 drives mask 0xc0004, which toggles the cashout error frame.
     */
    private boolean onChangeCashoutViewModelShowCashoutCardError(ObservableBoolean CashoutViewModelShowCashoutCardError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 3 is in masks 0xa1608, 0xa1208, 0xa1408 and 0xa1008, so every button state that depends
     * on number validity is recomputed.
     */
    private boolean onChangeVerifyPhoneViewModelMobileNumber(ObservableField<String> VerifyPhoneViewModelMobileNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVerifyPhoneViewModelErrorIcon(ObservableField<Drawable> VerifyPhoneViewModelErrorIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCashoutViewModelErrorIcon(ObservableField<Drawable> CashoutViewModelErrorIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVerifyPhoneViewModelErrorMessage(ObservableField<String> VerifyPhoneViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 drives mask 0xa0100: the visibility of btnGetOtp and verifyOtpLayout and the loading
     * state of the get and resend buttons.
     */
    private boolean onChangeVerifyPhoneViewModelOtpRequestingStatus(ObservableField<VerifyPhoneViewModel.OtpRequestingStatus> VerifyPhoneViewModelOtpRequestingStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100l;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 9 is in mask 0xa1208, so a new code rechecks whether btnVerifyOtp is enabled, and mask
     * 0xa0200 writes the code back to its field.
     */
    private boolean onChangeVerifyPhoneViewModelOtp(ObservableField<String> VerifyPhoneViewModelOtp, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200l;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 10 toggles the two cards, the alpha, the error state of the code field and the resend
     * button.
     */
    private boolean onChangeVerifyPhoneViewModelOtpVerificationStatus(ObservableField<VerifyPhoneViewModel.OtpVerificationStatus> VerifyPhoneViewModelOtpVerificationStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVerifyPhoneViewModelShowOtpCardError(ObservableBoolean VerifyPhoneViewModelShowOtpCardError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800l;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 12 is the only field bit in mask 0xa1000, so a country change is what switches the
     * cashout field between number and e-mail mode.
     */
    private boolean onChangeVerifyPhoneViewModelCountry(ObservableField<Country> VerifyPhoneViewModelCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000l;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 13 is in mask 0x92002, so a new currency code rebuilds the cashout label.
     */
    private boolean onChangeUserProfileViewModelCurrencyCode(ObservableField<String> UserProfileViewModelCurrencyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCashoutViewModelErrorMessage(ObservableField<String> CashoutViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCashoutViewModelCashoutStatus(ObservableField<CashoutViewModel.CashoutStatus> CashoutViewModelCashoutStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000l;
            }
            return true;
        }
        return false;
    }

    /**
     * One binding pass: it takes the dirty bits, recomputes the affected groups in three phases
     * (profile, verification, cashout), derives values that depend on results from those phases,
     * then applies everything in a final run of setters guarded by the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits under the lock, so a field change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one pass consistent even if a setter replaces a view model while it
        // runs.
        UserProfileViewModel userProfileViewModel = mUserProfileViewModel;
        VerifyPhoneViewModel verifyPhoneViewModel = mVerifyPhoneViewModel;
        CashoutViewModel cashoutViewModel = mCashoutViewModel;

        // Defaults stand whenever a view model or one of its fields is null: texts and drawables
        // null, booleans false, and visibility 0, which is View.VISIBLE.
        ObservableField<Double> userProfileViewModelBalance = null;
        ObservableField<String> userProfileViewModelCurrencyCode = null;
        Double userProfileViewModelBalanceGet = null;
        String userProfileViewModelCurrencyCodeGet = null;
        String currencySymbol = null;
        boolean hasPositiveBalance = false;
        String cashoutLabelPrefix = null;
        String cashoutLabel = null;

        ObservableField<String> verifyPhoneViewModelMobileNumber = null;
        ObservableField<Country> verifyPhoneViewModelCountry = null;
        String verifyPhoneViewModelMobileNumberGet = null;
        Country verifyPhoneViewModelCountryGet = null;
        String verifyPhoneViewModelCountryCallingCode = null;
        boolean isValidMobileNumber = false;
        Drawable imagePayDrawable = null;
        Drawable fieldRedeemIconDrawable = null;
        String fieldRedeemFormTag = null;
        int fieldRedeemInputType = 0;
        String mboundView13Text = null;

        ObservableField<Drawable> verifyPhoneViewModelErrorIcon = null;
        Drawable verifyPhoneViewModelErrorIconGet = null;
        ObservableField<String> verifyPhoneViewModelErrorMessage = null;
        String verifyPhoneViewModelErrorMessageGet = null;

        ObservableField<VerifyPhoneViewModel.OtpRequestingStatus> verifyPhoneViewModelOtpRequestingStatus = null;
        VerifyPhoneViewModel.OtpRequestingStatus verifyPhoneViewModelOtpRequestingStatusGet = null;
        boolean otpRequestResending = false;
        boolean otpNotRequesting = false;
        boolean otpRequested = false;
        boolean otpRequesting = false;
        int btnGetOtpVisibility = 0;
        int verifyOtpLayoutVisibility = 0;

        ObservableField<String> verifyPhoneViewModelOtp = null;
        String verifyPhoneViewModelOtpGet = null;
        int verifyPhoneViewModelOtpLength = 0;
        boolean otpHasSixDigits = false;

        ObservableField<VerifyPhoneViewModel.OtpVerificationStatus> verifyPhoneViewModelOtpVerificationStatus = null;
        VerifyPhoneViewModel.OtpVerificationStatus verifyPhoneViewModelOtpVerificationStatusGet = null;
        boolean otpVerifying = false;
        boolean otpNotVerifying = false;
        boolean otpInvalid = false;
        Drawable mboundView2Drawable = null;
        float otpVerifiedAlpha = 0f;
        int cashoutExpandableCardVisibility = 0;
        int expandableCardVisibility = 0;

        ObservableBoolean verifyPhoneViewModelShowOtpCardError = null;
        boolean verifyPhoneViewModelShowOtpCardErrorGet = false;
        int mboundView10Visibility = 0;

        boolean btnVerifyOtpEnabled = false;
        boolean btnResendOtpEnabled = false;

        ObservableField<String> cashoutViewModelCashoutTo = null;
        String cashoutViewModelCashoutToGet = null;
        boolean isValidCashoutMobileNumber = false;
        boolean isValidCashoutEmail = false;
        boolean btnCashoutEnabled = false;

        ObservableBoolean cashoutViewModelShowCashoutCardError = null;
        boolean cashoutViewModelShowCashoutCardErrorGet = false;
        int mboundView18Visibility = 0;

        ObservableField<Drawable> cashoutViewModelErrorIcon = null;
        Drawable cashoutViewModelErrorIconGet = null;
        ObservableField<String> cashoutViewModelErrorMessage = null;
        String cashoutViewModelErrorMessageGet = null;
        ObservableField<CashoutViewModel.CashoutStatus> cashoutViewModelCashoutStatus = null;
        CashoutViewModel.CashoutStatus cashoutViewModelCashoutStatusGet = null;
        boolean cashoutProcessing = false;

        // Mask 0x92002 is initial bind, profile model, currencyCode and balance.
        if ((dirtyFlags & 0x92002l) != 0) {
            // read userProfileViewModel.balance and userProfileViewModel.currencyCode
            if (userProfileViewModel != null) {
                userProfileViewModelBalance = userProfileViewModel.getBalance();
                userProfileViewModelCurrencyCode = userProfileViewModel.getCurrencyCode();
            }
            // updateRegistration replaces whatever slots 1 and 13 observed with these fields, or
            // clears them when null, so an old model's fields no longer trigger passes.
            updateRegistration(1, userProfileViewModelBalance);
            updateRegistration(13, userProfileViewModelCurrencyCode);

            if (userProfileViewModelBalance != null) {
                userProfileViewModelBalanceGet = userProfileViewModelBalance.get();
            }
            if (userProfileViewModelCurrencyCode != null) {
                userProfileViewModelCurrencyCodeGet = userProfileViewModelCurrencyCode.get();
            }

            // safeUnbox turns a null balance into 0.0.
            double balance = DynamicUtil.safeUnbox(userProfileViewModelBalanceGet);
            Currency currency = null;
            if (userProfileViewModelCurrencyCodeGet != null) {
                // Currency.getInstance takes an ISO 4217 code such as USD and throws
                // IllegalArgumentException for anything else; the null check above avoids its
                // NullPointerException.
                try {
                    currency = Currency.getInstance(userProfileViewModelCurrencyCodeGet);
                } catch (IllegalArgumentException e) {
                    // an unknown code leaves the currency unset
                }
            }
            // Zero, negative and missing balances all count as not positive.
            hasPositiveBalance = balance > 0.0;
            if ((dirtyFlags & 0x92002l) != 0) {
                if (hasPositiveBalance) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            if (currency != null) {
                // getSymbol uses the default locale, so the same code can show as different
                // symbols, for example USD as $ or US$.
                currencySymbol = currency.getSymbol();
            }
            // The prefix is the string resource that is also the toolbar title, then a space and
            // the symbol; the balance is appended once the other groups are done.
            cashoutLabelPrefix = btnCashout.getResources().getString(2131361900) + " " + currencySymbol;
        }
        // Mask 0xa1f98 covers initial bind, the verification model and its nine observable fields;
        // each inner block narrows it to the fields it reads.
        if ((dirtyFlags & 0xa1f98l) != 0) {
            // Mask 0xa1608 adds otp (bit 9) and otpVerificationStatus (bit 10) to number, country
            // and model, because the verify and resend buttons combine those values with
            // isValidMobileNumber.
            if ((dirtyFlags & 0xa1608l) != 0) {
                // read verifyPhoneViewModel.mobileNumber and verifyPhoneViewModel.country
                if (verifyPhoneViewModel != null) {
                    verifyPhoneViewModelMobileNumber = verifyPhoneViewModel.getMobileNumber();
                    verifyPhoneViewModelCountry = verifyPhoneViewModel.getCountry();
                }
                updateRegistration(3, verifyPhoneViewModelMobileNumber);
                updateRegistration(12, verifyPhoneViewModelCountry);

                if (verifyPhoneViewModelMobileNumber != null) {
                    verifyPhoneViewModelMobileNumberGet = verifyPhoneViewModelMobileNumber.get();
                }
                if (verifyPhoneViewModelCountry != null) {
                    verifyPhoneViewModelCountryGet = verifyPhoneViewModelCountry.get();
                }
                if (verifyPhoneViewModelCountryGet != null) {
                    verifyPhoneViewModelCountryCallingCode = verifyPhoneViewModelCountryGet.getCallingCode();
                }

                // The country's calling code is put in front of the typed number, and the joined
                // string is validated as one phone number.
                isValidMobileNumber = PhoneNumberBoilingUtils.isValidMobileNumber(verifyPhoneViewModelCountryCallingCode + verifyPhoneViewModelMobileNumberGet);
                // Bits above 19 are markers for this pass only, recording which way a condition
                // went; 0x2000000 (valid number) is what later makes the pass read the code's
                // length.
                if ((dirtyFlags & 0xa1208l) != 0) {
                    if (isValidMobileNumber) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // 0x20000000 marks a valid number and later makes the pass read
                // otpVerificationStatus for the resend button.
                if ((dirtyFlags & 0xa1408l) != 0) {
                    if (isValidMobileNumber) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // Only a country change, a new verification model or the initial bind switches the
                // cashout form's mode; typing a number alone does not.
                if ((dirtyFlags & 0xa1000l) != 0) {
                    boolean isIndianNumber = PhoneNumberBoilingUtils.isIndianNumber(verifyPhoneViewModelCountryCallingCode);
                    if ((dirtyFlags & 0xa1000l) != 0) {
                        if (isIndianNumber) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x80000000000L;
                            dirtyFlags |= 0x2000000000000L;
                        } else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x4000000000L;
                            dirtyFlags |= 0x40000000000L;
                            dirtyFlags |= 0x1000000000000L;
                        }
                    }

                    // Indian numbers cash out by mobile number, all others by e-mail
                    imagePayDrawable = isIndianNumber ? getDrawableFromResource(imagePay, 2130838017) : getDrawableFromResource(imagePay, 2130837940);
                    fieldRedeemIconDrawable = isIndianNumber ? getDrawableFromResource(fieldRedeem, 2130837830) : getDrawableFromResource(fieldRedeem, 2130837797);
                    fieldRedeemFormTag = isIndianNumber ? fieldRedeem.getResources().getString(2131362062) : fieldRedeem.getResources().getString(2131362061);
                    // InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    fieldRedeemInputType = isIndianNumber ? 2 : 33;
                    mboundView13Text = isIndianNumber ? mboundView13.getResources().getString(2131361939) : mboundView13.getResources().getString(2131361938);
                }
            }
            // Error icon and message have separate bits (4 and 7), so either can change without
            // rereading the other.
            if ((dirtyFlags & 0xa0010l) != 0) {
                // read verifyPhoneViewModel.errorIcon
                if (verifyPhoneViewModel != null) {
                    verifyPhoneViewModelErrorIcon = verifyPhoneViewModel.getErrorIcon();
                }
                updateRegistration(4, verifyPhoneViewModelErrorIcon);
                if (verifyPhoneViewModelErrorIcon != null) {
                    verifyPhoneViewModelErrorIconGet = verifyPhoneViewModelErrorIcon.get();
                }
            }
            if ((dirtyFlags & 0xa0080l) != 0) {
                // read verifyPhoneViewModel.errorMessage
                if (verifyPhoneViewModel != null) {
                    verifyPhoneViewModelErrorMessage = verifyPhoneViewModel.getErrorMessage();
                }
                updateRegistration(7, verifyPhoneViewModelErrorMessage);
                if (verifyPhoneViewModelErrorMessage != null) {
                    verifyPhoneViewModelErrorMessageGet = verifyPhoneViewModelErrorMessage.get();
                }
            }
            if ((dirtyFlags & 0xa0100l) != 0) {
                // read verifyPhoneViewModel.otpRequestingStatus
                if (verifyPhoneViewModel != null) {
                    verifyPhoneViewModelOtpRequestingStatus = verifyPhoneViewModel.getOtpRequestingStatus();
                }
                updateRegistration(8, verifyPhoneViewModelOtpRequestingStatus);
                if (verifyPhoneViewModelOtpRequestingStatus != null) {
                    verifyPhoneViewModelOtpRequestingStatusGet = verifyPhoneViewModelOtpRequestingStatus.get();
                }

                // Each comparison is false when the status is null, so a missing status hides both
                // btnGetOtp and verifyOtpLayout.
                otpRequestResending = (verifyPhoneViewModelOtpRequestingStatusGet) == (VerifyPhoneViewModel.OtpRequestingStatus.REQUEST_RESENDING);
                otpNotRequesting = (verifyPhoneViewModelOtpRequestingStatusGet) == (VerifyPhoneViewModel.OtpRequestingStatus.NOT_REQUESTING);
                otpRequested = (verifyPhoneViewModelOtpRequestingStatusGet) == (VerifyPhoneViewModel.OtpRequestingStatus.REQUESTED);
                otpRequesting = (verifyPhoneViewModelOtpRequestingStatusGet) == (VerifyPhoneViewModel.OtpRequestingStatus.REQUESTING);
                if ((dirtyFlags & 0xa0100l) != 0) {
                    if (otpNotRequesting) {
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
                if ((dirtyFlags & 0xa0100l) != 0) {
                    if (otpRequested) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0xa0200l) != 0) {
                // read verifyPhoneViewModel.otp
                if (verifyPhoneViewModel != null) {
                    verifyPhoneViewModelOtp = verifyPhoneViewModel.getOtp();
                }
                updateRegistration(9, verifyPhoneViewModelOtp);
                if (verifyPhoneViewModelOtp != null) {
                    verifyPhoneViewModelOtpGet = verifyPhoneViewModelOtp.get();
                }
            }
            if ((dirtyFlags & 0xa0400l) != 0) {
                // read verifyPhoneViewModel.otpVerificationStatus
                if (verifyPhoneViewModel != null) {
                    verifyPhoneViewModelOtpVerificationStatus = verifyPhoneViewModel.getOtpVerificationStatus();
                }
                updateRegistration(10, verifyPhoneViewModelOtpVerificationStatus);
                if (verifyPhoneViewModelOtpVerificationStatus != null) {
                    verifyPhoneViewModelOtpVerificationStatusGet = verifyPhoneViewModelOtpVerificationStatus.get();
                }

                // A null status counts as not verified, so the phone card stays visible and the
                // cashout card stays hidden.
                boolean otpNotVerified = (verifyPhoneViewModelOtpVerificationStatusGet) != (VerifyPhoneViewModel.OtpVerificationStatus.VERIFIED);
                boolean otpVerified = (verifyPhoneViewModelOtpVerificationStatusGet) == (VerifyPhoneViewModel.OtpVerificationStatus.VERIFIED);
                otpInvalid = (verifyPhoneViewModelOtpVerificationStatusGet) == (VerifyPhoneViewModel.OtpVerificationStatus.INVALID);
                otpVerifying = (verifyPhoneViewModelOtpVerificationStatusGet) == (VerifyPhoneViewModel.OtpVerificationStatus.VERIFYING);
                if ((dirtyFlags & 0xa0400l) != 0) {
                    if (otpNotVerified) {
                        dirtyFlags |= 0x8000000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000000L;
                    }
                }
                if ((dirtyFlags & 0xa0400l) != 0) {
                    if (otpVerified) {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000000L;
                        dirtyFlags |= 0x80000000000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000000L;
                        dirtyFlags |= 0x40000000000000L;
                    }
                }

                mboundView2Drawable = otpNotVerified ? getDrawableFromResource(mboundView2, 2130837830) : getDrawableFromResource(mboundView2, 2130837829);
                otpVerifiedAlpha = otpVerified ? 1.0f : 0.4f;
                // The two cards are mutually exclusive: VERIFIED shows cashoutExpandableCard and
                // sets expandableCard to GONE, and every other status, including null, does the
                // reverse.
                cashoutExpandableCardVisibility = otpVerified ? View.VISIBLE : View.GONE;
                expandableCardVisibility = otpVerified ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xa0800l) != 0) {
                // read verifyPhoneViewModel.showOtpCardError
                if (verifyPhoneViewModel != null) {
                    verifyPhoneViewModelShowOtpCardError = verifyPhoneViewModel.getShowOtpCardError();
                }
                updateRegistration(11, verifyPhoneViewModelShowOtpCardError);
                if (verifyPhoneViewModelShowOtpCardError != null) {
                    verifyPhoneViewModelShowOtpCardErrorGet = verifyPhoneViewModelShowOtpCardError.get();
                }
                if ((dirtyFlags & 0xa0800l) != 0) {
                    if (verifyPhoneViewModelShowOtpCardErrorGet) {
                        dirtyFlags |= 0x800000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }

                // The error frame is set to GONE, taking no layout space, when there is no error.
                mboundView10Visibility = verifyPhoneViewModelShowOtpCardErrorGet ? View.VISIBLE : View.GONE;
            }
        }
        // Mask 0xcc025 is initial bind, cashout model, cashoutStatus, errorMessage, errorIcon,
        // showCashoutCardError and cashoutTo.
        if ((dirtyFlags & 0xcc025l) != 0) {
            if ((dirtyFlags & 0xc0001l) != 0) {
                // read cashoutViewModel.cashoutTo
                if (cashoutViewModel != null) {
                    cashoutViewModelCashoutTo = cashoutViewModel.getCashoutTo();
                }
                updateRegistration(0, cashoutViewModelCashoutTo);
                if (cashoutViewModelCashoutTo != null) {
                    cashoutViewModelCashoutToGet = cashoutViewModelCashoutTo.get();
                }

                // the cashout target is checked as an Indian mobile number first
                isValidCashoutMobileNumber = PhoneNumberBoilingUtils.isValidMobileNumber("+91" + cashoutViewModelCashoutToGet);
                // 0x10000000000000 marks a failed mobile check; only then is the e-mail check run,
                // so a target that passes as a mobile number never goes through e-mail validation.
                if ((dirtyFlags & 0xc0001l) != 0) {
                    if (isValidCashoutMobileNumber) {
                        dirtyFlags |= 0x20000000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc0004l) != 0) {
                // read cashoutViewModel.showCashoutCardError
                if (cashoutViewModel != null) {
                    cashoutViewModelShowCashoutCardError = cashoutViewModel.getShowCashoutCardError();
                }
                updateRegistration(2, cashoutViewModelShowCashoutCardError);
                if (cashoutViewModelShowCashoutCardError != null) {
                    cashoutViewModelShowCashoutCardErrorGet = cashoutViewModelShowCashoutCardError.get();
                }
                if ((dirtyFlags & 0xc0004l) != 0) {
                    if (cashoutViewModelShowCashoutCardErrorGet) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }

                mboundView18Visibility = cashoutViewModelShowCashoutCardErrorGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc0020l) != 0) {
                // read cashoutViewModel.errorIcon
                if (cashoutViewModel != null) {
                    cashoutViewModelErrorIcon = cashoutViewModel.getErrorIcon();
                }
                updateRegistration(5, cashoutViewModelErrorIcon);
                if (cashoutViewModelErrorIcon != null) {
                    cashoutViewModelErrorIconGet = cashoutViewModelErrorIcon.get();
                }
            }
            if ((dirtyFlags & 0xc4000l) != 0) {
                // read cashoutViewModel.errorMessage
                if (cashoutViewModel != null) {
                    cashoutViewModelErrorMessage = cashoutViewModel.getErrorMessage();
                }
                updateRegistration(14, cashoutViewModelErrorMessage);
                if (cashoutViewModelErrorMessage != null) {
                    cashoutViewModelErrorMessageGet = cashoutViewModelErrorMessage.get();
                }
            }
            if ((dirtyFlags & 0xc8000l) != 0) {
                // read cashoutViewModel.cashoutStatus
                if (cashoutViewModel != null) {
                    cashoutViewModelCashoutStatus = cashoutViewModel.getCashoutStatus();
                }
                updateRegistration(15, cashoutViewModelCashoutStatus);
                if (cashoutViewModelCashoutStatus != null) {
                    cashoutViewModelCashoutStatusGet = cashoutViewModelCashoutStatus.get();
                }

                // Only PROCESSING shows the loading state; null or any other status does not.
                cashoutProcessing = (cashoutViewModelCashoutStatusGet) == (CashoutViewModel.CashoutStatus.PROCESSING);
            }
        }
        // Built after all groups from first-phase values. Example: balance 12.5 with symbol $
        // gives the prefix followed by 12.5, as in "<label> $12.5"; a balance of -3 or null gives
        // "<label> $0".
        if ((dirtyFlags & 0x92002l) != 0) {
            // A positive Double is appended through its toString, so a balance of 100 shows as
            // 100.0.
            Object balanceText = hasPositiveBalance ? userProfileViewModelBalanceGet : "0";
            cashoutLabel = cashoutLabelPrefix + balanceText;
        }
        // Runs only when the number was valid in this pass; with an invalid number the code length
        // is never read and otpHasSixDigits stays false.
        if ((dirtyFlags & 0x2000000l) != 0) {
            // read verifyPhoneViewModel.otp
            if (verifyPhoneViewModel != null) {
                verifyPhoneViewModelOtp = verifyPhoneViewModel.getOtp();
            }
            updateRegistration(9, verifyPhoneViewModelOtp);
            if (verifyPhoneViewModelOtp != null) {
                verifyPhoneViewModelOtpGet = verifyPhoneViewModelOtp.get();
            }
            // A null code counts as length 0.
            if (verifyPhoneViewModelOtpGet != null) {
                verifyPhoneViewModelOtpLength = verifyPhoneViewModelOtpGet.length();
            }

            // Compares the length only: "12345" gives false, "123456" gives true and "1234567"
            // gives false.
            otpHasSixDigits = verifyPhoneViewModelOtpLength == 6;
        }
        // Runs only when the number was valid, so otherwise otpNotVerifying stays false and resend
        // stays disabled.
        if ((dirtyFlags & 0x20000000l) != 0) {
            // read verifyPhoneViewModel.otpVerificationStatus
            if (verifyPhoneViewModel != null) {
                verifyPhoneViewModelOtpVerificationStatus = verifyPhoneViewModel.getOtpVerificationStatus();
            }
            updateRegistration(10, verifyPhoneViewModelOtpVerificationStatus);
            if (verifyPhoneViewModelOtpVerificationStatus != null) {
                verifyPhoneViewModelOtpVerificationStatusGet = verifyPhoneViewModelOtpVerificationStatus.get();
            }

            // A null status is not VERIFYING, so it counts as not verifying.
            otpNotVerifying = (verifyPhoneViewModelOtpVerificationStatusGet) != (VerifyPhoneViewModel.OtpVerificationStatus.VERIFYING);
        }
        // Visibility of the two code controls, from the flags set in the requesting-status block:
        // NOT_REQUESTING or REQUESTING shows btnGetOtp and hides verifyOtpLayout, REQUESTED or
        // REQUEST_RESENDING does the reverse, and null hides both.
        if ((dirtyFlags & 0xa0100l) != 0) {
            boolean showVerifyOtpLayout = otpRequested ? true : otpRequestResending;
            boolean showGetOtp = otpNotRequesting ? true : otpRequesting;
            if ((dirtyFlags & 0xa0100l) != 0) {
                if (showVerifyOtpLayout) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0xa0100l) != 0) {
                if (showGetOtp) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }

            verifyOtpLayoutVisibility = showVerifyOtpLayout ? View.VISIBLE : View.GONE;
            btnGetOtpVisibility = showGetOtp ? View.VISIBLE : View.GONE;
        }
        // Reached only when the +91 mobile check on the cashout target failed.
        if ((dirtyFlags & 0x10000000000000L) != 0) {
            isValidCashoutEmail = ValidationUtils.isValidEmail(cashoutViewModelCashoutToGet);
        }
        if ((dirtyFlags & 0xa1208l) != 0) {
            // Verify is enabled only for a valid number together with a six-character code.
            btnVerifyOtpEnabled = isValidMobileNumber ? otpHasSixDigits : false;
        }
        if ((dirtyFlags & 0xa1408l) != 0) {
            // Resend is enabled for a valid number unless the status is VERIFYING.
            btnResendOtpEnabled = isValidMobileNumber ? otpNotVerifying : false;
        }
        if ((dirtyFlags & 0xc0001l) != 0) {
            // Cashout is enabled when the target passes either the +91 mobile check or the e-mail
            // check.
            btnCashoutEnabled = isValidCashoutMobileNumber ? true : isValidCashoutEmail;
        }

        // Bit 19 is set only by invalidateAll, so listeners, fixed texts and field settings are
        // applied once per full invalidation, not on every field change.
        if ((dirtyFlags & 0x80000l) != 0) {
            // initial bind
            this.btnCashout.setOnClickListener(mCallback49);
            this.btnGetOtp.setOnClickListener(mCallback46);
            this.btnGetOtp.setDefaultText(btnGetOtp.getResources().getString(2131361962));
            this.btnResendOtp.setOnClickListener(mCallback47);
            this.btnResendOtp.setDefaultText(btnResendOtp.getResources().getString(2131362093));
            this.btnResendOtp.setLoadingImgSrc(ColorUtils.recolorIcon(getDrawableFromResource(btnResendOtp, 2130837823),
                    getColorFromResource(btnResendOtp, 2131755089)));
            this.btnVerifyOtp.setOnClickListener(mCallback48);
            this.btnVerifyOtp.setDefaultText(btnVerifyOtp.getResources().getString(2131362178));
            // Hooks the inverse listener so that typing in fieldRedeem flows back into cashoutTo.
            KapowFormField.setFieldTextChangedListener(this.fieldRedeem, fieldRedeemfieldTextAttrChanged);
            // 6 is EditorInfo.IME_ACTION_DONE.
            this.fieldRedeem.setImeOptions(6);
            KapowFormField.setFieldTextChangedListener(this.fieldVerifyOtp, fieldVerifyOtpfieldTextAttrChanged);
            this.fieldVerifyOtp.setFormTag(fieldVerifyOtp.getResources().getString(2131362177));
            this.fieldVerifyOtp.setIconDrawable(getDrawableFromResource(fieldVerifyOtp, 2130837871));
            this.fieldVerifyOtp.setImeOptions(6);
            // 2 is InputType.TYPE_CLASS_NUMBER.
            this.fieldVerifyOtp.setInputType(2);
            // Matches the six-character check that enables btnVerifyOtp.
            this.fieldVerifyOtp.setMaxLength(6);
            EnterPhoneNumberLayout.setCountryIsoCodeChangedListener(this.mboundView4, mboundView4countryAttrChanged);
            // 5 is EditorInfo.IME_ACTION_NEXT.
            this.mboundView4.setImeOptions(5);
            EnterPhoneNumberLayout.setPhoneNumberChangedListener(this.mboundView4, mboundView4mobileNumberAttrChanged);
            // Same string resource that starts the cashout button label.
            this.toolbar.setTitle(getRoot().getResources().getString(2131361900));
            ViewBindingAdapters.makeViewSquare(this.tvStepOne, true);
            ViewBindingAdapters.makeViewSquare(this.tvStepTwo, true);
        }
        // The label is applied whenever balance, currency code or the profile model changed.
        if ((dirtyFlags & 0x92002l) != 0) {
            this.btnCashout.setDefaultText(cashoutLabel);
        }
        if ((dirtyFlags & 0xc0001l) != 0) {
            this.btnCashout.setEnabled(btnCashoutEnabled);
            // Pushes cashoutTo into the field; the field's own edits come back through
            // fieldRedeemfieldTextAttrChanged.
            this.fieldRedeem.setFieldText(cashoutViewModelCashoutToGet);
        }
        if ((dirtyFlags & 0xc8000l) != 0) {
            this.btnCashout.setLoading(cashoutProcessing);
        }
        // Applied together because all four values depend only on otpRequestingStatus (mask
        // 0xa0100).
        if ((dirtyFlags & 0xa0100l) != 0) {
            this.btnGetOtp.setVisibility(btnGetOtpVisibility);
            this.btnGetOtp.setLoading(otpRequesting);
            this.btnResendOtp.setLoading(otpRequestResending);
            this.verifyOtpLayout.setVisibility(verifyOtpLayoutVisibility);
        }
        if ((dirtyFlags & 0xa1008l) != 0) {
            // Get code is enabled by number validity alone; mask 0xa1008 re-evaluates it on
            // number, country or model change.
            this.btnGetOtp.setEnabled(isValidMobileNumber);
        }
        if ((dirtyFlags & 0xa1408l) != 0) {
            this.btnResendOtp.setEnabled(btnResendOtpEnabled);
        }
        if ((dirtyFlags & 0xa1208l) != 0) {
            this.btnVerifyOtp.setEnabled(btnVerifyOtpEnabled);
        }
        if ((dirtyFlags & 0xa0400l) != 0) {
            this.btnVerifyOtp.setLoading(otpVerifying);
            this.cashoutExpandableCard.setVisibility(cashoutExpandableCardVisibility);
            this.expandableCard.setVisibility(expandableCardVisibility);
            this.fieldVerifyOtp.setIsError(otpInvalid);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2Drawable);
            // View.setAlpha exists only from API 11.
            if (getBuildSdkInt() >= 11) {
                this.mboundView11.setAlpha(otpVerifiedAlpha);
            }
        }
        if ((dirtyFlags & 0xa1000l) != 0) {
            this.fieldRedeem.setFormTag(fieldRedeemFormTag);
            this.fieldRedeem.setIconDrawable(fieldRedeemIconDrawable);
            this.fieldRedeem.setInputType(fieldRedeemInputType);
            ImageViewBindingAdapter.setImageDrawable(this.imagePay, imagePayDrawable);
            TextViewBindingAdapter.setText(this.mboundView13, mboundView13Text);
            // The country goes back into the phone layout only under the country mask, apart from
            // the number below.
            this.mboundView4.setCountry(verifyPhoneViewModelCountryGet);
        }
        if ((dirtyFlags & 0xa0200l) != 0) {
            this.fieldVerifyOtp.setFieldText(verifyPhoneViewModelOtpGet);
        }
        if ((dirtyFlags & 0xa0800l) != 0) {
            this.mboundView10.setVisibility(mboundView10Visibility);
        }
        if ((dirtyFlags & 0xa0010l) != 0) {
            this.mboundView101.setErrorIcon(verifyPhoneViewModelErrorIconGet);
        }
        if ((dirtyFlags & 0xa0080l) != 0) {
            this.mboundView101.setErrorMessage(verifyPhoneViewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0xc0004l) != 0) {
            this.mboundView18.setVisibility(mboundView18Visibility);
        }
        if ((dirtyFlags & 0xc0020l) != 0) {
            this.mboundView181.setErrorIcon(cashoutViewModelErrorIconGet);
        }
        if ((dirtyFlags & 0xc4000l) != 0) {
            this.mboundView181.setErrorMessage(cashoutViewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0xa0008l) != 0) {
            // Mask 0xa0008 is number, verification model and initial bind.
            this.mboundView4.setMobileNumber(verifyPhoneViewModelMobileNumberGet);
        }
        // Included bindings run after this binding has given them their values, so the error
        // layouts show this pass's icons and messages.
        executeBindingsOn(toolbar);
        executeBindingsOn(mboundView101);
        executeBindingsOn(mboundView181);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                VerifyPhoneViewModel verifyPhoneViewModel = mVerifyPhoneViewModel;
                boolean verifyPhoneViewModelJavaLangObjectNull = (verifyPhoneViewModel) != (null);
                if (verifyPhoneViewModelJavaLangObjectNull) {
                    // Passes the tapped view and REQUESTING; the resend branch below differs only
                    // in REQUEST_RESENDING, which shows the loading state on btnResendOtp instead
                    // of btnGetOtp.
                    verifyPhoneViewModel.requestVerificationCode(callbackArg_0, VerifyPhoneViewModel.OtpRequestingStatus.REQUESTING);
                }
                break;
            }
            case 2: {
                VerifyPhoneViewModel verifyPhoneViewModel = mVerifyPhoneViewModel;
                boolean verifyPhoneViewModelJavaLangObjectNull = (verifyPhoneViewModel) != (null);
                if (verifyPhoneViewModelJavaLangObjectNull) {
                    verifyPhoneViewModel.requestVerificationCode(callbackArg_0, VerifyPhoneViewModel.OtpRequestingStatus.REQUEST_RESENDING);
                }
                break;
            }
            case 3: {
                // verifyPhoneViewModel.onVerifyOtpClicked(expandableCard)
                VerifyPhoneViewModel verifyPhoneViewModel = mVerifyPhoneViewModel;
                boolean verifyPhoneViewModelJavaLangObjectNull = (verifyPhoneViewModel) != (null);
                if (verifyPhoneViewModelJavaLangObjectNull) {
                    // Passes the phone card, not the tapped button.
                    verifyPhoneViewModel.onVerifyOtpClicked(expandableCard);
                }
                break;
            }
            case 4: {
                // cashoutViewModel.onClickCashout(context)
                CashoutViewModel cashoutViewModel = mCashoutViewModel;
                boolean cashoutViewModelJavaLangObjectNull = (cashoutViewModel) != (null);
                if (cashoutViewModelJavaLangObjectNull) {
                    // Passes the root view's Context.
                    cashoutViewModel.onClickCashout(getRoot().getContext());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Creates a binding for an already inflated view; the root's tag must equal the layout tag
     * string, otherwise a RuntimeException naming the tag found is thrown.
     */
    public static ActivityBalanceBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_balance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBalanceBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1l): cashoutViewModel.cashoutTo
        flag 1 (0x2l): userProfileViewModel.balance
        flag 2 (0x4l): cashoutViewModel.showCashoutCardError
        flag 3 (0x8l): verifyPhoneViewModel.mobileNumber
        flag 4 (0x10l): verifyPhoneViewModel.errorIcon
        flag 5 (0x20l): cashoutViewModel.errorIcon
        flag 6 (0x40l): toolbar
        flag 7 (0x80l): verifyPhoneViewModel.errorMessage
        flag 8 (0x100l): verifyPhoneViewModel.otpRequestingStatus
        flag 9 (0x200l): verifyPhoneViewModel.otp
        flag 10 (0x400l): verifyPhoneViewModel.otpVerificationStatus
        flag 11 (0x800l): verifyPhoneViewModel.showOtpCardError
        flag 12 (0x1000l): verifyPhoneViewModel.country
        flag 13 (0x2000l): userProfileViewModel.currencyCode
        flag 14 (0x4000l): cashoutViewModel.errorMessage
        flag 15 (0x8000l): cashoutViewModel.cashoutStatus
        flag 16 (0x10000l): userProfileViewModel
        flag 17 (0x20000l): verifyPhoneViewModel
        flag 18 (0x40000l): cashoutViewModel
        flag 19 (0x80000l): initial bind
    flag mapping end*/
}
