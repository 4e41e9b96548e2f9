/*
 * Binds a circular text badge: the view model supplies the text and an optional theme, and
 * executeBindings sets the text and an oval background on the TextView. The oval has a grey stroke
 * and a fill taken from the theme's light primary colour, or white when there is no theme. The
 * dirty mask works as in the other item bindings: 0x1 for a new model, 0x2 for full invalidation,
 * snapshotted and cleared under a lock in executeBindings.
 */
package games.kapow.app.databinding;

import android.view.View;

import games.kapow.app.ui.view_models.items_circular_series_list.CircularTextViewModel;
import games.kapow.utils.ui.BackgroundGenerator;

import to.talk.droid.R;

public class ItemCircularTextviewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView text;
    /**
     * Held privately; after its tag is cleared it gets no bindings, since the background goes on
     * the text view.
     */
    private final android.support.constraint.ConstraintLayout container;
    // variables
    private CircularTextViewModel mViewModel;
    private long mDirtyFlags = -1;

    public ItemCircularTextviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the ConstraintLayout container and index 1 the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (android.support.constraint.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.text = (android.widget.TextView) bindings[1];
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x2, which passes every 0x3 test, forcing a full rebind.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 56 is handled; a value that is not a CircularTextViewModel throws on the
            // cast.
            case 56 :
                setViewModel((CircularTextViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(CircularTextViewModel viewModel) {
        // A null model gives null text and no theme, so the fill falls back to white.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear together so changes made during binding schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean themeVmNonNull = false;
        int colorPrimaryLight = 0;
        java.lang.String viewModelText = null;
        android.graphics.drawable.Drawable viewModelBackground = null;
        games.kapow.app.ui.view_models.ThemeViewModel themeViewModel = null;
        CircularTextViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.themeViewModel
                    themeViewModel = viewModel.getThemeViewModel();
                }


                // read viewModel.themeViewModel != null
                themeVmNonNull = (themeViewModel) != (null);
            // Marks the chosen theme branch in bits 0x8 and 0x4 of the local copy only.
            if((dirtyFlags & 0x3L) != 0) {
                if(themeVmNonNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read themeVmNonNull ? viewModel.themeViewModel.colorPrimaryLight : R.color.white
                colorPrimaryLight = themeVmNonNull ? themeViewModel.getColorPrimaryLight() : getColorFromResource(text, R.color.white);
                // read BackgroundGenerator.getSolidOvalWithStroke(text, R.color.grey, themeVmNonNull ? viewModel.themeViewModel.colorPrimaryLight : R.color.white, stroke width dimension)
                viewModelBackground = BackgroundGenerator.getSolidOvalWithStroke(text, getColorFromResource(text, R.color.grey), colorPrimaryLight, text.getResources().getDimension(2131493192));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.text, viewModelBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelText);
        }
    }
    public static ItemCircularTextviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker string, throwing RuntimeException
        // with the tag found.
        if (!"layout/item_circular_textview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCircularTextviewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): !themeVmNonNull
        flag 3 (0x8L): themeVmNonNull
    flag mapping end*/
}
