/*
 * Binds a FriendsListViewModel to a root LinearLayout, an ImageButton whose click starts the
 * challenge, a RecyclerView of CardViewModel items and an included toolbar binding. Besides the
 * view model it observes three objects: the card list (local field 0), the selected-friends list
 * (1) and the toolbar (2), whose changes reach onFieldChange and raise dirty bits. executeBindings
 * recomputes only the values behind the raised bits. Button visibility comes from maxPlayers,
 * button enablement from the selection size against minPlayers and maxPlayers, and RecyclerView
 * visibility and contents from the card list. Button clicks are forwarded to the view model by
 * _internalCallbackOnClick.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import games.kapow.app.ui.view_models.FriendsListViewModel;
import games.kapow.app.ui.view_models.ThemeViewModel;
import games.kapow.app.ui.view_models.contracts.CardViewModel;
import games.kapow.utils.ui.binding_adapters.RecyclerViewBindingAdapters;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class FragmentFriendsListBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four view slots in all; slot 3 is filled by the included toolbar layout, which is why
        // the constructor casts bindings[3] to BottomsheetToolbarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // bottomsheet_toolbar layout
        sIncludes.setIncludes(0,
                new String[]{"bottomsheet_toolbar"},
                new int[]{3},
                new int[]{2131034153});
        sViewsWithIds = null;
    }

    public final BottomsheetToolbarBinding toolbar;

    /**
     * Bits: 0x1 card list changed, 0x2 selection changed, 0x4 toolbar changed, 0x8 new view model,
     * 0x10 full refresh; higher bits are only added to the local copy in executeBindings, where
     * 0x40 records that the minimum player count is met.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final ImageButton mboundView1;

    private final RecyclerView mboundView2;
    /**
     * Decorations applied on the previous pass, handed to setItemDecorations together with the new
     * list.
     */
    private List<RecyclerView.ItemDecoration> mOldViewModelItemDecorations;


    private FriendsListViewModel mViewModel;

    private final View.OnClickListener mCallback12;


    public FragmentFriendsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // The count 3 matches the three local field ids that onFieldChange handles.
        super(bindingComponent, root, 3
        );
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar = (BottomsheetToolbarBinding) bindings[3];
        // Makes the toolbar a child binding, so it is invalidated, checked for pending work and
        // executed along with this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);

        // Source id 1 comes back as sourceId in _internalCallbackOnClick, which does not inspect
        // it since this is the only click callback.
        mCallback12 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        // Pending work in the included toolbar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (56 == variableId) {
            setViewModel((FriendsListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable FriendsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(56);

        super.requestRebind();
    }

    @Nullable
    public FriendsListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the lists registered through updateRegistration in executeBindings and
        // id 2 is the toolbar; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelList((ObservableList<CardViewModel>) object, fieldId);
            case 1:
                return onChangeViewModelSelectedFriends((ObservableArrayList<String>) object, fieldId);
            case 2:
                return onChangeToolbar((BottomsheetToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelList(ObservableList<CardViewModel> ViewModelList, int fieldId) {

        // Only fieldId 0 marks the binding dirty; any other id returns false and schedules no
        // rebind, and the two methods below behave the same way.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedFriends(ObservableArrayList<String> ViewModelSelectedFriends, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(BottomsheetToolbarBinding Toolbar, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        boolean maxPlayersInt = false;
        List<RecyclerView.ItemDecoration> viewModelItemDecorations = null;
        android.databinding.ObservableList<CardViewModel> viewModelList = null;
        int colorPrimary = 0;
        int colorPrimaryDark = 0;
        int VisibleGone = 0;
        int viewModelMinPlayers = 0;
        boolean hasMinPlayers = (false);
        android.databinding.ObservableArrayList<String> viewModelSelectedFriends = null;
        boolean hasMaxPlayers = (false);
        int viewModelSelectedFriendsSize = 0;
        boolean btnEnabled = (false);
        ThemeViewModel viewModelThemeViewModel = null;
        int viewModelMaxPlayers = 0;
        int viewModelListSize = 0;
        boolean isListEmpty = (false);
        int GoneVisible = 0;


        FriendsListViewModel viewModel = mViewModel;

        // 0x1b is the union of the masks 0x18, 0x1a and 0x19 used below, so a change confined to
        // the toolbar (0x4) skips this whole block.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {


                if (viewModel != null) {
                    // read viewModel.maxPlayers
                    viewModelMaxPlayers = viewModel.getMaxPlayers();
                    // read viewModel.itemDecorations
                    viewModelItemDecorations = viewModel.getItemDecorations();
                    // read viewModel.themeViewModel
                    viewModelThemeViewModel = viewModel.getThemeViewModel();
                }

                // read viewModel.maxPlayers >= 2
                maxPlayersInt = (viewModelMaxPlayers) >= (2);
                if ((dirtyFlags & 0x18L) != 0) {
                    if (maxPlayersInt) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if (viewModelThemeViewModel != null) {
                    // read viewModel.themeViewModel.colorPrimary
                    colorPrimary = viewModelThemeViewModel.getColorPrimary();
                    // read viewModel.themeViewModel.colorPrimaryDark
                    colorPrimaryDark = viewModelThemeViewModel.getColorPrimaryDark();
                }
                // read viewModel.maxPlayers >= 2 ? View.VISIBLE : View.GONE
                VisibleGone = (maxPlayersInt) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.minPlayers
                    viewModelMinPlayers = viewModel.getMinPlayers();
                    // read viewModel.selectedFriends
                    viewModelSelectedFriends = viewModel.getSelectedFriends();
                }
                // Re-registering on each pass that may have swapped the view model keeps the
                // observer on the current selection list, so later additions or removals arrive as
                // field 1; a null view model leaves the list null and its size counted as 0.
                updateRegistration(1, viewModelSelectedFriends);


                if (viewModelSelectedFriends != null) {
                    // read viewModel.selectedFriends.size()
                    viewModelSelectedFriendsSize = viewModelSelectedFriends.size();
                }


                // read viewModel.selectedFriends.size() >= viewModel.minPlayers
                hasMinPlayers = (viewModelSelectedFriendsSize) >= (viewModelMinPlayers);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (hasMinPlayers) {
                        // Nothing but this line sets 0x40, so the hasMaxPlayers block below runs
                        // only when the minimum is met.
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemBind
                    viewModelItemBind = viewModel.getItemBind();
                    // read viewModel.list
                    viewModelList = viewModel.getList();
                }



                // Same as the selection list: keeps field 0 observing the current card list.
                updateRegistration(0, viewModelList);


                if (viewModelList != null) {
                    // read viewModel.list.size()
                    viewModelListSize = viewModelList.size();
                }


                // read viewModel.list.size() == 0
                isListEmpty = (viewModelListSize) == (0);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (isListEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // read viewModel.list.size() == 0 ? View.GONE : View.VISIBLE
                GoneVisible = (isListEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
        }
        // maxPlayers is read again because the earlier read only happens under mask 0x18; with
        // minPlayers 2, maxPlayers 4 and 3 selected both checks pass and the button is enabled,
        // while with 1 selected this block is skipped, hasMaxPlayers stays false and the ternary
        // below yields false anyway.
        if ((dirtyFlags & 0x40L) != 0) {

            if (viewModel != null) {
                // read viewModel.maxPlayers
                viewModelMaxPlayers = viewModel.getMaxPlayers();
            }


            // read viewModel.selectedFriends.size() <= viewModel.maxPlayers
            hasMaxPlayers = (viewModelSelectedFriendsSize) <= (viewModelMaxPlayers);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // read viewModel.selectedFriends.size() >= viewModel.minPlayers && viewModel.selectedFriends.size() <= viewModel.maxPlayers
            btnEnabled = ((hasMinPlayers) ? (hasMaxPlayers) : (false));
            if ((dirtyFlags & 0x1aL) != 0) {
                if (btnEnabled) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        // A null view model leaves maxPlayers at 0, so the button is hidden and both colors stay
        // 0.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView0.setBackgroundColor(colorPrimary);
            this.mboundView1.setVisibility(VisibleGone);
            RecyclerViewBindingAdapters.setItemDecorations(this.mboundView2, mOldViewModelItemDecorations, viewModelItemDecorations);
            this.toolbar.setToolbarColor(colorPrimaryDark);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView1.setEnabled(btnEnabled);
        }
        // Only a full refresh writes the click listener, layout manager and toolbar title, since
        // none of them depends on the view model.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback12);
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView2, LayoutManagers.linear());
            // toolbar title string resource
            this.toolbar.setTitle(getRoot().getResources().getString(2131362145));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null or empty card list hides the RecyclerView; the adapter is rebound with the
            // current item binding and list whenever either may have changed.
            this.mboundView2.setVisibility(GoneVisible);
            BindingRecyclerViewAdapters.setAdapter(this.mboundView2, BindingCollectionAdapters.toItemBinding(viewModelItemBind), viewModelList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Saved after setItemDecorations ran, so this pass used the previous decorations and
            // the next pass receives these.
            mOldViewModelItemDecorations = viewModelItemDecorations;
        }
        // Runs the toolbar's own pending bindings last, after its title and color were set above.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        FriendsListViewModel viewModel = mViewModel;


        // A click made while no view model is bound does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickChallengeButton();
        }
    }


    @NonNull
    public static FragmentFriendsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // Rejects any root whose tag differs from this layout's tag, throwing RuntimeException
        // with the actual tag.
        if (!"layout/fragment_friends_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFriendsListBinding(bindingComponent, view);
    }
}
