/*
 * Binds a LeaderViewModel to a layout of two views, a LinearLayout wrapper and a TextView for the
 * bounty text. Setting the view model marks a dirty bit and requests a rebind. executeBindings
 * later snapshots and clears the bits, then walks the leader, tournament and winnings chain to
 * pick the prize amount for the leader's rank, and has the BountyCurrencyViewModel format that
 * amount with the currency. Bit 0x1 means the view model changed and bit 0x2 means a full
 * invalidation; the text is rebound on either, but the wrapper's grey rounded background only on a
 * full invalidation.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.ui.view_models.BountyCurrencyViewModel;
import games.kapow.app.ui.view_models.LeaderViewModel;
import games.kapow.db_stores.entities.ILeaders;
import games.kapow.db_stores.entities.ITournaments;
import games.kapow.db_stores.models.Tournament;
import games.kapow.utils.ui.BackgroundGenerator;

import java.util.List;

import to.talk.droid.R;

public class WinnerBountyViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Read only inside executeBindings; set through setViewModel or setVariable.
     */
    private LeaderViewModel viewModel;

    
    private final TextView bountyTextView;
    
    public final LinearLayout wrapper;
    
    /**
     * Bit set of pending work, guarded by synchronized(this): 0x1 for a new view model, 0x2 for a
     * full invalidation. The constructor's invalidateAll replaces the initial -1 with 2.
     */
    private long dirtyFlags = -1;
    
    public WinnerBountyViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two views are mapped: index 0 is the root wrapper and index 1 the bounty text. Clearing
        // their tags below drops the layout tag values once the views are found.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.bountyTextView = (TextView) bindings[1];
        this.bountyTextView.setTag(null);
        this.wrapper = (LinearLayout) bindings[0];
        this.wrapper.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing keeps only the full-invalidation bit, which still
            // covers the text because executeBindings tests 0x3 for it.
            dirtyFlags = 2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so a fresh binding reports pending work until its first
            // executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 56 is the generated id of the "viewModel" binding variable
        if (56 == variableId) {
            setViewModel((LeaderViewModel) variable);
        }
        else {
            // Ids other than 56 are not handled here, and the caller sees false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(LeaderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps a full invalidation that is still pending, so the background is not
            // skipped on the next pass.
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false for every field means no field change ever marks this binding dirty;
        // only setViewModel and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Double viewModelLeaderTournamentWinningsAmountsGet1 = null;
        ITournaments viewModelLeaderTournament = null;
        BountyCurrencyViewModel viewModelBountyCurrencyViewModel = null;
        String viewModelLeaderTournamentWinningsCurrency = null;
        Integer viewModelLeaderRank = null;
        Tournament.Winnings viewModelLeaderTournamentWinnings = null;
        String viewModelBountyText = null;
        List<Double> viewModelLeaderTournamentWinningsAmounts = null;
        ILeaders viewModelLeader = null;
        // The flags are copied and cleared under the lock, so a setViewModel during the pass sets
        // a bit again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LeaderViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3l) != 0) {

            if (viewModel != null) {
                // read viewModel.leader
                viewModelLeader = viewModel.getLeader();
                // read viewModel.bountyCurrencyViewModel
                viewModelBountyCurrencyViewModel = viewModel.getBountyCurrencyViewModel();
            }


            if (viewModelLeader != null) {
                // read viewModel.leader.rank
                viewModelLeaderRank = viewModelLeader.getRank();
                // read viewModel.leader.tournament
                viewModelLeaderTournament = viewModelLeader.getTournament();
            }
        // A null rank unboxes to 0, which gives index -1; the range check below rejects that
        // index.
        int viewModelLeaderRankR = DynamicUtil.safeUnbox(viewModelLeaderRank);
        int viewModelLeaderRankRSubtract1 = (viewModelLeaderRankR) - (1);


            if (viewModelLeaderTournament != null) {
                // read viewModel.leader.tournament.winnings
                viewModelLeaderTournamentWinnings = viewModelLeaderTournament.getWinnings();
            }


            if (viewModelLeaderTournamentWinnings != null) {
                // read viewModel.leader.tournament.winnings.currency
                viewModelLeaderTournamentWinningsCurrency = viewModelLeaderTournamentWinnings.getCurrency();
                // read viewModel.leader.tournament.winnings.amounts
                viewModelLeaderTournamentWinningsAmounts = viewModelLeaderTournamentWinnings.getAmounts();
            }


            // Rank is 1-based, so rank 1 picks amounts.get(0). With three amounts, rank 4 gives
            // index 3 and is skipped, as is a null list.
            if (viewModelLeaderTournamentWinningsAmounts != null && viewModelLeaderRankRSubtract1 >= 0
                    && viewModelLeaderRankRSubtract1 < viewModelLeaderTournamentWinningsAmounts.size()) {
                // read viewModel.leader.tournament.winnings.amounts.get(viewModel.leader.rank - 1)
                viewModelLeaderTournamentWinningsAmountsGet1 = viewModelLeaderTournamentWinningsAmounts.get(viewModelLeaderRankRSubtract1);
            }

        // A skipped or null amount becomes 0.0, so getBountyText still runs with 0.0, and with a
        // null currency when winnings are missing.
        double viewModelLeaderTournamentWinningsAmountsGet1R = DynamicUtil.safeUnbox(viewModelLeaderTournamentWinningsAmountsGet1);


            if (viewModelBountyCurrencyViewModel != null) {
                // read viewModel.bountyCurrencyViewModel.getBountyText(viewModel.leader.tournament.winnings.currency, viewModel.leader.tournament.winnings.amounts.get(viewModel.leader.rank - 1))
                viewModelBountyText = viewModelBountyCurrencyViewModel.getBountyText(viewModelLeaderTournamentWinningsCurrency, viewModelLeaderTournamentWinningsAmountsGet1R);
            }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            // With no BountyCurrencyViewModel, the text is set to null.
            TextViewBindingAdapter.setText(this.bountyTextView, viewModelBountyText);
        }
        if ((dirtyFlags & 0x2l) != 0) {

            // Built only on a full invalidation, since it depends on nothing in the view model;
            // 12.0 is passed as the corner value together with the grey color resource.
            ViewBindingAdapter.setBackground(this.wrapper, BackgroundGenerator.getSolidRectWithRoundedCorners(this.wrapper, getColorFromResource(this.wrapper, R.color.grey), 12.0));
        }
    }

    public static WinnerBountyViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name may be bound; any other view, including one
        // with no tag, throws.
        if (!"layout/winner_bounty_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WinnerBountyViewBinding(bindingComponent, view);
    }
}
