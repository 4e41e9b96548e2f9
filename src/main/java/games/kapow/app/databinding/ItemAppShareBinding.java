/*
 * Binds an int icon resource and a name string onto an ImageView and a TextView. Values reach the
 * fields through setIcon, setName or setVariable; each sets one bit in mDirtyFlags and requests a
 * rebind, and executeBindings writes only the views whose bits, or the full-rebind bit, are set.
 * It takes an array of root views rather than a single root, and unlike the single-root bindings
 * it has no tag-checked bind method.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Built from the layout's two root views, the icon and the name, as DataBinderMapper hands them
 * in.
 */
public class ItemAppShareBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView mboundView0;
    private final TextView mboundView1;
    // variables
    private int mIcon;
    private String mName;

    public ItemAppShareBinding(DataBindingComponent bindingComponent, View[] root) {
        // The first root view serves as the base class's root, while mapBindings below scans the
        // whole array.
        super(bindingComponent, root[0], 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves only flag 0x4, which both masks in executeBindings include, so the first pass
        // sets the image and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (24 == variableId) {
            // The cast unboxes the Object, so a null value throws NullPointerException and a value
            // that is not an Integer throws ClassCastException.
            setIcon((int) variable);
        } else if (34 == variableId) {
            setName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIcon(int Icon) {
        this.mIcon = Icon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 24 matches the id setVariable routes to setIcon, so either path notifies listeners the
        // same way.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public int getIcon() {
        return mIcon;
    }

    public void setName(String Name) {
        this.mName = Name;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public String getName() {
        return mName;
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
        // The fields are read after the flags are cleared, so a setter racing this pass may have
        // its value written now and again on the next pass.
        int icon = mIcon;
        java.lang.String name = mName;

        // Mask 0x5 joins the icon bit and the full-rebind bit; a setName call alone leaves flags
        // 0x2, 0x2 & 0x5 is 0, and the image is not reset.
        if ((dirtyFlags & 0x5L) != 0) {
            // A 0 icon clears the image.
            this.mboundView0.setImageResource(icon);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): icon
        flag 1 (0x2L): name
        flag 2 (0x4L): null
    flag mapping end*/
}
