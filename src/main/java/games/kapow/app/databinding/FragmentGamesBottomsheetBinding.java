/*
 * Binds a bottom sheet layout to a GamesListBottomSheetViewModel: a LinearLayout root holding a
 * RecyclerView, plus an included toolbar with its own child binding. Setting the view model, or a
 * change in its observed item list, marks bits in mDirtyFlags and requests a rebind.
 * executeBindings then rebuilds the RecyclerView adapter from the model's list and item binding.
 * Setup of the grid layout, focusability, toolbar title and colour runs only on a full
 * invalidation, which the constructor triggers.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import games.kapow.app.ui.view_models.GameItemViewModel;
import games.kapow.app.ui.view_models.GamesListBottomSheetViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class FragmentGamesBottomsheetBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private final RecyclerView mboundView1;
    private GamesListBottomSheetViewModel mGamesList;
    /**
     * Bit 1 marks a list change, bit 2 a toolbar binding change, bit 4 a new model and bit 8 a
     * full invalidation; mask 13 covers bits 1, 4 and 8, so a toolbar change alone rebuilds
     * nothing here.
     */
    private long mDirtyFlags;
    public final BottomsheetToolbarBinding toolbar;

    static {
        // Three slots: 0 is the root, 1 the RecyclerView and 2 the binding of the
        // bottomsheet_toolbar layout included under slot 0.
        IncludedLayouts includedLayouts = new IncludedLayouts(3);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"bottomsheet_toolbar"}, new int[]{2}, new int[]{2131034153});
        // Null because no view here is looked up by id.
        sViewsWithIds = null;
    }

    public FragmentGamesBottomsheetBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: 0 is the item list and 1 the toolbar binding.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbar = (BottomsheetToolbarBinding) bindings[2];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the only bit that triggers the RecyclerView and toolbar setup in
            // executeBindings.
            this.mDirtyFlags = 8;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 23 is handled, the id that setGamesList passes to
        // notifyPropertyChanged; other ids return false.
        if (23 != variableId) {
            return false;
        }
        setGamesList((GamesListBottomSheetViewModel) variable);
        return true;
    }

    public void setGamesList(GamesListBottomSheetViewModel gamesList) {
        this.mGamesList = gamesList;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public GamesListBottomSheetViewModel getGamesList() {
        return mGamesList;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGamesListList((ObservableList) object, fieldId);
            case 1:
                return onChangeToolbar((BottomsheetToolbarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A notification with fieldId 0 sets bit 1, so the next executeBindings rebuilds the adapter
     * around the list.
     */
    private boolean onChangeGamesListList(ObservableList<GameItemViewModel> gamesListList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 lies outside both masks in executeBindings, so such a change only leads to the
     * executeBindingsOn(toolbar) call at the end.
     */
    private boolean onChangeToolbar(BottomsheetToolbarBinding toolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableList<GameItemViewModel> gamesListList = null;
        OnItemBindClass<GameItemViewModel> gamesListItemBind = null;
        GamesListBottomSheetViewModel gamesList = this.mGamesList;
        // A list change, a new model or a full invalidation fetches the list and item binding
        // again; with a null model both stay null.
        if ((13 & dirtyFlags) != 0) {
            if (gamesList != null) {
                gamesListList = gamesList.getList();
                gamesListItemBind = gamesList.getItemBind();
            }
            // Points local field 0 at the current list, or at null, so list listening follows the
            // model that is set now.
            updateRegistration(0, gamesListList);
        }
        if ((8 & dirtyFlags) != 0) {
            this.mboundView1.setFocusable(false);
            // LayoutManagers.grid(3) sets a grid layout with a span count of 3.
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView1, LayoutManagers.grid(3));
            // Title and colour are set before executeBindingsOn(toolbar) below, so the toolbar
            // binds them in the same pass.
            this.toolbar.setTitle(getRoot().getResources().getString(2131362146));
            this.toolbar.setToolbarColor(getColorFromResource(getRoot(), 2131755038));
        }
        if ((13 & dirtyFlags) != 0) {
            // Passes null for the adapter, item ids and view holder factory, leaving those choices
            // to the library.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView1, BindingCollectionAdapters.toItemBinding(gamesListItemBind), gamesListList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        executeBindingsOn(this.toolbar);
    }

    public static FragmentGamesBottomsheetBinding bind(View view, DataBindingComponent component) {
        // Only a root carrying this layout's tag is accepted; any other tag, including null,
        // throws a RuntimeException.
        if ("layout/fragment_games_bottomsheet_0".equals(view.getTag())) {
            return new FragmentGamesBottomsheetBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
