/*
 * Binds a late-rematch request layout to a LateRematchRequestViewModel, where the root
 * ConstraintLayout and the inner LinearLayout take the taps. The first rebind attaches both click
 * listeners and, on API 16 or later, gives the inner layout a white rounded background. Taps on
 * the root go to touchedOutsideErrorDialog and taps on the inner layout go to
 * touchedOnErrorDialog, routed by source id through _internalCallbackOnClick. The view model is
 * read at click time, so it can be set or replaced after binding.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import games.kapow.app.ui.view_models.LateRematchRequestViewModel;
import games.kapow.utils.ui.BackgroundGenerator;

import to.talk.droid.R;

public class LateRematchRequestBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending rebind work as bits: 1 marks a new view model and 2 marks a full invalidation. It is
     * read and cleared only under the instance lock.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout lateRequest;
    private final ConstraintLayout rootLayout;
    private LateRematchRequestViewModel mViewModel;
    private final View.OnClickListener lateRequestClickListener;
    private final View.OnClickListener rootClickListener;

    public LateRematchRequestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has two slots: index 0 is the root layout and index 1 is the inner request
        // layout.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.lateRequest = (LinearLayout) bindings[1];
        this.lateRequest.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Source ids 1 and 2 pick the branch in _internalCallbackOnClick, so they must match that
        // switch.
        this.lateRequestClickListener = new OnClickListener(this, 2);
        this.rootClickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * executeBindings acts only on bit 2, so listener and background setup runs on the first pass
     * and after each later invalidateAll.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 56 is taken, and its value is cast to the view model. Any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if(56 == variableId) {
            this.setViewModel((LateRematchRequestViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * executeBindings never tests bit 1, so a new view model changes no views. The next click
     * reads it from the field.
     */
    public void setViewModel(LateRematchRequestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    public LateRematchRequestViewModel getViewModel() {
        return mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags together means a setter that runs during this pass
            // sets fresh bits for the next rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LateRematchRequestViewModel viewModel = this.mViewModel;
        if((2L & dirtyFlags) != 0L) {
            this.lateRequest.setOnClickListener(this.lateRequestClickListener);
            this.rootLayout.setOnClickListener(this.rootClickListener);
            // setBackground exists only from API 16, so older builds keep the layout's own
            // background.
            if(this.getBuildSdkInt() >= 16) {
                Drawable background = BackgroundGenerator.getSolidRectWithRoundedCorners(this.lateRequest, getColorFromResource(this.lateRequest, R.color.white), 8.0D);
                this.lateRequest.setBackground(background);
            }
        }

    }

    /**
     * With no view model set, a tap on either view does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                LateRematchRequestViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.touchedOutsideErrorDialog();
                }
                break;
            case 2:
                LateRematchRequestViewModel viewModel1 = this.mViewModel;
                boolean viewModelNotNull1 = viewModel1 != null;
                if (viewModelNotNull1) {
                    viewModel1.touchedOnErrorDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rejects any view without the expected layout tag, because the constructor assumes that
     * layout's two-view structure.
     */
    public static LateRematchRequestBinding bind(View view, DataBindingComponent bindingComponent) {
        if(!"layout/late_rematch_request_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new LateRematchRequestBinding(bindingComponent, view);
        }
    }
}
