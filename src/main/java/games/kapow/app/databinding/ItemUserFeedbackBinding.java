/*
 * Binds a rating string and an icon drawable onto a layout with two root views, the icon and the
 * text. Each setter stores its value, raises its own dirty bit (rating 0x1, image 0x2) and
 * requests a rebind, while invalidateAll raises 0x4. executeBindings then updates only the views
 * whose value is dirty, or both after a full invalidate.
 */
package games.kapow.app.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ItemUserFeedbackBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ImageView feedbackIcon;
    private final android.widget.TextView feedbackText;
    // variables
    private String mRating;
    private Drawable mImage;

    private long mDirtyFlags = -1L;

    /**
     * The layout has several top-level views, so the constructor takes them as an array, uses the
     * first as the binding's root and maps bindings across all of them.
     */
    public ItemUserFeedbackBinding(android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View[] roots) {
        super(bindingComponent, roots[0], 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds);
        this.feedbackIcon = (android.widget.ImageView) bindings[0];
        this.feedbackIcon.setTag(null);
        this.feedbackText = (android.widget.TextView) bindings[1];
        this.feedbackText.setTag(null);
        setRootTag(roots);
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
            // Id 39 carries the rating text and id 25 the image; any other id returns false.
            if (39 == variableId) {
                setRating((String) variable);
            }
            else if (25 == variableId) {
                setImage((Drawable) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setRating(String Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setImage(Drawable Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rating = mRating;
        android.graphics.drawable.Drawable image = mImage;

        // Mask 0x6 matches a new image (0x2) or a full invalidate (0x4); for example, after only
        // setRating the flags are 0x1, so this block is skipped and just the text is updated.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.feedbackIcon, image);
        }
        // Mask 0x5 matches a new rating (0x1) or a full invalidate (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackText, rating);
        }
    }
}
