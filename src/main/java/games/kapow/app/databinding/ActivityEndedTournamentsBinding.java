/*
 * Binds the ended-tournaments screen to an EndedTournamentsListViewModel, feeding its observable
 * list and item binding into a RecyclerView through the bindingcollectionadapter2 library. Setters
 * and change callbacks only set dirty bits under a lock and request a rebind; executeBindings then
 * applies the affected views. The fixed-size flag, the linear layout manager and the toolbar title
 * are set only on a full invalidation. The adapter is re-bound whenever the list, the view model
 * or everything is marked dirty.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import games.kapow.app.ui.view_models.EndedTournamentsListViewModel;

public class ActivityEndedTournamentsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final RecyclerView endedTournamentsList;
    private final LinearLayout rootLayout;

    public final ToolbarBinding toolbar;
    private EndedTournamentsListViewModel mViewModel;

    /**
     * Bits: 0x1 the list changed, 0x2 the toolbar, 0x4 a new view model, 0x8 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ActivityEndedTournamentsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Three bound views come back by index: 0 root, 1 the list, 2 the toolbar include;
        // sViewsWithIds is null, so none is looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.endedTournamentsList = (RecyclerView) bindings[1];
        this.endedTournamentsList.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[2];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone passes both checks in executeBindings, so the next pass redoes list setup,
            // the title and the adapter.
            mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 56 is accepted; any other id returns false.
        if (56 == variableId) {
            setViewModel((EndedTournamentsListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(EndedTournamentsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the view model's list registered in executeBindings, and slot 1 the
                // toolbar; other slots report no change.
                return onChangeViewModelList((ObservableList) object, fieldId);
            case 1:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelList(ObservableList<games.kapow.app.ui.view_models.TournamentItemViewModel> ViewModelList, int fieldId) {
        // A notification with fieldId 0 sets bit 0x1, so the next pass binds the adapter again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding toolbar, int fieldId) {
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
        // Snapshot and clear under the lock, so changes made during this pass set new bits for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableList<games.kapow.app.ui.view_models.TournamentItemViewModel> viewModelList = null;
        games.kapow.app.ui.view_models.EndedTournamentsListViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<games.kapow.app.ui.view_models.TournamentItemViewModel> viewModelItemBind = null;

        // A list change, a new model or a full invalidation re-reads the list and the item
        // binding; with a null model both stay null.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.getList();
                    // read viewModel.itemBind
                    viewModelItemBind = viewModel.getItemBind();
                }
                // Slot 0 now observes the current list; registering null when the model is null
                // stops notices from a previous list.
                updateRegistration(0, viewModelList);


        }
        // These three steps run once per full invalidation, before the adapter is bound below.
        if ((dirtyFlags & 0x8L) != 0) {

            this.endedTournamentsList.setHasFixedSize(true);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.endedTournamentsList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            this.toolbar.setTitle(getRoot().getResources().getString(2131361934));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The item binding is wrapped by toItemBinding, and the null adapter, item-id and
            // view-holder-factory arguments leave those choices to the library.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.endedTournamentsList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBind), viewModelList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        executeBindingsOn(toolbar);
    }

    public static ActivityEndedTournamentsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag throws instead of being bound.
        if (!"layout/activity_ended_tournaments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEndedTournamentsBinding(bindingComponent, view);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Root slot 0 includes the toolbar layout, bound at index 2.
        sIncludes.setIncludes(0,
                new String[] {"toolbar"},
                new int[] {2},
                new int[] {2131034285});
        sViewsWithIds = null;
    }
}
