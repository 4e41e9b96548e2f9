/*
 * Binds one list-row layout to an OngoingAcceptedRoomViewModel, showing the room status text and a
 * player list in a nested recycler view. setViewModel and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and pushes the
 * view-model values into the views. A click on the wrapper goes through mCallback50 to
 * _internalCallbackOnClick, which forwards to the view model's onClick. Only the flag word is
 * guarded by synchronizing on this; mViewModel is written and read outside that lock.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import games.kapow.app.ui.view_models.OngoingAcceptedRoomViewModel;
import games.kapow.app.ui.view_models.PlayersCircularSeriesViewModel;
import games.kapow.utils.ui.custom_views.EllipsizingTextView;
import games.kapow.utils.ui.custom_views.NonTouchableRecyclerView;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import to.talk.droid.R;

public class ItemOngoingAcceptedBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps players_layout to slot 3 of the array mapBindings fills, which the constructor casts to
     * playersLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.players_layout, 3);
    }

    public final FrameLayout playersLayout;
    public final RelativeLayout wrapper;
    public final EllipsizingTextView tvOngoingAccepted;
    /**
     * Not listed in sViewsWithIds; it comes from slot 2, stays private and is driven only by
     * executeBindings.
     */
    private final NonTouchableRecyclerView mboundView2;
    private final View.OnClickListener mCallback50;
    // variables
    private OngoingAcceptedRoomViewModel mViewModel;
    /**
     * Decorations applied in the previous data pass, handed to setItemDecorations as the old list
     * next to the new one; null until the first pass.
     */
    private List<RecyclerView.ItemDecoration> mOldItemDecorations;
    // runtime
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setViewModel that lands mid-pass
        // sets fresh bits and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final OngoingAcceptedRoomViewModel viewModel = mViewModel;

        SpannableStringBuilder viewModelRoomStatusGetRoomStatusTvOngoingAccepted = null;
        PlayersCircularSeriesViewModel viewModelPlayersList = null;
        List<RecyclerView.ItemDecoration> viewModelPlayersListItemDecorations = null;
        List viewModelPlayersListList = null;
        OnItemBindClass<Object> viewModelPlayersListItemBind = null;
        me.tatarka.bindingcollectionadapter2.LayoutManagers.LayoutManagerFactory viewModelPlayersListLayoutManager = null;

        // Either bit triggers a data pass. Example: right after construction the flags are 0x2 and
        // viewModel is null, so every value below stays null and the views are bound to null.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((viewModel) != null) {
                // read viewModel.getPlayersList()
                viewModelPlayersList = viewModel.getPlayersList();
                // read viewModel.getRoomStatus(tvOngoingAccepted)
                viewModelRoomStatusGetRoomStatusTvOngoingAccepted = viewModel.getRoomStatus(tvOngoingAccepted);
            }
            // A null view model or a null players list leaves all four list values null.
            if ((viewModelPlayersList) != null) {
                // read viewModel.getPlayersList().getList()
                viewModelPlayersListList = viewModelPlayersList.getList();
                // read viewModel.getPlayersList().getItemBind()
                viewModelPlayersListItemBind = viewModelPlayersList.getItemBind();
                // read viewModel.getPlayersList().getItemDecorations()
                viewModelPlayersListItemDecorations = viewModelPlayersList.getItemDecorations();
                // read viewModel.getPlayersList().getLayoutManager()
                viewModelPlayersListLayoutManager = viewModelPlayersList.getLayoutManager();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the decorations remembered from the last pass as the old list, before the
            // layout manager and adapter are set.
            games.kapow.utils.ui.binding_adapters.RecyclerViewBindingAdapters.setItemDecorations(this.mboundView2, mOldItemDecorations, viewModelPlayersListItemDecorations);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView2, viewModelPlayersListLayoutManager);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelPlayersListItemBind), viewModelPlayersListList, null, null, null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOngoingAccepted, viewModelRoomStatusGetRoomStatusTvOngoingAccepted);
        }
        // Only a full invalidation (0x2) attaches the click listener; setViewModel sets just 0x1,
        // so later view-model swaps keep the same mCallback50.
        if ((dirtyFlags & 0x2L) != 0) {

            this.wrapper.setOnClickListener(mCallback50);
        }
        // Saved after the adapters are applied so the next pass passes these in as the old
        // decorations.
        if ((dirtyFlags & 0x3L) != 0) {
            mOldItemDecorations = viewModelPlayersListItemDecorations;
        }
    }


    public ItemOngoingAcceptedBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView2 = (NonTouchableRecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.playersLayout = (FrameLayout) bindings[3];
        this.tvOngoingAccepted = (EllipsizingTextView) bindings[1];
        this.tvOngoingAccepted.setTag(null);
        this.wrapper = (RelativeLayout) bindings[0];
        this.wrapper.setTag(null);
        setRootTag(root);
        // listeners
        mCallback50 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, dropping any pending 0x1; that is harmless because 0x2
            // alone passes the 0x3 test and rereads the view model.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56 is the only variable id accepted; any other id returns false and leaves the binding
        // untouched.
        if (56 == variableId) {
            setViewModel((games.kapow.app.ui.view_models.OngoingAcceptedRoomViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(OngoingAcceptedRoomViewModel ViewModel) {
        // After the field is written, bit 0x1 makes the next pass reread every view-model value,
        // but it does not reattach the click listener.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super registers no observed fields, so this never reports a change;
        // updates reach the views only through setViewModel or invalidateAll.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        games.kapow.app.ui.view_models.OngoingAcceptedRoomViewModel viewModel = mViewModel;


        // sourceId is not checked because mCallback50, created with id 1, is the only callback. A
        // click before any view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onClick();
        }
    }

    public static ItemOngoingAcceptedBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag names a different layout, throwing a RuntimeException that
        // includes the tag it found.
        if (!"layout/item_ongoing_accepted_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOngoingAcceptedBinding(bindingComponent, view);
    }
}
