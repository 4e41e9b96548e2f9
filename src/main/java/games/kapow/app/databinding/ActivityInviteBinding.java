/*
 * Binds an InviteViewModel to a layout with an included toolbar and an included invite-and-earn
 * section, and sets the toolbar title from a string resource. Setting the view model or
 * invalidating sets bits in mDirtyFlags, and executeBindings forwards the view model to the
 * included section, sets the title on a full invalidate, and runs both included bindings. A change
 * reported by the toolbar binding only marks a bit, which schedules a pass in which the two
 * included bindings run.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import games.kapow.app.ui.view_models.InviteViewModel;

public class ActivityInviteBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private InviteViewModel mInviteViewModel;
    /**
     * Bits: 1 toolbar changed, 2 new invite view model, 4 full invalidate.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final FrameLayout mboundView1;
    private final PartialInviteAndEarnLayoutBinding mboundView11;
    public final ToolbarBinding toolbar;

    static {
        // Slot 0 (the root) includes the toolbar at index 2 and slot 1 (the FrameLayout) includes
        // the invite section at index 3, giving four entries in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{2}, new int[]{2131034285});
        sIncludes.setIncludes(1, new String[]{"partial_invite_and_earn_layout"}, new int[]{3}, new int[]{2131034262});
        sViewsWithIds = null;
    }

    public ActivityInviteBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, the toolbar binding, handled as onFieldChange case 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (PartialInviteAndEarnLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        this.toolbar = (ToolbarBinding) bindings[2];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone lies inside both masks used in executeBindings.
            this.mDirtyFlags = 4;
        }
        this.toolbar.invalidateAll();
        this.mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding, the toolbar or the invite section has work; the section is
        // asked only when the toolbar reports none.
        if (!this.toolbar.hasPendingBindings()) {
            return this.mboundView11.hasPendingBindings();
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 27 is the only one accepted; any other id returns false.
        if (27 == variableId) {
            setInviteViewModel((InviteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInviteViewModel(InviteViewModel InviteViewModel) {
        this.mInviteViewModel = InviteViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public InviteViewModel getInviteViewModel() {
        return mInviteViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InviteViewModel inviteViewModel = this.mInviteViewModel;
        // Mask 6: a new view model or a full invalidate passes the model down, and null is passed
        // on as it is.
        if ((dirtyFlags & 6) != 0) {
            this.mboundView11.setInviteViewModel(inviteViewModel);
        }
        // Only bit 4 sets the title, so it is read from resources once per invalidateAll,
        // including the call in the constructor.
        if ((4 & dirtyFlags) != 0) {
            this.toolbar.setTitle(getRoot().getResources().getString(2131362147));
        }
        // Toolbar first, then the section; each runs only its own pending bindings.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.mboundView11);
    }

    public static ActivityInviteBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other or missing tag throws.
        if ("layout/activity_invite_0".equals(view.getTag())) {
            return new ActivityInviteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
