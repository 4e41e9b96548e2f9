/*
 * Holds the DiscreteScrollView carousel and the LinearLayout indicator that sit side by side as
 * the layout's two top-level views. The layout binds no data, so after capturing both views the
 * binding only runs an empty full pass.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Built from the layout's two root views, the carousel and its indicator row, as DataBinderMapper
 * hands them in.
 */
public class CarouselWithIndicatorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final DiscreteScrollView carousel;
    public final LinearLayout indicator;

    public CarouselWithIndicatorBinding(DataBindingComponent bindingComponent, View[] root) {
        // The base class takes the first root, the carousel, as the binding's root, while
        // mapBindings walks the whole array, filling slot 0 with the carousel and slot 1 with the
        // indicator.
        super(bindingComponent, root[0], 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.carousel = (DiscreteScrollView) bindings[0];
        this.carousel.setTag(null);
        this.indicator = (LinearLayout) bindings[1];
        this.indicator.setTag(null);
        // Tags every root in the array with this binding, not only the first.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single full-pass bit; the pass has nothing to write and only clears it.
            mDirtyFlags = 0x1L;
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
