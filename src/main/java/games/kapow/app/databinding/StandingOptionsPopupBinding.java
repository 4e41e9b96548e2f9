/*
 * Binds a popup layout to a StandingViewModel and a showBelow flag. The view model supplies theme
 * colours, a standing and a game for the button background and invite text, plus an observable
 * loading flag for the button; showBelow picks which arrow shows and which popup background is
 * used. Setters and the observable listener only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits and touches only the views whose inputs
 * changed. A button click is forwarded to the view model's challenge handler.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.ui.custom_views.ButtonWithLoadingState;
import games.kapow.app.ui.view_models.StandingViewModel;
import games.kapow.app.ui.view_models.ThemeViewModel;
import games.kapow.db_stores.entities.IGames;
import games.kapow.kratos.models.responses.Standing;
import games.kapow.utils.ui.BackgroundGenerator;

import to.talk.droid.R;

public class StandingOptionsPopupBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ButtonWithLoadingState button;
    private final ImageView bottomArrow;
    private final LinearLayout contentLayout;
    private final TextView inviteTextView;
    private final LinearLayout popupLayout;
    private final ImageView topArrow;
    /**
     * Bit meanings: 0x1 the isLoading observable changed, 0x2 standingVm was replaced, 0x4
     * showBelow was replaced, 0x8 full rebind; every mask in executeBindings includes 0x8, so a
     * full rebind refreshes every view.
     */
    private long mDirtyFlags = -1;
    private StandingViewModel mStandingVm;
    private boolean mShowBelow;

    private final View.OnClickListener mCallback;

    public StandingOptionsPopupBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observable slot; local field id 0 is the isLoading
        // ObservableBoolean registered in executeBindings.
        super(bindingComponent, root, 1);
        // Six views are mapped by index (0 to 5), and each has its binding tag cleared so the tags
        // are not left on the views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.button = (ButtonWithLoadingState) bindings[4];
        this.button.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.topArrow = (ImageView) bindings[1];
        this.topArrow.setTag(null);
        this.popupLayout = (LinearLayout) bindings[2];
        this.popupLayout.setTag(null);
        this.inviteTextView = (TextView) bindings[3];
        this.inviteTextView.setTag(null);
        this.bottomArrow = (ImageView) bindings[5];
        this.bottomArrow.setTag(null);
        setRootTag(root);
        // Source id 1 routes clicks from this listener back into _internalCallbackOnClick.
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR is enough here because 0x8 alone already selects every
            // update path.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 47: standingVm, 45: showBelow
        if (47 == variableId) {
            setStandingVm((StandingViewModel) variable);
        }
        else if (45 == variableId) {
            setShowBelow((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStandingVm(StandingViewModel StandingVm) {
        this.mStandingVm = StandingVm;
        synchronized(this) {
            // Only 0x2 is set, so the next pass recomputes theme, text and loading state but
            // leaves the arrows and popup background alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public StandingViewModel getStandingVm() {
        return this.mStandingVm;
    }
    public void setShowBelow(boolean ShowBelow) {
        this.mShowBelow = ShowBelow;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public boolean getShowBelow() {
        return this.mShowBelow;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot in use; changes reported for any other slot are ignored and
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStandingVmIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStandingVmIsLoading(ObservableBoolean StandingVmIsLoading, int fieldId) {
        // Only field id 0 (a change to the whole observable value) marks 0x1; any other field id
        // leaves the flags untouched and returns false.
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
        // Snapshot and clear under the lock, so a setter or observable change that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean StandingVmIsLoading = false;
        StateListDrawable buttonBackground = null;
        ThemeViewModel StandingVmThemeViewModel = null;
        String StandingVmGameName = null;
        StandingViewModel StandingVm = mStandingVm;
        ObservableBoolean StandingVmIsLoadingObservableBoolean = null;
        String viewInviteTextView = null;
        int StandingVmThemeViewModelPrimaryDarkColor = 0;
        int StandingVmThemeViewModelPrimaryColor = 0;
        Standing StandingVmStanding = null;
        int bottomArrowAndroidVisibility = 0;
        int topArrowAndroidVisibility = 0;
        String StandingVmStandingFirstName = null;
        boolean showBelow = mShowBelow;
        IGames StandingVmGame = null;
        Drawable popupLayoutBackground = null;

        // 0xb is 0x1|0x2|0x8: the loading state is re-read on any of those, while the inner 0xa
        // check (0x2|0x8) limits the theme and text work to a new view model or a full rebind.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (StandingVm != null) {
                    // read standingVm.themeViewModel
                    StandingVmThemeViewModel = StandingVm.getThemeViewModel();
                    // read standingVm.standing
                    StandingVmStanding = StandingVm.getStanding();
                    // read standingVm.game
                    StandingVmGame = StandingVm.getGame();
                }
                if (StandingVmThemeViewModel != null) {
                    // read standingVm.themeViewModel.colorPrimaryDark
                    StandingVmThemeViewModelPrimaryDarkColor = StandingVmThemeViewModel.getColorPrimaryDark();
                    // read standingVm.themeViewModel.colorPrimary
                    StandingVmThemeViewModelPrimaryColor = StandingVmThemeViewModel.getColorPrimary();
                }
                if (StandingVmStanding != null) {
                    // read standingVm.standing.firstName
                    StandingVmStandingFirstName = StandingVmStanding.getFirstName();
                }
                if (StandingVmGame != null) {
                    // read standingVm.game.name
                    StandingVmGameName = StandingVmGame.getName();
                }

                // With a null view model or theme both colours stay 0 and are passed as such; the
                // button view itself supplies the context for resolving the grey resource.
                buttonBackground = BackgroundGenerator.getCardStateListDrawableWithShadowAndRoundedCorners(button, StandingVmThemeViewModelPrimaryColor, StandingVmThemeViewModelPrimaryDarkColor, getColorFromResource(button, R.color.grey), 8f, 2f);

                // leaderboard invite text, formatted with the first name and the game name
                viewInviteTextView = getRoot().getContext().getString(2131362003, StandingVmStandingFirstName, StandingVmGameName);
            }
            if (StandingVm != null) {
                // read standingVm.isLoading
                StandingVmIsLoadingObservableBoolean = StandingVm.isLoading();
            }

            // Re-points slot 0 at the current view model's isLoading, so a replaced view model's
            // old observable stops marking 0x1.
            updateRegistration(0, StandingVmIsLoadingObservableBoolean);

            if (StandingVmIsLoadingObservableBoolean != null) {
                // read standingVm.isLoading.get()
                StandingVmIsLoading = StandingVmIsLoadingObservableBoolean.get();
            }
        }
        // Example: setShowBelow(true) leaves dirtyFlags at 0x4, so 0xb misses and only this block
        // runs, giving topArrow VISIBLE, bottomArrow GONE and popup_bg.
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if(showBelow) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            // read showBelow ? View.VISIBLE : View.GONE
            topArrowAndroidVisibility = (showBelow) ? View.VISIBLE : View.GONE;

            // read showBelow ? View.GONE : View.VISIBLE
            bottomArrowAndroidVisibility = (showBelow) ? View.GONE : View.VISIBLE;

            // read showBelow ? @drawable/popup_bg : @drawable/popup_bg_reverse
            popupLayoutBackground = (showBelow) ? getDrawableFromResource(popupLayout, R.drawable.popup_bg) : getDrawableFromResource(popupLayout, R.drawable.popup_bg_reverse);
        }

        // The click listener is attached and the button enabled only on a full rebind, which the
        // constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {
            this.button.setOnClickListener(mCallback);
            this.button.setEnabled(true);
        }
        // For an isLoading change alone (dirtyFlags 0x1) this runs while the 0xa updates below are
        // skipped, so the text and background are not rebuilt.
        if ((dirtyFlags & 0xbL) != 0) {
            this.button.setLoading(StandingVmIsLoading);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.button.setStateListBackground(buttonBackground);
            TextViewBindingAdapter.setText(this.inviteTextView, viewInviteTextView);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.topArrow.setVisibility(topArrowAndroidVisibility);
            ViewBindingAdapter.setBackground(this.popupLayout, popupLayoutBackground);
            this.bottomArrow.setVisibility(bottomArrowAndroidVisibility);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        StandingViewModel StandingVm = mStandingVm;
        boolean StandingVmNotNull = false;

        StandingVmNotNull = StandingVm != null;
        // With no view model set, the click is dropped without effect.
        if (StandingVmNotNull) {
            StandingVm.onClickChallengeButton();
        }
    }

    public static StandingOptionsPopupBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other tag, or none, throws before a
        // binding is built.
        if (!"layout/standing_options_popup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StandingOptionsPopupBinding(bindingComponent, view);
    }
}
