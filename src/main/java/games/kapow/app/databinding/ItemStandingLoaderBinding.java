/*
 * Binds a loading row to a StandingLoaderViewModel. While the model's isLoading flag is true the
 * progress bar (mboundView1) shows and the image (mboundView2) is hidden; when it is false the
 * reverse holds. A rebind is requested in three ways: setViewModel, a change in the observed
 * isLoading object, or invalidateAll, and each one sets a bit in mDirtyFlags. executeBindings then
 * takes and clears those bits under the lock and updates only the views those bits cover. A click
 * on the image goes through mCallback7 to the model's retry callback.
 */
package games.kapow.app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import games.kapow.app.ui.view_models.StandingLoaderViewModel;
import games.kapow.app.ui.view_models.ThemeViewModel;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;
import games.kapow.utils.ui.binding_adapters.ProgressBarBindingAdapter;
import games.kapow.utils.ui.binding_adapters.ViewBindingAdapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements OnClickListener.Listener so that the shared click stub mCallback7 can call back into
 * _internalCallbackOnClick with its source id.
 */
public class ItemStandingLoaderBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created once in the constructor with source id 1. It is attached to the image only on a full
     * rebind, when bit 0x4 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Bit meanings: 0x1 means the observed isLoading value changed, 0x2 means the view model was
     * replaced, 0x4 means a full rebind. Access is guarded by synchronized(this). The field starts
     * at -1L, but the constructor's invalidateAll overwrites it with 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private games.kapow.app.ui.view_models.StandingLoaderViewModel mViewModel;

    public ItemStandingLoaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, slot 0, which is used for viewModel.isLoading.
        super(bindingComponent, root, 1);
        // Maps the layout's three views into bindings by index: 0 is the root FrameLayout, 1 the
        // ProgressBar and 2 the ImageView.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        // Makes sure the first executeBindings applies every value, including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 on its own passes the 0x7, 0x6 and 0x4 tests in
            // executeBindings and so selects every branch.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Only variable id 56 is accepted. A value of another type fails the cast with a
            // ClassCastException, and any other id returns false.
            if (56 == variableId) {
                setViewModel((games.kapow.app.ui.view_models.StandingLoaderViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable games.kapow.app.ui.view_models.StandingLoaderViewModel ViewModel) {
        // Written outside the lock. executeBindings copies it once into a local, so one pass
        // always works with a single model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x2 makes the next pass re-read theme, loggedInUserItemPosition and
            // isLoading from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableBoolean ViewModelIsLoading, int fieldId) {
        // Only fieldId 0 counts as a change: it sets 0x1, and returning true lets the base class
        // schedule a rebind. Any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives while the views are being
        // updated then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingGetViewGONEViewVISIBLE = 0;
        ThemeViewModel viewModelTheme = null;
        int viewModelThemeColorPrimaryDark = 0;
        float viewModelLoggedInUserItemPositionNullMboundView2MarginBottom = 0f;
        ObservableBoolean viewModelIsLoading = null;
        StandingLoaderViewModel viewModel = mViewModel;
        java.lang.Integer viewModelLoggedInUserItemPosition = null;
        float viewModelLoggedInUserItemPositionNullMboundView1MarginBottom = 0f;
        boolean viewModelLoggedInUserItemPositionNull = false;
        boolean viewModelIsLoadingGet = false;
        int viewModelIsLoadingGetViewVISIBLEViewGONE = 0;

        // Example: if only isLoading changed, dirtyFlags is 0x1, so this block runs but the 0x6
        // block is skipped. Only visibility is then updated, and the margins and tint keep their
        // earlier values.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.theme
                    viewModelTheme = viewModel.getTheme();
                    // read viewModel.loggedInUserItemPosition
                    viewModelLoggedInUserItemPosition = viewModel.getLoggedInUserItemPosition();
                }


                // With no model or no theme, the color stays 0 and is passed to both tint adapters
                // as it is.
                if (viewModelTheme != null) {
                    // read viewModel.theme.colorPrimaryDark
                    viewModelThemeColorPrimaryDark = viewModelTheme.getColorPrimaryDark();
                }
                // read viewModel.loggedInUserItemPosition == null
                viewModelLoggedInUserItemPositionNull = (viewModelLoggedInUserItemPosition) == (null);
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelLoggedInUserItemPositionNull) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                // A null logged-in position picks one dimension resource for the bottom margin,
                // and any non-null position picks the other. Both views get the same choice.
                viewModelLoggedInUserItemPositionNullMboundView2MarginBottom = viewModelLoggedInUserItemPositionNull ? mboundView2.getResources().getDimension(2131493049) : mboundView2.getResources().getDimension(2131493051);
                viewModelLoggedInUserItemPositionNullMboundView1MarginBottom = viewModelLoggedInUserItemPositionNull ? mboundView1.getResources().getDimension(2131493049) : mboundView1.getResources().getDimension(2131493051);
            }
            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading();
            }
            // Runs on every pass, so slot 0 always follows the current isLoading object, or null
            // when there is no model. Changes to that object come back through onFieldChange as
            // localFieldId 0.
            updateRegistration(0, viewModelIsLoading);

            // With no model or no isLoading object the flag stays false, which shows the image and
            // hides the progress bar.
            if (viewModelIsLoading != null) {
                // read viewModel.isLoading.get()
                viewModelIsLoadingGet = viewModelIsLoading.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelIsLoadingGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // Example: when isLoading is true, the image gets GONE and the progress bar gets
            // VISIBLE.
            viewModelIsLoadingGetViewGONEViewVISIBLE = viewModelIsLoadingGet ? android.view.View.GONE : android.view.View.VISIBLE;
            viewModelIsLoadingGetViewVISIBLEViewGONE = viewModelIsLoadingGet ? android.view.View.VISIBLE : android.view.View.GONE;
        }


            if ((dirtyFlags & 0x6L) != 0) {
                        ViewBindingAdapters.setLayoutMarginBottom(this.mboundView1, viewModelLoggedInUserItemPositionNullMboundView1MarginBottom);
                        ProgressBarBindingAdapter.tintProgressDrawable(this.mboundView1, viewModelThemeColorPrimaryDark);
                        ViewBindingAdapters.setLayoutMarginBottom(this.mboundView2, viewModelLoggedInUserItemPositionNullMboundView2MarginBottom);
                        ImageViewBindingAdapters.tintImage(this.mboundView2, viewModelThemeColorPrimaryDark);
            }
            if ((dirtyFlags & 0x7L) != 0) {
                    this.mboundView1.setVisibility(viewModelIsLoadingGetViewVISIBLEViewGONE);
                    this.mboundView2.setVisibility(viewModelIsLoadingGetViewGONEViewVISIBLE);
            }
            // The listener is attached only on a full rebind. The callback reads mViewModel at
            // click time, so replacing the model needs no reattachment.
            if ((dirtyFlags & 0x4L) != 0) {
                    this.mboundView2.setOnClickListener(mCallback7);
            }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the model at click time. sourceId is not checked, since mCallback7 with id 1 is
        // the only callback. A null model or a null retry function makes the click do nothing.
        games.kapow.app.ui.view_models.StandingLoaderViewModel viewModel = mViewModel;
        boolean viewModelNotNull = false;
        // viewModel != null
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            // read viewModel.onClickRetryButton
            Function0<Unit> viewModelOnClickRetryButton = viewModel.getOnClickRetryButton();
            if (viewModelOnClickRetryButton != null) {
                viewModelOnClickRetryButton.invoke();
            }
        }
    }
    @NonNull
    public static ItemStandingLoaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is this layout's tag. Any other tag, including null,
        // throws.
        if (!"layout/item_standing_loader_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStandingLoaderBinding(bindingComponent, view);
    }
}
