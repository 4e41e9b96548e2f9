/*
 * Binds a GameViewModel to a layout made of a root FrameLayout, an included live-status bar and a
 * web view container. Setting the view model, calling invalidateAll, or a change to the bar
 * model's isDismissed observable each sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, then hides or shows the
 * included bar and hands it the bar model. The included bar binding is invalidated, checked for
 * pending work and executed together with this one.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import games.kapow.app.ui.view_models.GameViewModel;
import games.kapow.app.ui.view_models.LiveStatusBarViewModel;

public class ActivityGameWebviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private GameViewModel mViewModel;
    /**
     * Bit 1: the isDismissed observable changed; bit 2: a new view model was set; bit 4: a full
     * invalidate. It is read and cleared only while holding the object lock.
     */
    private long mDirtyFlags;
    private final FrameLayout mboundView0;
    private final BarLiveStatusBinding mboundView01;
    public final FrameLayout webViewContainer;

    static {
        // Slot 0 (the root) includes one layout, stored at bindings index 1; the view with the
        // listed id goes to index 2, so the array has three entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"bar_live_status"}, new int[]{1}, new int[]{2131034152});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131886291, 2);
    }

    public ActivityGameWebviewBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, which matches the single case handled in onFieldChange.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView01 = (BarLiveStatusBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag that bind() checked; setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        this.webViewContainer = (FrameLayout) bindings[2];
        setRootTag(root);
        // Schedules the first pass, so even with no view model ever set the bar ends up visible
        // and is given a null model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR, because bit 4 alone already falls inside every mask
            // in executeBindings.
            this.mDirtyFlags = 4;
        }
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are clear, but pending work may still sit in the included bar.
        return this.mboundView01.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((GameViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLiveStatusBarViewModelIsDismissed((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelLiveStatusBarViewModelIsDismissed(ObservableBoolean ViewModelLiveStatusBarViewModelIsDismissed, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks bit 1; returning true makes the base
        // class request a rebind.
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
        LiveStatusBarViewModel viewModelLiveStatusBarViewModel;
        ObservableBoolean viewModelLiveStatusBarViewModelIsDismissed;
        boolean viewModelLiveStatusBarViewModelIsDismissedGet;
        int viewModelLiveStatusBarViewModelIsDismissedViewGONEViewVISIBLE;
        // Snapshot and clear happen in one locked step, so a change arriving during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GameViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 7) != 0) {
            viewModelLiveStatusBarViewModel = null;
            viewModelLiveStatusBarViewModelIsDismissed = null;
            // Null-safe walk: a missing view model or bar model yields a null observable and a
            // false flag.
            if (viewModel != null) {
                viewModelLiveStatusBarViewModel = viewModel.getLiveStatusBarViewModel();
            }
            if (viewModelLiveStatusBarViewModel != null) {
                viewModelLiveStatusBarViewModelIsDismissed = viewModelLiveStatusBarViewModel.isDismissed();
            }
            // Moves the slot-0 listener onto the current isDismissed observable, so after the view
            // model is swapped the old one stops triggering rebinds.
            updateRegistration(0, viewModelLiveStatusBarViewModelIsDismissed);
            if (viewModelLiveStatusBarViewModelIsDismissed != null) {
                viewModelLiveStatusBarViewModelIsDismissedGet = viewModelLiveStatusBarViewModelIsDismissed.get();
            } else {
                viewModelLiveStatusBarViewModelIsDismissedGet = false;
            }
            if ((dirtyFlags & 7) != 0) {
                if (viewModelLiveStatusBarViewModelIsDismissedGet) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // Example: isDismissed true gives 8 (View.GONE) and the whole included bar leaves the
            // layout; false gives 0 (View.VISIBLE).
            if (viewModelLiveStatusBarViewModelIsDismissedGet) {
                viewModelLiveStatusBarViewModelIsDismissedViewGONEViewVISIBLE = 8;
            } else {
                viewModelLiveStatusBarViewModelIsDismissedViewGONEViewVISIBLE = 0;
            }
        } else {
            viewModelLiveStatusBarViewModelIsDismissedViewGONEViewVISIBLE = 0;
            viewModelLiveStatusBarViewModel = null;
        }
        // Any of the three bits reapplies visibility, while bit 1 alone skips the setLiveStatus
        // call below because only the flag changed, not the bar model.
        if ((7 & dirtyFlags) != 0) {
            this.mboundView01.getRoot().setVisibility(viewModelLiveStatusBarViewModelIsDismissedViewGONEViewVISIBLE);
        }
        if ((6 & dirtyFlags) != 0) {
            this.mboundView01.setLiveStatus(viewModelLiveStatusBarViewModel);
        }
        // Runs the included bar's own pending bindings after its model has been set.
        executeBindingsOn(this.mboundView01);
    }

    public static ActivityGameWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other or missing tag throws.
        if ("layout/activity_game_webview_0".equals(view.getTag())) {
            return new ActivityGameWebviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
