/*
 * Binds a CurvedRectangleTextViewModel to a FrameLayout that holds one TextView, setting both the
 * text and a curved-rectangle background from BackgroundGenerator. Setters and invalidateAll
 * record bits in mDirtyFlags and request a rebind. executeBindings takes a copy of those bits,
 * clears them and, if bit 0x1 (view model changed) or bit 0x2 (full refresh) is set, reads the
 * text and theme from the view model and applies both. bind checks the root's tag before
 * constructing.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import games.kapow.app.ui.view_models.ThemeViewModel;
import games.kapow.app.ui.view_models.items_circular_series_list.CurvedRectangleTextViewModel;
import games.kapow.utils.ui.BackgroundGenerator;

import to.talk.droid.R;

public class ItemCurvedRectangleTextBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final FrameLayout boundRoot;

    @NonNull
    public final TextView additionalText;

    // variables
    private CurvedRectangleTextViewModel mViewModel;

    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Views come from their tags: additionalText at index 1 and root at index 0. The tags are then
     * cleared, and invalidateAll makes the first pass apply the background and text with no view
     * model set.
     */
    public ItemCurvedRectangleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

        this.additionalText = (TextView) bindings[1];
        this.additionalText.setTag(null);

        this.boundRoot = (FrameLayout) bindings[0];
        this.boundRoot.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x2 marks a full refresh and overwrites the all-ones starting value, leaving only
            // the bits that executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until a binding pass has cleared every bit.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        // Accepts only variable id 56 and reports any other id by returning false. A wrong value
        // type fails the cast.
        if (56 == variableId) {
            setViewModel((CurvedRectangleTextViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    // setters

    /**
     * @param viewModel view model
     */
    public void setViewModel(@Nullable CurvedRectangleTextViewModel viewModel) {

        this.mViewModel = viewModel;

        synchronized (this) {
            // Bit 0x1 falls inside the 0x3 mask, so a new view model re-applies both the text and
            // the background.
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
        // The flags are read and cleared together under the lock, so a change made during this
        // pass sets a fresh bit and is not lost.
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // values
        @Nullable
        final String viewModelText;
        @Nullable
        final CurvedRectangleTextViewModel viewModel = mViewModel;
        @Nullable
        final ThemeViewModel themeViewModel;
        final boolean themeViewModelNull;

        android.graphics.drawable.GradientDrawable additionalTextAndroidGraphicsDrawableGradientDrawable = null;
        int themeViewModelColorPrimaryLight = 0;

        // viewModel
        if ((dirtyFlags & 0x3L) != 0) {

            // With no view model, both the text and the theme are null, so the TextView gets null
            // text and the white colour is used.
            viewModelText = viewModel != null ? viewModel.getText() : null;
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
            viewModelText = null;
            themeViewModel = null;
            themeViewModelNull = false;
        }

        // dirty flag calc inner for variables

        if ((dirtyFlags & 0x8L) != 0) {

            // called variable non-Null
            if ((themeViewModel) != (null)) {
                // Only runs when bit 0x8 was set for a non-null theme, so getColorPrimaryLight is
                // never called when the white colour will be used instead.
                themeViewModelColorPrimaryLight = themeViewModel.getColorPrimaryLight();
            } else {
                // called variable is Null
                themeViewModelColorPrimaryLight = 0;
            }

        }


        // expression result

        // viewModel
        if ((dirtyFlags & 0x3L) != 0) {

            // The arguments are the grey colour, a first dimension from resources, white or the
            // theme's primary-light colour depending on themeViewModelNull, and a second
            // dimension. Example: a view model whose theme is present gives flags 0x1, the 0x8
            // branch reads the theme colour, and that colour goes into the drawable.
            additionalTextAndroidGraphicsDrawableGradientDrawable = BackgroundGenerator.getSolidCurvedRectangleWithStroke(this.additionalText, getColorFromResource(this.additionalText, R.color.grey), this.additionalText.getResources().getDimension(2131493191), themeViewModelNull ? getColorFromResource(this.additionalText, R.color.white) : themeViewModelColorPrimaryLight, this.additionalText.getResources().getDimension(2131493192));
        }

        // changes field viewModel
        if ((dirtyFlags & 0x3L) != 0) {
            // setter call
            ViewBindingAdapter.setBackground(this.additionalText, additionalTextAndroidGraphicsDrawableGradientDrawable);
            // setter call
            TextViewBindingAdapter.setText(this.additionalText, viewModelText);
        }
    }

    @NonNull
    public static ItemCurvedRectangleTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // Any view whose tag is not exactly this layout's tag, including a null tag, throws before
        // the constructor's casts run.
        if (!"layout/item_curved_rectangle_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ItemCurvedRectangleTextBinding(bindingComponent, view);
    }
}
