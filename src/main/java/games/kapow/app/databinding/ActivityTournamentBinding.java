/*
 * Connects the tournament screen's layout to a TournamentViewModel: the toolbar, check box and
 * action button are filled from the view model's observable tournament and loading state, and the
 * view model or its sub-models go to six included layouts. Changes come in through setViewModel or
 * through the three observables registered with updateRegistration, each setting one bit in
 * mDirtyFlags and requesting a rebind. executeBindings snapshots the bits, reads only the values
 * they cover, writes only the views that depend on them and then flushes the included bindings.
 * Clicks on the check box and action button return through _internalCallbackOnClick.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import games.kapow.app.R;
import games.kapow.app.ui.custom_views.ButtonWithLoadingState;
import games.kapow.app.ui.view_models.BountyListViewModel;
import games.kapow.app.ui.view_models.ShareButtonViewModel;
import games.kapow.app.ui.view_models.TournamentLeaderboardListViewModel;
import games.kapow.app.ui.view_models.TournamentViewModel;
import games.kapow.db_stores.entities.ITournaments;
import games.kapow.db_stores.models.Tournament;
import games.kapow.utils.ColorUtils;

public class ActivityTournamentBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots in the bindings array. Includes are listed per parent slot: slot 0, the
        // root, holds the toolbar include at slot 4, and slot 1, the content layout, holds six
        // includes at slots 5 to 10, each paired with its layout resource id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
                new String[] {"themed_toolbar"},
                new int[] {4},
                new int[] {2131034284});
        sIncludes.setIncludes(1,
                new String[] {"item_tournament_banner", "item_tournament_stats", "item_tournament_description", "item_tournament_leaderboards", "item_tournament_bounty_list", "btn_share"},
                new int[] {5, 6, 7, 8, 9, 10},
                new int[] {2131034225, 2131034229, 2131034227, 2131034228, 2131034226, 2131034154});
        sViewsWithIds = new SparseIntArray();
        // The scroll view has an id but no expressions, so it only needs a slot, the last one, 11.
        sViewsWithIds.put(R.id.scroll_view, 11);
    }

    // views
    public final ButtonWithLoadingState actionButton;
    public final ItemTournamentBannerBinding banner;
    public final ItemTournamentBountyListBinding bountyList;
    public final CheckBox checkBox;
    public final LinearLayout content;
    public final ItemTournamentDescriptionBinding description;
    public final ItemTournamentLeaderboardsBinding leaderboards;
    private final LinearLayout mboundView0;
    public final ScrollView scrollView;
    public final BtnShareBinding shareButton;
    public final ItemTournamentStatsBinding stats;
    public final ThemedToolbarBinding toolbar;
    // variables
    private TournamentViewModel mViewModel;
    /**
     * Each wraps this binding with a source id, 1 for the check box and 2 for the action button,
     * which _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public ActivityTournamentBinding(DataBindingComponent bindingComponent, View root) {
        // Three observed fields: 0 viewModel.tournament, 1 viewModel.isLoading,
        // 2 viewModel.shareButtonViewModel.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionButton = (ButtonWithLoadingState) bindings[3];
        this.actionButton.setTag(null);
        this.banner = (ItemTournamentBannerBinding) bindings[5];
        setContainedBinding(this.banner);
        this.bountyList = (ItemTournamentBountyListBinding) bindings[9];
        setContainedBinding(this.bountyList);
        this.checkBox = (CheckBox) bindings[2];
        this.checkBox.setTag(null);
        this.content = (LinearLayout) bindings[1];
        this.content.setTag(null);
        this.description = (ItemTournamentDescriptionBinding) bindings[7];
        setContainedBinding(this.description);
        this.leaderboards = (ItemTournamentLeaderboardsBinding) bindings[8];
        setContainedBinding(this.leaderboards);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scrollView = (ScrollView) bindings[11];
        this.shareButton = (BtnShareBinding) bindings[10];
        setContainedBinding(this.shareButton);
        this.stats = (ItemTournamentStatsBinding) bindings[6];
        setContainedBinding(this.stats);
        this.toolbar = (ThemedToolbarBinding) bindings[4];
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is flag 4, the bit for one-time bindings; every mask in executeBindings
            // includes it, so a full invalidate recomputes all values (0x10 & 0x19 is nonzero)
            // without setting flags 0 to 3.
            mDirtyFlags = 0x10L;
        }
        // Included bindings are invalidated too, and executeBindings ends by flushing them.
        toolbar.invalidateAll();
        banner.invalidateAll();
        stats.invalidateAll();
        description.invalidateAll();
        leaderboards.invalidateAll();
        bountyList.invalidateAll();
        shareButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any include counts as pending for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (banner.hasPendingBindings()) {
            return true;
        }
        if (stats.hasPendingBindings()) {
            return true;
        }
        if (description.hasPendingBindings()) {
            return true;
        }
        if (leaderboards.hasPendingBindings()) {
            return true;
        }
        if (bountyList.hasPendingBindings()) {
            return true;
        }
        if (shareButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 56 is the only variable id accepted here; any other id leaves the binding unchanged
        // and returns false.
        if (56 == variableId) {
            setViewModel((TournamentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TournamentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 3 marks a replaced view model; it makes executeBindings re-read every property
            // and re-register all three observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public TournamentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 the
        // tournament field, 1 the loading flag, 2 the share button field.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTournament((ObservableField<ITournaments>) object, fieldId);
            case 1:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelShareButtonViewModel((ObservableField<ShareButtonViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTournament(ObservableField<ITournaments> ViewModelTournament, int fieldId) {
        // Field id 0 means the observable's value as a whole changed; other ids are ignored and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShareButtonViewModel(ObservableField<ShareButtonViewModel> ViewModelShareButtonViewModel, int fieldId) {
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
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh flags
            // and gets its own later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TournamentLeaderboardListViewModel viewModelTournamentLeaderboardListViewModel = null;
        BountyListViewModel viewModelBountyListViewModel = null;
        ObservableField<ITournaments> viewModelTournament = null;
        ITournaments viewModelTournamentGet = null;
        java.lang.String viewModelTournamentTournamentName = null;
        Tournament.Theme viewModelTournamentTheme = null;
        int viewModelTournamentThemePrimaryNormal = 0;
        boolean viewModelTournamentIsNotificationScheduled = false;
        boolean viewModelTournamentIsSubscribed = false;
        java.lang.String viewModelTournamentIsSubscribedPlayJoin = null;
        ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet = false;
        ObservableField<ShareButtonViewModel> viewModelShareButtonViewModel = null;
        ShareButtonViewModel viewModelShareButtonViewModelGet = null;
        TournamentViewModel viewModel = mViewModel;

        // 0x1f covers flags 0 to 4; with none set nothing is read, the view writes below are
        // skipped, and only the includes are flushed.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Sub-view models are read only when the view model itself was replaced (0x8) or on a
            // full invalidate (0x10), not when one of its observables fires.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tournamentLeaderboardListViewModel
                    viewModelTournamentLeaderboardListViewModel = viewModel.getTournamentLeaderboardListViewModel();
                    // read viewModel.bountyListViewModel
                    viewModelBountyListViewModel = viewModel.getBountyListViewModel();
                }
            }
            // Flags 0, 3 or 4. For example, tournament.set() sets only 0x1, so this block runs and
            // the toolbar, check box and button text update, while the sub-model block above is
            // skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tournament
                    viewModelTournament = viewModel.getTournament();
                }
                // Registration runs even when the field is null, so setting a null view model also
                // drops the listener on the old tournament field.
                updateRegistration(0, viewModelTournament);

                if (viewModelTournament != null) {
                    // read viewModel.tournament.get()
                    viewModelTournamentGet = viewModelTournament.get();
                }
                if (viewModelTournamentGet != null) {
                    // read viewModel.tournament.get().tournamentName
                    viewModelTournamentTournamentName = viewModelTournamentGet.getTournamentName();
                    // read viewModel.tournament.get().theme
                    viewModelTournamentTheme = viewModelTournamentGet.getTheme();
                    // read viewModel.tournament.get().isNotificationScheduled
                    viewModelTournamentIsNotificationScheduled = viewModelTournamentGet.isNotificationScheduled();
                    // read viewModel.tournament.get().isSubscribed
                    viewModelTournamentIsSubscribed = viewModelTournamentGet.isSubscribed();
                }
                // With no tournament or no theme the colour stays 0 and is passed to the toolbar
                // unchanged.
                if (viewModelTournamentTheme != null) {
                    // read ColorUtils.parseColor(viewModel.tournament.get().theme.primaryNormal)
                    viewModelTournamentThemePrimaryNormal = ColorUtils.parseColor(viewModelTournamentTheme.getPrimaryNormal());
                }
                // read viewModel.tournament.get().isSubscribed ? "Play" : "Join"
                viewModelTournamentIsSubscribedPlayJoin = ((viewModelTournamentIsSubscribed) ? ("Play") : ("Join"));
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Slot 1, re-registered on the same terms as the tournament field.
                updateRegistration(1, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.shareButtonViewModel
                    viewModelShareButtonViewModel = viewModel.getShareButtonViewModel();
                }
                updateRegistration(2, viewModelShareButtonViewModel);

                if (viewModelShareButtonViewModel != null) {
                    // read viewModel.shareButtonViewModel.get()
                    viewModelShareButtonViewModelGet = viewModelShareButtonViewModel.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on a full invalidate: they read mViewModel when clicked,
            // so replacing the view model needs no new listener.
            this.actionButton.setOnClickListener(mCallback2);
            this.checkBox.setOnClickListener(mCallback1);
        }
        // The masks here match the read blocks above, so each view is written only with values
        // computed in this pass.
        if ((dirtyFlags & 0x19L) != 0) {
            this.actionButton.setDefaultText(viewModelTournamentIsSubscribedPlayJoin);
            this.checkBox.setChecked(viewModelTournamentIsNotificationScheduled);
            this.toolbar.setBackgroundColor(viewModelTournamentThemePrimaryNormal);
            this.toolbar.setTitle(viewModelTournamentTournamentName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.actionButton.setLoading(viewModelIsLoadingGet);
        }
        // Banner, stats and description receive the whole view model, and the leaderboards and
        // bounty list only their sub-models; a null view model passes null to all five.
        if ((dirtyFlags & 0x18L) != 0) {
            this.banner.setViewModel(viewModel);
            this.stats.setViewModel(viewModel);
            this.description.setViewModel(viewModel);
            this.leaderboards.setViewModel(viewModelTournamentLeaderboardListViewModel);
            this.bountyList.setViewModel(viewModelBountyListViewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The share button gets the field's current value, not the field itself, so this
            // binding's registration on slot 2 is what keeps it current.
            this.shareButton.setViewModel(viewModelShareButtonViewModelGet);
        }
        // Flushing the includes here runs their pending bindings in the same pass, after they were
        // handed new view models above.
        executeBindingsOn(toolbar);
        executeBindingsOn(banner);
        executeBindingsOn(stats);
        executeBindingsOn(description);
        executeBindingsOn(leaderboards);
        executeBindingsOn(bountyList);
        executeBindingsOn(shareButton);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to OnClickListener in the constructor: 1 the check box, 2 the
        // action button. A click with no view model set does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                TournamentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleNotificationStatus();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                TournamentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.tournament.get()
                ITournaments viewModelTournamentGet = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The subscription state is read at click time rather than taken from the last
                    // binding pass, so it follows the same rule as the Play or Join label but may
                    // see newer data.
                    viewModelTournamentGet = viewModel.getTournament().get();
                    // A subscribed player starts a game; anyone else joins first.
                    if (viewModelTournamentGet != null && viewModelTournamentGet.isSubscribed()) {
                        viewModel.startGame();
                    } else {
                        viewModel.joinTournament();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tournament
        flag 1 (0x2L): viewModel.isLoading
        flag 2 (0x4L): viewModel.shareButtonViewModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    public static ActivityTournamentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker can be bound; any other tag throws.
        if (!"layout/activity_tournament_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTournamentBinding(bindingComponent, view);
    }
}
