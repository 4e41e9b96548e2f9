/*
 * Binds a SpinnerHeadingItemViewModel to a heading row made of a container LinearLayout, a
 * background View and a name TextView. It registers no observables, so only setViewModel and
 * invalidateAll set dirty bits. executeBindings then copies the name and two theme colours into
 * the views. The container's click listener and enabled state are set only on a full invalidate,
 * which the constructor triggers.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.ui.view_models.SpinnerHeadingItemViewModel;
import games.kapow.app.ui.view_models.ThemeViewModel;

public class ItemSpinnerHeadingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView nameTv;
    private final View backgroundView;
    private final LinearLayout container;
    // variables
    private SpinnerHeadingItemViewModel mViewModel;

    public ItemSpinnerHeadingBinding(DataBindingComponent bindingComponent, View root) {
        // No listener slots are reserved, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Index order is container 0, name 1, background 2, which differs from the field
        // declaration order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.backgroundView = (android.view.View) bindings[2];
        this.backgroundView.setTag(null);
        this.nameTv = (android.widget.TextView) bindings[1];
        this.nameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 (0x2L) is the only bit that reapplies the container's null listener and
            // disabled state.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56 is the generated id of the viewModel variable
        if (56 == variableId) {

            setViewModel((SpinnerHeadingItemViewModel) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SpinnerHeadingItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Name and colours are redone, but the container's click setup is left as the last
            // full invalidate set it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so every field change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the mask in one locked step keeps changes made during binding
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelName = null;
        ThemeViewModel viewmodelThemeViewModel = null;
        int viewmodelThemeViewModelColorPrimaryDark = 0;
        int viewmodelThemeViewModelColorPrimary = 0;


        SpinnerHeadingItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null view model or theme, the name is null and both colours are 0. Colour
                // 0 is transparent in ARGB, so the background and text become transparent.
                if (viewModel != null) {
                    // read viewmodel.themeViewModel
                    viewmodelThemeViewModel = viewModel.getThemeViewModel();
                    // read viewmodel.name
                    viewmodelName = viewModel.getName();
                }


                if (viewmodelThemeViewModel != null) {
                    // read viewmodel.themeViewModel.colorPrimaryDark
                    viewmodelThemeViewModelColorPrimaryDark = viewmodelThemeViewModel.getColorPrimaryDark();
                    // read viewmodel.themeViewModel.colorPrimary
                    viewmodelThemeViewModelColorPrimary = viewmodelThemeViewModel.getColorPrimary();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.container.setOnClickListener((android.view.View.OnClickListener)null);
            // Runs only on a full invalidate, leaving the container disabled with no click
            // listener. setViewModel alone does not repeat it.
            this.container.setEnabled(false);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(viewmodelThemeViewModelColorPrimaryDark));
            // Name, text colour and background all update together whenever flag 0 or flag 1 is
            // set.
            TextViewBindingAdapter.setText(this.nameTv, viewmodelName);
            this.nameTv.setTextColor(viewmodelThemeViewModelColorPrimary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/

    public static ItemSpinnerHeadingBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws RuntimeException rather
        // than being bound.
        if (!"layout/item_spinner_heading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSpinnerHeadingBinding(bindingComponent, view);
    }
}
