/*
 * Binds the game-challenges screen to a GameChallengeListViewModel through Android data binding.
 * The constructor maps six views and two included layouts, then invalidates everything so the
 * first executeBindings pass applies every value. Setters and observable callbacks only OR bits
 * into mDirtyFlags under a lock and request a rebind. executeBindings later snapshots those bits
 * and updates just the views they cover. The view model's rooms-loaded flag switches visibility
 * between the challenge list and the included loading layout, and the toolbar title is set only on
 * a full invalidation.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import games.kapow.app.ui.view_models.GameChallengeListViewModel;

public class ActivityAllGameChallengesBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final RecyclerView challengesList;
    private final LinearLayout rootLayout;
    private final FrameLayout contentFrame;
    private final PartialLoadingLayoutBinding partialLoading;
    public final SwipeRefreshLayout swipeContainer;

    public final ToolbarBinding toolbar;
    private GameChallengeListViewModel mGameChallengeList;

    /**
     * Bit 0x1 marks the rooms-loaded observable, 0x2 the toolbar binding, 0x4 a newly set view
     * model and 0x8 a full invalidation; the -1 start value is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityAllGameChallengesBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observable registration slots, matching localFieldId 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Six bound views come back by index: 0 root, 1 content frame, 2 list, 3 toolbar include,
        // 4 loading include and 5 the swipe container, which is found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.challengesList = (RecyclerView) bindings[2];
        this.challengesList.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        this.partialLoading = (PartialLoadingLayoutBinding) bindings[4];
        setContainedBinding(this.partialLoading);
        this.swipeContainer = (SwipeRefreshLayout) bindings[5];
        this.toolbar = (ToolbarBinding) bindings[3];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because 0x8 alone passes both the 0xd and 0x8
            // checks in executeBindings, so every view is rewritten.
            mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated too, so their state is re-applied when
        // executeBindingsOn runs them.
        toolbar.invalidateAll();
        partialLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if this binding has dirty bits or either included binding has
        // pending work; the lock pairs with the writes in the setter and callbacks.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (partialLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 19 is accepted; any other id returns false and changes nothing.
        if (19 == variableId) {
            setGameChallengeList((GameChallengeListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGameChallengeList(GameChallengeListViewModel GameChallengeList) {
        this.mGameChallengeList = GameChallengeList;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // The view work is deferred to executeBindings; setting a null model or the same model
        // still schedules a pass.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is the rooms-loaded flag registered in
        // executeBindings, 1 the toolbar; unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeRoomsLoaded((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRoomsLoaded(ObservableBoolean isRoomsLoaded, int fieldId) {
        // Only fieldId 0 sets the dirty bit; other property ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are snapshotted and cleared under the lock, a change that arrives
        // while views update sets fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean roomsLoadedGet = false;
        android.databinding.ObservableBoolean gameChallengeListIsRoomsLoaded = null;
        int gameChallengeListIsRoomsLoadedViewVISIBLEViewGONE = 0;
        int gameChallengeListIsRoomsLoadedViewGONEViewVISIBLE = 0;
        games.kapow.app.ui.view_models.GameChallengeListViewModel gameChallengeList = mGameChallengeList;

        // Mask 0xd covers the rooms flag, a new view model and a full invalidation; a toolbar-only
        // change (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {



                if (gameChallengeList != null) {
                    // read gameChallengeList.isRoomsLoaded
                    gameChallengeListIsRoomsLoaded = gameChallengeList.isRoomsLoaded();
                }
                // Registering slot 0 ties onFieldChange to the current flag; with a null model,
                // null is registered, so a previous flag no longer triggers rebinds.
                updateRegistration(0, gameChallengeListIsRoomsLoaded);


                if (gameChallengeListIsRoomsLoaded != null) {
                    // read gameChallengeList.isRoomsLoaded.get()
                    roomsLoadedGet = gameChallengeListIsRoomsLoaded.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (roomsLoadedGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read gameChallengeList.isRoomsLoaded == true ? View.VISIBLE : View.GONE
                    gameChallengeListIsRoomsLoadedViewVISIBLEViewGONE = ((roomsLoadedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read gameChallengeList.isRoomsLoaded == true ? View.GONE : View.VISIBLE
                    gameChallengeListIsRoomsLoadedViewGONEViewVISIBLE = ((roomsLoadedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // When the flag is true, the list is shown and the loading layout is hidden; when it is
        // false, or the model or flag is null, the list is GONE and loading is VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.challengesList.setVisibility(gameChallengeListIsRoomsLoadedViewVISIBLEViewGONE);
            this.partialLoading.getRoot().setVisibility(gameChallengeListIsRoomsLoadedViewGONEViewVISIBLE);
        }
        // The title string is resolved only on a full invalidation, not when the view model
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.toolbar.setTitle(getRoot().getResources().getString(2131361886));
        }
        // The included bindings run after this one, so the title pushed into the toolbar above is
        // applied in the same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(partialLoading);
    }

    public static ActivityAllGameChallengesBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout throws, with the tag
        // shown in the message.
        if (!"layout/activity_all_game_challenges_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAllGameChallengesBinding(bindingComponent, view);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Layout slot 1, the content frame, includes the loading layout bound at index 4.
        sIncludes.setIncludes(1,
                new String[] {"partial_loading_layout"},
                new int[] {4},
                new int[] {2131034264});
        // Slot 0, the root, includes the toolbar bound at index 3.
        sIncludes.setIncludes(0,
                new String[] {"toolbar"},
                new int[] {3},
                new int[] {2131034285});
        sViewsWithIds = new SparseIntArray();
        // The swipe container is found by its id and stored at index 5.
        sViewsWithIds.put(2131886269, 5);
    }
}
