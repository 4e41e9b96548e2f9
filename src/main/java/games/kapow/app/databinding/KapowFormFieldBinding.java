/*
 * Binds one form input: an edit field whose border and an error label both follow the view model's
 * observable error flag. Besides the model itself (dirty bit 0x2) and full invalidation (0x4), the
 * binding listens to the model's isError ObservableBoolean as local field 0, whose changes raise
 * bit 0x1 through onFieldChange. Each executeBindings pass reads the flag and re-registers the
 * listener on the current observable. It then picks the error or normal border and shows or hides
 * the error label.
 */
package games.kapow.app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.view.View;

import games.kapow.app.BR;
import games.kapow.app.R;
import games.kapow.app.ui.view_models.KapowFormFieldViewModel;

public class KapowFormFieldBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The field-tag view gets index 3 through its id rather than a binding tag, which is why
        // the constructor does not clear its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_field_tag, 3);
    }
    // views
    public final android.widget.EditText etField;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvError;
    public final android.widget.TextView tvFieldTag;
    // variables
    private KapowFormFieldViewModel mFormFieldViewModel;

    private long mDirtyFlags = -1L;

    public KapowFormFieldBinding(android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The last argument 1 reserves one observable slot, used for the isError flag at local
        // field id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etField = (android.widget.EditText) bindings[1];
        this.etField.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvError = (android.widget.TextView) bindings[2];
        this.tvError.setTag(null);
        this.tvFieldTag = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setFormFieldViewModel((KapowFormFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the model raises bit 0x2; the old model's flag leaves slot 0 only on the next
     * executeBindings.
     */
    public void setFormFieldViewModel(KapowFormFieldViewModel FormFieldViewModel) {
        this.mFormFieldViewModel = FormFieldViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public KapowFormFieldViewModel getFormFieldViewModel() {
        return mFormFieldViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsError((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId 0) marks the binding dirty and returns true; any other
     * field id is ignored.
     */
    private boolean onChangeIsError(android.databinding.ObservableBoolean IsError, int fieldId) {
        switch (fieldId) {
            // 0 means the whole observable changed (BR._all)
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable etFieldAndroidDrawableNullErrorDrawableAndroidDrawableNull = null;
        ObservableBoolean formFieldViewModelIsError = null;
        int tvErrorAndroidVisibilityVISIBLEViewVISIBLEGone = 0;
        boolean formFieldViewModelIsErrorGet = false;
        games.kapow.app.ui.view_models.KapowFormFieldViewModel formFieldViewModel = mFormFieldViewModel;

        // Mask 0x7 covers all three causes, so a flag change, a new model or a full invalidate
        // each re-evaluates the error state.
        if ((dirtyFlags & 0x7L) != 0) {
                if (formFieldViewModel != null) {
                    // read formFieldViewModel.isError
                    formFieldViewModelIsError = formFieldViewModel.isError();
                }
                // Called on every pass, even with null, so slot 0 tracks whatever flag the current
                // model exposes.
                updateRegistration(0, formFieldViewModelIsError);

                // With no model or no flag the value stays false, so the field shows the normal
                // border and the error label is hidden.
                if (formFieldViewModelIsError != null) {
                    // read formFieldViewModel.isError.get()
                    formFieldViewModelIsErrorGet = formFieldViewModelIsError.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(formFieldViewModelIsErrorGet) {
                        dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                }
            }
            // read FormFieldViewModel.isError.get() ? error border : normal border
            etFieldAndroidDrawableNullErrorDrawableAndroidDrawableNull = ((formFieldViewModelIsErrorGet) ? (getDrawableFromResource(etField, 2130838049)) : (getDrawableFromResource(etField, 2130838048)));
            // read FormFieldViewModel.isError.get() ? View.VISIBLE : View.GONE
            tvErrorAndroidVisibilityVISIBLEViewVISIBLEGone = ((formFieldViewModelIsErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, with isError holding true the field gets the error drawable and the label
        // View.VISIBLE; after set(false) the listener raises bit 0x1 and the next pass applies the
        // normal drawable and View.GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.etField, etFieldAndroidDrawableNullErrorDrawableAndroidDrawableNull);
            this.tvError.setVisibility(tvErrorAndroidVisibilityVISIBLEViewVISIBLEGone);
        }
    }

    /**
     * Throws a RuntimeException unless the view carries this layout's tag, so a view inflated from
     * another layout is rejected.
     */
    public static KapowFormFieldBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/kapow_form_field_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new KapowFormFieldBinding(bindingComponent, view);
    }
}
