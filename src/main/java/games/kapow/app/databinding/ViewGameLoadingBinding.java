/*
 * Binds a game-loading dialog layout to a GameLoadProgressViewModel and a GameInitFlowManager,
 * copying the view model's observable title, subtitle, icon URL, progress and state into the
 * views. Setters and observable-change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates just the
 * views whose inputs changed. The two buttons route clicks through _internalCallbackOnClick: the
 * cross button calls the view model's cancel handler, and the retry button asks the flow manager
 * to continue loading. Instances come from bind, which rejects any view whose tag does not match
 * this layout.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import games.kapow.app.BR;
import games.kapow.app.R;
import games.kapow.app.modules.game_init_flows.GameInitFlowManager;
import games.kapow.app.ui.view_models.GameLoadProgressViewModel;

/**
 * Implements the generated click-listener contract so both button listeners funnel into one
 * callback keyed by a source id.
 */
public class ViewGameLoadingBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // llContent has an id but no binding expression, so this entry gives it slot 7 of the
        // bindings array and it still gets a field.
        sViewsWithIds.put(R.id.llContent, 7);
    }
    // views
    @NonNull
    public final ImageButton btnCross;
    @NonNull
    public final TextView buttonRetry;
    @NonNull
    public final ImageView imageGame;
    @NonNull
    public final LinearLayout llContent;
    /**
     * The root RelativeLayout at bindings slot 0; it is private because no expression binds a
     * value to it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvDialogSubtitle;
    @NonNull
    public final TextView tvDialogTitle;
    // variables
    @Nullable
    private GameInitFlowManager mGameInitFlowManager;
    @Nullable
    private GameLoadProgressViewModel mGameLoadProgress;
    // listeners
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback14;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The base class gets 5 because the view model exposes five observables, watched through local
     * field ids 0 to 4. mapBindings fills an 8-slot array: slots 0 to 6 hold the root and the
     * tagged views, and slot 7 holds llContent.
     */
    public ViewGameLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnCross = (ImageButton) bindings[5];
        // mapBindings located these views by their binding tags; once a view is found, its tag is
        // reset to null.
        this.btnCross.setTag(null);
        this.buttonRetry = (TextView) bindings[4];
        this.buttonRetry.setTag(null);
        this.imageGame = (ImageView) bindings[6];
        this.imageGame.setTag(null);
        this.llContent = (LinearLayout) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.tvDialogSubtitle = (TextView) bindings[3];
        this.tvDialogSubtitle.setTag(null);
        this.tvDialogTitle = (TextView) bindings[1];
        this.tvDialogTitle.setTag(null);
        // Associates this binding with the root view so the binding can later be found from that
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 2);
        mCallback14 = new OnClickListener(this, 1);
        // The listeners must already exist before this call, because the full rebind it schedules
        // is what attaches them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 state, 0x2 icon URL, 0x4 subtitle, 0x8 title, 0x10 progress, 0x20
                // view model variable, 0x40 flow manager variable, 0x80 full rebind. 0x80 alone
                // suffices, because every mask in executeBindings except the derived 0x1000 test
                // includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set, including 0x40 from setGameInitFlowManager, even
            // though no view update depends on that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 22 and 20 are the same ids the two setters pass to notifyPropertyChanged. Any other
        // id returns false, telling the caller that this layout has no such variable.
        if (22 == variableId) {
            setGameLoadProgress((GameLoadProgressViewModel) variable);
        }
        else if (20 == variableId) {
            setGameInitFlowManager((GameInitFlowManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameLoadProgress(@Nullable GameLoadProgressViewModel GameLoadProgress) {
        // Only the flag update is synchronized, not the field write. Bit 0x20 reruns every block
        // that depends on the view model, so the observables of a replaced model are
        // re-registered.
        this.mGameLoadProgress = GameLoadProgress;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public GameLoadProgressViewModel getGameLoadProgress() {
        return mGameLoadProgress;
    }

    public void setGameInitFlowManager(@Nullable GameInitFlowManager GameInitFlowManager) {
        this.mGameInitFlowManager = GameInitFlowManager;
        synchronized(this) {
            // Bit 0x40 is in none of executeBindings' masks, so a new manager redraws nothing; the
            // manager is read only when the retry button is clicked.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public GameInitFlowManager getGameInitFlowManager() {
        return mGameInitFlowManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots in executeBindings: 0 state, 1 icon
        // URL, 2 subtitle, 3 title, 4 progress. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeGameLoadProgressState((ObservableField<GameLoadProgressViewModel.State>) object, fieldId);
            case 1 :
                return onChangeGameLoadProgressIconUrl((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeGameLoadProgressSubTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeGameLoadProgressTitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeGameLoadProgressProgress((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameLoadProgressState(ObservableField<GameLoadProgressViewModel.State> gameLoadProgressState, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set sends) marks the bit.
        // Returning true tells the base class to schedule a rebind; other property ids are
        // ignored.
        if (fieldId == games.kapow.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameLoadProgressIconUrl(ObservableField<String> gameLoadProgressIconUrl, int fieldId) {
        if (fieldId == games.kapow.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameLoadProgressSubTitle(ObservableField<String> gameLoadProgressSubTitle, int fieldId) {
        if (fieldId == games.kapow.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameLoadProgressTitle(ObservableField<String> gameLoadProgressTitle, int fieldId) {
        if (fieldId == games.kapow.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the handlers above; bit 0x10 drives only the setProgress call under mask
     * 0xb0.
     */
    private boolean onChangeGameLoadProgressProgress(ObservableInt gameLoadProgressProgress, int fieldId) {
        if (fieldId == games.kapow.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean gameLoadProgressStateValueGameLoadProgressViewModelStateInProgress = false;
        ObservableField<GameLoadProgressViewModel.State> gameLoadProgressState = null;
        int gameLoadProgressStateValueInt0 = 0;
        ObservableField<String> gameLoadProgressIconUrl = null;
        ObservableField<String> gameLoadProgressSubTitle = null;
        GameLoadProgressViewModel.State gameLoadProgressStateValue = null;
        ObservableField<String> gameLoadProgressTitle = null;
        java.lang.String gameLoadProgressTitleValue = null;
        ObservableInt gameLoadProgressProgress = null;
        java.lang.String gameLoadProgressIconUrlValue = null;
        java.lang.String gameLoadProgressSubTitleValue = null;
        int gameLoadProgressProgressValue = 0;
        int gameLoadProgressStateValueInt8 = 0;
        GameLoadProgressViewModel gameLoadProgress = null;
        int gameLoadProgressStateValueInt8Int8 = 0;
        boolean isProgress = false;

        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change that arrives while
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xbf is every bit except 0x40, so the view model is read whenever anything other than
        // the flow manager changed.
        if ((dirtyFlags & 0xbfL) != 0) {


                // read gameLoadProgress
                gameLoadProgress = mGameLoadProgress;
        }
        // 0xa1 covers a full rebind, a new view model or a state change. With a null model the
        // state stays null, which counts as not in progress.
        if ((dirtyFlags & 0xa1L) != 0) {


                if (gameLoadProgress != null) {
                    // read gameLoadProgress.state
                    gameLoadProgressState = gameLoadProgress.getState();
                }
            // Moves listener slot 0 to the current state observable, or drops it when that
            // observable is null, so changes from a replaced view model stop reaching this
            // binding.
            updateRegistration(0, gameLoadProgressState);


                if (gameLoadProgressState != null) {
                    // read gameLoadProgress.state.get()
                    gameLoadProgressStateValue = gameLoadProgressState.get();
                }
                // read gameLoadProgress.state.get() == IN_PROGRESS
                gameLoadProgressStateValueGameLoadProgressViewModelStateInProgress = gameLoadProgressStateValue == GameLoadProgressViewModel.State.IN_PROGRESS;

                // These bits live only in the local copy. Of them, 0x1000, set when the state is
                // not IN_PROGRESS, is what lets the ERROR_STORAGE check below run.
                if((dirtyFlags & 0xa1L) != 0) {
                    if(gameLoadProgressStateValueGameLoadProgressViewModelStateInProgress) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read gameLoadProgress.state.get() == IN_PROGRESS ? View.VISIBLE : View.GONE
                gameLoadProgressStateValueInt0 = ((gameLoadProgressStateValueGameLoadProgressViewModelStateInProgress) ? (View.VISIBLE) : (View.GONE));


                // read gameLoadProgress.state.get() == IN_PROGRESS ? View.GONE : View.VISIBLE
                gameLoadProgressStateValueInt8 = ((gameLoadProgressStateValueGameLoadProgressViewModelStateInProgress) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xa2L) != 0) {


                if (gameLoadProgress != null) {
                    // read gameLoadProgress.iconUrl
                    gameLoadProgressIconUrl = gameLoadProgress.getIconUrl();
                }
            updateRegistration(1, gameLoadProgressIconUrl);


                if (gameLoadProgressIconUrl != null) {
                    // read gameLoadProgress.iconUrl.get()
                    gameLoadProgressIconUrlValue = gameLoadProgressIconUrl.get();
                }
        }
        if ((dirtyFlags & 0xa4L) != 0) {


                if (gameLoadProgress != null) {
                    // read gameLoadProgress.subTitle
                    gameLoadProgressSubTitle = gameLoadProgress.getSubTitle();
                }
            updateRegistration(2, gameLoadProgressSubTitle);


                if (gameLoadProgressSubTitle != null) {
                    // read gameLoadProgress.subTitle.get()
                    gameLoadProgressSubTitleValue = gameLoadProgressSubTitle.get();
                }
        }
        if ((dirtyFlags & 0xa8L) != 0) {


                if (gameLoadProgress != null) {
                    // read gameLoadProgress.title
                    gameLoadProgressTitle = gameLoadProgress.getTitle();
                }
            updateRegistration(3, gameLoadProgressTitle);


                if (gameLoadProgressTitle != null) {
                    // read gameLoadProgress.title.get()
                    gameLoadProgressTitleValue = gameLoadProgressTitle.get();
                }
        }
        if ((dirtyFlags & 0xb0L) != 0) {


                if (gameLoadProgress != null) {
                    // read gameLoadProgress.progress
                    gameLoadProgressProgress = gameLoadProgress.getProgress();
                }
            updateRegistration(4, gameLoadProgressProgress);


                if (gameLoadProgressProgress != null) {
                    // read gameLoadProgress.progress.get()
                    gameLoadProgressProgressValue = gameLoadProgressProgress.get();
                }
        }
        // Runs only when the state is not IN_PROGRESS, since only that branch set 0x1000. The
        // local bits start clear on every pass, so this test depends on the current run alone.
        if ((dirtyFlags & 0x1000L) != 0) {


                // read gameLoadProgress.state.get() == ERROR_STORAGE
                isProgress = gameLoadProgressStateValue == GameLoadProgressViewModel.State.ERROR_STORAGE;
        }
        // isProgress ends up true for IN_PROGRESS or ERROR_STORAGE. Example: ERROR_STORAGE gives
        // in-progress false, so 0x1000 is set, isProgress becomes true and retry is GONE. A null
        // state gives false, so retry is VISIBLE.
        if ((dirtyFlags & 0xa1L) != 0) {


                // read gameLoadProgressStateValueGameLoadProgressViewModelStateInProgress ? true : isProgress
                isProgress = ((gameLoadProgressStateValueGameLoadProgressViewModelStateInProgress) ? true : isProgress);

                if((dirtyFlags & 0xa1L) != 0) {
                    if(isProgress) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read isProgress ? View.GONE : View.VISIBLE
                gameLoadProgressStateValueInt8Int8 = ((isProgress) ? (View.GONE) : (View.VISIBLE));
        }
        // Listeners are attached only on the full-rebind bit, that is on the first bind or after
        // invalidateAll, not on ordinary data changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnCross.setOnClickListener(mCallback15);
            this.buttonRetry.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // All three visibilities come from the one state. Example: IN_PROGRESS hides retry,
            // shows the progress bar and hides the subtitle.
            this.buttonRetry.setVisibility(gameLoadProgressStateValueInt8Int8);
            this.progressBar.setVisibility(gameLoadProgressStateValueInt0);
            this.tvDialogSubtitle.setVisibility(gameLoadProgressStateValueInt8);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // Loads the icon URL into imageGame with a placeholder drawable taken from a resource;
            // the scale types and numeric arguments are passed unchanged to the app's adapter.
            games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters.setImageViewFromUrlAndTransform(this.imageGame, gameLoadProgressIconUrlValue, getDrawableFromResource(imageGame, 2130837841), ImageView.ScaleType.FIT_XY, ImageView.ScaleType.CENTER_INSIDE, 0.0, 6.0, 0);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // The value stays 0 when the model or its progress observable is null.
            this.progressBar.setProgress(gameLoadProgressProgressValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // A null model or subtitle observable leaves the value null here; the same holds for
            // the title below.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogSubtitle, gameLoadProgressSubTitleValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogTitle, gameLoadProgressTitleValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // gameLoadProgress
        GameLoadProgressViewModel gameLoadProgress = mGameLoadProgress;
        // gameInitFlowManager
        GameInitFlowManager gameInitFlowManager = mGameInitFlowManager;
        boolean androidDatabindingViewDataBindingSafeUnboxGameInitFlowManagerBoolean0 = false;
        // gameLoadProgress != null
        boolean gameLoadProgressJavaLangObjectNull = false;
        // gameInitFlowManager != null
        boolean gameInitFlowManagerJavaLangObjectNull = false;


        // The fields were copied into locals above, so each null check and the call after it use
        // the same reference even if a setter runs concurrently.
        switch(sourceId) {
            case 2: {
                // gameLoadProgress != null
                gameLoadProgressJavaLangObjectNull = (gameLoadProgress) != (null);
                // Tapping the cross does nothing while no view model is set.
                if (gameLoadProgressJavaLangObjectNull) {



                    gameLoadProgress.onClickCancelButton();
                }
                break;
            }
            case 1: {
                // gameInitFlowManager != null
                gameInitFlowManagerJavaLangObjectNull = (gameInitFlowManager) != (null);
                if (gameInitFlowManagerJavaLangObjectNull) {




                    // The value unboxed here is the result of the non-null check, so inside this
                    // branch proceedWithGameLoading always receives true.
                    androidDatabindingViewDataBindingSafeUnboxGameInitFlowManagerBoolean0 = android.databinding.ViewDataBinding.safeUnbox(gameInitFlowManagerJavaLangObjectNull);
                    gameInitFlowManager.proceedWithGameLoading(androidDatabindingViewDataBindingSafeUnboxGameInitFlowManagerBoolean0);
                }
                break;
            }
        }
    }
    @NonNull
    public static ViewGameLoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the tag this layout gives it; any other view throws, and the
        // message includes the tag that was found.
        if (!"layout/view_game_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGameLoadingBinding(bindingComponent, view);
    }
}
