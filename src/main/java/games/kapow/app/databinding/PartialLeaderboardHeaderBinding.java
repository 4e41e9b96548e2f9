/*
 * Binds a leaderboard header to a LeaderboardFilterViewModel: the board name and three text
 * colours come from the model's board and theme, the root gets a tinted background, and the whole
 * header is shown only while the model's list has items or its state is LOADING. The state and
 * list are observed through slots 0 and 1, so their changes set bits in mDirtyFlags; board and
 * theme are read only when the model is set or all is invalidated. executeBindings takes and
 * clears the pending bits under the lock, adds bits derived from what it reads, and uses them to
 * choose which values to read and which views to update.
 */
package games.kapow.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class PartialLeaderboardHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.TextView boardName;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView numTv;
    // variables
    @Nullable
    private games.kapow.app.ui.view_models.LeaderboardFilterViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PartialLeaderboardHeaderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots: 0 for the state field and 1 for the list.
        super(bindingComponent, root, 2);
        // Collects the 4 views by index: 0 root, 1 numTv, 2 the unnamed text, 3 boardName;
        // boardName and numTv are public for callers.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.boardName = (android.widget.TextView) bindings[3];
        this.boardName.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.numTv = (android.widget.TextView) bindings[1];
        this.numTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x8, which sits in both the 0xc and 0xf masks, so
                // everything is refreshed.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 56 is accepted; any other id changes nothing and returns false.
        if (56 == variableId) {
            setViewModel((games.kapow.app.ui.view_models.LeaderboardFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable games.kapow.app.ui.view_models.LeaderboardFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 also sits in both masks, so a new model, even null, re-reads board, theme,
            // list and visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((android.databinding.ObservableField<games.kapow.app.ui.view_models.LeaderboardFilterViewModel.State>) object, fieldId);
            case 1 :
                return onChangeViewModelList((android.databinding.ObservableList<games.kapow.app.ui.view_models.contracts.ItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(android.databinding.ObservableField<games.kapow.app.ui.view_models.LeaderboardFilterViewModel.State> ViewModelState, int fieldId) {
        // Only fieldId 0 counts; it marks the state with bit 0x1, which only reaches the 0xf
        // visibility mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelList(android.databinding.ObservableList<games.kapow.app.ui.view_models.contracts.ItemViewModel> ViewModelList, int fieldId) {
        // Only fieldId 0 counts; it marks the list with bit 0x2, likewise reaching only
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        android.databinding.ObservableField<games.kapow.app.ui.view_models.LeaderboardFilterViewModel.State> viewModelState = null;
        java.lang.String viewModelBoardShortDisplayName = null;
        games.kapow.db_stores.models.Board viewModelBoard = null;
        boolean viewModelBoardShortDisplayNameIsNull = false;
        games.kapow.app.ui.view_models.ThemeViewModel viewModelThemeViewModel = null;
        boolean viewModelListSize3Int0 = false;
        int viewModelThemeViewModelColorPrimary = 0;
        games.kapow.app.ui.view_models.LeaderboardFilterViewModel.State viewModelStateGet = null;
        boolean viewModelState11State = false;
        int viewModelThemeViewModelColorPrimaryInt0 = 0;
        java.lang.String viewModelBoardDisplayName = null;
        android.databinding.ObservableList<games.kapow.app.ui.view_models.contracts.ItemViewModel> viewModelList = null;
        int viewModelListSize33 = 0;
        java.lang.String viewModelBoardJavaLangObjectNullViewModelBoardDisplayNameViewModelBoardShortDisplayName = null;
        int viewModelState11State0ViewModelListSize1VisibleViewGone = 0;
        games.kapow.app.ui.view_models.LeaderboardFilterViewModel viewModel = mViewModel;


        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc is new model or full refresh; board and theme have no observer slot, so a change
            // inside them alone shows nothing until the model is set again.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read viewModel.board
                    viewModelBoard = (viewModel != null) ? viewModel.getBoard() : null;
                    // read viewModel.themeViewModel
                    viewModelThemeViewModel = (viewModel != null) ? viewModel.getThemeViewModel() : null;

                    // read viewModel.board.shortDisplayName
                    viewModelBoardShortDisplayName = (viewModelBoard != null) ? viewModelBoard.getShortDisplayName() : null;
                    // read viewModel.themeViewModel.colorPrimary
                    viewModelThemeViewModelColorPrimary = (viewModelThemeViewModel != null) ? viewModelThemeViewModel.getColorPrimary() : 0;

                    // read viewModel.board.shortDisplayName == null
                    viewModelBoardShortDisplayNameIsNull = (viewModelBoardShortDisplayName) == (null);
                    // read ColorUtils.getARGBColor(viewModel.themeViewModel.colorPrimary, 0.2f)
                    viewModelThemeViewModelColorPrimaryInt0 = games.kapow.utils.ColorUtils.getARGBColor(viewModelThemeViewModelColorPrimary, 0.2f);
                // 0x80 means shortDisplayName is null, so displayName is read as the fallback
                // further down; 0x40 marks the non-null case.
                if((dirtyFlags & 0xcL) != 0) {
                    if(viewModelBoardShortDisplayNameIsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }

                // read viewModel.list
                viewModelList = (viewModel != null) ? viewModel.getList() : null;
            // The list is read and observed whenever any bit is set, because the header's
            // visibility always depends on it.
            updateRegistration(1, viewModelList);

                // read viewModel.list.size()
                viewModelListSize33 = (viewModelList != null) ? viewModelList.size() : 0;

                // read viewModel.list.size() != 0
                viewModelListSize3Int0 = (viewModelListSize33) != (0);
            if((dirtyFlags & 0xfL) != 0) {
                // 0x200 marks a non-empty list and 0x100 an empty one; only the empty case goes on
                // to read the state.
                if(viewModelListSize3Int0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // The state is read and watched only for an empty list; for example, a list of 3 sets
        // 0x200, the state is skipped and the header is VISIBLE.
        if ((dirtyFlags & 0x100L) != 0) {

                // read viewModel.state
                viewModelState = (viewModel != null) ? viewModel.getState() : null;
            updateRegistration(0, viewModelState);

                // read viewModel.state.get()
                viewModelStateGet = (viewModelState != null) ? viewModelState.get() : null;

                // read viewModel.state.get() == State.LOADING
                viewModelState11State = (viewModelStateGet) == (games.kapow.app.ui.view_models.LeaderboardFilterViewModel.State.LOADING);
        }
        // The null check keeps displayName null when there is no board at all.
        if ((dirtyFlags & 0x80L) != 0 && viewModelBoard != null) {

                // read viewModel.board.displayName
                viewModelBoardDisplayName = viewModelBoard.getDisplayName();
        }
        // Example: shortDisplayName "A" with displayName "Alpha" shows "A"; a null
        // shortDisplayName shows "Alpha"; no board shows null text.
        if ((dirtyFlags & 0xcL) != 0) {

                // read viewModel.board.shortDisplayName == null ? viewModel.board.displayName : viewModel.board.shortDisplayName
                viewModelBoardJavaLangObjectNullViewModelBoardDisplayNameViewModelBoardShortDisplayName = ((viewModelBoardShortDisplayNameIsNull) ? (viewModelBoardDisplayName) : (viewModelBoardShortDisplayName));
        }
        // With an empty list, state LOADING gives VISIBLE and any other or null state gives GONE;
        // with items the state is never consulted.
        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModel.list.size() != 0 ? true : viewModel.state.get() == State.LOADING
                boolean viewModelListSize3Int0OrViewModelState11State = ((viewModelListSize3Int0) ? (true) : (viewModelState11State));
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelListSize3Int0OrViewModelState11State) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // header is shown while the list has items or is still loading
                viewModelState11State0ViewModelListSize1VisibleViewGone = ((viewModelListSize3Int0OrViewModelState11State) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Theme colour is applied to all three texts, and the root's background is tinted with the
        // value getARGBColor builds from that colour and 0.2f; with no theme the colour is 0.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.boardName, viewModelBoardJavaLangObjectNullViewModelBoardDisplayNameViewModelBoardShortDisplayName);
            this.boardName.setTextColor(viewModelThemeViewModelColorPrimary);
            games.kapow.utils.ui.binding_adapters.ViewBindingAdapters.tintBackground(this.mboundView0, viewModelThemeViewModelColorPrimaryInt0);
            this.mboundView2.setTextColor(viewModelThemeViewModelColorPrimary);
            this.numTv.setTextColor(viewModelThemeViewModelColorPrimary);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Visibility is reapplied for any pending bit, since every one of the four can change
            // it.
            this.mboundView0.setVisibility(viewModelState11State0ViewModelListSize1VisibleViewGone);
        }
    }
    @NonNull
    public static PartialLeaderboardHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; any other tag, including null,
        // throws.
        if (!"layout/partial_leaderboard_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PartialLeaderboardHeaderBinding(bindingComponent, view);
    }
}
