/*
 * Shows one trophy icon loaded from the view model's URL and forwards taps on it to the view
 * model. setViewModel stores the model, raises dirty bit 0x1 and asks for a rebind, while
 * invalidateAll raises bit 0x2. executeBindings copies and clears the bits under the object lock
 * and reloads the image whenever either bit is set. It attaches the click callback only on a full
 * rebind, because the callback reads the current model at click time rather than at bind time.
 */
package games.kapow.app.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.ImageView;

import games.kapow.app.ui.view_models.TrophyItemViewModel;

public class ItemTrophyBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    private final android.widget.ImageView trophyImage;
    // variables
    private TrophyItemViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    /**
     * Starts as all ones so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemTrophyBinding(android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.trophyImage = (android.widget.ImageView) bindings[1];
        this.trophyImage.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        // The callback above reports source id 1 to _internalCallbackOnClick; invalidateAll then
        // sets bit 0x2 so the first pass attaches it and loads the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 56 is accepted; any other id leaves the binding untouched and returns
        // false so the caller knows it was not handled.
        if (56 == variableId) {
            setViewModel((TrophyItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(TrophyItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTrophyIconUrl = null;
        games.kapow.app.ui.view_models.TrophyItemViewModel viewModel = mViewModel;

        // Mask 0x3 is true after either a new model (0x1) or a full invalidate (0x2); with a null
        // model the URL stays null and the image adapter gets a null URL along with the fallback
        // drawable.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.trophyIconUrl
                    viewModelTrophyIconUrl = viewModel.getTrophyIconUrl();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.trophyImage.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters.setImageViewFromUrlAndTransform(this.trophyImage, viewModelTrophyIconUrl, getDrawableFromResource(trophyImage, 2130837870), (ImageView.ScaleType) null, (ImageView.ScaleType) null, 0.0, 0.0, 0);
        }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        games.kapow.app.ui.view_models.TrophyItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The model is copied to a local first so a concurrent setViewModel cannot null it between
        // the check and the call; with no model a tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.handleNavigation();
        }
    }

    public static ItemTrophyBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_trophy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTrophyBinding(bindingComponent, view);
    }
}
