/*
 * Keeps the leaderboard screen's views in step with a LeaderboardViewModel. setViewModel and the
 * three observable callbacks set bits in mDirtyFlags. Later, executeBindings takes and clears
 * those bits under the lock and pushes only the affected values to the views. A board change
 * switches between the generic and tournament filter groups and sets the spinner and label texts.
 * Theme reads colour the background, toolbar, filters and buttons, and the two observable lists
 * feed the name and interval spinners through FlipAnimationSpinnerKt.setAdapter. Each pass also
 * re-registers observers on slots 0 to 2, so the listeners follow whichever objects the view model
 * currently returns.
 */
package games.kapow.app.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import games.kapow.app.R;
import games.kapow.app.ui.custom_views.FlipAnimationSpinnerKt;
import games.kapow.utils.ColorUtils;
import games.kapow.utils.ui.binding_adapters.ViewBindingAdapters;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;

/**
 * Holds typed references to the leaderboard layout's views, each found once by mapBindings index,
 * plus the bound view model; the mboundView fields have no id and are reachable only through this
 * class.
 */
public class FragmentLeaderboardBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the view pager is looked up by resource id, at slot 11; it binds no expression, so
        // the constructor does not clear its tag.
        sViewsWithIds.put(R.id.viewPager, 11);
    }
    public final games.kapow.utils.ui.custom_views.segmentedbuttongroup.SegmentedButtonGroup filterGeneric;
    public final games.kapow.utils.ui.custom_views.segmentedbuttongroup.SegmentedButtonGroup filterTournament;
    private final games.kapow.utils.ui.custom_views.segmentedbuttongroup.SegmentedButton mboundView10;
    private final android.widget.FrameLayout mboundView4;
    private final games.kapow.utils.ui.custom_views.segmentedbuttongroup.SegmentedButton mboundView6;
    private final games.kapow.utils.ui.custom_views.segmentedbuttongroup.SegmentedButton mboundView7;
    private final games.kapow.utils.ui.custom_views.segmentedbuttongroup.SegmentedButton mboundView8;
    private final android.widget.LinearLayout mboundView0;
    public final games.kapow.app.ui.custom_views.FlipAnimationSpinner nameSpinner;
    public final games.kapow.utils.ui.custom_views.CurvedToolbar toolbar;
    public final games.kapow.app.ui.custom_views.FlipAnimationSpinner intervalSpinner;
    public final android.support.v4.view.ViewPager viewPager;
    /**
     * Set only through setViewModel or setVariable, and read once at the start of each
     * executeBindings pass, so a swap made during a pass takes effect on the next one.
     */
    private games.kapow.app.ui.view_models.LeaderboardViewModel mViewModel;

    public FragmentLeaderboardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 reserves observer slots 0 to 2, the same indices later passed to
        // updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 3);
        // Walks the view tree once and returns 12 entries indexed 0 to 11, the indices the casts
        // below rely on.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.filterGeneric = (games.kapow.utils.ui.custom_views.segmentedbuttongroup.SegmentedButtonGroup) bindings[5];
        this.filterGeneric.setTag(null);
        this.filterTournament = (games.kapow.utils.ui.custom_views.segmentedbuttongroup.SegmentedButtonGroup) bindings[9];
        this.filterTournament.setTag(null);
        this.mboundView10 = (games.kapow.utils.ui.custom_views.segmentedbuttongroup.SegmentedButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (games.kapow.utils.ui.custom_views.segmentedbuttongroup.SegmentedButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (games.kapow.utils.ui.custom_views.segmentedbuttongroup.SegmentedButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (games.kapow.utils.ui.custom_views.segmentedbuttongroup.SegmentedButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameSpinner = (games.kapow.app.ui.custom_views.FlipAnimationSpinner) bindings[2];
        this.nameSpinner.setTag(null);
        this.toolbar = (games.kapow.utils.ui.custom_views.CurvedToolbar) bindings[1];
        this.toolbar.setTag(null);
        this.intervalSpinner = (games.kapow.app.ui.custom_views.FlipAnimationSpinner) bindings[3];
        this.intervalSpinner.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[11];
        setRootTag(root);
        // Starts with only the 0x10 bit pending, so the first pass pushes every value even before
        // a view model is set; with a null view model the texts and lists are null and the colours
        // are 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings (0x1f, 0x19, 0x1a, 0x18,
                // 0x1c, 0x1d), so a full invalidation rebinds everything; it replaces any earlier
                // bits rather than adding to them.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the low bits set by the setters and callbacks ever reach mDirtyFlags; the
            // higher branch bits exist only in the local copy inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 56 is handled; any other id returns false, telling the caller the variable does
        // not belong to this layout. A value of the wrong type throws ClassCastException from the
        // cast.
        if (56 == variableId) {
            setViewModel((games.kapow.app.ui.view_models.LeaderboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(games.kapow.app.ui.view_models.LeaderboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every group mask, so a new view model re-reads the board, theme,
            // lists and item binding; requestRebind schedules executeBindings instead of running
            // it now.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public games.kapow.app.ui.view_models.LeaderboardViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is boardIntervalsList, 1 is
        // board and 2 is boardNamesList. An unknown slot returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBoardIntervalsList((android.databinding.ObservableArrayList<games.kapow.app.ui.view_models.BoardIntervalSpinnerItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelBoard((android.databinding.ObservableField<games.kapow.db_stores.models.Board>) object, fieldId);
            case 2 :
                return onChangeViewModelBoardNamesList((android.databinding.ObservableArrayList<games.kapow.app.ui.view_models.SpinnerItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBoardIntervalsList(android.databinding.ObservableArrayList<games.kapow.app.ui.view_models.BoardIntervalSpinnerItemViewModel> ViewModelBoardIntervalsList, int fieldId) {
        // Only fieldId 0, a change to the whole object, marks the binding dirty; returning true
        // lets the base class request a rebind, while other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 matches only masks 0x19 and 0x1d, so only the interval spinner's adapter
                    // and the item binding are refreshed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBoard(android.databinding.ObservableField<games.kapow.db_stores.models.Board> ViewModelBoard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 matches only mask 0x1a, so a board change re-runs the visibility, text
                    // and tournament-name steps and leaves colours and adapters alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBoardNamesList(android.databinding.ObservableArrayList<games.kapow.app.ui.view_models.SpinnerItemViewModel> ViewModelBoardNamesList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 matches masks 0x1c and 0x1d, so only the name spinner's adapter is
                    // refreshed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<games.kapow.app.ui.view_models.BoardIntervalSpinnerItemViewModel> viewModelBoardIntervalsList = null;
        android.databinding.ObservableField<games.kapow.db_stores.models.Board> viewModelBoard = null;
        games.kapow.app.ui.view_models.ThemeViewModel viewModelThemeViewModel = null;
        int viewModelThemeViewModelColorPrimaryLight = 0;
        java.lang.String viewModelBoardGetBoardIntervalText = null;
        java.lang.String viewModelBoardTournamentTournamentName = null;
        android.databinding.ObservableArrayList<games.kapow.app.ui.view_models.SpinnerItemViewModel> viewModelBoardNamesList = null;
        games.kapow.app.ui.view_models.TournamentLeaderboardFilterViewModel.TournamentBoard viewModelBoardCastTournamentBoard = null;
        int viewModelBoardIsTournamentBoardVISIBLEGONE = 0;
        java.lang.String viewModelBoardDisplayName = null;
        java.lang.String viewModelBoardIsTournamentBoardTournamentNameEmptyString = null;
        int viewModelThemeViewModelColorPrimary = 0;
        int viewModelThemeViewModelColorPrimaryAlpha02 = 0;
        int viewModelThemeViewModelColorPrimaryAlpha072 = 0;
        int viewModelBoardIsTournamentBoardGONEVISIBLE = 0;
        int viewModelCountryFlag = 0;
        int viewModelThemeViewModelColorPrimaryDark = 0;
        games.kapow.db_stores.models.Board viewModelBoardGet = null;
        boolean viewModelBoardIsTournamentBoard = false;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemBind = null;
        games.kapow.db_stores.entities.ITournaments viewModelBoardTournament = null;
        // Locals start as null, 0 or false, and each view setter below runs only under the same
        // mask that filled its values, so a skipped group never writes stale defaults.
        games.kapow.app.ui.view_models.LeaderboardViewModel viewModel = mViewModel;
        int viewModelItemBindItemTypeCount = 0;

        // 0x1f covers bits 0 to 4, which are every reason the setters and callbacks can record.
        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x19 is 0x10 | 0x8 | 0x1: a full invalidation, a new view model, or an edit to
                // the interval list.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.boardIntervalsList
                            viewModelBoardIntervalsList = viewModel.getBoardIntervalsList();
                        }
                        // Points slot 0 at the list the view model returns now, so later edits to
                        // it reach onFieldChange with localFieldId 0; a null list is still passed
                        // so the slot is updated.
                        updateRegistration(0, viewModelBoardIntervalsList);
                }
                // 0x1a is 0x10 | 0x8 | 0x2; slot 1 then observes the board field itself, so
                // calling set() on it marks 0x2.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.board
                            viewModelBoard = viewModel.getBoard();
                        }
                        updateRegistration(1, viewModelBoard);
                        if (viewModelBoard != null) {
                            // read viewModel.board.get()
                            viewModelBoardGet = viewModelBoard.get();
                        }
                        if (viewModelBoardGet != null) {
                            // read viewModel.board.get().getBoardIntervalText(context)
                            viewModelBoardGetBoardIntervalText = viewModelBoardGet.getBoardIntervalText(getRoot().getContext());
                            // read viewModel.board.get().displayName
                            viewModelBoardDisplayName = viewModelBoardGet.getDisplayName();
                        }
                        // instanceof is false for null, so a missing board is treated as a
                        // non-tournament board.
                        viewModelBoardIsTournamentBoard = viewModelBoardGet instanceof games.kapow.app.ui.view_models.TournamentLeaderboardFilterViewModel.TournamentBoard;
                        if ((dirtyFlags & 0x1aL) != 0) {
                            if (viewModelBoardIsTournamentBoard) {
                                    // Records the chosen branch in the local copy only; 0x100 is
                                    // the bit that later gates reading the tournament name, so
                                    // that read happens only for tournament boards.
                                    dirtyFlags |= 0x40L | 0x100L | 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x20L | 0x80L | 0x200L;
                            }
                        }
                        // Example: a TournamentBoard makes filterTournament VISIBLE and
                        // filterGeneric GONE, and any other or null board gives the reverse, so
                        // exactly one filter group shows.
                        viewModelBoardIsTournamentBoardVISIBLEGONE = ((viewModelBoardIsTournamentBoard) ? (View.VISIBLE) : (View.GONE));
                        viewModelBoardIsTournamentBoardGONEVISIBLE = ((viewModelBoardIsTournamentBoard) ? (View.GONE) : (View.VISIBLE));
                }
                // 0x18 is 0x10 | 0x8: the theme colours and country flag are not observed, so they
                // are read only on a full invalidation or when a new view model is set.
                if ((dirtyFlags & 0x18L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.themeViewModel
                            viewModelThemeViewModel = viewModel.getThemeViewModel();
                            // read viewModel.countryFlag
                            viewModelCountryFlag = viewModel.getCountryFlag();
                        }
                        // When themeViewModel is null the three colours stay 0, and the two
                        // ColorUtils results below, with factors 0.2 and 0.72, are computed from
                        // 0.
                        if (viewModelThemeViewModel != null) {
                            // read viewModel.themeViewModel.colorPrimaryLight
                            viewModelThemeViewModelColorPrimaryLight = viewModelThemeViewModel.getColorPrimaryLight();
                            // read viewModel.themeViewModel.colorPrimary
                            viewModelThemeViewModelColorPrimary = viewModelThemeViewModel.getColorPrimary();
                            // read viewModel.themeViewModel.colorPrimaryDark
                            viewModelThemeViewModelColorPrimaryDark = viewModelThemeViewModel.getColorPrimaryDark();
                        }
                        // read ColorUtils.getARGBColor(viewModel.themeViewModel.colorPrimary, 0.2f)
                        viewModelThemeViewModelColorPrimaryAlpha02 = ColorUtils.getARGBColor(viewModelThemeViewModelColorPrimary, 0.2f);
                        // read ColorUtils.getARGBColor(viewModel.themeViewModel.colorPrimary, 0.72f)
                        viewModelThemeViewModelColorPrimaryAlpha072 = ColorUtils.getARGBColor(viewModelThemeViewModelColorPrimary, 0.72f);
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.boardNamesList
                            viewModelBoardNamesList = viewModel.getBoardNamesList();
                        }
                        // Slot 2 follows the current name list, so its edits set 0x4.
                        updateRegistration(2, viewModelBoardNamesList);
                }
                // 0x1d is the union of both adapter masks (0x19 and 0x1c), so the item binding and
                // its type count are fresh whenever either spinner's adapter is reset.
                if ((dirtyFlags & 0x1dL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemBind
                            viewModelItemBind = viewModel.getItemBind();
                        }


                        // The type count stays 0 when the view model has no item binding.
                        if (viewModelItemBind != null) {
                            // read viewModel.itemBind.itemTypeCount()
                            viewModelItemBindItemTypeCount = viewModelItemBind.itemTypeCount();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {


                // Reached only when bit 0x100 was set above, meaning the board is a
                // TournamentBoard, so the cast holds; a null tournament leaves the name null.
                if (viewModelBoardGet != null) {
                    // read viewModel.board.get() as TournamentBoard
                    viewModelBoardCastTournamentBoard = (games.kapow.app.ui.view_models.TournamentLeaderboardFilterViewModel.TournamentBoard) viewModelBoardGet;
                }


                if (viewModelBoardCastTournamentBoard != null) {
                    // read (viewModel.board.get() as TournamentBoard).tournament
                    viewModelBoardTournament = viewModelBoardCastTournamentBoard.getTournament();
                }


                if (viewModelBoardTournament != null) {
                    // read (viewModel.board.get() as TournamentBoard).tournament.tournamentName
                    viewModelBoardTournamentTournamentName = viewModelBoardTournament.getTournamentName();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // A non-tournament board gets an empty label and a tournament board gets the
                // tournament name, which may be null.
                viewModelBoardIsTournamentBoardTournamentNameEmptyString = ((viewModelBoardIsTournamentBoard) ? (viewModelBoardTournamentTournamentName) : (""));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // These five setters share the board mask 0x1a, the same mask as the block that
            // computed their values.
            this.filterGeneric.setVisibility(viewModelBoardIsTournamentBoardGONEVISIBLE);
            this.filterTournament.setVisibility(viewModelBoardIsTournamentBoardVISIBLEGONE);
            this.intervalSpinner.setText(viewModelBoardGetBoardIntervalText);
            this.mboundView10.setText(viewModelBoardIsTournamentBoardTournamentNameEmptyString);
            this.nameSpinner.setText(viewModelBoardDisplayName);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The 0.2 variant of colorPrimary backs both filter groups, and the 0.72 variant
            // serves the selectors, button text and tints; mboundView7 shows the country flag
            // drawable instead of a tint.
            this.filterGeneric.setBgColor(viewModelThemeViewModelColorPrimaryAlpha02);
            this.filterGeneric.setSelectorColor(viewModelThemeViewModelColorPrimaryAlpha072);
            this.filterTournament.setBgColor(viewModelThemeViewModelColorPrimaryAlpha02);
            this.filterTournament.setSelectorColor(viewModelThemeViewModelColorPrimaryAlpha072);
            this.mboundView0.setBackgroundColor(viewModelThemeViewModelColorPrimary);
            this.mboundView10.setDrawableTint(viewModelThemeViewModelColorPrimaryAlpha072);
            this.mboundView10.setTextColor(viewModelThemeViewModelColorPrimaryAlpha072);
            ViewBindingAdapters.tintBackground(this.mboundView4, viewModelThemeViewModelColorPrimaryLight);
            this.mboundView6.setDrawableTint(viewModelThemeViewModelColorPrimaryAlpha072);
            this.mboundView6.setTextColor(viewModelThemeViewModelColorPrimaryAlpha072);
            this.mboundView7.setDrawable(viewModelCountryFlag);
            this.mboundView7.setTextColor(viewModelThemeViewModelColorPrimaryAlpha072);
            this.mboundView8.setDrawableTint(viewModelThemeViewModelColorPrimaryAlpha072);
            this.mboundView8.setTextColor(viewModelThemeViewModelColorPrimaryAlpha072);
            this.toolbar.setToolbarColor(viewModelThemeViewModelColorPrimaryDark);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Hands the interval spinner the item binding, its type count and the observable
            // interval list; mask 0x19 matches the block that read the list.
            FlipAnimationSpinnerKt.setAdapter(this.intervalSpinner, BindingCollectionAdapters.toItemBinding(viewModelItemBind), viewModelItemBindItemTypeCount, viewModelBoardIntervalsList);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Does the same for the name spinner under 0x1c; both spinners share one item binding
            // and type count.
            FlipAnimationSpinnerKt.setAdapter(this.nameSpinner, BindingCollectionAdapters.toItemBinding(viewModelItemBind), viewModelItemBindItemTypeCount, viewModelBoardNamesList);
        }
    }

    public static FragmentLeaderboardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag, so the binding is never built over
        // the wrong view tree.
        if (!"layout/fragment_leaderboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLeaderboardBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.boardIntervalsList
        flag 1 (0x2L): viewModel.board
        flag 2 (0x4L): viewModel.boardNamesList
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.board.get() is not a TournamentBoard
        flag 6 (0x40L): viewModel.board.get() is a TournamentBoard
        flag 7 (0x80L): viewModel.board.get() is not a TournamentBoard
        flag 8 (0x100L): viewModel.board.get() is a TournamentBoard
        flag 9 (0x200L): viewModel.board.get() is not a TournamentBoard
        flag 10 (0x400L): viewModel.board.get() is a TournamentBoard
    flag mapping end*/
}
