/*
 * Binds the notifications layout, a ListView plus an included empty-state layout, to a single
 * boolean isEmpty. setIsEmpty and invalidateAll set bits in mDirtyFlags. executeBindings then
 * shows the empty-state root when isEmpty is true and hides it otherwise, and on a full
 * invalidation it also loads the empty state's image, colours, title and message from resources.
 * The included binding is invalidated, checked for pending work and executed together with this
 * one.
 */
package games.kapow.app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import games.kapow.app.R;

public class FragmentNotificationsBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: the root at index 0 includes one layout whose binding lands at
        // index 1, and the list at index 2 is found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"partial_empty_state_layout"},
            new int[] {1},
            new int[] {2131034260});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 2);
    }
    public final android.widget.ListView list;
    private final games.kapow.app.databinding.PartialEmptyStateLayoutBinding mboundView1;
    private final android.widget.LinearLayout mboundView0;
    private boolean mIsEmpty;

    public FragmentNotificationsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observer slots, because nothing here is observable, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.list = (android.widget.ListView) bindings[2];
        this.mboundView1 = (games.kapow.app.databinding.PartialEmptyStateLayoutBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the included binding, so its own values are rebound, not only the ones
        // this binding pushes into it.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work for this one.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            // Unboxes the value, so a null variable throws NullPointerException and a non-Boolean
            // throws ClassCastException.
            setIsEmpty((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsEmpty(boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            // 0x1 falls in mask 0x3 but not 0x2, so only the visibility is recomputed and the
            // static resources are not reloaded.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewIsEmpty = false;
        int viewIsEmptyVISIBLEGONE = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            viewIsEmpty = mIsEmpty;

        // 0x3 means isEmpty changed or a full invalidation; for example, isEmpty true gives
        // VISIBLE and false gives GONE for the empty-state root.
        if ((dirtyFlags & 0x3L) != 0) {
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewIsEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read isEmpty ? View.VISIBLE : View.GONE
                    viewIsEmptyVISIBLEGONE = ((viewIsEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.getRoot().setVisibility(viewIsEmptyVISIBLEGONE);
        }
        // 0x2 is set only by invalidateAll, so these resource lookups run once per full
        // invalidation, not on each isEmpty change.
        if ((dirtyFlags & 0x2L) != 0) {
            // static empty-state image, colours and texts
            this.mboundView1.setImage(getDrawableFromResource(getRoot(), 2130837894));
            this.mboundView1.setMainColor(getColorFromResource(getRoot(), 2131755089));
            this.mboundView1.setMessage(getRoot().getResources().getString(2131362023));
            this.mboundView1.setSecondaryColor(getColorFromResource(getRoot(), 2131755118));
            this.mboundView1.setTintDrawable(false);
            this.mboundView1.setTitle(getRoot().getResources().getString(2131362152));
        }
        // Runs the included binding after the setters above, so the values just set reach its
        // views in this same pass.
        executeBindingsOn(mboundView1);
    }

    public static FragmentNotificationsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_notifications_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNotificationsBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEmpty
        flag 1 (0x2L): null
        flag 2 (0x4L): isEmpty is false
        flag 3 (0x8L): isEmpty is true
    flag mapping end*/
}
