/*
 * Binds a top-three-winners view model to a podium made of three included leader rows and an
 * extra-winners view. It listens to no observables, so only setViewModel and invalidateAll mark it
 * dirty. executeBindings reads the winner list and total count, gives each leader row one entry,
 * and shows extraWinners only when there are more than three winners. It then runs the child
 * bindings; pending state and invalidation are forwarded to them too.
 */
package games.kapow.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

@SuppressWarnings("unchecked")
public class ItemTournamentTopThreeWinnersBinding extends android.databinding.ViewDataBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 1, the winnersList layout, includes the same leader layout three times, in binding
        // slots 3, 4 and 5.
        sIncludes.setIncludes(1, 
            new String[] {"item_leader_vertical", "item_leader_vertical", "item_leader_vertical"},
            new int[] {3, 4, 5},
            new int[] {2131034215, 2131034215, 2131034215});
        sViewsWithIds = null;
    }
    // views
    private final android.view.View extraWinners;
    private final android.widget.FrameLayout container;
    private final android.widget.LinearLayout winnersList;
    private final ItemLeaderVerticalBinding leaderOne;
    private final ItemLeaderVerticalBinding leaderTwo;
    private final ItemLeaderVerticalBinding leaderThree;
    // variables
    private games.kapow.app.ui.view_models.TopThreeWinnersViewModel mViewModel;
    /**
     * Bits: 0x1 view model, 0x2 full invalidate, 0x4/0x8 extra winners hidden/shown; -1 keeps
     * every bit set until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemTournamentTopThreeWinnersBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observables are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.winnersList = (android.widget.LinearLayout) bindings[1];
        this.winnersList.setTag(null);
        this.leaderOne = (ItemLeaderVerticalBinding) bindings[3];
        // Each included row gets its own child binding; registering it lets this binding drive and
        // query it.
        setContainedBinding(this.leaderOne);
        this.leaderTwo = (ItemLeaderVerticalBinding) bindings[4];
        setContainedBinding(this.leaderTwo);
        this.leaderThree = (ItemLeaderVerticalBinding) bindings[5];
        setContainedBinding(this.leaderThree);
        this.extraWinners = (android.view.View) bindings[2];
        this.extraWinners.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Children are invalidated too, so a full invalidate rebinds all three leader rows.
        leaderOne.invalidateAll();
        leaderTwo.invalidateAll();
        leaderThree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or any of its three children has unflushed changes.
        if (leaderOne.hasPendingBindings()) {
            return true;
        }
        if (leaderTwo.hasPendingBindings()) {
            return true;
        }
        if (leaderThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56: viewModel variable id
        if (56 == variableId) {
            setViewModel((games.kapow.app.ui.view_models.TopThreeWinnersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<games.kapow.app.ui.view_models.LeaderViewModel> viewModelTopThreeWinners = null;
        int viewModelTotalWinners = 0;
        int extraWinnersVisibility = 0;
        boolean hasExtraWinners = false;
        games.kapow.app.ui.view_models.LeaderViewModel viewModelTopThreeWinnersInt1 = null;
        games.kapow.app.ui.view_models.LeaderViewModel viewModelTopThreeWinnersInt0 = null;
        games.kapow.app.ui.view_models.LeaderViewModel viewModelTopThreeWinnersInt2 = null;
        games.kapow.app.ui.view_models.TopThreeWinnersViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model the list stays null and the count 0, so every row gets a null
                // view model and extraWinners is GONE.
                if (viewModel != null) {
                    // read viewModel.topThreeWinners
                    viewModelTopThreeWinners = viewModel.getTopThreeWinners();
                    // read viewModel.totalWinners
                    viewModelTotalWinners = viewModel.getTotalWinners();
                }


                // List.get throws IndexOutOfBoundsException below index range, so a non-null list
                // must hold at least three entries.
                if (viewModelTopThreeWinners != null) {
                    // read viewModel.topThreeWinners[1]
                    viewModelTopThreeWinnersInt1 = viewModelTopThreeWinners.get(1);
                    // read viewModel.topThreeWinners[0]
                    viewModelTopThreeWinnersInt0 = viewModelTopThreeWinners.get(0);
                    // read viewModel.topThreeWinners[2]
                    viewModelTopThreeWinnersInt2 = viewModelTopThreeWinners.get(2);
                }

                // read viewModel.totalWinners > 3
                hasExtraWinners = (viewModelTotalWinners) > (3);
            // Example: totalWinners 5 sets 0x8 and makes extraWinners VISIBLE; 3 or fewer sets 0x4
            // and makes it GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(hasExtraWinners) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read viewModel.totalWinners > 3 ? View.VISIBLE : View.GONE
                extraWinnersVisibility = ((hasExtraWinners) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // second place is shown first, the winner in the middle
                leaderOne.setViewModel(viewModelTopThreeWinnersInt1);
                leaderTwo.setViewModel(viewModelTopThreeWinnersInt0);
                // The third row takes index 2, so the order left to right is 1, 0, 2.
                leaderThree.setViewModel(viewModelTopThreeWinnersInt2);
                this.extraWinners.setVisibility(extraWinnersVisibility);
        }
        // Children are flushed on every pass, even when this binding had no dirty bits, so their
        // own pending changes are applied here.
        executeBindingsOn(leaderOne);
        executeBindingsOn(leaderTwo);
        executeBindingsOn(leaderThree);
    }
    public static ItemTournamentTopThreeWinnersBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must name this exact layout, otherwise binding fails with an exception instead
        // of mapping the wrong views.
        if (!"layout/item_tournament_top_three_winners_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTournamentTopThreeWinnersBinding(bindingComponent, view);
    }
    /**
     * Sets bit 0x1, which is inside the 0x3 mask, so the next pass re-reads the list and count and
     * rebinds all rows.
     */
    public void setViewModel(games.kapow.app.ui.view_models.TopThreeWinnersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
}
