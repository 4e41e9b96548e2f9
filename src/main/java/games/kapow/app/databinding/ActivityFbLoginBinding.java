/*
 * Binds the login screen to an FbLoginViewModel. An observable login state drives the button's
 * enabled state, its icon and text, and the progress bar, and the view model's bubble model feeds
 * an included error-bubble layout. Two click listeners pass through _internalCallbackOnClick by
 * source id: the login click sends the carousel's visible screen number, and the contact click
 * sends the root context. Setters and the state callback only set bits in mDirtyFlags under a
 * lock. executeBindings snapshots those bits and updates only the views each bit covers; listeners
 * and linkified texts are set up on a full invalidation.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import games.kapow.app.ui.custom_views.OnboardingCarouselView;
import games.kapow.app.ui.view_models.FbLoginViewModel;

public class ActivityFbLoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final OnboardingCarouselView carouselView;
    public final RelativeLayout fbLoginButton;
    public final TextView heading;
    public final LinearLayout login;
    public final ImageView logo;

    private final ConstraintLayout rootLayout;
    private final ViewErrorBubbleBinding errorBubble;
    private final TextView linkTextOne;

    private final TextView linkTextTwo;

    private final TextView contactUsText;
    public final ProgressBar progressBar;
    public final TextView tvFbLogin;

    private FbLoginViewModel mViewModel;
    /**
     * Bits: 0x1 the state observable changed, 0x2 a new view model, 0x4 a full invalidation; the
     * -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each listener carries a source id, 2 for the contact text and 1 for the login button, which
     * _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public ActivityFbLoginBinding(DataBindingComponent bindingComponent, View root) {
        // The one registration slot is used for the view model's state field.
        super(bindingComponent, root, 1);
        // Twelve bound views come back by index: tagged views 0 to 7, including the error bubble
        // include at 7, and views 8 to 11 found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.carouselView = (OnboardingCarouselView) bindings[10];
        this.fbLoginButton = (RelativeLayout) bindings[1];
        this.fbLoginButton.setTag(null);
        this.heading = (TextView) bindings[9];
        this.login = (LinearLayout) bindings[11];
        this.logo = (ImageView) bindings[8];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorBubble = (ViewErrorBubbleBinding) bindings[7];
        setContainedBinding(this.errorBubble);
        this.linkTextOne = (TextView) bindings[4];
        this.linkTextOne.setTag(null);

            this.linkTextTwo = (TextView) bindings[5];
            this.linkTextTwo.setTag(null);

            this.contactUsText = (TextView) bindings[6];
            this.contactUsText.setTag(null);

        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.tvFbLogin = (TextView) bindings[2];
        this.tvFbLogin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Both listeners exist before invalidateAll, so the first binding pass can attach them.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes the 0x7, 0x6 and 0x4 checks in executeBindings, so the next pass applies
            // every binding.
            mDirtyFlags = 0x4L;
        }
        // The error bubble is invalidated with this binding, so its contents are re-applied when
        // executeBindingsOn runs it.
        errorBubble.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorBubble.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 56 is accepted; any other id returns false.
        if (56 == variableId) {
            setViewModel((FbLoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FbLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read both the state and the bubble model from the new
            // view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public FbLoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelState((ObservableField<FbLoginViewModel.State>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelState(ObservableField<FbLoginViewModel.State> ViewModelState, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other property ids are ignored and return false.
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
        // Snapshot and clear under the lock, so a state change during this pass schedules another
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelStateUnEnabledTvFbLoginDrawable = null;
        games.kapow.app.ui.view_models.FbLoginViewModel.State viewModelStateGet = null;
        boolean viewModelStateEnabled = false;
        int viewModelStateStringRes = 0;
        android.databinding.ObservableField<games.kapow.app.ui.view_models.FbLoginViewModel.State> viewModelState = null;
        java.lang.String stateGetStringViewModelStateStringRes = null;
        boolean viewModelStateUnEnabled = false;
        int viewModelStateEnabledViewVISIBLEViewGONE = 0;
        games.kapow.app.ui.view_models.FbLoginViewModel viewModel = mViewModel;
        games.kapow.app.ui.view_models.BubbleViewModel viewModelBubbleViewModel = null;

        // Any of the three bits re-reads the state; with a null model the state field and its
        // value stay null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Slot 0 now observes the current state field; with a null model, null is
                // registered, so an old field stops triggering rebinds.
                updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateGet = viewModelState.get();
                }


                // read viewModel.state.get() != State.DEFAULT
                viewModelStateEnabled = (viewModelStateGet) != (games.kapow.app.ui.view_models.FbLoginViewModel.State.DEFAULT);
                // read viewModel.state.get() == State.DEFAULT
                viewModelStateUnEnabled = (viewModelStateGet) == (games.kapow.app.ui.view_models.FbLoginViewModel.State.DEFAULT);
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelStateEnabled) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelStateUnEnabled) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                if (viewModelStateGet != null) {
                    // read viewModel.state.get().getStringRes()
                    viewModelStateStringRes = viewModelStateGet.getStringRes();
                }
                // read viewModel.state.get() != State.DEFAULT ? View.VISIBLE : View.GONE
                viewModelStateEnabledViewVISIBLEViewGONE = ((viewModelStateEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.state.get() == State.DEFAULT ? login icon : null
                viewModelStateUnEnabledTvFbLoginDrawable = ((viewModelStateUnEnabled) ? (getDrawableFromResource(tvFbLogin, 2130837875)) : (null));

                    stateGetStringViewModelStateStringRes = getRoot().getContext().getString(viewModelStateStringRes);
                // The bubble model is re-read only when the view model changed or everything is
                // invalid, not on a state-only change.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bubbleViewModel
                        viewModelBubbleViewModel = viewModel.getBubbleViewModel();
                    }
                }
        }
        // Example: with DEFAULT, the button is enabled, the progress bar is GONE and the login
        // icon sits at the start of the text. Any other state, and also a null one because it is
        // unequal to DEFAULT, disables the button, shows the progress bar and removes the icon.
        if ((dirtyFlags & 0x7L) != 0) {

            this.fbLoginButton.setEnabled(viewModelStateUnEnabled);
            this.progressBar.setVisibility(viewModelStateEnabledViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvFbLogin, viewModelStateUnEnabledTvFbLoginDrawable);
            // The button text is the string resource named by the current state's getStringRes.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFbLogin, stateGetStringViewModelStateStringRes);
        }
        // The click listeners and the two linkified texts are set only on a full invalidation;
        // linkifyTextView gets each resource string and no Runnable.
        if ((dirtyFlags & 0x4L) != 0) {

            this.fbLoginButton.setOnClickListener(mCallback1);
            games.kapow.utils.ui.binding_adapters.TextViewBindingAdapter.linkifyTextView(this.linkTextOne, this.linkTextOne.getResources().getString(2131362127), (Runnable) null);
            games.kapow.utils.ui.binding_adapters.TextViewBindingAdapter.linkifyTextView(this.linkTextTwo, this.linkTextTwo.getResources().getString(2131362076), (Runnable) null);
                this.contactUsText.setOnClickListener(mCallback2);
        }
        // With a null view model the bubble binding receives null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.errorBubble.setBubble(viewModelBubbleViewModel);
        }
        // The included error bubble applies the bubble it was given above in this same pass.
        executeBindingsOn(errorBubble);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match those given to mCallback1 and mCallback2 in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                games.kapow.app.ui.view_models.FbLoginViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The login click is dropped while no view model is set.
                if (viewModelJavaLangObjectNull) {
                    // carouselView != null
                    boolean carouselViewJavaLangObjectNull = false;
                    // carouselView != null
                    carouselViewJavaLangObjectNull = (carouselView) != (null);
                    // The login also needs the carousel, whose current visible screen number is
                    // passed to onClickLogin.
                    if (carouselViewJavaLangObjectNull) {
                        // carouselView.getCurrentVisibleScreenNumber()
                        carouselView.getCurrentVisibleScreenNumber();
                        viewModel.onClickLogin(carouselView.getCurrentVisibleScreenNumber());
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                games.kapow.app.ui.view_models.FbLoginViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Without a view model the contact click does nothing; otherwise the view model
                // gets the root view's context.
                if (viewModelJavaLangObjectNull) {

                    // viewModel.onClickContactUs(getRoot().getContext())
                    viewModel.onClickContactUs(getRoot().getContext());
                }
                break;
            }
        }
    }

    public static ActivityFbLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag throws, with that tag in the message, instead of being
        // bound.
        if (!"layout/activity_fb_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFbLoginBinding(bindingComponent, view);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Root slot 0 includes the error-bubble layout, bound at index 7.
        sIncludes.setIncludes(0,
                new String[] {"view_error_bubble"},
                new int[] {7},
                new int[] {2131034303});
        // These ids map to indices 8 to 11, which the constructor reads as the logo, the heading,
        // the carousel and the login container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131886284, 8);
        sViewsWithIds.put(2131886285, 9);
        sViewsWithIds.put(2131886286, 10);
        sViewsWithIds.put(2131886287, 11);
    }
}
