/*
 * Wires the share Button's clicks to a ShareButtonViewModel held in a plain field. The constructor
 * builds one OnClickListener that calls back into _internalCallbackOnClick with id 1. The full
 * pass from invalidateAll attaches it once, and each click then hands the root view's Context to
 * the model's onClick. Setting the model marks a bit but writes no view, since the model is read
 * only at click time.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import games.kapow.app.ui.view_models.ShareButtonViewModel;

public class BtnShareBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mboundView0;
    private final Button shareButton;
    // variables
    private ShareButtonViewModel mViewModel;
    /**
     * Created once in the constructor and reused, so the button keeps the same listener object for
     * the life of the binding.
     */
    private final View.OnClickListener mCallback1;

    public BtnShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareButton = (Button) bindings[1];
        this.shareButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-pass bit, the only bit that leads executeBindings to attach the
            // listener.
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
        // 56 is this layout's id for viewModel; any other id returns false.
        if (56 == variableId) {
            setViewModel((ShareButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ShareButtonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // No view depends on bit 0x1; it only makes hasPendingBindings report true until the
            // scheduled pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public ShareButtonViewModel getViewModel() {
        return mViewModel;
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
        // The click reads the view model when it happens, so only the full pass sets the listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.shareButton.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ShareButtonViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // context
        android.content.Context context = getRoot().getContext();

        // The model is read at click time, so one set after the listener was attached is still
        // used; with no model the click does nothing, and sourceId is not checked because only one
        // callback exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Receives the Context of the binding's root view.
            viewModel.onClick(context);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    public static BtnShareBinding bind(View view, DataBindingComponent bindingComponent) {
        // An untagged view, or one tagged for another layout, makes bind throw instead of
        // returning a binding.
        if (!"layout/btn_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BtnShareBinding(bindingComponent, view);
    }
}
