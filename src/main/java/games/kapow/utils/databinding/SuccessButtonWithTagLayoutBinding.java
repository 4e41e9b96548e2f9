/*
 * Binds a layout whose root is a frame holding four views with ids (a button, a tag text, a
 * success icon and a loader) and exposes those four as fields. bind() checks the root's tag, then
 * the constructor maps the views, tags the root with this binding and marks it dirty. The layout
 * has no variables, so a rebind only clears the dirty flags.
 */
package games.kapow.utils.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import games.kapow.utils.R;

public class SuccessButtonWithTagLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the array mapBindings returns; slot 0 is the root frame.
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.tag_view, 2);
        sViewsWithIds.put(R.id.success_icon, 3);
        sViewsWithIds.put(R.id.loader, 4);
    }

    // views
    public final Button button;
    public final TextView tagView;
    public final ImageView successIcon;
    public final ProgressBar loader;
    private final FrameLayout mboundView0;

    public SuccessButtonWithTagLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 is the slot count: the root plus the four views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[1];
        this.tagView = (TextView) bindings[2];
        this.successIcon = (ImageView) bindings[3];
        this.loader = (ProgressBar) bindings[4];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag that bind() checks; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is flag 0, the only flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is due; the field starts with all bits set.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock lets an invalidateAll on another thread set the
            // flag again afterwards.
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

    public static SuccessButtonWithTagLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; another tag, or none, throws.
        if (!"layout/success_button_with_tag_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SuccessButtonWithTagLayoutBinding(bindingComponent, view);
    }
}
