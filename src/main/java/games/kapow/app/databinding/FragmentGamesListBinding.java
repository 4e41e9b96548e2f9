/*
 * Binds a GamesListViewModel to a layout made of a root FrameLayout, an ImageView, a
 * SwipeRefreshLayout holding a RecyclerView, and an included error layout. Setters and observable
 * callbacks only OR bits into mDirtyFlags under a lock and request a rebind. executeBindings later
 * takes and clears those bits, then recomputes only the view properties whose inputs changed. Bits
 * 0x1 to 0x8 mark the four observed view-model fields, 0x10 a new view model and 0x20 a full
 * invalidation, while higher bits record which side of each conditional was taken. The included
 * error binding is invalidated, polled for pending work and executed together with this one.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import games.kapow.app.ui.view_models.GamesListViewModel;
import games.kapow.app.ui.view_models.ListWithFetchCapabilityViewModel;
import games.kapow.app.ui.view_models.contracts.ItemViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class FragmentGamesListBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Describes a single include on the root view (index 0): partial_error_layout, whose binding
    // is placed at slot 4 of the five mapped views.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[]{"partial_error_layout"},
        new int[]{4},
        new int[]{2131034261});
    // Null means every view this binding touches is reached through the mapped bindings array, not
    // through a separate id table.
    sViewsWithIds = null;
  }

  /**
   * Source of every bound value; may be null, in which case every read below falls back to null,
   * false or 0.
   */
  private GamesListViewModel mViewModel;
  public final RecyclerView gamesList;
  /**
   * Binding of the included error layout, which gets the error object and has its root shown or
   * hidden as a whole.
   */
  private final PartialErrorLayoutBinding mboundView0;
  private final FrameLayout mboundView01;
  /**
   * Shown only while loading and the list is empty or showing only the welcome message.
   */
  private final ImageView mboundView1;
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Starts with every bit set; the constructor's invalidateAll then overwrites it with 0x20.
   */
  private long mDirtyFlags = -1;

  public FragmentGamesListBinding(DataBindingComponent bindingComponent, View root) {
    // The 4 is the number of observable fields this binding registers, matching local ids 0 to 3
    // in onFieldChange.
    super(bindingComponent, root, 4);
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
        sViewsWithIds);
    this.gamesList = (RecyclerView) bindings[3];
    // Tags are cleared after mapping so the framework's layout tags stay off the live views.
    this.gamesList.setTag(null);
    this.mboundView0 = (PartialErrorLayoutBinding) bindings[4];
    // Registers the include as a child so its pending bindings and execution are driven from this
    // binding.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (FrameLayout) bindings[0];
    this.mboundView01.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.swipeContainer = (SwipeRefreshLayout) bindings[2];
    this.swipeContainer.setTag(null);
    setRootTag(root);
    // Queues a first full bind, so views get values even before a view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned rather than ORed: 0x20 alone marks every expression dirty, because each mask
      // tested in executeBindings includes it.
      mDirtyFlags = 0x20L;
    }
    // The include is invalidated too, because its own values do not depend on this binding's
    // flags.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout also counts, so callers do not skip a needed
    // executeBindings.
    if (mboundView0.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 56 is accepted; any other id leaves this binding unchanged and returns
    // false.
    if (56 == variableId) {
      setViewModel((GamesListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(GamesListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // 0x10 makes every expression re-read the view model on the next executeBindings.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local ids match the slots passed to updateRegistration in executeBindings: 0 errorState,
    // 1 list, 2 welcome flag, 3 isLoading.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelErrorState((ObservableField<ListWithFetchCapabilityViewModel.ErrorViewModel>) object, fieldId);
      case 1 :
        return onChangeViewModelList((ObservableList<ItemViewModel>) object, fieldId);
      case 2 :
        return onChangeViewModelIsOnlyWelcomeMessageVisible((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
    }
    // Unknown local ids report no change, so no rebind is requested.
    return false;
  }

  private boolean onChangeViewModelErrorState(ObservableField<ListWithFetchCapabilityViewModel.ErrorViewModel> ViewModelErrorState, int fieldId) {
    // Only fieldId 0, a change of the whole observable, marks the error as dirty; other property
    // ids are ignored.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelList(ObservableList<ItemViewModel> ViewModelList, int fieldId) {
    // Fires on any change reported by the observable list, making list size and adapter dependents
    // dirty.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIsOnlyWelcomeMessageVisible(ObservableBoolean ViewModelIsOnlyWelcomeMessageVisible, int fieldId) {
    // Sets 0x4, which only affects results where the list is non-empty, since an empty list
    // already decides the outcome.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
    // Sets 0x8, which reaches the loading image, the swipe container and the error visibility.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so changes arriving during the bind set fresh
      // bits and trigger another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelIsLoadingGet = false;
    ObservableField<ListWithFetchCapabilityViewModel.ErrorViewModel> viewModelErrorState = null;
    int viewModelEmptyOrWelcomeViewGONEViewVISIBLE = 0;
    ListWithFetchCapabilityViewModel.ErrorViewModel viewModelErrorStateGet = null;
    boolean viewModelNotLoading = false;
    ObservableList<ItemViewModel> viewModelList = null;
    boolean viewModelEmpty = false;
    int viewModelShowErrorViewVISIBLEViewGONE = 0;
    ObservableBoolean viewModelIsOnlyWelcomeMessageVisible = null;
    boolean viewModelEmptyOrWelcome = false;
    int viewModelLoadingAndEmptyOrWelcomeViewVISIBLEViewGONE = 0;
    LayoutManagers.LayoutManagerFactory viewModelLayoutManagerFactory = null;
    boolean viewModelErrorStateGetNotNull = false;
    boolean viewModelNotLoadingAndErrorStateGetNotNull = false;
    ObservableBoolean viewModelIsLoading = null;
    SwipeRefreshLayout.OnRefreshListener viewModelOnSwipeToRefreshListener = null;
    int viewModelListSize = 0;
    boolean viewModelIsOnlyWelcomeMessageVisibleGet = false;
    OnItemBindClass<ItemViewModel> viewModelItemBind = null;
    GamesListViewModel viewModel = mViewModel;

    // the higher flag bits record which branches of the conditional expressions were taken
    if ((dirtyFlags & 0x3fL) != 0) {
      // Mask 0x31 covers an errorState change, a new view model or invalidation; only then is the
      // error object re-read for setError.
      if ((dirtyFlags & 0x31L) != 0) {
        // read viewModel.errorState
        viewModelErrorState = (viewModel != null) ? viewModel.getErrorState() : null;
        updateRegistration(0, viewModelErrorState);

        if (viewModelErrorState != null) {
          // read viewModel.errorState.get()
          viewModelErrorStateGet = viewModelErrorState.get();
        }
      }
      if ((dirtyFlags & 0x36L) != 0) {
        // read viewModel.list
        viewModelList = (viewModel != null) ? viewModel.getList() : null;
        updateRegistration(1, viewModelList);

        // read viewModel.list.size()
        viewModelListSize = viewModelList != null ? viewModelList.size() : 0;

        // read viewModel.list.size() == 0
        viewModelEmpty = (viewModelListSize) == (0);
        // Records whether the list is empty in 0x2000 or 0x1000; only the non-empty case later
        // reads the welcome flag.
        if ((dirtyFlags & 0x800b6L) != 0) {
          if (viewModelEmpty) {
              dirtyFlags |= 0x2000L;
          }
          else {
              dirtyFlags |= 0x1000L;
          }
        }
      }
      // The layout manager factory and swipe listener are plain getters, not observed, so they
      // change only with a new view model or invalidation.
      if (((dirtyFlags & 0x30L) != 0) && (viewModel != null)) {
        // read viewModel.layoutManagerFactory
        viewModelLayoutManagerFactory = viewModel.getLayoutManagerFactory();
        // read viewModel.onSwipeToRefreshListener
        viewModelOnSwipeToRefreshListener = viewModel.getOnSwipeToRefreshListener();
      }

      // read viewModel.isLoading
      viewModelIsLoading = (viewModel != null) ? viewModel.isLoading() : null;
      // isLoading is read on any dirty bit because every visibility result depends on it.
      updateRegistration(3, viewModelIsLoading);

      // read viewModel.isLoading.get()
      viewModelIsLoadingGet = viewModelIsLoading != null ? viewModelIsLoading.get() : false;
      if ((dirtyFlags & 0x3eL) != 0) {
        if (viewModelIsLoadingGet) {
            // 0x80 marks loading, which later forces the list to be read so the loading image can
            // check for an empty list.
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }

      // read !viewModel.isLoading.get()
      viewModelNotLoading = !viewModelIsLoadingGet;
      if ((dirtyFlags & 0x3fL) != 0) {
        if (viewModelNotLoading) {
            // 0x20000 marks not loading, the only case in which the error state is checked for
            // null.
            dirtyFlags |= 0x20000L;
        }
        else {
            dirtyFlags |= 0x10000L;
        }
      }
      if (((dirtyFlags & 0x32L) != 0) && (viewModel != null)) {
        // read viewModel.itemBind
        viewModelItemBind = viewModel.getItemBind();
      }
    }
    if ((dirtyFlags & 0x20080L) != 0) {
      // While loading, viewModelErrorStateGetNotNull stays false, so the error layout is hidden
      // regardless of errorState.
      if ((dirtyFlags & 0x20000L) != 0) {
        // read viewModel.errorState
        viewModelErrorState = (viewModel != null) ? viewModel.getErrorState() : null;
        updateRegistration(0, viewModelErrorState);

        if (viewModelErrorState != null) {
          // read viewModel.errorState.get()
          viewModelErrorStateGet = viewModelErrorState.get();
        }
        // read viewModel.errorState.get() != null
        viewModelErrorStateGetNotNull = (viewModelErrorStateGet) != (null);
      }
      // The list is re-read here because the loading branch needs its emptiness even when only
      // isLoading changed.
      if ((dirtyFlags & 0x80L) != 0) {
        // read viewModel.list
        viewModelList = (viewModel != null) ? viewModel.getList() : null;
        updateRegistration(1, viewModelList);

        // read viewModel.list.size()
        viewModelListSize = viewModelList != null ? viewModelList.size() : 0;

        // read viewModel.list.size() == 0
        viewModelEmpty = (viewModelListSize) == (0);
        if ((dirtyFlags & 0x800b6L) != 0) {
          if (viewModelEmpty) {
              dirtyFlags |= 0x2000L;
          }
          else {
              dirtyFlags |= 0x1000L;
          }
        }
      }
    }
    if ((dirtyFlags & 0x3fL) != 0) {
        // read !viewModel.isLoading.get() ? viewModel.errorState.get() != null : false
        viewModelNotLoadingAndErrorStateGetNotNull = (viewModelNotLoading) ? (viewModelErrorStateGetNotNull) : false;
        if ((dirtyFlags & 0x3fL) != 0) {
          if (viewModelNotLoadingAndErrorStateGetNotNull) {
              dirtyFlags |= 0x80000L;
          }
          else {
              dirtyFlags |= 0x40000L;
          }
        }
    }
    // When an error may be shown, list emptiness is needed to decide whether it is, so the list is
    // read once more.
    if ((dirtyFlags & 0x80000L) != 0) {
        // read viewModel.list
        viewModelList = (viewModel != null) ? viewModel.getList() : null;
        updateRegistration(1, viewModelList);

        // read viewModel.list.size()
        viewModelListSize = viewModelList != null ? viewModelList.size() : 0;

        // read viewModel.list.size() == 0
        viewModelEmpty = (viewModelListSize) == (0);
        if ((dirtyFlags & 0x800b6L) != 0) {
          if (viewModelEmpty) {
              dirtyFlags |= 0x2000L;
          }
          else {
              dirtyFlags |= 0x1000L;
          }
        }
    }
    // The welcome flag is read and registered only when the list is non-empty, so with an empty
    // list its changes are not observed.
    if ((dirtyFlags & 0x1000L) != 0) {
        // read viewModel.isOnlyWelcomeMessageVisible
        viewModelIsOnlyWelcomeMessageVisible = (viewModel != null) ? viewModel.isOnlyWelcomeMessageVisible() : null;
        updateRegistration(2, viewModelIsOnlyWelcomeMessageVisible);

        if (viewModelIsOnlyWelcomeMessageVisible != null) {
          // read viewModel.isOnlyWelcomeMessageVisible.get()
          viewModelIsOnlyWelcomeMessageVisibleGet = viewModelIsOnlyWelcomeMessageVisible.get();
        }
    }
    if ((dirtyFlags & 0x800b6L) != 0) {
        // Example: a list of 0 items gives true; a list of 3 items gives the welcome flag's value.
        if (viewModelEmpty) {
          // read viewModel.list.size() == 0 ? true : viewModel.isOnlyWelcomeMessageVisible.get()
          viewModelEmptyOrWelcome = true;
        } else {
          // read viewModel.list.size() == 0 ? true : viewModel.isOnlyWelcomeMessageVisible.get()
          viewModelEmptyOrWelcome = viewModelIsOnlyWelcomeMessageVisibleGet;
        }
        if ((dirtyFlags & 0x36L) != 0) {
          if (viewModelEmptyOrWelcome) {
              dirtyFlags |= 0x200L;
          }
          else {
              dirtyFlags |= 0x100L;
          }
        }
        if ((dirtyFlags & 0x36L) != 0) {
          // read viewModel.list.size() == 0 ? true : viewModel.isOnlyWelcomeMessageVisible.get() ? View.GONE : View.VISIBLE
          viewModelEmptyOrWelcomeViewGONEViewVISIBLE = (viewModelEmptyOrWelcome) ? (View.GONE) : (View.VISIBLE);
        }
    }
    if ((dirtyFlags & 0x3eL) != 0) {
        boolean viewModelLoadingAndEmptyOrWelcome;
        // read viewModel.isLoading.get() ? (viewModel.list.size() == 0 ? true : viewModel.isOnlyWelcomeMessageVisible.get()) : false
        viewModelLoadingAndEmptyOrWelcome = (viewModelIsLoadingGet) ? (viewModelEmptyOrWelcome) : false;
        if ((dirtyFlags & 0x3eL) != 0) {
          if (viewModelLoadingAndEmptyOrWelcome) {
              dirtyFlags |= 0x8000L;
          }
          else {
              dirtyFlags |= 0x4000L;
          }
        }

        viewModelLoadingAndEmptyOrWelcomeViewVISIBLEViewGONE = ((viewModelLoadingAndEmptyOrWelcome) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x3fL) != 0) {
        boolean viewModelShowError;
        // read !viewModel.isLoading.get() && viewModel.errorState.get() != null ? (viewModel.list.size() == 0 ? true : viewModel.isOnlyWelcomeMessageVisible.get()) : false
        viewModelShowError = (viewModelNotLoadingAndErrorStateGetNotNull) ? (viewModelEmptyOrWelcome) : false;
        if ((dirtyFlags & 0x3fL) != 0) {
          if (viewModelShowError) {
              dirtyFlags |= 0x800L;
          }
          else {
              dirtyFlags |= 0x400L;
          }
        }

        viewModelShowErrorViewVISIBLEViewGONE = ((viewModelShowError) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // Applied only on a full invalidation, since it does not depend on the view model.
      this.gamesList.setHasFixedSize(true);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      BindingRecyclerViewAdapters.setLayoutManager(this.gamesList, viewModelLayoutManagerFactory);
      this.swipeContainer.setOnRefreshListener(viewModelOnSwipeToRefreshListener);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      // The adapter is rebuilt from the view model's item binding and list; null is passed for the
      // adapter, item ids and view holder factory.
      BindingRecyclerViewAdapters.setAdapter(this.gamesList, BindingCollectionAdapters.toItemBinding(viewModelItemBind), viewModelList, (BindingRecyclerViewAdapter<ItemViewModel>) null, (BindingRecyclerViewAdapter.ItemIds<? super ItemViewModel>) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
    if ((dirtyFlags & 0x3fL) != 0) {
      this.mboundView0.getRoot().setVisibility(viewModelShowErrorViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // Passes the raw error, possibly null, to the include even when its root is hidden.
      this.mboundView0.setError(viewModelErrorStateGet);
    }
    if ((dirtyFlags & 0x3eL) != 0) {
      this.mboundView1.setVisibility(viewModelLoadingAndEmptyOrWelcomeViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x36L) != 0) {
      this.swipeContainer.setVisibility(viewModelEmptyOrWelcomeViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      // The refresh spinner follows isLoading directly, independent of list emptiness.
      this.swipeContainer.setRefreshing(viewModelIsLoadingGet);
    }
    // Runs after setError so the include applies the new error in this same pass.
    executeBindingsOn(mboundView0);
  }

  public static FragmentGamesListBinding bind(View view, DataBindingComponent bindingComponent) {
    // The root must carry the expected layout tag; any other view fails fast with its actual tag
    // in the message.
    if (!"layout/fragment_games_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentGamesListBinding(bindingComponent, view);
  }
}
