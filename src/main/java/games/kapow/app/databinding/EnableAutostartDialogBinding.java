/*
 * Runs a caller-supplied Runnable when the layout's button is clicked. setLaunchSettings stores
 * the Runnable, the constructor creates one click listener routed to _internalCallbackOnClick, and
 * the full pass from invalidateAll attaches it to the button once. The Runnable is looked up again
 * on every click, so replacing it needs no change to the view.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class EnableAutostartDialogBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    private final Button mboundView1;
    // variables
    private Runnable mLaunchSettings;
    private final View.OnClickListener mCallback1;

    public EnableAutostartDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-pass bit and the only one executeBindings acts on.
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
        // 30 is this layout's id for launchSettings; any other id returns false.
        if (30 == variableId) {
            // A value under this id that is not a Runnable throws ClassCastException.
            setLaunchSettings((Runnable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLaunchSettings(Runnable LaunchSettings) {
        this.mLaunchSettings = LaunchSettings;
        synchronized (this) {
            // No view is written for this bit; it keeps hasPendingBindings true until the
            // scheduled pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public Runnable getLaunchSettings() {
        return mLaunchSettings;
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
        // The click reads launchSettings when it happens, so only the full pass sets the listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // launchSettings
        Runnable launchSettings = mLaunchSettings;
        // launchSettings != null
        boolean launchSettingsJavaLangObjectNull = false;

        // With no Runnable set a click is ignored; otherwise it runs on the thread delivering the
        // click.
        launchSettingsJavaLangObjectNull = (launchSettings) != (null);
        if (launchSettingsJavaLangObjectNull) {
            launchSettings.run();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): launchSettings
        flag 1 (0x2L): null
    flag mapping end*/

    public static EnableAutostartDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // An untagged view, or one tagged for another layout, makes bind throw instead of
        // returning a binding.
        if (!"layout/enable_autostart_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EnableAutostartDialogBinding(bindingComponent, view);
    }
}
