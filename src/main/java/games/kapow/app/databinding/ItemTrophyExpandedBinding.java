/*
 * Binds an enlarged trophy overlay made of an outer frame, a container with a glowing background,
 * the trophy image and a date label, all styled from an ExpandedTrophyViewModel. Dirty bit 0x1
 * marks a new model and 0x2 a full invalidate. executeBindings reads every model value once per
 * pass and applies the fixed container background and both click listeners only on a full
 * invalidate. It reapplies the model-driven tint, date styling and image whenever either bit is
 * set. Taps on the outer frame and on the trophy container share one callback method and are told
 * apart by their source ids.
 */
package games.kapow.app.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.ImageView;

import games.kapow.app.ui.view_models.ExpandedTrophyViewModel;

public class ItemTrophyExpandedBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout outerLayout;
    private final android.support.constraint.ConstraintLayout trophyContainer;
    private final android.widget.TextView dateView;
    public final android.widget.ImageView trophy;
    // variables
    private ExpandedTrophyViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener trophyCallback;
    private final android.view.View.OnClickListener outsideCallback;

    /**
     * Starts as all ones so hasPendingBindings reports true until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public ItemTrophyExpandedBinding(android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Four bound views: 0 is the outer frame, 1 the container, 2 the trophy image and 3 the
        // date label.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.outerLayout = (android.widget.FrameLayout) bindings[0];
        this.outerLayout.setTag(null);
        this.trophyContainer = (android.support.constraint.ConstraintLayout) bindings[1];
        this.trophyContainer.setTag(null);
        this.dateView = (android.widget.TextView) bindings[3];
        this.dateView.setTag(null);
        this.trophy = (android.widget.ImageView) bindings[2];
        this.trophy.setTag(null);
        setRootTag(root);
        // listeners
        trophyCallback = new OnClickListener(this, 2);
        outsideCallback = new OnClickListener(this, 1);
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
        // Only id 56 is handled, and the cast throws ClassCastException if a value of another type
        // is passed under that id.
        if (56 == variableId) {
            setViewModel((ExpandedTrophyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ExpandedTrophyViewModel ViewModel) {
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
        // These are the values used when the model is null: colour 0, and null for the date text,
        // background, tint list and image URL.
        int viewModelGetDateTextColor = 0;
        java.lang.String viewModelGetDateString = null;
        android.graphics.drawable.Drawable viewModelGetDateBackground = null;
        android.content.res.ColorStateList viewModelGetGlowColorStateList = null;
        java.lang.String viewModelGetTrophyUrl = null;
        games.kapow.app.ui.view_models.ExpandedTrophyViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDateTextColor()
                    viewModelGetDateTextColor = viewModel.getDateTextColor();
                    // read viewModel.dateString
                    viewModelGetDateString = viewModel.getDateString();
                    // read viewModel.getDateBackground()
                    viewModelGetDateBackground = viewModel.getDateBackground();
                    // read viewModel.getGlowColorStateList()
                    viewModelGetGlowColorStateList = viewModel.getGlowColorStateList();
                    // read viewModel.getTrophyUrl()
                    viewModelGetTrophyUrl = viewModel.getTrophyUrl();
                }
        }
        // Only a full invalidate attaches the listeners and resets the base background; a new
        // model alone keeps them, since the callbacks read mViewModel when tapped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.outerLayout.setOnClickListener(outsideCallback);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.trophyContainer, getDrawableFromResource(trophyContainer, 2130837631));
            this.trophyContainer.setOnClickListener(trophyCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The tint is applied after the base background was set in the same pass, and only on
            // API 21 or later; on older devices the container keeps its untinted background.
            if(getBuildSdkInt() >= 21) { this.trophyContainer.setBackgroundTintList(viewModelGetGlowColorStateList);
            }
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.dateView, viewModelGetDateBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, viewModelGetDateString);
            // A null model leaves the colour at 0, which as an ARGB value is fully transparent, so
            // the date text becomes invisible.
            this.dateView.setTextColor(viewModelGetDateTextColor);
            games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters.setImageViewFromUrlAndTransform(this.trophy, viewModelGetTrophyUrl, getDrawableFromResource(trophy, 2130837870), (ImageView.ScaleType) null, (ImageView.ScaleType) null, 0.0, 0.0, 0);
        }
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each branch copies the model to a local before the null check so a concurrent model
        // change cannot clear it mid-call; a click with no model is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                games.kapow.app.ui.view_models.ExpandedTrophyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTouchOutside();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                games.kapow.app.ui.view_models.ExpandedTrophyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTouchTrophy();
                }
                break;
            }
        }
    }

    /**
     * Throws a RuntimeException when the view's tag is not this layout's tag, including when the
     * tag is null.
     */
    public static ItemTrophyExpandedBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_trophy_expanded_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTrophyExpandedBinding(bindingComponent, view);
    }
}
