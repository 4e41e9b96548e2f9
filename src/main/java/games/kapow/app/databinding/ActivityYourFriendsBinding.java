/*
 * Binds the friends screen: a RecyclerView filled from YourFriendsListViewModel's observable card
 * list and item binding, decorated with the view model's item decorations, plus an included
 * toolbar whose title comes from a string resource. setViewModel and changes to the registered
 * list set dirty bits, and executeBindings updates only the parts those bits touch, then flushes
 * the toolbar binding.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import games.kapow.app.ui.view_models.YourFriendsListViewModel;
import games.kapow.app.ui.view_models.contracts.CardViewModel;
import games.kapow.utils.ui.binding_adapters.RecyclerViewBindingAdapters;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class ActivityYourFriendsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // Three slots: 0 the root, 1 the list, 2 the toolbar include under the root. No other view
        // needs an id, so there is no id map.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] {"toolbar"},
                new int[] {2},
                new int[] {2131034285});
    }

    // views
    public final RecyclerView friendsList;
    private final LinearLayout mboundView0;
    public final ToolbarBinding toolbar;
    // variables
    private YourFriendsListViewModel mViewModel;
    /**
     * Decorations applied in the previous pass, kept so the next call can be given both the old
     * and the new list.
     */
    private List<RecyclerView.ItemDecoration> mOldViewModelItemDecorations;

    public ActivityYourFriendsBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: 0 is viewModel.list.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.friendsList = (RecyclerView) bindings[1];
        this.friendsList.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[2];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 2 is the one-time bindings bit; every mask in executeBindings contains it, so a
            // full invalidate redoes everything.
            mDirtyFlags = 0x4L;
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
        // Variable id 56 is routed to setViewModel; any other id returns false and changes
        // nothing.
        if (56 == variableId) {
            setViewModel((YourFriendsListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(YourFriendsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public YourFriendsListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelList((ObservableList<CardViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelList(ObservableList<CardViewModel> ViewModelList, int fieldId) {
        // Only a change reported with field id 0 marks the list dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnItemBindClass<CardViewModel> viewModelItemBind = null;
        ObservableList<CardViewModel> viewModelList = null;
        List<RecyclerView.ItemDecoration> viewModelItemDecorations = null;
        YourFriendsListViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            // Decorations are re-read only on a new view model or a full invalidate, not when the
            // list's contents change.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemDecorations
                    viewModelItemDecorations = viewModel.getItemDecorations();
                }
            }
            // Item binding and list are re-read for any flag, so a list change (0x1) alone still
            // reaches the adapter call below.
            if (viewModel != null) {
                // read viewModel.itemBind
                viewModelItemBind = viewModel.getItemBind();
                // read viewModel.list
                viewModelList = viewModel.getList();
            }
            // Keeps the list listener on slot 0 in step with the current list; a null list just
            // removes the old listener.
            updateRegistration(0, viewModelList);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Layout manager and toolbar title are set only on a full invalidate, since neither
            // depends on the view model.
            BindingRecyclerViewAdapters.setLayoutManager(this.friendsList, LayoutManagers.linear());
            // toolbar title string resource, the friends list's title
            this.toolbar.setTitle(getRoot().getResources().getString(2131362145));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The previous decorations go in with the new ones, so mOldViewModelItemDecorations
            // is updated only after this call.
            RecyclerViewBindingAdapters.setItemDecorations(this.friendsList, mOldViewModelItemDecorations, viewModelItemDecorations);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any flag, including a bare list change; no custom adapter, item ids or view
            // holder factory are supplied.
            BindingRecyclerViewAdapters.setAdapter(this.friendsList, BindingCollectionAdapters.toItemBinding(viewModelItemBind), viewModelList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mOldViewModelItemDecorations = viewModelItemDecorations;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.list
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    public static ActivityYourFriendsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Binding throws for any view not tagged with this layout's marker.
        if (!"layout/activity_your_friends_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityYourFriendsBinding(bindingComponent, view);
    }
}
