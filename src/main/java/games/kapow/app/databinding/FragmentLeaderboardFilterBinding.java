/*
 * Binds a leaderboard filter screen to a LeaderboardFilterViewModel. It maps the inflated views
 * and ten included sub-bindings, watches eight observables on the view model, and pushes their
 * values into visibilities, colors, paddings, texts and a RecyclerView adapter. setViewModel and
 * onFieldChange set bits in mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings then takes and clears those bits, recomputes only the sections whose bits are
 * set, writes them to the views and finally runs each included binding. invalidateAll marks
 * everything, including one-time setup of the retry button and placeholder rows, and the
 * constructor calls it last; the retry button's click reaches the view model through
 * _internalCallbackOnClick.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import games.kapow.app.ui.custom_views.ButtonWithLoadingState;
import games.kapow.app.ui.view_models.LeaderboardFilterViewModel;
import games.kapow.app.ui.view_models.StandingViewModel;
import games.kapow.app.ui.view_models.ThemeViewModel;
import games.kapow.app.ui.view_models.contracts.ItemViewModel;
import games.kapow.db_stores.models.GlobalConstants;
import games.kapow.utils.ColorUtils;
import games.kapow.utils.ui.BackgroundGenerator;
import games.kapow.utils.ui.binding_adapters.ViewBindingAdapters;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import to.talk.droid.R;

/**
 * Implements OnClickListener.Listener so the single click callback created in the constructor can
 * call back into _internalCallbackOnClick.
 */
public class FragmentLeaderboardFilterBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Describes which slots of the binding array come from included layouts; built once in the
     * static block and shared by every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nineteen slots in total, matching the count passed to mapBindings; slots 0 to 8 are this
        // layout's own views and 9 to 18 are included bindings.
        sIncludes =  new ViewDataBinding.IncludedLayouts(19);
        // The view at slot 1 includes a partial_leaderboard_header whose binding lands in slot 9;
        // the header is included again at slot 6, bound to slot 17.
        sIncludes.setIncludes (1, new String[]{"partial_leaderboard_header"}, new int[]{9}, new int[]{2131034263});
        sIncludes.setIncludes (8, new String[]{"item_standing"}, new int[]{18}, new int[]{2131034222});
        sIncludes.setIncludes (4, new String[]{"partial_empty_state_layout"}, new int[]{16}, new int[]{2131034260});
        sIncludes.setIncludes (6, new String[]{"partial_leaderboard_header"}, new int[]{17}, new int[]{2131034263});
        // Slot 2 holds six identical item_empty_standing rows, bound to slots 10 through 15 in
        // order, which the constructor assigns to mboundView2 and mboundView21 through
        // mboundView25.
        sIncludes.setIncludes (2, new String[]{"item_empty_standing", "item_empty_standing", "item_empty_standing", "item_empty_standing", "item_empty_standing", "item_empty_standing"}, new int[]{10, 11, 12, 13, 14, 15}, new int[]{2131034206, 2131034206, 2131034206, 2131034206, 2131034206, 2131034206});
        // No views are looked up by id alone, so every slot comes from the tagged layout or the
        // includes above.
        sViewsWithIds = null;
    }

    @NonNull
    public final ButtonWithLoadingState buttonRetry;
    @NonNull
    public final LinearLayout emptyCard;
    @NonNull
    public final LinearLayout list;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final PartialLeaderboardHeaderBinding mboundView1;
    @NonNull
    private final ItemEmptyStandingBinding mboundView2;
    @NonNull
    private final ItemEmptyStandingBinding mboundView21;
    @NonNull
    private final ItemEmptyStandingBinding mboundView22;
    @NonNull
    private final ItemEmptyStandingBinding mboundView23;
    @NonNull
    private final ItemEmptyStandingBinding mboundView24;
    @NonNull
    private final ItemEmptyStandingBinding mboundView25;
    @NonNull
    private final ScrollView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final PartialEmptyStateLayoutBinding mboundView41;
    @NonNull
    private final PartialLeaderboardHeaderBinding mboundView6;
    @NonNull
    private final ItemStandingBinding mboundView8;
    @NonNull
    public final RecyclerView standingsList;
    @NonNull
    public final LinearLayout userInfo;
    /**
     * Current view model; may be null, in which case executeBindings leaves every observable
     * unread and falls back to default values.
     */
    @Nullable
    private LeaderboardFilterViewModel mViewModel;
    // callback fields
    private final View.OnClickListener mCallback58;
    // values for runtime
    private long mDirtyFlags = -1L;

    /**
     * Builds the binding for an already inflated root view; normally reached through bind, which
     * checks the root's tag first.
     */
    public FragmentLeaderboardFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the number of observables this binding can watch, one per localFieldId case 0
        // to 7 in onFieldChange.
        super(bindingComponent, root, 8);
        // Walks the view tree using sIncludes to fill a 19-slot array; each cast below depends on
        // the slot layout fixed in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.buttonRetry = (ButtonWithLoadingState) bindings[5];
        // Clearing the tag removes the binding marker that mapBindings used to locate this view.
        this.buttonRetry.setTag(null);
        this.emptyCard = (LinearLayout) bindings[1];
        this.emptyCard.setTag(null);
        this.list = (LinearLayout) bindings[6];
        this.list.setTag(null);
        this.loadingLayout = (LinearLayout) bindings[2];
        this.loadingLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (PartialLeaderboardHeaderBinding) bindings[9];
        // Links the included header binding to this parent; the same is done for each of the ten
        // included bindings below.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (ItemEmptyStandingBinding) bindings[10];
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (ItemEmptyStandingBinding) bindings[11];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (ItemEmptyStandingBinding) bindings[12];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (ItemEmptyStandingBinding) bindings[13];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (ItemEmptyStandingBinding) bindings[14];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (ItemEmptyStandingBinding) bindings[15];
        setContainedBinding(this.mboundView25);
        this.mboundView3 = (ScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (PartialEmptyStateLayoutBinding) bindings[16];
        setContainedBinding(this.mboundView41);
        this.mboundView6 = (PartialLeaderboardHeaderBinding) bindings[17];
        setContainedBinding(this.mboundView6);
        this.mboundView8 = (ItemStandingBinding) bindings[18];
        setContainedBinding(this.mboundView8);
        this.standingsList = (RecyclerView) bindings[7];
        this.standingsList.setTag(null);
        this.userInfo = (LinearLayout) bindings[8];
        this.userInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new OnClickListener(this, 1);
        // Runs last so every field and mCallback58 exist before a rebind can read them; this is
        // what sets the 0x200 bit for the one-time setup in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only 0x200, yet every section mask in executeBindings includes that bit, so a full
        // pass follows; for example 0x200 & 0x301 is non-zero, so the state section runs.
        synchronized(this) {
            mDirtyFlags = 512L;
        }
        // Included bindings keep their own dirty flags, so each is marked separately before the
        // single rebind request.
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        mboundView41.invalidateAll();
        mboundView6.invalidateAll();
        mboundView8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are read under the lock; included bindings are then asked
        // in order, stopping at the first with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        if (mboundView25.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any id other than 56 so the caller learns the variable does not belong to
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((LeaderboardFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LeaderboardFilterViewModel ViewModel) {
        // The field is written before the dirty bit so the rebind triggered below reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is part of every section mask, so a new view model makes executeBindings
            // re-read all eight observables and move their registrations to the new ones.
            mDirtyFlags |= 0x100L;
        }
        // Announces the change under the same id 56 that setVariable accepts.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * localFieldId is the id given to updateRegistration in executeBindings; returning true lets
     * the base class schedule a rebind, false ignores the notification.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Mapping of ids to dirty bits: 0 state 0x1, 1 message 0x2, 2 sticky rank flag 0x4, 3
        // title 0x8, 4 list 0x10, 5 orientation 0x20, 6 user standing 0x40, 7 icon 0x80.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((ObservableField<LeaderboardFilterViewModel.State>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorOrEmptyMessage((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoggedInUserStickyRankHidden((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelErrorOrEmptyTitle((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelList((ObservableList<ItemViewModel>) object, fieldId);
            case 5 :
                return onChangeViewModelThemeViewModelOrientation((ObservableField<GlobalConstants.Orientation>) object, fieldId);
            case 6 :
                return onChangeViewModelUserStandingViewModel((ObservableField<StandingViewModel>) object, fieldId);
            case 7 :
                return onChangeViewModelErrorOrEmptyIcon((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableField<LeaderboardFilterViewModel.State> ViewModelState, int fieldId) {
        // Reacts only to fieldId 0, the notification for the observable as a whole; each handler
        // below follows the same rule with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorOrEmptyMessage(ObservableField<java.lang.String> ViewModelErrorOrEmptyMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoggedInUserStickyRankHidden(ObservableBoolean ViewModelIsLoggedInUserStickyRankHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorOrEmptyTitle(ObservableField<java.lang.String> ViewModelErrorOrEmptyTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * An ObservableList reports its changes here too, so any such notification marks the list
     * section (0x10), which rebuilds visibility and the adapter.
     */
    private boolean onChangeViewModelList(ObservableList<ItemViewModel> ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThemeViewModelOrientation(ObservableField<GlobalConstants.Orientation> ViewModelThemeViewModelOrientation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserStandingViewModel(ObservableField<StandingViewModel> ViewModelUserStandingViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorOrEmptyIcon(ObservableField<android.graphics.drawable.Drawable> ViewModelErrorOrEmptyIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and writes happen in two phases: first every affected value is computed from the view
     * model, then only the views whose bits are set are updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and zeroing the field under the lock means a change arriving during
        // this pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelErrorOrEmptyMessageGet = null;
        int viewModelStateErrorVisibility = 0;
        int viewModelStateLoadingVisibility = 0;
        int viewModelStateNotLoadingVisibility = 0;
        android.graphics.drawable.Drawable viewModelErrorOrEmptyIconGet = null;
        int viewModelListSizeInt0ViewVISIBLEViewGONE = 0;
        int viewModelListSizeInt0ViewGONEViewVISIBLE = 0;
        java.lang.String viewModelErrorOrEmptyTitleGet = null;
        GlobalConstants.Orientation viewModelThemeViewModelOrientationGet = null;
        LeaderboardFilterViewModel.State viewModelStateGet = null;
        StandingViewModel viewModelUserStandingViewModelGet = null;
        int viewModelListSize = 0;
        StateListDrawable buttonRetryStateListBackground = null;
        Drawable emptyCardBackground = null;
        ThemeViewModel viewModelThemeViewModel = null;
        int viewModelThemeViewModelColorPrimaryLight = 0;
        int viewModelThemeViewModelColorPrimary = 0;
        int viewModelThemeViewModelColorPrimaryDark = 0;
        int colorPrimaryDarkAlpha072 = 0;
        int colorPrimaryDarkAlpha060 = 0;
        int colorPrimaryDarkAlpha01 = 0;
        ObservableList<ItemViewModel> viewModelList = null;
        android.databinding.ObservableField<java.lang.String> viewModelErrorOrEmptyMessage = null;
        android.databinding.ObservableField<GlobalConstants.Orientation> viewModelThemeViewModelOrientation = null;
        android.databinding.ObservableField<StandingViewModel> viewModelUserStandingViewModel = null;
        android.databinding.ObservableBoolean viewModelIsLoggedInUserStickyRankHidden = null;
        boolean viewModelIsLoggedInUserStickyRankHiddenGet = false;
        int userInfoVisibility = 0;
        LeaderboardFilterViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelErrorOrEmptyTitle = null;
        android.databinding.ObservableField<LeaderboardFilterViewModel.State> viewModelState = null;
        float viewModelThemeViewModelOrientationOrientationPORTRAITMboundView4GetResourcesGetDimension2131493050Mboundview4GetResourcesGetDimension2131493056 = 0;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelErrorOrEmptyIcon = null;
        OnItemBindClass<ItemViewModel> viewModelItemBind = null;

        // 0x3ff covers the eight observable bits plus 0x100 and 0x200; with none set, no view
        // model values are read at all.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Runs when the state changed (0x1), the view model was replaced (0x100) or everything
            // was invalidated (0x200); each section below uses 0x300 plus its own bit in the same
            // way.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // Registers a listener on the state observable under id 0, replacing any
                    // earlier one; a null view model passes null and drops the previous listener.
                    updateRegistration(0, viewModelState);


                    // With no state, viewModelStateGet stays null, which is neither LOADING nor
                    // ERROR, so the content scroll view shows and both the loading layout and
                    // retry button hide.
                    if (viewModelState != null) {
                        // read viewModel.state.get()
                        viewModelStateGet = viewModelState.get();
                    }


                    // read viewModel.state != State.LOADING
                    boolean viewModelStateNotLoading = (viewModelStateGet) != (LeaderboardFilterViewModel.State.LOADING);
                    // read viewModel.state == State.LOADING
                    boolean viewModelStateLoading = (viewModelStateGet) == (LeaderboardFilterViewModel.State.LOADING);
                    // read viewModel.state == State.ERROR
                    boolean viewModelStateError = (viewModelStateGet) == (LeaderboardFilterViewModel.State.ERROR);

                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelStateNotLoading) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelStateLoading) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelStateError) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read viewModel.state != State.LOADING ? View.VISIBLE : View.GONE
                    viewModelStateNotLoadingVisibility = ((viewModelStateNotLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.state == State.LOADING ? View.VISIBLE : View.GONE
                    viewModelStateLoadingVisibility = ((viewModelStateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.state == State.ERROR ? View.VISIBLE : View.GONE
                    viewModelStateErrorVisibility = ((viewModelStateError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The orientation bit (0x20) alone reaches this section, but colors are recomputed
            // only under 0x300 because they are read as plain values and never observed.
            if ((dirtyFlags & 0x320L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.themeViewModel
                        viewModelThemeViewModel = viewModel.getThemeViewModel();
                    }


                    if ((dirtyFlags & 0x300L) != 0) {

                        // With no theme view model all three colors stay 0 and are still passed to
                        // the background and color helpers below.
                        if (viewModelThemeViewModel != null) {
                            // read viewModel.themeViewModel colors
                            viewModelThemeViewModelColorPrimaryLight = viewModelThemeViewModel.getColorPrimaryLight();
                            viewModelThemeViewModelColorPrimary = viewModelThemeViewModel.getColorPrimary();
                            viewModelThemeViewModelColorPrimaryDark = viewModelThemeViewModel.getColorPrimaryDark();
                        }
                        emptyCardBackground = BackgroundGenerator.getSolidRectWithRoundedCorners(this.emptyCard, viewModelThemeViewModelColorPrimaryLight, 4.0);
                        // Three variants of the dark primary color are derived with factors 0.72,
                        // 0.6 and 0.1 for the empty-state text colors and the placeholder rows.
                        colorPrimaryDarkAlpha072 = ColorUtils.getARGBColor(viewModelThemeViewModelColorPrimaryDark, 0.72F);
                        buttonRetryStateListBackground = BackgroundGenerator.getCardStateListDrawableWithShadowAndRoundedCorners(this.buttonRetry, viewModelThemeViewModelColorPrimary, viewModelThemeViewModelColorPrimaryDark, getColorFromResource(this.buttonRetry, R.color.grey), 8.0, 2.0);
                        colorPrimaryDarkAlpha060 = ColorUtils.getARGBColor(viewModelThemeViewModelColorPrimaryDark, 0.6F);
                        colorPrimaryDarkAlpha01 = ColorUtils.getARGBColor(viewModelThemeViewModelColorPrimaryDark, 0.1F);
                    }

                    // Read outside the 0x300 check so an orientation change alone still recomputes
                    // the top padding.
                    if (viewModelThemeViewModel != null) {
                        // read viewModel.themeViewModel.orientation
                        viewModelThemeViewModelOrientation = viewModelThemeViewModel.getOrientation();
                    }
                    updateRegistration(5, viewModelThemeViewModelOrientation);



                        // A null orientation compares unequal to PORTRAIT, so the second dimension
                        // is used.
                        if (viewModelThemeViewModelOrientation != null) {
                            // read viewModel.themeViewModel.orientation.get()
                            viewModelThemeViewModelOrientationGet = viewModelThemeViewModelOrientation.get();
                        }


                        // read viewModel.themeViewModel.orientation == Orientation.PORTRAIT
                        boolean viewModelThemeViewModelOrientationOrientationPORTRAIT = (viewModelThemeViewModelOrientationGet) == (GlobalConstants.Orientation.PORTRAIT);
                    if((dirtyFlags & 0x320L) != 0) {
                        if(viewModelThemeViewModelOrientationOrientationPORTRAIT) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                            // portrait and landscape use different top paddings
                            viewModelThemeViewModelOrientationOrientationPORTRAITMboundView4GetResourcesGetDimension2131493050Mboundview4GetResourcesGetDimension2131493056 = ((viewModelThemeViewModelOrientationOrientationPORTRAIT) ? (mboundView4.getResources().getDimension(2131493050)) : (mboundView4.getResources().getDimension(2131493056)));
            }
            if ((dirtyFlags & 0x302L) != 0) {


                    // The message observable is registered under id 1; null leaves the empty-state
                    // message null.
                    if (viewModel != null) {
                        // read viewModel.errorOrEmptyMessage
                        viewModelErrorOrEmptyMessage = viewModel.getErrorOrEmptyMessage();
                    }
                    updateRegistration(1, viewModelErrorOrEmptyMessage);



                        if (viewModelErrorOrEmptyMessage != null) {
                            // read viewModel.errorOrEmptyMessage.get()
                            viewModelErrorOrEmptyMessageGet = viewModelErrorOrEmptyMessage.get();
                        }
            }
            if ((dirtyFlags & 0x304L) != 0) {


                    // Registered under id 2; a missing flag stays false, so userInfo defaults to
                    // VISIBLE.
                    if (viewModel != null) {
                        // read viewModel.isLoggedInUserStickyRankHidden
                        viewModelIsLoggedInUserStickyRankHidden = viewModel.isLoggedInUserStickyRankHidden();
                    }
                    updateRegistration(2, viewModelIsLoggedInUserStickyRankHidden);



                        if (viewModelIsLoggedInUserStickyRankHidden != null) {
                            // read viewModel.isLoggedInUserStickyRankHidden.get()
                            viewModelIsLoggedInUserStickyRankHiddenGet = viewModelIsLoggedInUserStickyRankHidden.get();
                        }
                    if((dirtyFlags & 0x304L) != 0) {
                        if(viewModelIsLoggedInUserStickyRankHiddenGet) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                            // read viewModel.isLoggedInUserStickyRankHidden ? View.GONE : View.VISIBLE
                            userInfoVisibility = ((viewModelIsLoggedInUserStickyRankHiddenGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x308L) != 0) {


                    // Registered under id 3; null leaves the empty-state title null.
                    if (viewModel != null) {
                        // read viewModel.errorOrEmptyTitle
                        viewModelErrorOrEmptyTitle = viewModel.getErrorOrEmptyTitle();
                    }
                    updateRegistration(3, viewModelErrorOrEmptyTitle);



                        if (viewModelErrorOrEmptyTitle != null) {
                            // read viewModel.errorOrEmptyTitle.get()
                            viewModelErrorOrEmptyTitleGet = viewModelErrorOrEmptyTitle.get();
                        }
            }
            if ((dirtyFlags & 0x310L) != 0) {


                    // itemBind is read alongside the list but never observed, so it is re-read
                    // only on a list change, a new view model or a full invalidate.
                    if (viewModel != null) {
                        // read viewModel.list
                        viewModelList = viewModel.getList();
                        // read viewModel.itemBind
                        viewModelItemBind = viewModel.getItemBind();
                    }
                    updateRegistration(4, viewModelList);



                    // A null list yields size 0 and is treated as empty, showing the empty card
                    // and hiding the list.
                    if (viewModelList != null) {
                        // read viewModel.list.size()
                        viewModelListSize = viewModelList.size();
                    }


                    // read viewModel.list.size() == 0
                    boolean viewModelListSizeInt0 = (viewModelListSize) == (0);
                if((dirtyFlags & 0x310L) != 0) {
                    if(viewModelListSizeInt0) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read viewModel.list.size() == 0 ? View.GONE : View.VISIBLE
                    viewModelListSizeInt0ViewGONEViewVISIBLE = ((viewModelListSizeInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.list.size() == 0 ? View.VISIBLE : View.GONE
                    viewModelListSizeInt0ViewVISIBLEViewGONE = ((viewModelListSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x340L) != 0) {


                    // Registered under id 6; the unwrapped StandingViewModel, possibly null, goes
                    // to the user's standing row.
                    if (viewModel != null) {
                        // read viewModel.userStandingViewModel
                        viewModelUserStandingViewModel = viewModel.getUserStandingViewModel();
                    }
                    updateRegistration(6, viewModelUserStandingViewModel);



                        if (viewModelUserStandingViewModel != null) {
                            // read viewModel.userStandingViewModel.get()
                            viewModelUserStandingViewModelGet = viewModelUserStandingViewModel.get();
                        }
            }
            if ((dirtyFlags & 0x380L) != 0) {


                    // Registered under id 7; null leaves the empty-state image null.
                    if (viewModel != null) {
                        // read viewModel.errorOrEmptyIcon
                        viewModelErrorOrEmptyIcon = viewModel.getErrorOrEmptyIcon();
                    }
                    updateRegistration(7, viewModelErrorOrEmptyIcon);



                        if (viewModelErrorOrEmptyIcon != null) {
                            // read viewModel.errorOrEmptyIcon.get()
                            viewModelErrorOrEmptyIconGet = viewModelErrorOrEmptyIcon.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {
            // One-time setup under 0x200 only, so setViewModel alone never repeats it.
            this.buttonRetry.setOnClickListener(mCallback58);
            this.buttonRetry.setDefaultText(this.buttonRetry.getResources().getString(2131362094));
            this.buttonRetry.setEnabled(true);
            this.buttonRetry.setLoading(false);
            // The first five placeholder rows show a divider and the sixth does not, so no divider
            // follows the last row.
            this.mboundView2.setShowDivider(true);
            this.mboundView21.setShowDivider(true);
            this.mboundView22.setShowDivider(true);
            this.mboundView23.setShowDivider(true);
            this.mboundView24.setShowDivider(true);
            this.mboundView25.setShowDivider(false);
            this.mboundView41.setTintDrawable(true);
        }
        // The empty-state partial gets image, message and title separately, each only when its own
        // observable or 0x300 changed.
        if ((dirtyFlags & 0x380L) != 0) {
            this.mboundView41.setImage(viewModelErrorOrEmptyIconGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.mboundView41.setMessage(viewModelErrorOrEmptyMessageGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.mboundView41.setTitle(viewModelErrorOrEmptyTitleGet);
        }
        // Runs on a new view model or a full invalidate; both headers receive the whole view
        // model, not one observable.
        if ((dirtyFlags & 0x300L) != 0) {
            this.buttonRetry.setStateListBackground(buttonRetryStateListBackground);
            this.emptyCard.setBackgroundDrawable(emptyCardBackground);
            ViewBindingAdapters.tintBackground(this.list, viewModelThemeViewModelColorPrimaryLight);
            this.mboundView1.setViewModel(viewModel);
            // All six placeholder rows share the same background, the dark primary color with
            // factor 0.1.
            this.mboundView2.setBgColor(colorPrimaryDarkAlpha01);
            this.mboundView21.setBgColor(colorPrimaryDarkAlpha01);
            this.mboundView22.setBgColor(colorPrimaryDarkAlpha01);
            this.mboundView23.setBgColor(colorPrimaryDarkAlpha01);
            this.mboundView24.setBgColor(colorPrimaryDarkAlpha01);
            this.mboundView25.setBgColor(colorPrimaryDarkAlpha01);
            this.mboundView41.setMainColor(colorPrimaryDarkAlpha072);
            this.mboundView41.setSecondaryColor(colorPrimaryDarkAlpha060);
            this.mboundView6.setViewModel(viewModel);
        }
        // Example: state LOADING gives retry GONE, loading VISIBLE, scroll view GONE; state ERROR
        // gives retry VISIBLE, loading GONE, scroll view VISIBLE.
        if ((dirtyFlags & 0x301L) != 0) {
            this.buttonRetry.setVisibility(viewModelStateErrorVisibility);
            this.loadingLayout.setVisibility(viewModelStateLoadingVisibility);
            this.mboundView3.setVisibility(viewModelStateNotLoadingVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The empty card and the list are complementary: a list of size 3 hides the card and
            // shows the list, size 0 does the reverse.
            this.emptyCard.setVisibility(viewModelListSizeInt0ViewVISIBLEViewGONE);
            this.list.setVisibility(viewModelListSizeInt0ViewGONEViewVISIBLE);
            // Passes null for the adapter, item ids and view holder factory, leaving those choices
            // to the BindingRecyclerViewAdapters library.
            BindingRecyclerViewAdapters.setAdapter(this.standingsList, BindingCollectionAdapters.toItemBinding(viewModelItemBind), viewModelList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // Applies the portrait or landscape top padding computed in the orientation section.
            ViewBindingAdapter.setPaddingTop(this.mboundView4, viewModelThemeViewModelOrientationOrientationPORTRAITMboundView4GetResourcesGetDimension2131493050Mboundview4GetResourcesGetDimension2131493056);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // The user's own standing row is bound to whatever StandingViewModel is current,
            // including null.
            this.mboundView8.setViewModel(viewModelUserStandingViewModelGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // userInfo hides when the view model reports the sticky rank as hidden and shows
            // otherwise.
            this.userInfo.setVisibility(userInfoVisibility);
        }
        // Included bindings run after this binding has pushed its values into them, so they bind
        // the new values in the same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView8);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg0) {
        // localize variables for thread safety
        // viewModel
        LeaderboardFilterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNotNull = false;
        // mViewModel is copied to a local first so the null check and the call use the same object
        // even if setViewModel runs meanwhile.
        viewModelNotNull = (viewModel) != (null);

        // sourceId is not checked because mCallback58, created with id 1, is the only callback;
        // with no view model the click does nothing.
        if (viewModelNotNull) {


            viewModel.onClickRetryButton();
        }
    }
    @NonNull
    public static FragmentLeaderboardFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including null, throws a
        // RuntimeException naming the tag found.
        if (!"layout/fragment_leaderboard_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLeaderboardFilterBinding(bindingComponent, view);
    }
}
