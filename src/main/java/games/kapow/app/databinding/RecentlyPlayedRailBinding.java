/*
 * Binds a RecentlyPlayedRailViewModel to a LinearLayout holding a horizontal RecyclerView. The
 * view model's ObservableList of ItemViewModel and its OnItemBindClass go to the
 * bindingcollectionadapter2 library, which builds the adapter that maps each item to a layout. The
 * list is registered as observable slot 0. A change to it, a new view model or a full invalidation
 * sets a dirty bit, and the next executeBindings pass re-applies the adapter.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import games.kapow.app.ui.view_models.RecentlyPlayedRailViewModel;
import games.kapow.app.ui.view_models.contracts.ItemViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class RecentlyPlayedRailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private RecentlyPlayedRailViewModel mViewModel;
    // runtime flag fields
    private long mDirtyFlags = -1L;

    public RecentlyPlayedRailBinding(
        DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // There is one observable slot, used for the list. mapBindings gathers 2 views: index 0 is
        // the root and index 1 the RecyclerView.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(
            bindingComponent,
            root,
            2,
            sIncludes,
            sViewsWithIds
        );

        rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
        recyclerView = (RecyclerView)bindings[1];
        recyclerView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The bits are 0x1 list changed, 0x2 view model replaced and 0x4 full invalidation;
            // 0x4 alone also reapplies the one-time RecyclerView setup.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 56 is the id of the viewModel variable
        if (56 == variableId) {
            setViewModel((RecentlyPlayedRailViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RecentlyPlayedRailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast relies on slot 0 only ever being registered with the view
                // model's list.
                return onChangeList((ObservableList<ItemViewModel>)object, fieldId);
        }
        return false;
    }

    private boolean onChangeList(ObservableList<ItemViewModel> list, int fieldId) {
        // Only fieldId 0 sets the flag and returns true; any other id is ignored and schedules
        // nothing.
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
            // Flags are copied and cleared under the lock, so a list change during this pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList<ItemViewModel> viewModelList = null;
        OnItemBindClass<ItemViewModel> viewModelItemBind = null;

        RecentlyPlayedRailViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.list
                viewModelList = viewModel.getList();
                // read viewModel.itemBind
                viewModelItemBind = viewModel.getItemBind();
            }
            // Re-registering moves slot 0's listener to the list of the current view model. With a
            // null view model, the list and the item binding both stay null.
            updateRegistration(0, viewModelList);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Fixed size and a linear layout manager are applied only on full invalidation, since
            // neither depends on the view model.
            this.recyclerView.setHasFixedSize(true);
            // horizontal, not reversed
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This runs for any of the three bits. It passes the converted item binding and the
            // list, with null for an existing adapter, item ids and view holder factory.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemBinding(viewModelItemBind), viewModelList, (BindingRecyclerViewAdapter<ItemViewModel>) (null), (BindingRecyclerViewAdapter.ItemIds<? super ItemViewModel>) (null), (BindingRecyclerViewAdapter.ViewHolderFactory) (null));
        }
    }

    @NonNull
    public static RecentlyPlayedRailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check makes sure the view came from the matching layout; any other tag throws.
        if (!"layout/recently_played_rail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecentlyPlayedRailBinding(bindingComponent, view);
    }
}
