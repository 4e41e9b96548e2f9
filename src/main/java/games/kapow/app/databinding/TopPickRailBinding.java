/*
 * Binds a titled horizontal rail whose RecyclerView shows a TopPickRailViewModel's observable item
 * list, with each item's layout chosen by the view model's item binding. Dirty bits record a full
 * refresh, a view model change or a list change, and executeBindings turns them into view updates.
 * The list is registered as the one observed field, so changes to its contents trigger a rebind
 * without the view model being set again.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.ui.view_models.TopPickRailViewModel;
import games.kapow.app.ui.view_models.contracts.ItemViewModel;
import games.kapow.utils.ui.binding_adapters.TextViewBindingAdapter;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class TopPickRailBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  private final LinearLayout mboundView0;
  private final TextView mboundView1;
  private final RecyclerView mboundView2;

  // variables
  private TopPickRailViewModel mViewModel;

  /**
   * Bit 0x1 means the list content changed, 0x2 means a new view model, and 0x4 means a full
   * refresh; it starts as all ones until the constructor resets it.
   */
  private long mDirtyFlags = -1L;

  public TopPickRailBinding(DataBindingComponent bindingComponent, View root) {
    // The 1 reserves one observed-field slot, and slot 0 is used for the view model's list.
    super(bindingComponent, root, 1);
    Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (RecyclerView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 passes the 0x7 mask as well, so a full refresh redoes both the static setup and the
      // adapter.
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
    // Only variable id 56 is accepted; any other id returns false and nothing changes.
    if (56 == variableId) {
      setViewModel((TopPickRailViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(TopPickRailViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered field, so callbacks for any other slot are ignored.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelList((ObservableList<ItemViewModel>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelList(ObservableList<ItemViewModel> ViewModelList, int fieldId) {
    // Only fieldId 0 marks the list dirty and returns true; any other id is ignored.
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
    ObservableList<ItemViewModel> viewModelList = null;
    OnItemBindClass<ItemViewModel> viewModelItemBind = null;
    TopPickRailViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        viewModelList = viewModel.getList();
        viewModelItemBind = viewModel.getItemBind();
      }
      // Moves observation from any previously registered list to the current one; when the view
      // model or its list is null, observation is dropped.
      updateRegistration(0, viewModelList);
    }
    // The drawable tint, the fixed size and the horizontal, non-reversed layout manager do not
    // depend on the view model, so they are only applied on a full refresh.
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter.tintDrawables(this.mboundView1, getColorFromResource(this.mboundView1, 2131755094));
      this.mboundView2.setHasFixedSize(true);
      BindingRecyclerViewAdapters.setLayoutManager(this.mboundView2, LayoutManagers.linear(LinearLayoutManager.HORIZONTAL, false));
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The adapter, item ids and view-holder factory are passed as null, so the library's
      // defaults are used for each of them.
      BindingRecyclerViewAdapters.setAdapter(this.mboundView2, BindingCollectionAdapters.toItemBinding(viewModelItemBind), viewModelList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
  }

  public static TopPickRailBinding bind(View view, DataBindingComponent bindingComponent) {
    // Accepts only a root tagged layout/top_pick_rail_0; any other tag, including null, throws a
    // RuntimeException.
    if (!"layout/top_pick_rail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new TopPickRailBinding(bindingComponent, view);
  }
}
