/*
 * Binds the profile screen's views to a ProfileViewModel. The constructor maps the inflated view
 * tree into fixed slots. setViewModel and the observable callbacks raise bits in mDirtyFlags, and
 * executeBindings later reads the view model and updates only the views whose bits are set. Four
 * included sub-layouts keep their own bindings: this class gives them the user-profile, earnings
 * and navigation objects and runs their pending bindings at the end of each pass. Clicks and
 * swipe-to-refresh come back through numbered callbacks that reach the view model's navigation
 * handler, trophies list or fetchData. Until a view model is set, every read from it yields null,
 * false or zero.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnRefreshListener;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.R;

import games.kapow.app.ui.handlers.NavigationHandler;
import games.kapow.app.ui.view_models.EarningsLayoutViewModel;
import games.kapow.app.ui.view_models.ProfileViewModel;
import games.kapow.app.ui.view_models.TrophiesListViewModel;
import games.kapow.app.ui.view_models.UserProfileViewModel;
import games.kapow.app.ui.view_models.contracts.ItemViewModel;
import games.kapow.medusa.EventConstants;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * Implements both listener interfaces, so every callback object built in the constructor calls
 * back into this instance with its own source id.
 */
public class FragmentProfileBinding extends ViewDataBinding  implements OnClickListener.Listener, OnRefreshListener.Listener {

    /**
     * Describes which sub-layouts are included under which container slot; mapBindings uses it to
     * create the child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static{
        // The 15 slots match the count passed to mapBindings and the size of the bindings array
        // the constructor reads.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The view in slot 3 includes one sub-layout, whose binding lands in slot 10.
        sIncludes.setIncludes(3, 
            new String[] {"trophies_cabinet"},
            new int[] {10},
            new int[] {2131034290});
        // The view in slot 2 includes three sub-layouts, whose bindings land in slots 9, 11 and 12
        // in that order.
        sIncludes.setIncludes(2, 
            new String[] {"user_info_layout","earnings_layout","terms_privacy_layout"},
            new int[] {9,11,12},
            new int[] {2131034302,2131034178,2131034283});
        // Views that take part in no expression but must still be reachable are found by id and
        // stored in slots 13 and 14, which become image and arrow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 13);
        sViewsWithIds.put(2131886384, 14);
    }
    // views
    private final LinearLayout contentLayout;
    private final LinearLayout profileLayout;
    /**
     * Holds the include from slot 9, not slot 2; the suffix names the container view that holds
     * it.
     */
    private final UserInfoLayoutBinding mboundView2;
    private final LinearLayout trophiesLayout;
    /**
     * Holds the include from slot 10, placed inside the container in slot 3.
     */
    private final TrophiesCabinetBinding mboundView3;
    private final RecyclerView trophiesRecyclerView;
    /**
     * The trophies toggle: its text, end drawable and visibility are bound, and it fires click
     * source 2.
     */
    private final TextView mboundView5;
    /**
     * Fires click source 3, which opens the invite screen.
     */
    private final RelativeLayout mboundView6;
    /**
     * Gets a fixed text once, on the full bind.
     */
    private final TextView mboundView7;
    private final EarningsLayoutBinding mboundView11;
    private final TermsPrivacyLayoutBinding mboundView12;
    public final ImageView arrow;
    public final ImageView image;
    /**
     * Fires click source 4, the get-in-touch action.
     */
    private final TextView mboundView8;
    public final SwipeRefreshLayout swipeContainer;
    // variables
    private ProfileViewModel mViewModel;
    /**
     * Bits: 0x1 list, 0x2 drop-down state, 0x4 loading, 0x8 fetched count, 0x10 view model
     * replaced, 0x20 full rebind. Higher bits are set only on the local copy inside
     * executeBindings. The initial -1 is replaced by the constructor's call to invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final SwipeRefreshLayout.OnRefreshListener mCallback3;
    private final View.OnClickListener mCallback6;

    public FragmentProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves 4 observable slots, ids 0 to 3, shared by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4);
        // Fills the array by slot: root views by their tag index, includes and id-only views by
        // the tables built in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[14];
        this.contentLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view, so the view's tag is free again.
        this.contentLayout.setTag(null);
        this.image = (ImageView) bindings[13];
        this.mboundView11 = (EarningsLayoutBinding) bindings[11];
        // Registering each include as a child lets this binding invalidate, query and execute it
        // together with its own views.
        setContainedBinding(this.mboundView11);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView12 = (TermsPrivacyLayoutBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        this.mboundView2 = (UserInfoLayoutBinding) bindings[9];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (TrophiesCabinetBinding) bindings[10];
        setContainedBinding(this.mboundView3);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.profileLayout = (LinearLayout) bindings[2];
        this.profileLayout.setTag(null);
        this.swipeContainer = (SwipeRefreshLayout) bindings[1];
        this.swipeContainer.setTag(null);
        this.trophiesLayout = (LinearLayout) bindings[3];
        this.trophiesLayout.setTag(null);
        this.trophiesRecyclerView = (RecyclerView) bindings[4];
        this.trophiesRecyclerView.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 3);
        mCallback5 = new OnClickListener(this, 4);
        mCallback3 = new OnRefreshListener(this, 1);
        mCallback6 = new OnClickListener(this, 2);
        // Must follow the listener setup, because the first bind attaches these listener objects
        // to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone is enough, because every mask tested in
                // executeBindings includes it, so all values are recomputed.
                mDirtyFlags = 0x20L;
        }
        // Children are invalidated too; otherwise an included layout could keep stale values after
        // a full rebind.
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        // Only schedules a pass; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true if this binding or any of its four includes still has work queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 56 is the same id setViewModel reports through notifyPropertyChanged; any other id is
        // rejected with false and nothing is stored.
        if (56 == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read every sub-view-model and re-register every
            // observable.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that its view model changed, before a rebind is
        // scheduled.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public ProfileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 list, 1 drop-down flag, 2
        // loading flag, 3 fetched count.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTrophiesListViewModelList((ObservableList<ItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelTrophiesListViewModelDropDownVisibility((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTrophiesListViewModelFetchedTrophiesListSize((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTrophiesListViewModelList(ObservableList<ItemViewModel> ViewModelTrophiesListViewModelList, int fieldId) {
        // Only fieldId 0 marks the bit; for any other id false is returned and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrophiesListViewModelDropDownVisibility(ObservableBoolean ViewModelTrophiesListViewModelDropDownVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrophiesListViewModelFetchedTrophiesListSize(ObservableInt ViewModelTrophiesListViewModelFetchedTrophiesListSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavigationHandler viewModelNavigationHandler = null;
        String viewModelTrophiesListViewModelDropDownVisibilityText = null;
        ObservableList<ItemViewModel> viewModelTrophiesListViewModelList = null;
        OnItemBindClass<ItemViewModel> viewModelTrophiesListViewModelItemBind = null;
        UserProfileViewModel viewModelUserProfileViewModel = null;
        EarningsLayoutViewModel viewModelEarningsLayoutViewModel = null;
        String javaLangStringFormatR_string_show_more_drops = null;
        ObservableInt viewModelTrophiesListViewModelFetchedTrophiesListSize = null;
        int trophiesListViewModelFetchedTrophiesListSize = 0;
        TrophiesListViewModel viewModelTrophiesListViewModel = null;
        ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        int viewModelTrophiesListViewModelListSize = 0;
        ProfileViewModel viewModel = mViewModel;
        int viewModelTrophiesListViewModelListSizeViewVISIBLEViewVISIBLEViewGONE = 0;
        int viewModelTrophiesListViewModelListSizeViewVISIBLEViewVISIBLEViewGONE1 = 0;
        ObservableBoolean viewModelTrophiesListViewModelDropDownVisibility = null;
        boolean trophiesListViewModelDropDownVisibility = false;
        Drawable trophiesListViewModelDropDownVisibilityPostEndValueDropDownButtonGetDrawableTrophiesListViewModelDropDownVisibilityPostEndValue = null;
        int trophiesListViewModelFetchedTrophiesListSizeInt4ViewVISIBLEViewVISIBLEViewGONE = 0;

        // 0x3f covers the six bits raised from outside; branch bits above them are only added
        // further down.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Navigation handler and the two sub-view-models are re-read only when the view model
            // was replaced or a full rebind was requested.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                // read viewModel.navigationHandler
                viewModelNavigationHandler = viewModel.getNavigationHandler();
                // read viewModel.earningsLayoutViewModel
                viewModelEarningsLayoutViewModel = viewModel.getEarningsLayoutViewModel();
                // read viewModel.userProfileViewModel
                viewModelUserProfileViewModel = viewModel.getUserProfileViewModel();
            }
            // 0x3b covers every bit that depends on the trophies list view model, so it is fetched
            // once for the three blocks below.
            if ((dirtyFlags & 0x3bL) != 0) {
                if (viewModel != null) {
                    // read viewModel.trophiesListViewModel
                    viewModelTrophiesListViewModel = viewModel.getTrophiesListViewModel();
                }
                // List block: if the trophies view model is null, the list stays null and its size
                // counts as 0.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelTrophiesListViewModel != null) {
                        // read viewModel.trophiesListViewModel.list
                        viewModelTrophiesListViewModelList = viewModelTrophiesListViewModel.getList();
                        // read viewModel.trophiesListViewModel.itemBind
                        viewModelTrophiesListViewModelItemBind = viewModelTrophiesListViewModel.getItemBind();
                    }
                    // Moves the slot 0 listener onto the current list; with null, the old list
                    // stops triggering rebinds.
                    updateRegistration(0, viewModelTrophiesListViewModelList);
                    if(viewModelTrophiesListViewModelList != null) {
                        // read viewModel.trophiesListViewModel.list.size()
                        viewModelTrophiesListViewModelListSize = viewModelTrophiesListViewModelList.size();
                    }
                    // read viewModel.trophiesListViewModel.list.size() > 0
                    boolean viewModelTrophiesListViewModelListSizeInt0 = viewModelTrophiesListViewModelListSize > 0;
                    // Records which branch was taken in the local flags only. Example: 3 items
                    // makes size > 0 true, so 0x80 and 0x800 are set, the recycler is shown and
                    // the cabinet is hidden.
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelTrophiesListViewModelListSizeInt0) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // read viewModel.trophiesListViewModel.list.size() > 0 ? View.VISIBLE : View.GONE
                    viewModelTrophiesListViewModelListSizeViewVISIBLEViewVISIBLEViewGONE = ((viewModelTrophiesListViewModelListSizeInt0) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.trophiesListViewModel.list.size() > 0 ? View.GONE : View.VISIBLE
                    viewModelTrophiesListViewModelListSizeViewVISIBLEViewVISIBLEViewGONE1 = ((viewModelTrophiesListViewModelListSizeInt0) ? (View.GONE) : (View.VISIBLE));
                }
                // 0x3a also includes 0x8, because the drop-down text uses the fetched count when
                // the list is collapsed.
                if ((dirtyFlags & 0x3aL) != 0) {
                    if (viewModelTrophiesListViewModel != null) {
                        // read viewModel.trophiesListViewModel.dropDownVisibility
                        viewModelTrophiesListViewModelDropDownVisibility = viewModelTrophiesListViewModel.isDropDownVisible();
                    }
                    // A null flag reads as false, which means the collapsed state.
                    updateRegistration(1, viewModelTrophiesListViewModelDropDownVisibility);
                    if (viewModelTrophiesListViewModelDropDownVisibility != null) {
                        trophiesListViewModelDropDownVisibility = viewModelTrophiesListViewModelDropDownVisibility.get();
                    }
                    // 0x200 or 0x100 picks the end drawable; 0x8000 or 0x4000 below picks the
                    // text.
                    if ((dirtyFlags & 0x32L) != 0) {
                        if (trophiesListViewModelDropDownVisibility) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if ((dirtyFlags & 0x3aL) != 0) {
                        if (trophiesListViewModelDropDownVisibility) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // Runs only when the drop-down state itself changed, not when only the count
                    // changed.
                    if ((dirtyFlags & 0x32L) != 0) {
                        // read viewModel.trophiesListViewModel.dropDownVisibility ? arrow up : arrow down
                        trophiesListViewModelDropDownVisibilityPostEndValueDropDownButtonGetDrawableTrophiesListViewModelDropDownVisibilityPostEndValue = ((trophiesListViewModelDropDownVisibility) ? (getDrawableFromResource(mboundView5, 2130837783)) : (getDrawableFromResource(mboundView5, 2130837782)));
                    }
                }
                // Fetched-count block. Example: 7 gives 7 > 4, so the toggle is VISIBLE. 4 or
                // fewer hides it.
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModelTrophiesListViewModel != null) {
                        // read viewModel.trophiesListViewModel.fetchedTrophiesListSize
                        viewModelTrophiesListViewModelFetchedTrophiesListSize = viewModelTrophiesListViewModel.getFetchedTrophiesListSize();
                    }
                    // Moves the slot 3 listener onto the current count observable.
                    updateRegistration(3, viewModelTrophiesListViewModelFetchedTrophiesListSize);
                    if (viewModelTrophiesListViewModelFetchedTrophiesListSize != null) {
                        trophiesListViewModelFetchedTrophiesListSize = viewModelTrophiesListViewModelFetchedTrophiesListSize.get();
                    }
                    // read viewModel.trophiesListViewModel.fetchedTrophiesListSize > 4
                    boolean trophiesListViewModelFetchedTrophiesListSizeInt4 = trophiesListViewModelFetchedTrophiesListSize > 4;
                    // 0x2000 or 0x1000 records the comparison in the local flags only.
                    if ((dirtyFlags & 0x38L) != 0) {
                        if (trophiesListViewModelFetchedTrophiesListSizeInt4) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // read viewModel.trophiesListViewModel.fetchedTrophiesListSize > 4 ? View.VISIBLE : View.GONE
                    trophiesListViewModelFetchedTrophiesListSizeInt4ViewVISIBLEViewVISIBLEViewGONE = ((trophiesListViewModelFetchedTrophiesListSizeInt4) ? (View.VISIBLE) : (View.GONE));
                }
            }
            // Loading block; a null observable leaves the refresh spinner off.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Slot 2 now follows the current isLoading observable, or nothing if it is null.
                updateRegistration(2, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
            }
        }

        // 0x4000 is set only when the list is collapsed. The count is read again here because,
        // when only the drop-down bit changed, the block guarded by 0x38 did not run. Example: 7
        // fetched formats the resource string with 3.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (viewModelTrophiesListViewModel != null) {
                // read viewModel.trophiesListViewModel.fetchedTrophiesListSize
                viewModelTrophiesListViewModelFetchedTrophiesListSize = viewModelTrophiesListViewModel.getFetchedTrophiesListSize();
            }
            updateRegistration(3, viewModelTrophiesListViewModelFetchedTrophiesListSize);
            if (viewModelTrophiesListViewModelFetchedTrophiesListSize != null) {
                trophiesListViewModelFetchedTrophiesListSize = viewModelTrophiesListViewModelFetchedTrophiesListSize.get();
            }
            // number of trophies beyond the four that are always shown
            javaLangStringFormatR_string_show_more_drops = String.format(mboundView5.getResources().getString(2131362030), Integer.valueOf(trophiesListViewModelFetchedTrophiesListSize - 4));
        }
        // Expanded uses a fixed string resource; collapsed uses the formatted string built just
        // above.
        if ((dirtyFlags & 0x3aL) != 0) {
                // read viewModel.trophiesListViewModel.dropDownVisibility ? show less text : more trophies text
                viewModelTrophiesListViewModelDropDownVisibilityText = ((trophiesListViewModelDropDownVisibility) ? (mboundView5.getResources().getString(2131362108)) : (javaLangStringFormatR_string_show_more_drops));
        }
        // Hands the same handler and sub-view-models to both includes that take them; each include
        // schedules its own rebind.
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView2.setNavigationHandler(viewModelNavigationHandler);
            this.mboundView2.setUserProfileViewModel(viewModelUserProfileViewModel);
            this.mboundView11.setEarningsViewModel(viewModelEarningsLayoutViewModel);
            this.mboundView11.setNavigationHandler(viewModelNavigationHandler);
            this.mboundView11.setUserProfileViewModel(viewModelUserProfileViewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The cabinet include and the recycler show in opposite states: an empty list shows
            // the cabinet and hides the recycler.
            this.mboundView3.getRoot().setVisibility(viewModelTrophiesListViewModelListSizeViewVISIBLEViewVISIBLEViewGONE1);
            this.trophiesRecyclerView.setVisibility(viewModelTrophiesListViewModelListSizeViewVISIBLEViewVISIBLEViewGONE);
            // Rebinds the adapter with the current list and item binding; no custom adapter, item
            // ids or view-holder factory are passed.
            BindingRecyclerViewAdapters.setAdapter(this.trophiesRecyclerView, BindingCollectionAdapters.toItemBinding(viewModelTrophiesListViewModelItemBind), viewModelTrophiesListViewModelList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Bit 0x20 is set only by invalidateAll, so these one-time settings run on the first pass
        // and on later full rebinds.
        if ((dirtyFlags & 0x20L) != 0) {
            // Four columns; the show-more toggle only appears when there are more than four
            // trophies.
            BindingRecyclerViewAdapters.setLayoutManager(this.trophiesRecyclerView, LayoutManagers.grid(4));
            this.mboundView5.setOnClickListener(mCallback6);
            this.mboundView6.setOnClickListener(mCallback4);
            TextViewBindingAdapter.setText(this.mboundView7, "v1.24.3");
            this.mboundView8.setOnClickListener(mCallback5);
            this.swipeContainer.setOnRefreshListener(mCallback3);
        }
        // Drawable and text are set under separate masks, so a change to the count alone leaves
        // the drawable untouched.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.mboundView5, trophiesListViewModelDropDownVisibilityPostEndValueDropDownButtonGetDrawableTrophiesListViewModelDropDownVisibilityPostEndValue);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelTrophiesListViewModelDropDownVisibilityText);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.mboundView5.setVisibility(trophiesListViewModelFetchedTrophiesListSizeInt4ViewVISIBLEViewVISIBLEViewGONE);
        }
        // Spinner state follows the view model's isLoading flag.
        if ((dirtyFlags & 0x34L) != 0) {
            this.swipeContainer.setRefreshing(viewModelIsLoadingGet);
        }
        // Each include runs its own queued work only after this binding has pushed its values into
        // it.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case copies mViewModel once and does nothing when it or the object it needs is
        // null.
        switch(sourceId) {
            // Source 2 comes from mboundView5 and flips the expanded or collapsed state.
            case 2: {
                // localize variables for thread safety
                ProfileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // viewModel.trophiesListViewModel
                    TrophiesListViewModel viewModelTrophiesListViewModel = viewModel.getTrophiesListViewModel();
                    if (viewModelTrophiesListViewModel != null) {
                        viewModelTrophiesListViewModel.toggleDropDown();
                    }
                }
                break;
            }
            // Source 3 comes from mboundView6 and opens the invite screen, tagged as coming from
            // the profile page.
            case 3: {
                // localize variables for thread safety
                ProfileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // viewModel.navigationHandler
                    NavigationHandler viewModelNavigationHandler = viewModel.getNavigationHandler();
                    if (viewModelNavigationHandler != null) {
                        viewModelNavigationHandler.openInviteActivity(getRoot().getContext(), EventConstants.Source.PROFILE_PAGE);
                    }
                }
                break;
            }
            // Source 4 comes from mboundView8 and passes the root view's context to the handler.
            case 4: {
                // localize variables for thread safety
                ProfileViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // viewModel.navigationHandler
                    NavigationHandler viewModelNavigationHandler = viewModel.getNavigationHandler();
                    if (viewModelNavigationHandler != null) {
                        viewModelNavigationHandler.onClickGetInTouchButton(getRoot().getContext());
                    }
                }
                break;
            }
            default:
                break;
        }
    }
    /**
     * Only one refresh listener exists, so sourceId is not checked; a swipe asks the view model to
     * fetch its data again.
     */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        ProfileViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.fetchData();
        }
    }
    /**
     * Wraps an already inflated view that must carry this layout's root tag.
     */
    public static FragmentProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException instead of binding the wrong
        // layout.
        if (!"layout/fragment_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfileBinding(bindingComponent, view);
    }
}
