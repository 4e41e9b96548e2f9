/*
 * Shows one random-match item as a circular image loaded from a URL, with a placeholder drawable,
 * inside a FrameLayout. The item arrives through setRandomMatchItem or setVariable with id 38,
 * which set bit 0x1 and request a rebind. executeBindings then reads the URL and placeholder from
 * the item and passes both to the project's circular image adapter. onFieldChange returns false
 * and nothing inside the item is observed, so changes to the item show only after it is set again
 * or the binding is invalidated. Instances come from the tag-checked bind or from the two inflate
 * factories.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import games.kapow.app.ui.adapters.RandomMatchItemData;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;

public class RandomMatchSingleItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView image;
    private final FrameLayout mboundView0;
    // variables
    private RandomMatchItemData mRandomMatchItem;

    public RandomMatchSingleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The image sits at slot 1 and the root at slot 0, both found by tag.
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; it replaces the all-ones starting value and lies inside
            // the 0x3 mask used when binding, so the first pass loads the image.
            mDirtyFlags = 0x2L;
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
        // Any other id returns false; a value that is not a RandomMatchItemData throws
        // ClassCastException.
        if (38 == variableId) {
            setRandomMatchItem((RandomMatchItemData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRandomMatchItem(RandomMatchItemData RandomMatchItem) {
        this.mRandomMatchItem = RandomMatchItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public RandomMatchItemData getRandomMatchItem() {
        return mRandomMatchItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values start as null, so a null item sends two nulls on to the adapter.
        java.lang.String randomMatchItemImageUrl = null;
        Drawable randomMatchItemPlaceHolder = null;
        RandomMatchItemData randomMatchItem = mRandomMatchItem;

        // Mask 0x3 joins the item bit and the full-rebind bit, so either setRandomMatchItem or
        // invalidateAll reaches the adapter call below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (randomMatchItem != null) {
                // read randomMatchItem.imageUrl
                randomMatchItemImageUrl = randomMatchItem.getImageUrl();
                // read randomMatchItem.placeHolder
                randomMatchItemPlaceHolder = randomMatchItem.getPlaceHolder();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // A null url shows the placeholder.
            ImageViewBindingAdapters.setImageViewFromUrlAndTransformToCircle(this.image, randomMatchItemImageUrl, randomMatchItemPlaceHolder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): randomMatchItem
        flag 1 (0x2L): null
    flag mapping end*/

    public static RandomMatchSingleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so callers without a custom component
        // can inflate directly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RandomMatchSingleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast succeeds only when the inflated layout resolves to this binding class;
        // otherwise it throws ClassCastException.
        return (RandomMatchSingleItemBinding) DataBindingUtil.inflate(inflater, 2131034270, root, attachToRoot, bindingComponent);
    }

    public static RandomMatchSingleItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/random_match_single_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RandomMatchSingleItemBinding(bindingComponent, view);
    }
}
