/*
 * Binds the session-expired error layout to an FbReAuthenticateViewModel, switching between a
 * login button and an image based on the model's isLoading observable. executeBindings reads
 * isLoading and registers to watch it, so later set() calls trigger rebinds through onFieldChange.
 * It hides the button while loading and passes the same flag to
 * ImageViewBindingAdapters.changeVisibilityAndAnimate for the image. A click on the button goes to
 * the view model's onClickLogin. The image tint and the click listener are applied only on full
 * invalidation.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import games.kapow.app.ui.view_models.FbReAuthenticateViewModel;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;
import to.talk.droid.R;

public class PartialSessionExpiredErrorLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.errorText, 3);
    }

    /**
     * Pending-change bits: 0x1 isLoading observable, 0x2 view model, 0x4 full invalidation. The
     * constructor's invalidateAll resets the all-ones start value to 0x4.
     */
    private long mDirtyFlags = -1L;


    public final TextView btnLogin;

    public final TextView errorText;

    private final FrameLayout boundView0;
    private final ImageView boundView2;


    private FbReAuthenticateViewModel mViewModel;

    private final View.OnClickListener callback59;

    public PartialSessionExpiredErrorLayoutBinding(DataBindingComponent bindingComponent, 
            View root) {
        // One observed field, local id 0, for isLoading.
        super(bindingComponent, root, 1
        );
        // The layout has 4 views, indices 0 to 3; only errorText at 3 is found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnLogin = (TextView) bindings[1];
        this.btnLogin.setTag(null);
        this.errorText = (TextView) bindings[3];
        this.boundView0 = (FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView2 = (ImageView) bindings[2];
        this.boundView2.setTag(null);
        setRootTag(root);
        // listeners
        this.callback59 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // 56 is the view model variable; any other id returns false.
        if (56 == variableId) {
            setViewModel((FbReAuthenticateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(FbReAuthenticateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is inside the 0x7 mask, so a new model re-reads isLoading and moves the
            // registration to its observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        // A change to the whole observable marks 0x1 and asks for a rebind by returning true.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoadingGet = false;
        int viewGONEViewVISIBLE = 0;
        ObservableBoolean viewModelIsLoading = null;
        FbReAuthenticateViewModel viewModel = mViewModel;

        // 0x7 covers every bit, so any pending change recomputes the visibility. A null model or
        // null isLoading counts as not loading, leaving the button VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Passing null unregisters the previous observable, so the old model stops
                // triggering rebinds.
                updateRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read ViewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoadingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                    // read ViewModel.isLoading.get()? View.GONE:View.VISIBLE
                    viewGONEViewVISIBLE = ((viewModelIsLoadingGet) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnLogin.setOnClickListener(callback59);
            // The tint uses a fixed colour resource, so it is applied together with the listener
            // only on full invalidation.
            ImageViewBindingAdapters.tintImage(this.boundView2, getColorFromResource(boundView2, 2131755133));
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Example: isLoading true sets the button GONE and passes true for the image;
                // false sets VISIBLE and passes false. The animation is named by a plain string.
                this.btnLogin.setVisibility(viewGONEViewVISIBLE);
            ImageViewBindingAdapters.changeVisibilityAndAnimate(this.boundView2, viewModelIsLoadingGet, "rotate_infinite_circular");
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // this.mViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // this.mViewModel
        FbReAuthenticateViewModel viewModel = mViewModel;



        // With no view model the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickLogin();
        }
    }
    public static PartialSessionExpiredErrorLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag isn't this layout's variant 0 fails with a RuntimeException.
        if (!"layout/partial_session_expired_error_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PartialSessionExpiredErrorLayoutBinding(bindingComponent, view);
    }
}
