/*
 * Connects a waiting-screen layout to a WaitingScreenViewModel, so that changes in the view
 * model's observable fields show up on the screen's views. The constructor finds the views, and
 * setViewModel or any observable change records a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, reads only the affected observables, and
 * updates only the views tied to them. Bits 0x1 to 0x20 stand for the six observables in
 * onFieldChange order, 0x40 for the view model itself and 0x80 for a full refresh. The two stubbed
 * layouts get the view model once they are inflated, and their bindings are run after this one's.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import games.kapow.app.ui.view_models.WaitingScreenViewModel;

import to.talk.droid.R;

public class WaitingScreenBinding extends ViewDataBinding {
    /**
     * No included layouts are declared, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps three view ids to their slots (6, 7 and 8) in the nine-slot array built by mapBindings;
     * these views are found by id, the others by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(to.talk.droid.R.id.swords_view, 6);
        sViewsWithIds.put(to.talk.droid.R.id.random_match_carousel, 7);
        sViewsWithIds.put(to.talk.droid.R.id.board, 8);
    }
    // views
    public final ProgressBar barTimer;
    public final android.widget.FrameLayout board;
    public final android.widget.TextView homeButton;
    private final android.support.constraint.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView4;
    /**
     * The two ViewStubProxy fields wrap the stubs so the code can tell whether each one has been
     * inflated and reach the binding of the inflated layout.
     */
    public final ViewStubProxy randomMatchCarousel;
    public final ViewStubProxy swordsView;
    public final android.widget.LinearLayout waiting;
    // variables
    private WaitingScreenViewModel mViewModel;

    /**
     * Builds the binding on a root view that has already been inflated; the bind method checks the
     * root's tag before calling this.
     */
    public WaitingScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 is how many observables this binding can register, which matches the local ids 0
        // to 5 handled in onFieldChange.
        super(bindingComponent, root, 6);
        // Returns nine slots, indexed as used below: the root at 0, the tagged views at 1 to 5 and
        // the id-mapped views at 6 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.barTimer = (ProgressBar) bindings[3];
        // Clears the tag that mapBindings used to find this view; board has no such line because
        // it was found through sViewsWithIds.
        this.barTimer.setTag(null);
        this.board = (android.widget.FrameLayout) bindings[8];
        this.homeButton = (android.widget.TextView) bindings[5];
        this.homeButton.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.randomMatchCarousel = new ViewStubProxy((ViewStub) bindings[7]);
        // Lets the proxy connect the binding of the layout it later inflates to this binding.
        this.randomMatchCarousel.setContainingBinding(this);
        this.swordsView = new ViewStubProxy((ViewStub) bindings[6]);
        this.swordsView.setContainingBinding(this);
        this.waiting = (android.widget.LinearLayout) bindings[1];
        this.waiting.setTag(null);
        // Stores this binding on the root view so it can be looked up from there.
        setRootTag(root);
        // mDirtyFlags starts with every bit set from its field initializer, and invalidateAll then
        // sets it to 0x80 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        if (56 == variableId) {
            setViewModel((WaitingScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Keeps the new view model, which may be null. Every read in executeBindings checks for null
     * and falls back to false, 0 or null, so a null view model hides the home button and timer and
     * empties both texts.
     */
    public void setViewModel(WaitingScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x40 bit is part of all six field masks (0xc1 to 0xe0). A new view model
            // therefore rereads all six observables and moves each registration to the new
            // objects.
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners that property 56 has changed, then schedules a rebind.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public WaitingScreenViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHomeButtonVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelDescriptionText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelProgress((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelTimerVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelTitleText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelWaitingScreenType((ObservableField<WaitingScreenViewModel.WaitingScreenType>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the six handlers works the same way: a change with fieldId 0 sets that observable's
     * bit (0x1 here) under the lock and returns true, and any other fieldId is ignored.
     */
    private boolean onChangeViewModelHomeButtonVisible(ObservableBoolean ViewModelHomeButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionText(ObservableField<String> ViewModelDescriptionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(ObservableInt ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimerVisible(ObservableBoolean ViewModelTimerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(ObservableField<String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWaitingScreenType(ObservableField<WaitingScreenViewModel.WaitingScreenType> ViewModelWaitingScreenType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in a single locked step. A change that arrives while the
        // views are being updated then sets a fresh bit and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelWaitingScreenTypeNull = false;
        boolean viewModelHomeButtonVisibleGet = false;
        java.lang.String viewModelTitleTextGet = null;
        int viewModelHomeButtonVisibleViewGONEViewVISIBLE = 0;
        int viewModelProgressGet = 0;
        games.kapow.app.ui.view_models.WaitingScreenViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelHomeButtonVisible = null;
        android.databinding.ObservableField<java.lang.String> viewModelDescriptionText = null;
        boolean viewModelWaitingScreenTypeRandom0 = false;
        java.lang.String viewModelDescriptionTextGet = null;
        boolean viewModelWaitingScreenTypeRandom = false;
        games.kapow.app.ui.view_models.WaitingScreenViewModel.WaitingScreenType viewModelWaitingScreenTypeGet = null;
        android.databinding.ObservableInt viewModelProgress = null;
        int viewModelWaitingScreenTypeRandomViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelTimerVisible = null;
        boolean viewModelTimerVisibleGet = false;
        boolean viewModelWaitingScreenTypeNotRandom = false;
        int viewModelWaitingScreenTypeNotRandomViewVISIBLEViewGONE = 0;
        int viewModelTimerVisibleViewGONEViewVISIBLE = 0;
        android.databinding.ObservableField<java.lang.String> viewModelTitleText = null;
        android.databinding.ObservableField<games.kapow.app.ui.view_models.WaitingScreenViewModel.WaitingScreenType> viewModelWaitingScreenType = null;

        // 0xff covers the eight bits that the handlers, setViewModel and invalidateAll can set;
        // the higher bits are set only in the local copy below.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the full-refresh, view-model and homeButtonVisible bits; any one of them
            // leads to a reread of that observable.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.homeButtonVisible
                        viewModelHomeButtonVisible = viewModel.getHomeButtonVisible();
                    }
                    // Registers a listener on the current observable in slot 0, or removes it when
                    // this is null, so its later changes come back through onFieldChange.
                    updateRegistration(0, viewModelHomeButtonVisible);


                    if (viewModelHomeButtonVisible != null) {
                        // read viewModel.homeButtonVisible.get()
                        viewModelHomeButtonVisibleGet = viewModelHomeButtonVisible.get();
                    }
                // Records which branch of the visibility choice was taken in high bits of the
                // local copy only; these bits are never read again in this method.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelHomeButtonVisibleGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.homeButtonVisible.get() ? View.VISIBLE : View.GONE
                    viewModelHomeButtonVisibleViewGONEViewVISIBLE = ((viewModelHomeButtonVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.descriptionText
                        viewModelDescriptionText = viewModel.getDescriptionText();
                    }
                    updateRegistration(1, viewModelDescriptionText);


                    if (viewModelDescriptionText != null) {
                        // read viewModel.descriptionText.get()
                        viewModelDescriptionTextGet = viewModelDescriptionText.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    updateRegistration(2, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read viewModel.progress.get()
                        viewModelProgressGet = viewModelProgress.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timerVisible
                        viewModelTimerVisible = viewModel.getTimerVisible();
                    }
                    updateRegistration(3, viewModelTimerVisible);


                    if (viewModelTimerVisible != null) {
                        // read viewModel.timerVisible.get()
                        viewModelTimerVisibleGet = viewModelTimerVisible.get();
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelTimerVisibleGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.timerVisible.get() ? View.VISIBLE : View.GONE
                    viewModelTimerVisibleViewGONEViewVISIBLE = ((viewModelTimerVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    updateRegistration(4, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.titleText.get()
                        viewModelTitleTextGet = viewModelTitleText.get();
                    }
            }
            // For the screen type, 0xe0 is the full-refresh, view-model and waitingScreenType
            // bits.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.waitingScreenType
                        viewModelWaitingScreenType = viewModel.getWaitingScreenType();
                    }
                    updateRegistration(5, viewModelWaitingScreenType);


                    if (viewModelWaitingScreenType != null) {
                        // read viewModel.waitingScreenType.get()
                        viewModelWaitingScreenTypeGet = viewModelWaitingScreenType.get();
                    }


                    // read viewModel.waitingScreenType.get() != null
                    viewModelWaitingScreenTypeNull = (viewModelWaitingScreenTypeGet) != (null);
                // A type that is not null sets 0x20000 and 0x800, which turn on the equality tests
                // below. A null type sets 0x10000 and 0x400 instead, so both tests are skipped and
                // their flags stay false.
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelWaitingScreenTypeNull) {
                            dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x10000L;
                    }
                }
            }
        }

            // Only runs when the type is not null, as 0x20000 shows.
            if ((dirtyFlags & 0x20000L) != 0) {

                    // read viewModel.waitingScreenType.get() == WaitingScreenType.RANDOM
                    viewModelWaitingScreenTypeRandom = (viewModelWaitingScreenTypeGet) == (games.kapow.app.ui.view_models.WaitingScreenViewModel.WaitingScreenType.RANDOM);
            }
            if ((dirtyFlags & 0x800L) != 0) {

                    // read viewModel.waitingScreenType.get() != WaitingScreenType.RANDOM
                    viewModelWaitingScreenTypeNotRandom = (viewModelWaitingScreenTypeGet) != (games.kapow.app.ui.view_models.WaitingScreenViewModel.WaitingScreenType.RANDOM);
            }
        // Example: with type RANDOM, the RANDOM test is true and the not-RANDOM test is false, so
        // the carousel stub becomes VISIBLE and the swords stub GONE. Any other type that is not
        // null reverses this, and a null type makes both GONE.
        if((dirtyFlags & 0xe0L) != 0) {



                    // read viewModel.waitingScreenType.get() != null ? viewModel.waitingScreenType.get() == WaitingScreenType.RANDOM : false
                    viewModelWaitingScreenTypeRandom0 = ((viewModelWaitingScreenTypeNull) ? (viewModelWaitingScreenTypeRandom) : (false));
                    // read viewModel.waitingScreenType.get() != null ? viewModel.waitingScreenType.get() != WaitingScreenType.RANDOM : false
                    viewModelWaitingScreenTypeRandom = ((viewModelWaitingScreenTypeNull) ? (viewModelWaitingScreenTypeNotRandom) : (false));
            if((dirtyFlags & 0xe0L) != 0) {
                if(viewModelWaitingScreenTypeRandom0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xe0L) != 0) {
                if(viewModelWaitingScreenTypeRandom) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.waitingScreenType.get() != null ? viewModel.waitingScreenType.get() == WaitingScreenType.RANDOM ? View.VISIBLE : View.GONE : View.GONE
                viewModelWaitingScreenTypeRandomViewVISIBLEViewGONE = ((viewModelWaitingScreenTypeRandom0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.waitingScreenType.get() != null ? viewModel.waitingScreenType.get() != WaitingScreenType.RANDOM ? View.VISIBLE : View.GONE : View.GONE
                viewModelWaitingScreenTypeNotRandomViewVISIBLEViewGONE = ((viewModelWaitingScreenTypeRandom) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The progress value is 0 when the view model or its observable is null.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.barTimer.setProgress(viewModelProgressGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.barTimer.setVisibility(viewModelTimerVisibleViewGONEViewVISIBLE);
        }
        // Runs only on a full refresh (0x80), because the backgrounds depend only on colour
        // resources and not on the view model. Setting a new view model does not redraw them.
        if ((dirtyFlags & 0x80L) != 0) {

            // Gives the home button a card background built from two colour resources, with the
            // numbers 8.0 and 2.0 passed to the generator; waiting gets a white rectangle with
            // four corner values.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.homeButton, games.kapow.utils.ui.BackgroundGenerator.getCardBackgroundWithShadowAndRoundedCorners(this.homeButton, getColorFromResource(homeButton, 2131755038), getColorFromResource(homeButton, 2131755039), 8.0, 2.0));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.waiting, games.kapow.utils.ui.BackgroundGenerator.getSolidRectWithRoundedCorners(this.waiting, getColorFromResource(waiting, R.color.white), 0f, 0f, 8f, 8f));
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.homeButton.setVisibility(viewModelHomeButtonVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDescriptionTextGet);
        }
        // A stub's visibility can only be changed before it inflates. After that, the inflated
        // layout gets the view model through the block below and is no longer shown or hidden by
        // type here.
        if ((dirtyFlags & 0xe0L) != 0) {

            // the stubs only exist until they are inflated
            if (!this.randomMatchCarousel.isInflated()) {
                this.randomMatchCarousel.getViewStub().setVisibility(viewModelWaitingScreenTypeRandomViewVISIBLEViewGONE);
            }
            if (!this.swordsView.isInflated()) {
                this.swordsView.getViewStub().setVisibility(viewModelWaitingScreenTypeNotRandomViewVISIBLEViewGONE);
            }
        }
        // 0xc0 means a full refresh or a new view model; only then does each inflated layout get
        // the view model, again as variable 56.
        if ((dirtyFlags & 0xc0L) != 0) {

            if (this.randomMatchCarousel.isInflated()) {
                this.randomMatchCarousel.getBinding().setVariable(56, viewModel);
            }
            if (this.swordsView.isInflated()) {
                this.swordsView.getBinding().setVariable(56, viewModel);
            }
        }
        // Runs the stubbed layouts' bindings on every pass, even when nothing here was dirty, so
        // that their own pending changes are applied along with this binding.
        if (randomMatchCarousel.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(randomMatchCarousel.getBinding());
        }
        if (swordsView.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(swordsView.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Binds a root view that has already been inflated, after checking that its tag names this
     * layout.
     */
    public static WaitingScreenBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with a different tag, or with none, causes a RuntimeException that includes the
        // tag found.
        if (!"layout/waiting_screen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WaitingScreenBinding(bindingComponent, view);
    }
}
