/*
 * Binds a tournament view model to a stats row made of a title, a countdown view, a player-count
 * text and an animated time icon. Setting the view model, or a change in one of the three
 * observables it exposes, sets bits in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the lock, reads only the values that the set bits need, and
 * pushes them into the views. The countdown view is wired to a callback that calls onTimerFinish
 * on the current view model when the timer ends. bind checks the root view's tag before building
 * the binding.
 */
package games.kapow.app.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.CountDownListener;
import android.view.View;

@SuppressWarnings("unchecked")
public class ItemTournamentStatsBinding extends android.databinding.ViewDataBinding implements CountDownListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 5 is the one view located by its ID instead of by tag; the constructor reads it as
        // iconPlayers, which is why it alone gets no setTag(null).
        sViewsWithIds.put(2131886450, 5);
    }
    // views
    public final android.widget.ImageView iconPlayers;
    public final android.widget.ImageView iconTime;
    private final android.widget.LinearLayout container;
    private final android.widget.TextView titleText;
    private final games.kapow.utils.ui.custom_views.CountDownTextView countDownView;
    private final android.widget.TextView playersCountText;
    // variables
    private games.kapow.app.ui.view_models.TournamentViewModel mViewModel;
    /**
     * Bits: 0x1 subscriberCount, 0x2 stateTransition, 0x4 tournament, 0x8 view model, 0x10 full
     * invalidate; 0x20/0x40 mean not upcoming/upcoming, 0x80/0x100 not running/running,
     * 0x200/0x400 count not positive/positive. Starting at -1 sets every bit until the
     * constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final games.kapow.utils.ui.custom_views.CountDownTextView.CountDownListener mCallback1;

    public ItemTournamentStatsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observables this binding can listen to, matching the local ids 0
        // to 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // Collects the six tagged or ID'd views of the layout into an array indexed by binding
        // slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.iconPlayers = (android.widget.ImageView) bindings[5];
        this.iconTime = (android.widget.ImageView) bindings[1];
        this.iconTime.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.countDownView = (games.kapow.utils.ui.custom_views.CountDownTextView) bindings[3];
        this.countDownView.setTag(null);
        this.playersCountText = (android.widget.TextView) bindings[4];
        this.playersCountText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CountDownListener(this, 1);
        // Marks everything dirty so the first pass binds every view, including attaching the
        // countdown listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x10 alone is enough because every group mask
                // tested in executeBindings (0x19, 0x18, 0x1a, 0x1c, 0x10) contains it.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56: viewModel variable id
        if (56 == variableId) {
            setViewModel((games.kapow.app.ui.view_models.TournamentViewModel) variable);
        }
        else {
            // Any id other than 56 is reported as not consumed, so the caller can try elsewhere.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 subscriberCount, 1
        // stateTransition, 2 tournament. Each handler only reacts to fieldId 0, a change of the
        // whole observable value; other ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubscriberCount((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelStateTransition((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelTournament((android.databinding.ObservableField<games.kapow.db_stores.entities.ITournaments>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubscriberCount(android.databinding.ObservableInt ViewModelSubscriberCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateTransition(android.databinding.ObservableBoolean ViewModelStateTransition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTournament(android.databinding.ObservableField<games.kapow.db_stores.entities.ITournaments> ViewModelTournament, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means changes that arrive during
            // this pass set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfViewModelSubscriberCount = null;
        android.databinding.ObservableInt viewModelSubscriberCount = null;
        games.kapow.db_stores.entities.ITournaments viewModelTournamentGet = null;
        android.databinding.ObservableBoolean viewModelStateTransition = null;
        boolean viewModelStateTransitionGet = false;
        boolean viewModelTournamentIsUpcomingInt3 = false;
        long viewModelTournamentStartTime = 0;
        long calculatedTimeLeft = 0;
        games.kapow.db_stores.models.Tournament.Status viewModelTournamentStatus = null;
        long viewModelTournamentDuration = 0;
        android.databinding.ObservableField<games.kapow.db_stores.entities.ITournaments> viewModelTournament = null;
        int viewModelCountDownTitleResource = 0;
        long runningTimeLeft = 0;
        java.lang.String viewModelCountDownTitleString = null;
        int viewModelSubscriberCountInt0 = 0;
        boolean viewModelTournamentIsRunningInt3 = false;
        boolean viewModelSubscribersStringBoolean = false;
        java.lang.String viewModelSubscribersStringHYPHEN = null;
        games.kapow.app.ui.view_models.TournamentViewModel viewModel = mViewModel;

        // 0x1f covers the five source bits; the derived bits 0x20 and above are only set inside
        // this block.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.subscriberCount
                            viewModelSubscriberCount = viewModel.getSubscriberCount();
                        }
                        // Keeps the listener on whichever subscriberCount observable the current
                        // view model returns, so later count changes reach onFieldChange.
                        updateRegistration(0, viewModelSubscriberCount);


                        // With no view model or no observable the count stays 0, which later shows
                        // as "-".
                        if (viewModelSubscriberCount != null) {
                            // read viewModel.subscriberCount.get()
                            viewModelSubscriberCountInt0 = viewModelSubscriberCount.get();
                        }


                        // read viewModel.subscriberCount.get() > 0
                        viewModelSubscribersStringBoolean = (viewModelSubscriberCountInt0) > (0);
                    // Chooses 0x400 when the count is positive so the number is only formatted
                    // when it will be shown; for example 1234 becomes "1,234" with the US locale,
                    // while 0 shows "-".
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelSubscribersStringBoolean) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getCountDownTitleResource()
                            viewModelCountDownTitleResource = viewModel.getCountDownTitleResource();
                        }
                        // read getString(viewModel.countDownTitleResource)
                        viewModelCountDownTitleString = getRoot().getContext().getString(viewModelCountDownTitleResource);
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.stateTransition
                            viewModelStateTransition = viewModel.getStateTransition();
                        }
                        // Re-registers slot 1 so that later flips of stateTransition set bit 0x2
                        // and re-run the icon animation.
                        updateRegistration(1, viewModelStateTransition);


                        if (viewModelStateTransition != null) {
                            // read viewModel.stateTransition.get()
                            viewModelStateTransitionGet = viewModelStateTransition.get();
                        }
                }
                // Runs for a tournament change, a new view model or a full invalidate.
                if ((dirtyFlags & 0x1cL) != 0) {
                        // read viewModel.tournament
                        viewModelTournament = (viewModel != null) ? viewModel.getTournament() : null;
                    updateRegistration(2, viewModelTournament);
                    if (viewModelTournament != null) {
                            // read viewModel.tournament.get()
                            viewModelTournamentGet = viewModelTournament.get();
                    }


                    // A null tournament leaves status null, so it counts as neither upcoming nor
                    // running and the timer later gets 0.
                    if (viewModelTournamentGet != null) {
                            // read viewModel.tournament.get().status
                            viewModelTournamentStatus = viewModelTournamentGet.getStatus();
                    }

                    // read viewModel.tournament.get().status == Tournament.Status.UPCOMING
                    viewModelTournamentIsUpcomingInt3 = viewModelTournamentStatus == games.kapow.db_stores.models.Tournament.Status.UPCOMING;

                    // read viewModel.tournament.get().status == Tournament.Status.RUNNING
                    viewModelTournamentIsRunningInt3 = viewModelTournamentStatus == games.kapow.db_stores.models.Tournament.Status.RUNNING;
                    // Upcoming sets 0x40; otherwise 0x20 is set and running is tested next,
                    // setting 0x100 or 0x80, so at most one of 0x40 and 0x100 is set.
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelTournamentIsUpcomingInt3) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    if((dirtyFlags & 0x20L) != 0) {
                        if(viewModelTournamentIsRunningInt3) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                }
        }
        if ((dirtyFlags & 0x400L) != 0) {

                // read NumberFormat.getNumberInstance(Locale.US).format(viewModel.subscriberCount.get())
                stringValueOfViewModelSubscriberCount = java.text.NumberFormat.getNumberInstance(java.util.Locale.US).format(viewModelSubscriberCountInt0);
        }
        // 0x140 means upcoming or running, the two cases that need the duration; start time is
        // read only for running.
        if ((dirtyFlags & 0x140L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tournament
                    viewModelTournament = viewModel.getTournament();
                }
                updateRegistration(2, viewModelTournament);
                if (viewModelTournament != null) {
                    // read viewModel.tournament.get()
                    viewModelTournamentGet = viewModelTournament.get();
                }


                if ((dirtyFlags & 0x100L) != 0 && viewModelTournamentGet != null) {
                    // read viewModel.tournament.get().startTime
                    viewModelTournamentStartTime = viewModelTournamentGet.getStartTime();
                }
                if (viewModelTournamentGet != null) {
                    // read viewModel.tournament.get().duration
                    viewModelTournamentDuration = viewModelTournamentGet.getDuration();
                }


                if((dirtyFlags & 0x100L) != 0) {

                    // read (startTime + duration) - System.currentTimeMillis()
                    calculatedTimeLeft = (viewModelTournamentStartTime + viewModelTournamentDuration) - (java.lang.System.currentTimeMillis());
                }
        }
            // Not upcoming: the remaining time if running, otherwise 0 for any other status.
            if((dirtyFlags & 0x20L) != 0) {

                    // running ? time left : 0
                    runningTimeLeft = ((viewModelTournamentIsRunningInt3))?(calculatedTimeLeft):(0L);
            }
            if((dirtyFlags & 0x19L) != 0) {

                    // subscriberCount > 0 ? formatted count : "-"
                    viewModelSubscribersStringHYPHEN = ((viewModelSubscribersStringBoolean)?(stringValueOfViewModelSubscriberCount):("-"));
            }
            // viewModelTournamentDuration is reused as the value handed to the timer: the full
            // duration when upcoming, otherwise runningTimeLeft.
            if((dirtyFlags & 0x1cL) != 0) {

                    // upcoming ? duration : running time left
                    viewModelTournamentDuration = ((viewModelTournamentIsUpcomingInt3))?(viewModelTournamentDuration):(runningTimeLeft);
            }
        if ((dirtyFlags & 0x1aL) != 0) {

                    // The animation resource is loaded again on each pass where stateTransition or
                    // the view model changed, and handleAnimation gets the current flag.
                    games.kapow.utils.ui.binding_adapters.ViewBindingAdapters.handleAnimation(this.iconTime, android.view.animation.AnimationUtils.loadAnimation(getRoot().getContext(), 2131099665),viewModelStateTransitionGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCountDownTitleString);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // Only the full-invalidate bit attaches the listener, so it is set on the first
                // pass and again after any later invalidateAll.
                this.countDownView.setCountDownListener(mCallback1);
        }
        // The boolean tells the countdown view whether the tournament is running, alongside the
        // millisecond value picked above.
        if ((dirtyFlags & 0x1cL) != 0) {

                // start the timer with the computed value
                games.kapow.utils.ui.custom_views.CountDownTextViewKt.startTimer(this.countDownView, viewModelTournamentDuration, viewModelTournamentIsRunningInt3);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.playersCountText, viewModelSubscribersStringHYPHEN);
        }
    }

    // ------------------- OnCountDownFinished -------------------
    @Override
    public final void _internalCallbackOnCountDownFinished(int sourceId ) {
        // callback1

        games.kapow.app.ui.view_models.TournamentViewModel viewModel = mViewModel;
        // validate non null
        if (viewModel != null) {
            // mViewModel is read when the timer ends, so a view model set after the timer started
            // is the one notified; with none set the event is dropped.
            viewModel.onTimerFinish();
        }
    }
    public static ItemTournamentStatsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Refuses any view whose tag does not name this layout, throwing instead of binding the
        // wrong views.
        if (!"layout/item_tournament_stats_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTournamentStatsBinding(bindingComponent, view);
    }
    /**
     * Bit 0x8 is part of every group mask, so a new view model refreshes all views;
     * notifyPropertyChanged(56) tells observers of this binding that the variable changed.
     */
    public void setViewModel(games.kapow.app.ui.view_models.TournamentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
}
