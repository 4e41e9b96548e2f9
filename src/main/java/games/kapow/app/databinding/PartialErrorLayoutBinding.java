/*
 * Connects the five views of the error layout to an ErrorViewModel: an image, a title, a message,
 * and a button whose text, visibility and click all come from the model. Setting the model, or a
 * change in any of its four observed fields, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the object lock and updates only the
 * views whose mask the set bits reach. Button clicks go through one listener that looks up the
 * model's action when the click happens, so swapping the model never needs a new listener.
 */
package games.kapow.app.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class PartialErrorLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Both are null, so mapBindings is given no included layouts and no extra id-mapped views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // variables
    @Nullable
    private games.kapow.app.ui.view_models.ListWithFetchCapabilityViewModel.ErrorViewModel mError;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public PartialErrorLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots this binding can watch, matching localFieldId 0
        // to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        // Collects the 5 views of the tree into an array by index, with index 0 the root
        // LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is held in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 1);
        // Leaves only bit 0x20 pending, so the first pass fills every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x20 rather than adding to them; every view's
                // mask contains 0x20, so a full refresh still happens.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted; any other id changes nothing and returns false so the
        // caller knows it was not set.
        if (14 == variableId) {
            setError((games.kapow.app.ui.view_models.ListWithFetchCapabilityViewModel.ErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setError(@Nullable games.kapow.app.ui.view_models.ListWithFetchCapabilityViewModel.ErrorViewModel Error) {
        this.mError = Error;
        synchronized(this) {
            // Bit 0x10 is in the mask of every model-driven view, so image, title, message and
            // button are all re-read from the new model, even when it is null.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 button text,
        // 1 title, 2 image, 3 message; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorBtnText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeErrorTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeErrorImage((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeErrorMessage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorBtnText(android.databinding.ObservableField<java.lang.String> ErrorBtnText, int fieldId) {
        // Only fieldId 0 counts as a change here; it marks the button text with bit 0x1, and any
        // other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorTitle(android.databinding.ObservableField<java.lang.String> ErrorTitle, int fieldId) {
        // Same rule for the title, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorImage(android.databinding.ObservableInt ErrorImage, int fieldId) {
        // Same rule for the image, using bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorMessage(android.databinding.ObservableField<java.lang.String> ErrorMessage, int fieldId) {
        // Same rule for the message, using bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a change arriving mid-pass sets
        // fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> errorBtnText = null;
        int errorBtnTextIsNullBooleanVisibleInvisibleViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> errorTitle = null;
        java.lang.String errorTitleGet = null;
        games.kapow.app.ui.view_models.ListWithFetchCapabilityViewModel.ErrorViewModel error = mError;
        java.lang.String errorBtnTextGet = null;
        java.lang.String errorMessageGet = null;
        android.databinding.ObservableInt errorImage = null;
        android.databinding.ObservableField<java.lang.String> errorMessage = null;
        int errorImageGet = 0;
        boolean errorBtnTextIsNull = false;

        // 0x3f covers all six bits; when none is set, no model value is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is button-text change, new model or full refresh; for example, a title change
            // alone gives 0x2, which misses this mask, so the button is left as it was.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read error.btnText
                    errorBtnText = (error != null) ? error.getBtnText() : null;
                // Points slot 0 at the current model's button-text field, so its later changes
                // reach onFieldChange.
                updateRegistration(0, errorBtnText);

                    // read error.btnText.getter()
                    errorBtnTextGet = (errorBtnText != null) ? errorBtnText.get() : null;

                    // read (error.btnText.getter()) == (null)
                    errorBtnTextIsNull = (errorBtnTextGet) == (null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(errorBtnTextIsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read ((error.btnText.getter()) == (null)) ? (View.GONE) : (View.VISIBLE)
                    errorBtnTextIsNullBooleanVisibleInvisibleViewGONE = ((errorBtnTextIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x32 is title change, new model or full refresh; the title is observed through slot
            // 1.
            if ((dirtyFlags & 0x32L) != 0) {

                    // read error.title
                    errorTitle = (error != null) ? error.getTitle() : null;
                updateRegistration(1, errorTitle);

                    // read error.title.getter()
                    errorTitleGet = (errorTitle != null) ? errorTitle.get() : null;
            }
            // 0x34 is image change, new model or full refresh; with no model the image resource id
            // stays 0.
            if ((dirtyFlags & 0x34L) != 0) {

                    // read error.image
                    errorImage = (error != null) ? error.getImage() : null;
                updateRegistration(2, errorImage);

                    // read error.image.getter()
                    errorImageGet = (errorImage != null) ? errorImage.get() : 0;
            }
            // 0x38 is message change, new model or full refresh; the message is observed through
            // slot 3.
            if ((dirtyFlags & 0x38L) != 0) {

                    // read error.message
                    errorMessage = (error != null) ? error.getMessage() : null;
                updateRegistration(3, errorMessage);

                    // read error.message.getter()
                    errorMessageGet = (errorMessage != null) ? errorMessage.get() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView1.setImageResource(errorImageGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, errorTitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, errorMessageGet);
        }
        // Only a full refresh attaches the listener; it never needs replacing, because it reads
        // mError itself on each click.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView4.setOnClickListener(mCallback27);
        }
        // A null button text gives GONE, so the button takes no space; any non-null text, even an
        // empty one, makes it VISIBLE.
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, errorBtnTextGet);
            this.mboundView4.setVisibility(errorBtnTextIsNullBooleanVisibleInvisibleViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // error != null
        boolean errorJavaLangObjectNull;
        // error
        games.kapow.app.ui.view_models.ListWithFetchCapabilityViewModel.ErrorViewModel error;
        // error.btnAction != null
        boolean errorBtnActionJavaLangObjectNull1;
        // error.btnAction
        android.view.View.OnClickListener errorBtnAction;
        // sourceId is not checked because this binding creates only one callback, with id 1; a
        // click with no model or no action does nothing.
        error = mError;
        errorJavaLangObjectNull = (error) != (null);
        if (errorJavaLangObjectNull) {
            errorBtnAction = error.getBtnAction();
            errorBtnActionJavaLangObjectNull1 = (errorBtnAction) != (null);
            if (errorBtnActionJavaLangObjectNull1) {
                errorBtnAction.onClick(callbackArg_0);
            }
        }
    }
    @NonNull
    public static PartialErrorLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; any other tag, including null,
        // throws.
        if (!"layout/partial_error_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PartialErrorLayoutBinding(bindingComponent, view);
    }
}
