/*
 * Binds one tournament list item to a TournamentItemViewModel. The constructor pulls ten views out
 * of the inflated root. setViewModel and invalidateAll record what changed as bits in mDirtyFlags
 * and ask for a rebind. executeBindings then takes and clears those bits, reads the view model's
 * tournament, works out visibilities, bounty text, start and end texts and a countdown value, and
 * pushes them onto the views. A click on the root frame goes through a single callback into
 * viewModel.onClick. bind checks the root view's tag before it builds the binding.
 */
package games.kapow.app.databinding;

import android.databinding.DynamicUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;
import android.widget.ImageView;

import games.kapow.app.ui.view_models.BountyCurrencyViewModel;
import games.kapow.app.ui.view_models.TournamentItemViewModel;
import games.kapow.db_stores.entities.ITournaments;
import games.kapow.db_stores.models.Tournament;
import games.kapow.utils.ui.BackgroundGenerator;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;
import games.kapow.utils.ui.custom_views.CountDownTextViewKt;

import java.util.List;

public class ItemTournamentBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    /**
     * Both are passed as null to mapBindings, so it maps no included layouts and no views found
     * only by id.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout frameLayout;
    private final android.widget.ImageView iconView;
    private final android.view.View overlayView;
    private final android.widget.TextView subscribedView;
    private final android.widget.LinearLayout statusLayout;
    private final games.kapow.utils.ui.custom_views.CountDownTextView countDownView;
    private final android.widget.TextView bountyView;
    private final android.widget.TextView endedTimeView;
    private final android.widget.ImageView reviewIconView;
    public final android.widget.TextView startTime;
    // variables
    private games.kapow.app.ui.view_models.TournamentItemViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Starts with every bit set so a binding is pending from the start. The constructor then
     * narrows it to 0x2. 0x1 means the view model changed and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemTournamentBinding(
        android.databinding.DataBindingComponent bindingComponent, 
        View root
        ) {
        // The last argument is 0 because no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // 10 is the view count, and indexes 0 to 9 are all used below (startTime sits at index 3).
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.frameLayout = (android.widget.FrameLayout)bindings[0];
        // Each tag is cleared once the view has been mapped, so the marker that mapBindings
        // matched on no longer stays on the view.
        this.frameLayout.setTag(null);
        this.iconView = (android.widget.ImageView)bindings[1];
        this.iconView.setTag(null);
        this.overlayView = (android.view.View)bindings[2];
        this.overlayView.setTag(null);
        this.subscribedView = (android.widget.TextView)bindings[4];
        this.subscribedView.setTag(null);
        this.statusLayout = (android.widget.LinearLayout)bindings[5];
        this.statusLayout.setTag(null);
        this.countDownView = (games.kapow.utils.ui.custom_views.CountDownTextView)bindings[6];
        this.countDownView.setTag(null);
        this.bountyView = (android.widget.TextView)bindings[7];
        this.bountyView.setTag(null);
        this.endedTimeView = (android.widget.TextView)bindings[8];
        this.endedTimeView.setTag(null);
        this.reviewIconView = (android.widget.ImageView)bindings[9];
        this.reviewIconView.setTag(null);
        this.startTime = (android.widget.TextView)bindings[3];
        this.startTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The first pass therefore runs the one-time 0x2 block, which installs the click listener
        // and the startTime background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone satisfies both the 0x2 mask and the 0x3 mask
                // in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a stale branch bit, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 56 is the id of the "viewModel" binding variable
        if (56 == variableId) {
            setViewModel((games.kapow.app.ui.view_models.TournamentItemViewModel) variable);
        }
        else {
            // Any id other than 56 is not a variable of this layout, and false tells the caller it
            // was not applied.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(games.kapow.app.ui.view_models.TournamentItemViewModel ViewModel) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 reruns the 0x3 blocks but not the 0x2 block, so the listener and background are
            // not reapplied on a new view model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered for change tracking, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setViewModel during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Double tournamentFirstWinningsAmount = null;
        String tournamentStartingTimeString = null;
        int upcomingVisibility = 0;
        BountyCurrencyViewModel viewModelBountyCurrencyViewModel = null;
        int endedVisibility = 0;
        String tournamentEndedTimeString = null;
        Tournament.Status tournamentStatus = null;
        int reviewVisibility = 0;
        String tournamentIconUrl = null;
        List<Double> tournamentWinningsAmounts = null;
        Tournament.ReleaseStatus tournamentReleaseStatus = null;
        String tournamentWinningsCurrency = null;
        boolean tournamentSubscribed = false;
        long tournamentEndTime = 0;
        long countDownTime = 0;
        long tournamentDuration = 0;
        String tournamentBounty = null;
        boolean tournamentUpcoming = false;
        int subscribedRunningVisibility = 0;
        int notEndedVisibility = 0;
        Tournament.Winnings tournamentWinnings = null;
        long tournamentRemainingTime = 0;
        ITournaments tournament = null;
        boolean tournamentRunning = false;
        // One local copy keeps the whole pass on the same view model even if setViewModel runs
        // meanwhile.
        TournamentItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model, the bounty helper, ended text and tournament stay null, and the
            // starting-time text is still requested with a null tournament.
            if (viewModel != null) {
                // read viewModel.bountyCurrencyViewModel
                viewModelBountyCurrencyViewModel = viewModel.getBountyCurrencyViewModel();
                // read viewModel.getEndedTimeText(context)
                tournamentEndedTimeString = viewModel.getEndedTimeText(getRoot().getContext());
                // read viewModel.tournament
                tournament = viewModel.getTournament();
            }
            // read TournamentItemViewModel.getTournamentStartingTimeText(context, viewModel.tournament)
            tournamentStartingTimeString = TournamentItemViewModel.getTournamentStartingTimeText(getRoot().getContext(), tournament);
            // A null tournament leaves status null, which makes ended, upcoming and running all
            // false: only statusLayout shows, with a countdown of endTime 0 minus now.
            if (tournament != null) {
                tournamentStatus = tournament.getStatus();
                tournamentIconUrl = tournament.getIconUrl();
                tournamentReleaseStatus = tournament.getReleaseStatus();
                tournamentSubscribed = tournament.isSubscribed();
                tournamentWinnings = tournament.getWinnings();
            }
            // The branch bits set here and below only go into the local dirtyFlags; of them, only
            // 0x400 and 0x800 are tested later in this method.
            if ((dirtyFlags & 0x3L) != 0) {
                if (tournamentSubscribed) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            // These are reference comparisons, so a null status or release status simply gives
            // false.
            boolean tournamentEnded = tournamentStatus == Tournament.Status.ENDED;
            tournamentUpcoming = tournamentStatus == Tournament.Status.UPCOMING;
            tournamentRunning = tournamentStatus == Tournament.Status.RUNNING;
            boolean tournamentInReview = tournamentReleaseStatus == Tournament.ReleaseStatus.REVIEW;
            if ((dirtyFlags & 0x3L) != 0) {
                if (tournamentEnded) {
                        dirtyFlags = dirtyFlags | 0x80L | 0x8000L;
                } else {
                        dirtyFlags = dirtyFlags | 0x40L | 0x4000L;
                }
            }
            // 0x800: duration is needed, 0x400: end time is needed
            if ((dirtyFlags & 0x3L) != 0) {
                // Exactly one of 0x800 (read duration) and 0x400 (read end time) is set, so only
                // the value the countdown needs is read.
                if (tournamentUpcoming) {
                        dirtyFlags = dirtyFlags | 0x8L | 0x800L;
                } else {
                        dirtyFlags = dirtyFlags | 0x4L | 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (tournamentInReview) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
            // With no winnings, currency and amounts stay null, and the bounty text is built from
            // a null currency and 0.0.
            if (tournamentWinnings != null) {
                // read tournament.winnings.amounts
                tournamentWinningsAmounts = tournamentWinnings.getAmounts();
                // read tournament.winnings.currency
                tournamentWinningsCurrency = tournamentWinnings.getCurrency();
            }
            endedVisibility = (tournamentEnded) ? View.VISIBLE : View.GONE;
            notEndedVisibility = (tournamentEnded) ? View.GONE : View.VISIBLE;
            upcomingVisibility = (tournamentUpcoming) ? View.VISIBLE : View.GONE;
            reviewVisibility = (tournamentInReview) ? View.VISIBLE : View.GONE;
            // Only the first amount is used: amounts [250.0, 100.0] give 250.0, while a null or
            // empty list leaves null, which safeUnbox turns into 0.0.
            if (tournamentWinningsAmounts != null && !tournamentWinningsAmounts.isEmpty()) {
                // read tournament.winnings.amounts[0]
                tournamentFirstWinningsAmount = tournamentWinningsAmounts.get(0);
            }
            double tournamentFirstWinningsAmountValue = DynamicUtil.safeUnbox(tournamentFirstWinningsAmount);
            // Without a bounty currency helper the bounty text stays null, so bountyView is given
            // null text.
            if (viewModelBountyCurrencyViewModel != null) {
                // read viewModel.bountyCurrencyViewModel.getBountyText(tournament.winnings.currency, safeUnbox(tournament.winnings.amounts[0]))
                tournamentBounty = viewModelBountyCurrencyViewModel.getBountyText(tournamentWinningsCurrency, tournamentFirstWinningsAmountValue);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both parts are false unless a tournament was read, so subscribedView shows only for
            // a subscribed, running tournament.
            boolean subscribedAndRunning = tournamentSubscribed && tournamentRunning;
            if ((dirtyFlags & 0x3L) != 0) {
                if (subscribedAndRunning) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }
            subscribedRunningVisibility = (subscribedAndRunning) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x400L) != 0) {
            if (tournament != null) {
                // read tournament.endTime
                tournamentEndTime = tournament.getEndTime();
            }
            // Example: endTime 1,000,000 with a current time of 400,000 gives 600,000 left. A past
            // end time gives a negative value.
            tournamentRemainingTime = tournamentEndTime - System.currentTimeMillis();
        }
        if ((dirtyFlags & 0x800L) != 0 && tournament != null) {
            // read tournament.duration
            tournamentDuration = tournament.getDuration();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // An upcoming tournament counts down its duration, and any other counts down the time
            // left to its end. Example: upcoming with duration 3,600,000 gives 3,600,000.
            countDownTime = (tournamentUpcoming) ? tournamentDuration : tournamentRemainingTime;
        }
        // Only a full invalidate sets 0x2. startTime gets a white rectangle with a corner radius
        // of 4.0.
        if ((dirtyFlags & 0x2L) != 0) {
            // listeners
            this.frameLayout.setOnClickListener(mCallback1);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.startTime, BackgroundGenerator.getSolidRectWithRoundedCorners(this.startTime, getColorFromResource(this.startTime, android.R.color.white), 4.0));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null URL is passed through unchanged when there is no tournament. The resource
            // drawable and the null or zero options go to the adapter as they stand.
            ImageViewBindingAdapters.setImageViewFromUrlAndTransform(this.iconView, tournamentIconUrl, getDrawableFromResource(this.iconView, 2130837843), (ImageView.ScaleType) null, (ImageView.ScaleType) null, 0.0, 0.0, 0);
            // The overlay and startTime share the upcoming visibility, and statusLayout is hidden
            // only for an ended tournament.
            this.overlayView.setVisibility(upcomingVisibility);
            this.subscribedView.setVisibility(subscribedRunningVisibility);
            this.statusLayout.setVisibility(notEndedVisibility);
            // The running flag goes to the timer together with the countdown value, so non-running
            // states get the same time but a false flag.
            CountDownTextViewKt.startTimer(this.countDownView, countDownTime, tournamentRunning);
            TextViewBindingAdapter.setText(this.bountyView, tournamentBounty);
            TextViewBindingAdapter.setText(this.endedTimeView, tournamentEndedTimeString);
            this.endedTimeView.setVisibility(endedVisibility);
            this.reviewIconView.setVisibility(reviewVisibility);
            TextViewBindingAdapter.setText(this.startTime, tournamentStartingTimeString);
            this.startTime.setVisibility(upcomingVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        games.kapow.app.ui.view_models.TournamentItemViewModel viewModel = mViewModel;

        // A click that arrives before any view model is set is ignored. The source id is not
        // checked because only callback 1 exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick(getRoot().getContext());
        }
    }
    public static ItemTournamentBinding bind(android.view.View view, 
                                             android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the item_tournament layout tag; any other view fails with a
        // RuntimeException that names the tag it found.
        if (!"layout/item_tournament_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTournamentBinding(bindingComponent, view);
    }
}
