/*
 * Keeps a LinearLayout's background color and its TextView's string in step with a
 * LiveStatusBarViewModel. Setting the model, or changing either of its two observable ints, sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears the bits under
 * the object lock, re-reads only the model parts whose bits are set, moves the listeners onto the
 * observables it just read, and writes the views. bind checks the root view's tag before building
 * the binding, and the constructor runs one full pass through invalidateAll.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.ui.view_models.LiveStatusBarViewModel;

public class BarLiveStatusBinding extends ViewDataBinding {

    /**
     * Both tables are null because the layout has no includes and no views reached only by id, so
     * mapBindings finds the two views through their binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    private final TextView statusText;
    // variables
    private LiveStatusBarViewModel mLiveStatus;

    public BarLiveStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed fields: 0 is liveStatus.backgroundColor, 1 is liveStatus.statusStringRes.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Slot 0 is the root and slot 1 the text view; each lookup tag is cleared once the view
        // has been captured.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        setRootTag(root);
        // Forces a first pass even before any model is set, so a null model shows a transparent
        // background and no text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-pass bit and lies inside both 0xd and 0xe, so the next
            // executeBindings re-reads and rewrites everything; assigning rather than OR-ing is
            // enough because that bit covers the others.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, until executeBindings has consumed the last
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 31 is this layout's id for liveStatus; any other id changes nothing and returns false.
        if (31 == variableId) {
            // A value of another type passed under this id throws ClassCastException.
            setLiveStatus((LiveStatusBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLiveStatus(LiveStatusBarViewModel LiveStatus) {
        this.mLiveStatus = LiveStatus;
        synchronized (this) {
            // 0x4 falls in both masks 0xd and 0xe, so a new model refreshes both the background
            // and the text and moves both listener slots onto its observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        // Schedules a later executeBindings pass instead of writing the views now, so several
        // setter calls in a row are applied in one pass.
        super.requestRebind();
    }

    public LiveStatusBarViewModel getLiveStatus() {
        return mLiveStatus;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings;
        // returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeLiveStatusBackgroundColor((ObservableInt) object, fieldId);
            case 1:
                return onChangeLiveStatusStatusStringRes((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLiveStatusBackgroundColor(ObservableInt LiveStatusBackgroundColor, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableInt.set reports; any other id is
        // ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveStatusStatusStringRes(ObservableInt LiveStatusStatusStringRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that lands while the
            // views are being written sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt liveStatusBackgroundColor = null;
        int liveStatusBackgroundColorGet = 0;
        ObservableInt liveStatusStatusStringRes = null;
        int liveStatusStatusStringResGet = 0;
        java.lang.String liveStatusStatusText = null;
        LiveStatusBarViewModel liveStatus = mLiveStatus;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is backgroundColor, liveStatus or full pass; for example, a change to
            // statusStringRes alone (0x2) gives 0x2 & 0xd = 0, so this block is skipped and the
            // background is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (liveStatus != null) {
                    // read liveStatus.backgroundColor
                    liveStatusBackgroundColor = liveStatus.getBackgroundColor();
                }
                // Points listener slot 0 at the current ObservableInt so its later set calls reach
                // onFieldChange; a null model or field leaves the slot unregistered.
                updateRegistration(0, liveStatusBackgroundColor);

                if (liveStatusBackgroundColor != null) {
                    // read liveStatus.backgroundColor.get()
                    liveStatusBackgroundColorGet = liveStatusBackgroundColor.get();
                }
            }
            // 0xe is statusStringRes, liveStatus or full pass, the mirror of the check above for
            // the text.
            if ((dirtyFlags & 0xeL) != 0) {
                if (liveStatus != null) {
                    // read liveStatus.statusStringRes
                    liveStatusStatusStringRes = liveStatus.getStatusStringRes();
                }
                updateRegistration(1, liveStatusStatusStringRes);

                if (liveStatusStatusStringRes != null) {
                    // read liveStatus.statusStringRes.get()
                    liveStatusStatusStringResGet = liveStatusStatusStringRes.get();
                }
                // read liveStatus.statusStringRes.get() == 0 ? null : context.getString(liveStatus.statusStringRes.get())
                // 0 is the bar's state before the first show call, and names no string.
                liveStatusStatusText = ((liveStatusStatusStringResGet) == (0)) ? (null) : (getRoot().getContext().getString(liveStatusStatusStringResGet));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // A color of 0, which a missing model yields, converts to a transparent ColorDrawable.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(liveStatusBackgroundColorGet));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null string, from a missing model or a resource id of 0, clears the text.
            TextViewBindingAdapter.setText(this.statusText, liveStatusStatusText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveStatus.backgroundColor
        flag 1 (0x2L): liveStatus.statusStringRes
        flag 2 (0x4L): liveStatus
        flag 3 (0x8L): null
    flag mapping end*/

    public static BarLiveStatusBinding bind(View view, DataBindingComponent bindingComponent) {
        // An untagged view, or one tagged for another layout, makes bind throw instead of
        // returning a binding.
        if (!"layout/bar_live_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BarLiveStatusBinding(bindingComponent, view);
    }
}
