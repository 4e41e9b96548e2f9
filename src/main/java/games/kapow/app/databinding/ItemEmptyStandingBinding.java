/*
 * Binds two plain values, a background colour and a divider flag, to a placeholder row of six
 * views. setBgColor and setShowDivider each mark their own bit in mDirtyFlags, and invalidateAll
 * marks bit 0x4. executeBindings re-tints four views when the colour bit or the full-refresh bit
 * is set, and shows or hides the divider view when the divider bit or the full-refresh bit is set.
 * bind checks the root tag first.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import games.kapow.utils.ui.binding_adapters.ViewBindingAdapters;

public class ItemEmptyStandingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout boundRoot;

    @NonNull
    private final View boundView3;

    @NonNull
    private final View boundView4;

    @NonNull
    private final View boundView5;

    @NonNull
    public final View placeholderImage;

    @NonNull
    public final View placeholderRank;

    // variables
    private int mBgColor;

    /**
     * Starts false and mBgColor starts at 0; the first full pass applies these defaults unless a
     * setter ran before it.
     */
    private boolean mShowDivider;

    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Six views are found by tag: root 0, placeholderRank 1, placeholderImage 2, and the unnamed
     * views 3 to 5, with view 5 acting as the divider. invalidateAll forces the first pass.
     */
    public ItemEmptyStandingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.boundRoot = (LinearLayout) bindings[0];
        this.boundRoot.setTag(null);

        this.boundView3 = (View) bindings[3];
        this.boundView3.setTag(null);

        this.boundView4 = (View) bindings[4];
        this.boundView4.setTag(null);

        this.boundView5 = (View) bindings[5];
        this.boundView5.setTag(null);

        this.placeholderImage = (View) bindings[2];
        this.placeholderImage.setTag(null);

        this.placeholderRank = (View) bindings[1];
        this.placeholderRank.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x4 is the full-refresh bit, distinct from the bits of the two variables, so each
            // mask below includes it.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        // Id 46 sets the divider and id 4 sets the colour, while other ids return false. The
        // unboxing casts require a non-null Boolean or Integer respectively.
        if (46 == variableId) {
            setShowDivider((boolean) variable);
        } else if (4 == variableId) {
            setBgColor((int) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    // setters

    public void setShowDivider(boolean showDivider) {

        this.mShowDivider = showDivider;

        synchronized (this) {
            // Bit 0x1 is matched only by the divider mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public void setBgColor(int bgColor) {

        this.mBgColor = bgColor;

        synchronized (this) {
            // Bit 0x2 is matched only by the tint mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // The flags are copied and reset atomically, so a setter racing this pass re-marks its bit
        // for the next pass.
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean showDivider = this.mShowDivider;
        // The colour is applied under the mask 0x6. Example: only setBgColor(c) gives flags 0x2,
        // which tints views 1 to 4, but because 0x2 & 0x5 = 0 the divider visibility is left
        // alone.
        int bgColor = this.mBgColor;
        int boundView5VISIBLEBoundView5GONE = 0;

        // showDivider
        if ((dirtyFlags & 0x5L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                if (showDivider) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // GONE rather than INVISIBLE, so a hidden divider takes no space in the LinearLayout.
            boundView5VISIBLEBoundView5GONE = showDivider ? View.VISIBLE : View.GONE;
        }

        // changes field bgColor
        if ((dirtyFlags & 0x6L) != 0) {
            // setter call
            ViewBindingAdapters.tintBackground(this.boundView3, bgColor);
            // setter call
            ViewBindingAdapters.tintBackground(this.boundView4, bgColor);
            // setter call
            ViewBindingAdapters.tintBackground(this.placeholderImage, bgColor);
            // setter call
            ViewBindingAdapters.tintBackground(this.placeholderRank, bgColor);
        }

        // changes field showDivider
        if ((dirtyFlags & 0x5L) != 0) {
            // setter call
            this.boundView5.setVisibility(boundView5VISIBLEBoundView5GONE);
        }
    }

    @NonNull
    public static ItemEmptyStandingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // A mismatched or null tag throws, so the index-based casts in the constructor only ever
        // see this layout.
        if (!"layout/item_empty_standing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ItemEmptyStandingBinding(bindingComponent, view);
    }
}
