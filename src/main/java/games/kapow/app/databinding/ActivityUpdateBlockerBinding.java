/*
 * Binds the update-blocker screen. Its only bound behaviour is a button click that opens the app's
 * Play Store listing through GooglePlayUtils. There are no variables or observables, so dirty bit
 * 1, set by invalidateAll, is the only trigger. The bind pass that consumes it attaches the click
 * listener.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import games.kapow.utils.GooglePlayUtils;

public class ActivityUpdateBlockerBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final Button mboundView1;
    /**
     * Created once with source id 1, and routes clicks back to _internalCallbackOnClick.
     */
    private final OnClickListener mCallback31;
    private long mDirtyFlags;

    public ActivityUpdateBlockerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the listener exists by the time a bind pass attaches it.
        this.mCallback31 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 1 comes only from invalidateAll, so the listener is attached on the first pass and
        // again after any full invalidation.
        if ((dirtyFlags & 1) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback31);
        }
    }

    /**
     * sourceId is not checked because only one callback exists. A null view does nothing, and
     * otherwise the clicked view's context opens the listing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        if (callbackArg_0 != null) {
            callbackArg_0.getContext();
            GooglePlayUtils.openPlayStoreListing(callbackArg_0.getContext());
        }
    }

    /**
     * Same tag check as the other bindings: a mismatched root throws a RuntimeException naming the
     * tag it found.
     */
    public static ActivityUpdateBlockerBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_update_blocker_0".equals(view.getTag())) {
            return new ActivityUpdateBlockerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
