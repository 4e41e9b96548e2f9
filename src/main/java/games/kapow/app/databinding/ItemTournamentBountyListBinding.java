/*
 * Binds a layout holding a horizontal RecyclerView to a BountyListViewModel. setViewModel and
 * invalidateAll set bits in mDirtyFlags. executeBindings reads the view model's list, adapter and
 * item binding, registers the list for change callbacks, and passes all three to the collection
 * adapter. A whole-object change reported for the observed list comes back through onFieldChange
 * as bit 0x1, which schedules another pass. The layout manager and nested scrolling are set only
 * on a full invalidate.
 */
package games.kapow.app.databinding;

import android.view.View;

public class ItemTournamentBountyListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.support.v7.widget.RecyclerView list;
    private final android.widget.LinearLayout rootLayout;
    // variables
    private games.kapow.app.ui.view_models.BountyListViewModel mViewModel;

    /**
     * Bit 0x1 means the list changed, 0x2 means the view model changed and 0x4 means a full
     * invalidate. It starts at -1 so a binding is pending.
     */
    private long mDirtyFlags = -1L;

    public ItemTournamentBountyListBinding(
        android.databinding.DataBindingComponent bindingComponent, 
        View root
        ) {
        // One observable slot is reserved, and slot 0 holds the view model's list.
        super(bindingComponent, root, 1);
        // Two views: the root layout at index 0 and the RecyclerView at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.list = (android.support.v7.widget.RecyclerView)bindings[1];
        this.list.setTag(null);
        this.rootLayout = (android.widget.LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies both the 0x4 block and the 0x7 block, so the first pass sets
                // up everything.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 56 is the id of the "viewModel" binding variable
        if (56 == variableId) {
            setViewModel((games.kapow.app.ui.view_models.BountyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(games.kapow.app.ui.view_models.BountyListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 re-reads the view model's members and re-sets the adapter, but leaves the layout
            // manager as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other id is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((android.databinding.ObservableList<games.kapow.app.ui.view_models.BountyItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelList(android.databinding.ObservableList<games.kapow.app.ui.view_models.BountyItemViewModel> viewModelList, int fieldId) {
        // 0 is the id for a change of the whole object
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
        android.databinding.ObservableList<games.kapow.app.ui.view_models.BountyItemViewModel> viewModelList = null;
        games.kapow.app.ui.view_models.BountyListViewModel viewModel = mViewModel;
        games.kapow.app.ui.view_models.BountyListViewModel.Adapter viewModelAdapter = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<games.kapow.app.ui.view_models.BountyItemViewModel> viewModelItemBind = null;

        // Any of the three bits re-reads the view model. With a null view model, the list, adapter
        // and item binding all stay null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.getList();
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.itemBind
                    viewModelItemBind = viewModel.getItemBind();
                }
                // Slot 0 is pointed at the list just read, so callbacks follow the current list,
                // and a null list leaves nothing to observe.
                updateRegistration(0, viewModelList);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // A horizontal, non-reversed linear layout, with nested scrolling turned off for this
            // list.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.list, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear(android.support.v7.widget.LinearLayoutManager.HORIZONTAL, false));
            games.kapow.utils.ui.binding_adapters.RecyclerViewBindingAdapters.setNestedScrollingEnabled(this.list, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The item binding, list and adapter come from the view model; item ids and the view
            // holder factory are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.list, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBind), viewModelList, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    public static ItemTournamentBountyListBinding bind(android.view.View view, 
                                                       android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the item_tournament_bounty_list layout tag, otherwise a
        // RuntimeException reports the tag it found.
        if (!"layout/item_tournament_bounty_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTournamentBountyListBinding(bindingComponent, view);
    }
}
