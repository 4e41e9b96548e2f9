/*
 * Binds the tournaments screen's views to a TournamentsListViewModel through Android data binding.
 * Field observers mark bits in mDirtyFlags. Each set bit schedules a rebind. executeBindings then
 * takes those bits and recomputes only the view properties that depend on them. Those properties
 * are the visibility of the list, error layout, loading indicator and swipe container, plus the
 * adapter, refresh listener and refresh state. The included error layout gets its own binding,
 * which is invalidated, checked for pending work and executed together with this one. FAQ clicks
 * reach the view model through a click stub.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import games.kapow.app.ui.view_models.ListWithFetchCapabilityViewModel;
import games.kapow.app.ui.view_models.TournamentsListViewModel;
import games.kapow.app.ui.view_models.contracts.ItemViewModel;
import games.kapow.utils.ui.binding_adapters.RecyclerViewBindingAdapters;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * Acts as its own click listener so that the shared OnClickListener stub can call
 * _internalCallbackOnClick with the source id it was built with.
 */
public class FragmentTournamentsBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Describes the layout's seven mapped views, one of which is an included layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;
    private final ImageView faqButton;
    private final FrameLayout errorContainer;
    private final PartialErrorLayoutBinding errorLayout;
    private final ImageView loadingIndicator;
    private final LinearLayout rootLayout;
    private TournamentsListViewModel mViewModel;
    public final SwipeRefreshLayout swipeContainer;
    public final RecyclerView tournamentsList;
    // listeners
    private final View.OnClickListener faqClickCallback;

    static {
        // the error container (index 2) includes partial_error_layout
        sIncludes.setIncludes(2, new String[]{"partial_error_layout"}, new int[]{6}, new int[]{2131034261});
        // No view in this layout is looked up by id alone, so mapBindings receives no id table.
        sViewsWithIds = null;
    }

    /**
     * Expects root to be the inflated layout tagged as bind() checks. The 3 passed to super is the
     * number of observable slots, 0 to 2, that onFieldChange handles.
     */
    public FragmentTournamentsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // Fills a seven-slot array indexed as the layout's tags and includes describe. Slot 6
        // holds the included error binding rather than a view.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.faqButton = (ImageView) bindings[1];
        this.faqButton.setTag(null);
        this.errorContainer = (FrameLayout) bindings[2];
        this.errorContainer.setTag(null);
        this.errorLayout = (PartialErrorLayoutBinding) bindings[6];
        // Links the child binding to this one, so it follows this binding's lifecycle and
        // pending-binding checks.
        setContainedBinding(this.errorLayout);
        this.loadingIndicator = (ImageView) bindings[3];
        this.loadingIndicator.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeContainer = (SwipeRefreshLayout) bindings[4];
        this.swipeContainer.setTag(null);
        this.tournamentsList = (RecyclerView) bindings[5];
        this.tournamentsList.setTag(null);
        // Clearing each mapped view's tag and tagging the root finishes the mapping before
        // anything is bound.
        setRootTag(root);
        // listeners
        faqClickCallback = new OnClickListener(this, 1);
        // mDirtyFlags starts with every bit set from its field initializer. This call replaces
        // that with 0x10 alone and schedules the first rebind. Because 0x10 is part of every mask
        // executeBindings tests, the first pass sets every property, including the one-time block.
        invalidateAll();
    }

    /**
     * Marks only the one-time bit and also invalidates the child, since the child keeps its own
     * dirty state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        errorLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has dirty bits or when the included error binding
     * still has some.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 56, the same id setViewModel notifies, is accepted. For any other id nothing is
     * stored and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((TournamentsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * mViewModel is written outside the lock. executeBindings and the click handler each read it
     * once into a local so that each pass uses a single instance.
     */
    public void setViewModel(TournamentsListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 appears in every mask except the one-time one, so a new view model re-reads
            // every observable and re-registers their listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Local field ids match the updateRegistration slots in executeBindings: 0 is errorState, 1 is
     * list, 2 is isLoading. A true return tells the base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onErrorStateChanged((ObservableField<ListWithFetchCapabilityViewModel.ErrorViewModel>) object, fieldId);
            case 1 :
                return onListChanged((ObservableList<ItemViewModel>) object, fieldId);
            case 2 :
                return onIsLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change to the whole observable, sets bit 0x1. Any other id returns false
     * and schedules no rebind.
     */
    private boolean onErrorStateChanged(ObservableField<ListWithFetchCapabilityViewModel.ErrorViewModel> ViewModelErrorState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any whole-list change sets bit 0x2. That bit drives the list reads, the adapter reset and
     * the swipe container's visibility.
     */
    private boolean onListChanged(ObservableList<ItemViewModel> ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 alone still enters the 0x1f and 0x1c blocks, so a loading change updates the loading
     * indicator and the refresh spinner.
     */
    private boolean onIsLoadingChanged(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the binding's rebind pass. It snapshots and clears the dirty bits under the lock, so
     * bits set by observers during the pass schedule a later pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoadingErrorStateNull = false;
        boolean viewModelIsLoadingGet = false;
        int viewModelLoadingEmptyViewVISIBLEViewGONE = 0;
        ObservableField<ListWithFetchCapabilityViewModel.ErrorViewModel> viewModelErrorState = null;
        boolean viewModelErrorStateNull = false;
        int viewModelListSizeEqualsInt0ViewGONEViewVISIBLE = 0;
        ListWithFetchCapabilityViewModel.ErrorViewModel viewModelErrorStateGet = null;
        ObservableList<ItemViewModel> viewModelList = null;
        int viewModelErrorStateNotNullListEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelListSizeEqualsInt0 = false;
        boolean viewModelErrorStateNotNull = false;
        ObservableBoolean viewModelIsLoading = null;
        int viewModelErrorStateNotNullListEmptyViewVISIBLEViewGONE = 0;
        SwipeRefreshLayout.OnRefreshListener viewModelOnSwipeToRefreshListener = null;
        int viewModelListSize = 0;
        OnItemBindClass<ItemViewModel> viewModelItemBind = null;
        boolean viewModelErrorStateNotNullListEmpty = false;
        boolean viewModelLoadingEmpty = false;
        // Read once so that a concurrent setViewModel cannot change the instance partway through
        // the pass.
        TournamentsListViewModel viewModel = mViewModel;

        // Bits from 0x20 upward record which side of each ternary was taken. The blocks below use
        // them to read errorState or the list only when a condition needs them.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x1bL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorState
                        viewModelErrorState = viewModel.getErrorState();
                    }
                    // Moves the slot-0 listener to the current errorState, or removes it when the
                    // view model or field is null.
                    updateRegistration(0, viewModelErrorState);

                    if (viewModelErrorState != null) {
                        // read viewModel.errorState.get()
                        viewModelErrorStateGet = viewModelErrorState.get();
                    }

                    // read viewModel.errorState.get() != null
                    viewModelErrorStateNotNull = (viewModelErrorStateGet) != (null);
                if((dirtyFlags & 0x1bL) != 0) {
                    if(viewModelErrorStateNotNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // Runs for list, view model or one-time changes, but not for errorState-only changes.
            // Those read the list later through the 0x400 branch.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.list
                        viewModelList = viewModel.getList();
                        // read viewModel.itemBind
                        viewModelItemBind = viewModel.getItemBind();
                    }
                    // Re-registers slot 1 on the current list. A null view model or list leaves
                    // size 0, which counts as empty.
                    updateRegistration(1, viewModelList);

                    if (viewModelList != null) {
                        // read viewModel.list.size()
                        viewModelListSize = viewModelList.size();
                    }

                    // read viewModel.list.size() == 0
                    viewModelListSizeEqualsInt0 = (viewModelListSize) == (0);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelListSizeEqualsInt0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read viewModel.list.size() == 0 ? View.GONE : View.VISIBLE
                    viewModelListSizeEqualsInt0ViewGONEViewVISIBLE = ((viewModelListSizeEqualsInt0) ? (View.GONE) : (View.VISIBLE));
            }

                // isLoading is read for every bit in 0x1f, because the refresh state and the
                // loading indicator both depend on it.
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                updateRegistration(2, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
            // 0x40 marks that loading is true, so errorState must be known for the
            // loading-indicator condition.
            if((dirtyFlags & 0x1fL) != 0) {
                if(viewModelIsLoadingGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // The listener is a plain getter, not an observable, so it only changes with the view
            // model or on a full invalidate.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onSwipeToRefreshListener
                        viewModelOnSwipeToRefreshListener = viewModel.getOnSwipeToRefreshListener();
                    }
            }
        }

        // Handles the case where only isLoading changed. The 0x1b block then skipped errorState,
        // and this branch reads it so that the condition isLoading && errorState == null can be
        // evaluated.
        if ((dirtyFlags & 0x40L) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorState
                    viewModelErrorState = viewModel.getErrorState();
                }
                updateRegistration(0, viewModelErrorState);

                if (viewModelErrorState != null) {
                    // read viewModel.errorState.get()
                    viewModelErrorStateGet = viewModelErrorState.get();
                }

                // read viewModel.errorState.get() == null
                viewModelErrorStateNull = (viewModelErrorStateGet) == (null);
        }

        // Example: with only bit 0x1 set and errorState now non-null, the 0x1a block was skipped
        // and 0x400 is set, so the list size is read here to decide whether the error layout
        // shows.
        if ((dirtyFlags & 0x400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.getList();
                }
                updateRegistration(1, viewModelList);

                if (viewModelList != null) {
                    // read viewModel.list.size()
                    viewModelListSize = viewModelList.size();
                }

                // read viewModel.list.size() == 0
                viewModelListSizeEqualsInt0 = (viewModelListSize) == (0);
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelListSizeEqualsInt0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        // The result stays false when loading is false, so errorState is only consulted while
        // loading.
        if ((dirtyFlags & 0x1fL) != 0) {
                // read viewModel.isLoading.get() ? viewModel.errorState.get() == null : false
                if(viewModelIsLoadingGet) {
                        viewModelIsLoadingErrorStateNull = viewModelErrorStateNull;
                }

            if((dirtyFlags & 0x1fL) != 0) {
                if(viewModelIsLoadingErrorStateNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }

        // Example: errorState non-null and a list of size 0 give true. The error layout becomes
        // VISIBLE and tournamentsList GONE, while a list of size 3 keeps the list visible and
        // hides the error.
        if ((dirtyFlags & 0x1bL) != 0) {
                // read viewModel.errorState.get() != null ? viewModel.list.size() == 0 : false
                if(viewModelErrorStateNotNull) {
                        viewModelErrorStateNotNullListEmpty = viewModelListSizeEqualsInt0;
                }
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelErrorStateNotNullListEmpty) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }

                // read viewModel.errorState.get() != null && viewModel.list.size() == 0 ? View.GONE : View.VISIBLE
                viewModelErrorStateNotNullListEmptyViewGONEViewVISIBLE = ((viewModelErrorStateNotNullListEmpty) ? (View.GONE) : (View.VISIBLE));

                // read viewModel.errorState.get() != null && viewModel.list.size() == 0 ? View.VISIBLE : View.GONE
                viewModelErrorStateNotNullListEmptyViewVISIBLEViewGONE = ((viewModelErrorStateNotNullListEmpty) ? (View.VISIBLE) : (View.GONE));
        }

        // Reached when loading with no error but the list was not read earlier, as when only
        // isLoading changed.
        if ((dirtyFlags & 0x40000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.getList();
                }
                updateRegistration(1, viewModelList);

                if (viewModelList != null) {
                    // read viewModel.list.size()
                    viewModelListSize = viewModelList.size();
                }

                // read viewModel.list.size() == 0
                viewModelListSizeEqualsInt0 = (viewModelListSize) == (0);
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelListSizeEqualsInt0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        // Example: isLoading true, errorState null and list size 0 make the loading indicator
        // VISIBLE. If any of the three fails, it is GONE.
        if ((dirtyFlags & 0x1fL) != 0) {
                // read viewModel.isLoading.get() && viewModel.errorState.get() == null ? viewModel.list.size() == 0 : false
                if(viewModelIsLoadingErrorStateNull) {
                        viewModelLoadingEmpty = viewModelListSizeEqualsInt0;
                }

            if((dirtyFlags & 0x1fL) != 0) {
                if(viewModelLoadingEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read viewModel.isLoading.get() && viewModel.errorState.get() == null && viewModel.list.size() == 0 ? View.VISIBLE : View.GONE
                viewModelLoadingEmptyViewVISIBLEViewGONE = ((viewModelLoadingEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished

        if ((dirtyFlags & 0x10L) != 0) {
            // These run only on a full invalidate, not when the view model or an observable
            // changes.
            this.faqButton.setOnClickListener(faqClickCallback);
            this.tournamentsList.setHasFixedSize(true);
            BindingRecyclerViewAdapters.setLayoutManager(this.tournamentsList, LayoutManagers.linear());
            RecyclerViewBindingAdapters.setNestedScrollingEnabled(this.tournamentsList, false);
        }
        // The error layout and the list always get opposite visibilities from the same condition.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.errorLayout.getRoot().setVisibility(viewModelErrorStateNotNullListEmptyViewVISIBLEViewGONE);
            this.tournamentsList.setVisibility(viewModelErrorStateNotNullListEmptyViewGONEViewVISIBLE);
        }
        // Mask 0x19 leaves out the list bit, so list changes never push the error into the child
        // binding.
        if ((dirtyFlags & 0x19L) != 0) {
                this.errorLayout.setError(viewModelErrorStateGet);
        }
        // Mask 0x1f, so a change to any of the three observables, the view model or the one-time
        // bit recomputes the indicator.
        if ((dirtyFlags & 0x1fL) != 0) {
            this.loadingIndicator.setVisibility(viewModelLoadingEmptyViewVISIBLEViewGONE);
        }
        // An empty or missing list hides the swipe container. The adapter is rebound here with the
        // list and item binding read in the 0x1a block, which this same mask guards.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.swipeContainer.setVisibility(viewModelListSizeEqualsInt0ViewGONEViewVISIBLE);
            BindingRecyclerViewAdapters.setAdapter(this.tournamentsList,
                    BindingCollectionAdapters.toItemBinding(viewModelItemBind), viewModelList,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // A null view model passes a null listener.
        if ((dirtyFlags & 0x18L) != 0) {
            this.swipeContainer.setOnRefreshListener(viewModelOnSwipeToRefreshListener);
        }
        // The spinner follows isLoading directly, regardless of errorState or list size.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.swipeContainer.setRefreshing(viewModelIsLoadingGet);
        }
        // Runs the child's bindings after setError, so the error it shows is current in this same
        // pass.
        executeBindingsOn(errorLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelNonNull = false;
        // viewModel
        TournamentsListViewModel viewModel = mViewModel;

        // Without a view model the click is dropped. Otherwise the root view's context is passed
        // to onClickFaqButton.
        viewModelNonNull = (viewModel) != (null);
        if(viewModelNonNull) {
            viewModel.onClickFaqButton(getRoot().getContext());
        }
    }

    /**
     * Checks that view is the root of this layout before mapping it. A missing or different tag
     * throws a RuntimeException rather than binding the wrong views.
     */
    public static FragmentTournamentsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_tournaments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTournamentsBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errorState
        flag 1 (0x2L): viewModel.list
        flag 2 (0x4L): viewModel.isLoading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): one-time bindings
        flags 5-18: branches taken while evaluating the conditional expressions
    */
}
