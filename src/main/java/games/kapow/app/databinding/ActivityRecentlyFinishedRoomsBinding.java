/*
 * Binds the recently-finished-rooms screen to a FinishedRoomsListViewModel. The constructor maps
 * the view tree into fields, adopts three included bindings (toolbar, loading layout, empty-state
 * layout) and marks everything dirty. Setters and observable callbacks OR bits into mDirtyFlags
 * and request a rebind. executeBindings then snapshots and clears those bits and updates only the
 * views they affect. The rooms list drives the adapter and whether the list or the empty state
 * shows, the loaded flag switches the loading overlay against the content container, and every
 * pass ends by flushing the included bindings.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import games.kapow.app.R;
import games.kapow.app.ui.view_models.FinishedRoomsListViewModel;
import games.kapow.db_stores.entities.IRooms;
import games.kapow.utils.ui.custom_views.TextViewWithImages;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityRecentlyFinishedRoomsBinding extends ViewDataBinding {
    /**
     * Include table sized to the 10 binding slots: the parent at index 3 hosts the empty-state
     * layout in slot 8, index 0 hosts the toolbar in slot 6, and index 1 hosts the loading layout
     * in slot 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(3, new String[]{"partial_empty_state_layout"}, new int[]{8}, new int[]{2131034260});
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{6}, new int[]{2131034285});
        sIncludes.setIncludes(1, new String[]{"partial_loading_layout"}, new int[]{7}, new int[]{2131034264});
        sViewsWithIds = new SparseIntArray();
        // The swipe container has no bound values, so it is found by id and placed in slot 9.
        sViewsWithIds.put(R.id.swipe_container, 9);
    }

    public final RecyclerView recentlyFinishedList;
    private final LinearLayout mboundView0;
    private final FrameLayout mboundView1;
    private final PartialLoadingLayoutBinding mboundView11;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView3;
    private final PartialEmptyStateLayoutBinding mboundView31;
    private final TextViewWithImages mboundView5;
    public final SwipeRefreshLayout swipeContainer;
    public final ToolbarBinding toolbar;
    /**
     * Bit meanings: 1 rooms list changed, 2 toolbar changed, 4 loaded flag changed, 8 view model
     * replaced, 16 full invalidation. The constructor's invalidateAll replaces the initial -1 with
     * exactly 16.
     */
    private long mDirtyFlags = -1L;
    private FinishedRoomsListViewModel mRecentlyFinished;

    public ActivityRecentlyFinishedRoomsBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observed local fields, matching ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // Each cast below depends on its slot index matching the layout: 0 to 5 are tagged views,
        // 6 to 8 are included bindings, and 9 is the id-only view.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (PartialLoadingLayoutBinding) bindings[7];
        // Registers the included binding as a child of this one. Slots 7, 8 and 6 are handled the
        // same way.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (PartialEmptyStateLayoutBinding) bindings[8];
        setContainedBinding(this.mboundView31);
        this.mboundView5 = (TextViewWithImages) bindings[5];
        this.mboundView5.setTag(null);
        this.recentlyFinishedList = (RecyclerView) bindings[4];
        this.recentlyFinishedList.setTag(null);
        this.swipeContainer = (SwipeRefreshLayout) bindings[9];
        this.toolbar = (ToolbarBinding) bindings[6];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Forces the first pass to apply static resources and the initial visibility.
        invalidateAll();
    }

    /**
     * Setting the flags to 16 overlaps every mask tested in executeBindings (29, 25, 28 and 16),
     * so the next pass recomputes everything. The reset then cascades to each included binding.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        this.toolbar.invalidateAll();
        this.mboundView11.invalidateAll();
        this.mboundView31.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any included binding still has dirty bits.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings() || this.mboundView11.hasPendingBindings() || this.mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 40, the recentlyFinished variable, is accepted. Any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (40 == variableId) {
            setRecentlyFinished((FinishedRoomsListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 8 lies inside masks 29, 25 and 28, so both the list branch and the loaded branch rerun
     * and re-register on the new model's observables.
     */
    public void setRecentlyFinished(FinishedRoomsListViewModel Recently_Finished) {
        this.mRecentlyFinished = Recently_Finished;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 is the rooms list, 1 is the toolbar,
     * 2 is the loaded flag. The method returns true only when a dirty bit was set.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRecentlyFinishedRoomsList((ObservableArrayList<IRooms>) object, fieldId);
            case 1:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 2:
                return onChangeRecentlyFinishedIsRoomsLoaded((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRecentlyFinishedRoomsList(ObservableArrayList<IRooms> observableArrayList, int fieldId) {
        // Only fieldId 0 marks the list dirty. Other property ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding toolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecentlyFinishedIsRoomsLoaded(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        int recentlyFinishedIsRoomsLoadedBooleanTrueViewGONEViewVISIBLE;
        int recentlyFinishedRoomsListIsEmptyViewGONEViewVISIBLE;
        int recentlyFinishedRoomsListIsEmptyViewVISIBLEViewGONE;
        boolean recentlyFinishedIsRoomsLoadedGet;
        // The flags are read and cleared under the lock. A change that arrives during this pass
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableArrayList<IRooms> recentlyFinishedRoomsList = null;
        ItemBinding<IRooms> recentlyFinishedFinishedRoomBinding = null;
        boolean recentlyFinishedRoomsListIsEmpty = false;
        int recentlyFinishedIsRoomsLoadedBooleanTrueViewVISIBLEViewGONE = 0;
        FinishedRoomsListViewModel recentlyFinished = this.mRecentlyFinished;
        // 29 = 16|8|4|1, meaning anything that touches the list or the loaded state.
        if ((dirtyFlags & 29) != 0) {
            // 25 = 16|8|1, meaning the list or the model changed, or a full invalidation.
            if ((dirtyFlags & 25) != 0) {
                // With a null model the list stays null. The empty flag then stays false, so the
                // list is shown and the empty state hidden.
                if (recentlyFinished != null) {
                    recentlyFinishedRoomsList = recentlyFinished.getRoomsList();
                    recentlyFinishedFinishedRoomBinding = recentlyFinished.getFinishedRoomBinding();
                }
                // Moves the observation in slot 0 to whichever list the model now returns.
                updateRegistration(0, recentlyFinishedRoomsList);
                if (recentlyFinishedRoomsList != null) {
                    recentlyFinishedRoomsListIsEmpty = recentlyFinishedRoomsList.isEmpty();
                }
                if ((dirtyFlags & 25) != 0) {
                    if (recentlyFinishedRoomsListIsEmpty) {
                        dirtyFlags |= 64;
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 32;
                        dirtyFlags |= 512;
                    }
                }
                // Example: an empty list gives the empty state 0 (VISIBLE), and the list plus
                // mboundView5 get 8 (GONE). A non-empty list swaps these values.
                if (recentlyFinishedRoomsListIsEmpty) {
                    recentlyFinishedRoomsListIsEmptyViewVISIBLEViewGONE = 0;
                } else {
                    recentlyFinishedRoomsListIsEmptyViewVISIBLEViewGONE = 8;
                }
                if (recentlyFinishedRoomsListIsEmpty) {
                    recentlyFinishedRoomsListIsEmptyViewGONEViewVISIBLE = 8;
                } else {
                    recentlyFinishedRoomsListIsEmptyViewGONEViewVISIBLE = 0;
                }
            } else {
                // Only bit 4 is dirty on this path, so these defaults are never applied, because
                // the 25-guarded block below is skipped.
                recentlyFinishedRoomsListIsEmptyViewGONEViewVISIBLE = 0;
                recentlyFinishedRoomsListIsEmptyViewVISIBLEViewGONE = 0;
            }
            // 28 = 16|8|4, meaning the loaded flag or the model changed, or a full invalidation.
            if ((dirtyFlags & 28) != 0) {
                ObservableBoolean recentlyFinishedIsRoomsLoaded = null;
                if (recentlyFinished != null) {
                    recentlyFinishedIsRoomsLoaded = recentlyFinished.isRoomsLoaded();
                }
                updateRegistration(2, recentlyFinishedIsRoomsLoaded);
                if (recentlyFinishedIsRoomsLoaded != null) {
                    recentlyFinishedIsRoomsLoadedGet = recentlyFinishedIsRoomsLoaded.get();
                } else {
                    // A missing flag counts as not loaded, so the loading overlay shows.
                    recentlyFinishedIsRoomsLoadedGet = false;
                }
                boolean recentlyFinishedIsRoomsLoadedBooleanTrue = recentlyFinishedIsRoomsLoadedGet;
                if ((dirtyFlags & 28) != 0) {
                    if (recentlyFinishedIsRoomsLoadedBooleanTrue) {
                        dirtyFlags |= 256;
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 128;
                        dirtyFlags |= 2048;
                    }
                }
                // Example: loaded = true gives the content container mboundView2 0 (VISIBLE) and
                // the loading overlay 8 (GONE). loaded = false reverses them.
                if (recentlyFinishedIsRoomsLoadedBooleanTrue) {
                    recentlyFinishedIsRoomsLoadedBooleanTrueViewVISIBLEViewGONE = 0;
                } else {
                    recentlyFinishedIsRoomsLoadedBooleanTrueViewVISIBLEViewGONE = 8;
                }
                if (recentlyFinishedIsRoomsLoadedBooleanTrue) {
                    recentlyFinishedIsRoomsLoadedBooleanTrueViewGONEViewVISIBLE = 8;
                } else {
                    recentlyFinishedIsRoomsLoadedBooleanTrueViewGONEViewVISIBLE = 0;
                }
            } else {
                recentlyFinishedIsRoomsLoadedBooleanTrueViewGONEViewVISIBLE = 0;
            }
        } else {
            recentlyFinishedIsRoomsLoadedBooleanTrueViewGONEViewVISIBLE = 0;
            recentlyFinishedRoomsListIsEmptyViewGONEViewVISIBLE = 0;
            recentlyFinishedRoomsListIsEmptyViewVISIBLEViewGONE = 0;
        }
        if ((dirtyFlags & 28) != 0) {
            this.mboundView11.getRoot().setVisibility(recentlyFinishedIsRoomsLoadedBooleanTrueViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(recentlyFinishedIsRoomsLoadedBooleanTrueViewVISIBLEViewGONE);
        }
        // Bit 16 comes only from invalidateAll. The empty-state resources, the linear layout
        // manager and the toolbar title are therefore applied once per full invalidation.
        if ((dirtyFlags & 16) != 0) {
            this.mboundView31.setMainColor(getColorFromResource(getRoot(), 2131755089));
            this.mboundView31.setSecondaryColor(getColorFromResource(getRoot(), 2131755118));
            this.mboundView31.setTintDrawable(false);
            this.mboundView31.setImage(getDrawableFromResource(getRoot(), 2130837816));
            this.mboundView31.setTitle(getRoot().getResources().getString(2131362034));
            this.mboundView31.setMessage(getRoot().getResources().getString(2131362035));
            BindingRecyclerViewAdapters.setLayoutManager(this.recentlyFinishedList, LayoutManagers.linear());
            this.toolbar.setTitle(getRoot().getResources().getString(2131362085));
        }
        // The adapter is set again on every list or model change, so it always holds the current
        // list and item binding.
        if ((dirtyFlags & 25) != 0) {
            this.mboundView31.getRoot().setVisibility(recentlyFinishedRoomsListIsEmptyViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(recentlyFinishedRoomsListIsEmptyViewGONEViewVISIBLE);
            this.recentlyFinishedList.setVisibility(recentlyFinishedRoomsListIsEmptyViewGONEViewVISIBLE);
            BindingRecyclerViewAdapters.setAdapter(this.recentlyFinishedList, recentlyFinishedFinishedRoomBinding, recentlyFinishedRoomsList, null, (BindingRecyclerViewAdapter.ItemIds) null, null);
        }
        // Included bindings are flushed after this binding's own views on every pass, whatever
        // flags were set.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.mboundView11);
        executeBindingsOn(this.mboundView31);
    }

    /**
     * Accepts only a root whose tag matches this layout's tag. Any other root throws with the tag
     * it found.
     */
    public static ActivityRecentlyFinishedRoomsBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_recently_finished_rooms_0".equals(view.getTag())) {
            return new ActivityRecentlyFinishedRoomsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
