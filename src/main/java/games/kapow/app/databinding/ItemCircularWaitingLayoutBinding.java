/*
 * Binds a CircularWaitingViewModel to a layout with one ImageView, whose background becomes an
 * oval built by BackgroundGenerator. setViewModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes a copy of those bits, clears them, reads the view
 * model's theme and sets the background whenever bit 0x1 (view model changed) or bit 0x2 (full
 * refresh) is set. The static bind method checks the root view's tag before building the binding.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import games.kapow.app.ui.view_models.ThemeViewModel;
import games.kapow.app.ui.view_models.items_circular_series_list.CircularWaitingViewModel;
import games.kapow.utils.ui.BackgroundGenerator;

import to.talk.droid.R;

public class ItemCircularWaitingLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout boundRoot;

    @NonNull
    public final ImageView waiting;

    // variables
    private CircularWaitingViewModel mViewModel;

    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Finds the two views by their tags (root at index 0, waiting at index 1) and clears those
     * tags. It ends with invalidateAll so that the first executeBindings draws the background even
     * if no view model is ever set.
     */
    public ItemCircularWaitingLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

        this.boundRoot = (ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);

        this.waiting = (ImageView) bindings[1];
        this.waiting.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigns rather than ORs, so 0x2 alone replaces the all-ones starting value. Only the
            // bits 0x1 and 0x2 then decide what executeBindings does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a pass is still owed; this becomes false only after
            // executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        // Only variable id 56 is accepted, and any other id returns false. A value that is not a
        // CircularWaitingViewModel fails the cast with ClassCastException.
        if (56 == variableId) {
            setViewModel((CircularWaitingViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    // setters

    /**
     * @param viewModel view model
     */
    public void setViewModel(@Nullable CircularWaitingViewModel viewModel) {

        this.mViewModel = viewModel;

        synchronized (this) {
            // executeBindings tests the mask 0x3, so this bit alone (0x1 & 0x3 = 0x1) is enough to
            // rebuild the background.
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

        long dirtyFlags;
        // Reading and clearing under the lock means a setter that runs during this pass sets its
        // bit again and gets another pass, instead of being wiped.
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // values
        @Nullable
        final CircularWaitingViewModel viewModel = mViewModel;
        @Nullable
        final ThemeViewModel themeViewModel;
        final boolean themeViewModelNull;

        android.graphics.drawable.GradientDrawable waitingAndroidGraphicsDrawableGradientDrawable = null;
        int themeViewModelColorPrimaryLight = 0;

        // viewModel
        if ((dirtyFlags & 0x3L) != 0) {

            // A null view model is treated like a null theme: themeViewModelNull becomes true, and
            // the white colour is chosen below.
            themeViewModel = viewModel != null ? viewModel.getThemeViewModel() : null;
            themeViewModelNull = (themeViewModel) == (null);

            if ((dirtyFlags & 0x3L) != 0) {

                if (themeViewModelNull) {
                    dirtyFlags |= 0x4L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            themeViewModel = null;
            themeViewModelNull = false;
        }

        // dirty flag calc inner for variables

        if ((dirtyFlags & 0x8L) != 0) {

            // called variable non-Null
            if ((themeViewModel) != (null)) {
                // Reached only when the theme was non-null (bit 0x8), so the primary-light colour
                // is read only when it will be used.
                themeViewModelColorPrimaryLight = themeViewModel.getColorPrimaryLight();
            } else {
                // called variable is Null
                themeViewModelColorPrimaryLight = 0;
            }

        }


        // expression result

        // viewModel
        if ((dirtyFlags & 0x3L) != 0) {

            // Grey is passed first, followed by white when there is no theme or the theme's
            // primary-light colour otherwise, and then a dimension read from resources. Example:
            // setViewModel(null) leaves flags at 0x1, the theme is null, and the white variant is
            // built and applied.
            waitingAndroidGraphicsDrawableGradientDrawable = BackgroundGenerator.getSolidOvalWithStroke(this.waiting, getColorFromResource(this.waiting, R.color.grey), themeViewModelNull ? getColorFromResource(this.waiting, R.color.white) : themeViewModelColorPrimaryLight, this.waiting.getResources().getDimension(2131493192));
        }

        // changes field viewModel
        if ((dirtyFlags & 0x3L) != 0) {
            // setter call
            ViewBindingAdapter.setBackground(this.waiting, waitingAndroidGraphicsDrawableGradientDrawable);
        }
    }

    @NonNull
    public static ItemCircularWaitingLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // A null or different tag fails equals, so a view not inflated from this layout throws
        // here instead of being bound with the wrong views.
        if (!"layout/item_circular_waiting_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ItemCircularWaitingLayoutBinding(bindingComponent, view);
    }
}
