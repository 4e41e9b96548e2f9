/*
 * Binds a rooms-list screen layout to a live-status view model and a rooms-list view model,
 * keeping section visibility, counts, the inviters carousel and the expand arrow in step with
 * their observable fields. Setters and observable change callbacks only OR bits into mDirtyFlags
 * under the lock on this and request a rebind. executeBindings later takes and clears those bits,
 * re-reads only the observables whose bits are set, derives visibility and text, and writes them
 * to the views. Three included layout bindings are invalidated, checked and executed together with
 * this one, and clicks on three views arrive at one callback that forwards to the current
 * rooms-list model.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.ui.view_models.LiveStatusBarViewModel;
import games.kapow.app.ui.view_models.PlayersCircularSeriesViewModel;
import games.kapow.app.ui.view_models.RoomsListViewModel;
import games.kapow.utils.ui.binding_adapters.RecyclerViewBindingAdapters;
import games.kapow.utils.ui.custom_views.NonTouchableRecyclerView;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * Holds the views looked up from one inflated layout plus the two bound variables, and is itself
 * the listener for its three click callbacks, told apart by source ids 1 to 3.
 */
public class FragmentRoomsListBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Tells mapBindings which slots hold included layouts: the view in slot 0 (rootContainer)
     * hosts bar_live_status in slot 15, slot 1 (frameContainer) hosts partial_loading_layout in
     * slot 16, and slot 8 (emptyStateContainer) hosts partial_empty_state_layout in slot 17.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 18 and 19 for views that have an id but no binding tag; the
     * constructor reads those slots as llExpandable and invitedRoomsList.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Refuses any view whose tag is not the expected layout tag, so a binding is never built over
     * another layout's view tree; a mismatched or null tag throws a RuntimeException naming the
     * tag found.
     */
    public static FragmentRoomsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_rooms_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentRoomsListBinding(bindingComponent, view);
        }
    }

    static {
        // The size 20 must match the slot count passed to mapBindings in the constructor, since
        // slots 15 to 19 are filled from these two tables.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, new String[]{"partial_loading_layout"}, new int[]{16}, new int[]{2131034264});
        sIncludes.setIncludes(0, new String[]{"bar_live_status"}, new int[]{15}, new int[]{2131034152});
        sIncludes.setIncludes(8, new String[]{"partial_empty_state_layout"}, new int[]{17}, new int[]{2131034260});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131886386, 18);
        sViewsWithIds.put(2131886387, 19);
    }

    @NonNull
    public final RecyclerView invitedRoomsList;
    @NonNull
    public final LinearLayout llExpandable;
    @Nullable
    private final BarLiveStatusBinding barLiveStatus;
    @NonNull
    private final LinearLayout rootContainer;
    @NonNull
    private final FrameLayout frameContainer;
    @NonNull
    private final TextView yourTurnCountText;
    @Nullable
    private final PartialLoadingLayoutBinding loadingLayout;
    @NonNull
    private final TextView waitingRoomsTitle;
    @NonNull
    private final TextView recentlyFinishedText;
    @NonNull
    private final LinearLayout yourTurnSection;
    @NonNull
    private final LinearLayout invitesSection;
    @NonNull
    private final ImageView expandArrow;
    @NonNull
    private final View newChallengesContent;
    @NonNull
    private final TextView allChallengesText;
    @NonNull
    private final LinearLayout emptyStateContainer;
    @Nullable
    private final PartialEmptyStateLayoutBinding emptyStateLayout;
    @NonNull
    private final LinearLayout yourTurnCountContainer;
    @NonNull
    public final NonTouchableRecyclerView playersLayout;
    @NonNull
    public final RecyclerView waitingRoomsList;
    @NonNull
    public final RecyclerView yourTurnRoomsList;
    /**
     * Source ids 1 (invite section), 2 (all challenges) and 3 (recently finished) are what
     * _internalCallbackOnClick switches on; the listeners are attached only on a full rebind.
     */
    private final View.OnClickListener inviteClickListener;
    private final View.OnClickListener allChallengesClickListener;
    private final View.OnClickListener recentlyFinishedClickListener;

    public FragmentRoomsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the number of observable fields this binding can register, matching local field
        // ids 0 to 6 handled in onFieldChange.
        super(bindingComponent, root, 7);
        // Walks the view tree once and fills 20 slots: 0 to 14 are tagged views, 15 to 17 included
        // bindings, 18 and 19 views found by id; every cast below depends on that fixed slot
        // order.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.invitedRoomsList = (RecyclerView) bindings[19];
        this.llExpandable = (LinearLayout) bindings[18];
        this.barLiveStatus = (BarLiveStatusBinding) bindings[15];
        // Linking the included binding to this one routes its rebind requests through this
        // binding.
        this.setContainedBinding(this.barLiveStatus);
        this.rootContainer = (LinearLayout) bindings[0];
        // Binding tags are cleared once each view has been mapped; setRootTag afterwards marks the
        // root with this binding.
        this.rootContainer.setTag(null);
        this.frameContainer = (FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        this.yourTurnCountText = (TextView) bindings[10];
        this.yourTurnCountText.setTag(null);
        this.loadingLayout = (PartialLoadingLayoutBinding) bindings[16];
        this.setContainedBinding(this.loadingLayout);
        this.waitingRoomsTitle = (TextView) bindings[12];
        this.waitingRoomsTitle.setTag(null);
        this.recentlyFinishedText = (TextView) bindings[14];
        this.recentlyFinishedText.setTag(null);
        this.yourTurnSection = (LinearLayout) bindings[2];
        this.yourTurnSection.setTag(null);
        this.invitesSection = (LinearLayout) bindings[3];
        this.invitesSection.setTag(null);
        this.expandArrow = (ImageView) bindings[5];
        this.expandArrow.setTag(null);
        this.newChallengesContent = (View) bindings[6];
        this.newChallengesContent.setTag(null);
        this.allChallengesText = (TextView) bindings[7];
        this.allChallengesText.setTag(null);
        this.emptyStateContainer = (LinearLayout) bindings[8];
        this.emptyStateContainer.setTag(null);
        this.emptyStateLayout = (PartialEmptyStateLayoutBinding) bindings[17];
        this.setContainedBinding(this.emptyStateLayout);
        this.yourTurnCountContainer = (LinearLayout) bindings[9];
        this.yourTurnCountContainer.setTag(null);
        this.playersLayout = (NonTouchableRecyclerView) bindings[4];
        this.playersLayout.setTag(null);
        this.waitingRoomsList = (RecyclerView) bindings[13];
        this.waitingRoomsList.setTag(null);
        this.yourTurnRoomsList = (RecyclerView) bindings[11];
        this.yourTurnRoomsList.setTag(null);
        this.setRootTag(root);
        this.inviteClickListener = new OnClickListener(this, 1);
        this.allChallengesClickListener = new OnClickListener(this, 2);
        this.recentlyFinishedClickListener = new OnClickListener(this, 3);
        // Schedules a full first pass so every view receives its initial values even before any
        // variable is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 512 instead of OR-ing is enough because every mask tested in
            // executeBindings contains 0x200, so bit 9 alone recomputes and writes all views,
            // including the one-time setup block.
            this.mDirtyFlags = 512;
        }
        // The included bindings keep their own dirty state, so they must be invalidated
        // separately.
        this.barLiveStatus.invalidateAll();
        this.loadingLayout.invalidateAll();
        this.emptyStateLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in any of the three included bindings also counts, so a caller flushing
        // bindings flushes the whole screen.
        return (this.barLiveStatus.hasPendingBindings() || this.loadingLayout.hasPendingBindings() || this.emptyStateLayout.hasPendingBindings());
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type for id 31 or 42 fails the cast with a
        // ClassCastException.
        if (31 == variableId) {
            this.setLiveStatus((LiveStatusBarViewModel) variable);
        } else if (42 == variableId) {
            this.setRoomsList((RoomsListViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setLiveStatus(@Nullable LiveStatusBarViewModel liveStatus) {
        // Bit 7 makes the next pass re-read isDismissed from the new model and hand the model to
        // the included status bar.
        this.mLiveStatus = liveStatus;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        // Uses the same id that setVariable routes to this setter, so observers of this binding
        // learn which variable changed.
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setRoomsList(@Nullable RoomsListViewModel roomsList) {
        // Bit 8 alone makes the next pass re-read every rooms-list observable, since each mask
        // covering fields 0, 1, 2, 4, 5 and 6 also contains 0x100; the click listeners are not
        // reattached because they read mRoomsList when clicked.
        this.mRoomsList = roomsList;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        this.notifyPropertyChanged(42);
        super.requestRebind();
    }

    /**
     * localFieldId is the index given to updateRegistration in executeBindings, and the handler it
     * selects decides whether the change marks anything dirty; an unknown id leaves the flags
     * untouched and returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldChangeId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = onLoadedFromDbChanged((ObservableBoolean) object, fieldChangeId);
                break;
            case 1:
                changed = onWaitingRoomsCountChanged((ObservableInt) object, fieldChangeId);
                break;
            case 2:
                // The registration with id 2 is made only with the inviters ObservableField, so
                // the object arriving here has that type.
                changed = onInvitersChanged((ObservableField<PlayersCircularSeriesViewModel>) object, fieldChangeId);
                break;
            case 3:
                changed = onIsDismissedChanged((ObservableBoolean) object, fieldChangeId);
                break;
            case 4:
                changed = onNewChallengesExpandedChanged((ObservableBoolean) object, fieldChangeId);
                break;
            case 5:
                changed = onLoadedFromElectraChanged((ObservableBoolean) object, fieldChangeId);
                break;
            case 6:
                changed = onYourTurnCountChanged((ObservableInt) object, fieldChangeId);
                break;
            default:
                changed = false;
                break;

        }

        return changed;
    }

    /**
     * Only fieldChangeId 0 sets bit 0 and reports a change; any other property id is ignored and
     * returns false, so no rebind follows. The handlers below follow the same pattern for bits 1
     * to 6.
     */
    private boolean onLoadedFromDbChanged(ObservableBoolean loadedFromDbField, int fieldChangeId) {
        boolean changed;
        if (fieldChangeId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 1 drives the waiting-rooms title and list through 0x302 and, through 0x342, the
     * empty-state check.
     */
    private boolean onWaitingRoomsCountChanged(ObservableInt waitingRoomsField, int fieldChangeId) {
        boolean changed;
        if (fieldChangeId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                changed = true;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 2 makes the next pass re-read the whole inviters model: decorations, layout manager,
     * item binding, list and, when expanded, its total count.
     */
    private boolean onInvitersChanged(ObservableField<PlayersCircularSeriesViewModel> invitersField, int fieldChangeId) {
        boolean changed;
        if (fieldChangeId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                changed = true;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    private boolean onIsDismissedChanged(ObservableBoolean dismissedField, int fieldChangeId) {
        boolean changed;
        if (fieldChangeId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                changed = true;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 4 drives the arrow rotation and carousel visibility through 0x310 and the all-challenges
     * visibility through 0x314.
     */
    private boolean onNewChallengesExpandedChanged(ObservableBoolean expandedField, int fieldChangeId) {
        boolean changed;
        if (fieldChangeId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                changed = true;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 5 only matters while rooms are not loaded from the database, because the combined loaded
     * flag reads this field only in that case.
     */
    private boolean onLoadedFromElectraChanged(ObservableBoolean loadedFromElectraField, int fieldChangeId) {
        boolean changed;
        if (fieldChangeId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
                changed = true;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    /**
     * Bit 6 feeds both the your-turn text and visibility through 0x340 and the empty-state check
     * through 0x342.
     */
    private boolean onYourTurnCountChanged(ObservableInt yourTurnField, int fieldChangeId) {
        boolean changed;
        if (fieldChangeId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
                changed = true;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    @Nullable
    private LiveStatusBarViewModel mLiveStatus;
    @Nullable
    private RoomsListViewModel mRoomsList;
    /**
     * The decorations applied in the previous pass, handed to setItemDecorations next to the new
     * list so that call receives both.
     */
    @Nullable
    private List<RecyclerView.ItemDecoration> oldInvitersItemDecorations;
    // Bits 0-6 mark the observed fields, bits 7-8 the variables, bit 9 forces a full rebind.
    private long mDirtyFlags = -1L;

    /**
     * Takes the flags and clears them under the lock, so a change arriving during the pass sets
     * fresh bits and asks for another pass instead of being lost. Bits above 9 are set only on the
     * local copy to record which side of a condition was taken; three of them later decide whether
     * a second observable must be read. Example: with only bit 6 dirty and a your-turn count of 2,
     * just the your-turn text, container and list and the empty-state root are written.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Locals start at 0 or null, and 0 equals View.VISIBLE, but each value is written to a
        // view only under the same mask that computes it.
        boolean invitersTotalCountAboveThree = false;
        int arrowRotation = 0;
        int yourTurnCount = 0;
        int visibility = 0;
        String yourTurnCountString = null;
        LiveStatusBarViewModel liveStatus = this.mLiveStatus;
        ObservableBoolean loadedFromDbField = null;
        boolean hasRoomsLoadedFromDb = false;
        boolean hasRoomsLoadedFromElectra = false;
        int playersLayoutVisibility = 0;
        boolean yourTurnCountZero = false;
        List<RecyclerView.ItemDecoration> invitersListItemDecorations = null;
        int invitersListListSize = 0;
        LayoutManagers.LayoutManagerFactory invitersListLayoutManager = null;
        int waitingRoomsVisibility = 0;
        ObservableInt waitingRoomsField = null;
        ObservableField<PlayersCircularSeriesViewModel> invitersField = null;
        ObservableBoolean isDismissedField = null;
        boolean isDismissed = false;
        OnItemBindClass<Object> invitersListItemBind = null;
        PlayersCircularSeriesViewModel invitersList = null;
        List invitersListList = null;
        ObservableBoolean newChallengesExpandedField = null;
        int roomsListWaitingRoomsCount = 0;
        int loadedVisibility = 0;
        int invitesSectionVisibility = 0;
        boolean waitingRoomsCountZero = false;
        ObservableBoolean loadedFromElectraField = null;
        int allChallengesVisibility = 0;
        ObservableInt yourTurnField = null;
        RoomsListViewModel roomsList = this.mRoomsList;
        int loadingVisibility = 0;
        int emptyStateVisibility = 0;
        boolean newChallengesExpanded = false;
        int yourTurnVisibility = 0;
        int invitersListTotalCount = 0;

        // Status bar visibility depends only on the live-status variable, its isDismissed field or
        // a full rebind, which 0x288 combines.
        if ((0x288L & dirtyFlags) != 0L) {
            if (liveStatus != null) {
                isDismissedField = liveStatus.isDismissed();
            }
            // Points the change listener at the field now in use, so later toggles come back
            // through onFieldChange with id 3; passing null when there is no model drops the
            // registration.
            updateRegistration(3, isDismissedField);

            if (isDismissedField != null) {
                isDismissed = isDismissedField.get();
            }
            if ((0x288L & dirtyFlags) != 0L) {
                if (isDismissed) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }

            // A dismissed bar is removed with GONE; a null model or null field counts as not
            // dismissed, so the bar stays visible.
            visibility = (isDismissed) ? View.GONE : View.VISIBLE;
        }
        // 0x377 covers every rooms-list field bit plus the variable and full bits; an isDismissed
        // or live-status change alone skips this whole block.
        if ((0x377L & dirtyFlags) != 0L) {

            // The database flag is re-read when the isRoomsLoadedFromElectra flag changes too
            // (0x321 contains bit 5), because the combined loaded state tests it first.
            if ((0x321L & dirtyFlags) != 0L) {
                if (roomsList != null) {
                    loadedFromDbField = roomsList.isRoomsLoadedFromDb();
                }
                updateRegistration(0, loadedFromDbField);

                if (loadedFromDbField != null) {
                    hasRoomsLoadedFromDb = loadedFromDbField.get();
                }
                if ((0x321L & dirtyFlags) != 0L) {
                    if (hasRoomsLoadedFromDb) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        // 0x100000 records that the database flag is false, which later makes the
                        // pass read the second loaded flag.
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((0x302L & dirtyFlags) != 0L) {
                if (roomsList != null) {
                    waitingRoomsField = roomsList.getWaitingRoomsCount();
                }
                updateRegistration(1, waitingRoomsField);

                if (waitingRoomsField != null) {
                    roomsListWaitingRoomsCount = waitingRoomsField.get();
                }

                // For example a waiting count of 0 or below hides the title and list, while 1 or
                // more shows both.
                boolean waitingRoomsCountGreaterThan0 = (roomsListWaitingRoomsCount > 0);
                if ((0x302L & dirtyFlags) != 0L) {
                    if (waitingRoomsCountGreaterThan0) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                waitingRoomsVisibility = (waitingRoomsCountGreaterThan0) ? View.VISIBLE : View.GONE;
            }
            if ((0x304L & dirtyFlags) != 0L) {
                if (roomsList != null) {
                    invitersField = roomsList.getInvitersList();
                }
                updateRegistration(2, invitersField);

                if (invitersField != null) {
                    invitersList = invitersField.get();
                }

                // A null inviters model leaves decorations, layout manager, item binding and list
                // null, and the list size then stays 0, hiding the invites section.
                if (invitersList != null) {
                    invitersListItemDecorations = invitersList.getItemDecorations();
                    invitersListLayoutManager = invitersList.getLayoutManager();
                    invitersListItemBind = invitersList.getItemBind();
                    invitersListList = invitersList.getList();
                }

                if (invitersListList != null) {
                    invitersListListSize = invitersListList.size();
                }

                boolean invitersListListSizeGreaterThan0 = (invitersListListSize > 0);
                if ((0x304L & dirtyFlags) != 0L) {
                    if (invitersListListSizeGreaterThan0) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if (invitersListListSizeGreaterThan0) {
                    invitesSectionVisibility = View.VISIBLE;
                } else {
                    invitesSectionVisibility = View.GONE;
                }
            }
            if ((0x314L & dirtyFlags) != 0L) {
                if (roomsList != null) {
                    newChallengesExpandedField = roomsList.isNewChallengesExpanded();
                }
                updateRegistration(4, newChallengesExpandedField);

                if (newChallengesExpandedField != null) {
                    newChallengesExpanded = newChallengesExpandedField.get();
                }
                // Arrow rotation and carousel visibility depend only on the expanded flag, so an
                // inviters change alone skips them through the narrower 0x310 mask.
                if ((0x310L & dirtyFlags) != 0L) {
                    if (newChallengesExpanded) {
                        dirtyFlags |= 0x800L | 0x20000L;
                    } else {
                        dirtyFlags |= 0x400L | 0x10000L;
                    }
                }

                if ((0x314L & dirtyFlags) != 0L) {
                    if (newChallengesExpanded) {
                        // 0x2000 records an expanded section, which later triggers reading the
                        // inviters total count; while collapsed the count is never read.
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                if ((0x310L & dirtyFlags) != 0L) {
                    // Expanded turns the arrow 180 degrees and makes the carousel INVISIBLE, which
                    // unlike GONE keeps its space in the layout.
                    arrowRotation = (newChallengesExpanded) ? 180 : 0;
                    playersLayoutVisibility = (newChallengesExpanded) ? View.INVISIBLE : View.VISIBLE;
                }
            }
            if ((0x342L & dirtyFlags) != 0L) {
                if (roomsList != null) {
                    yourTurnField = roomsList.getYourTurnRoomsCount();
                }
                updateRegistration(6, yourTurnField);

                if (yourTurnField != null) {
                    yourTurnCount = yourTurnField.get();
                }
                // The count text and your-turn visibility are rebuilt only for a your-turn change,
                // the variable or a full pass; a waiting-rooms change only reaches the zero check
                // below. Example: a count of 3 gives the text "3" and shows container and list,
                // while 0 gives "0" and hides both.
                if ((0x340L & dirtyFlags) != 0L) {
                    yourTurnCountString = Integer.toString(yourTurnCount);

                    boolean yourTurnCountGreaterThan0 = (yourTurnCount > 0);
                    if ((0x340L & dirtyFlags) != 0L) {
                        if (yourTurnCountGreaterThan0) {
                            dirtyFlags |= 0x800000000L;
                        } else {
                            dirtyFlags |= 0x400000000L;
                        }
                    }

                    yourTurnVisibility = (yourTurnCountGreaterThan0) ? View.VISIBLE : View.GONE;
                }

                // Computed under the wider 0x342 mask because the empty-state check also runs on a
                // waiting-rooms change and needs this value.
                yourTurnCountZero = (yourTurnCount == 0);
                if ((0x342L & dirtyFlags) != 0L) {
                    if (yourTurnCountZero) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            }
        }

        // Reached only when the your-turn count was zero, so the waiting count is read again here
        // just for the empty-state check; with a nonzero your-turn count this is skipped and
        // waitingRoomsCountZero stays false.
        if ((0x8000000L & dirtyFlags) != 0L) {
            if (roomsList != null) {
                waitingRoomsField = roomsList.getWaitingRoomsCount();
            }
            updateRegistration(1, waitingRoomsField);

            if (waitingRoomsField != null) {
                roomsListWaitingRoomsCount = waitingRoomsField.get();
            }

            waitingRoomsCountZero = (roomsListWaitingRoomsCount == 0);
        }
        // Only an expanded section needs the total from getTotalCount, which is separate from the
        // list size used for the invites section; the test is strictly above three, so 3 keeps
        // "All challenges" hidden and 4 shows it.
        if ((0x2000L & dirtyFlags) != 0L) {
            {
                if (roomsList != null) {
                    invitersField = roomsList.getInvitersList();
                }
                updateRegistration(2, invitersField);

                if (invitersField != null) {
                    invitersList = invitersField.get();
                }

                if (invitersList != null) {
                    invitersListTotalCount = invitersList.getTotalCount();
                }

                invitersTotalCountAboveThree = (invitersListTotalCount > 3);
            }
        }
        // Reached only when the database flag was false, so field id 5 is registered and read only
        // in that case; once the database flag is true the second flag is not consulted.
        if ((0x100000L & dirtyFlags) != 0L) {
            {
                if (roomsList != null) {
                    loadedFromElectraField = roomsList.isRoomsLoadedFromElectra();
                }
                updateRegistration(5, loadedFromElectraField);

                if (loadedFromElectraField != null) {
                    hasRoomsLoadedFromElectra = loadedFromElectraField.get();
                }
            }
        }

        // Example: expanded with a total count of 5 shows both newChallengesContent and the
        // all-challenges text, while collapsed hides them whatever the count.
        if ((0x314L & dirtyFlags) != 0L) {
            // "All challenges" is shown only when expanded and there are more than three inviters
            boolean showAllChallenges = false;
            if (newChallengesExpanded) {
                showAllChallenges = invitersTotalCountAboveThree;
            }
            if ((0x314L & dirtyFlags) != 0L) {
                if (showAllChallenges) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            allChallengesVisibility = (showAllChallenges) ? View.VISIBLE : View.GONE;
        }
        // Example: database false and the second flag true counts as loaded, showing the your-turn
        // section and hiding the loading layout; both false shows only the loading layout.
        if ((0x321L & dirtyFlags) != 0L) {
            // Rooms count as loaded once they come from the database or from Electra
            boolean roomsLoaded;
            if (hasRoomsLoadedFromDb) {
                roomsLoaded = true;
            } else {
                roomsLoaded = hasRoomsLoadedFromElectra;
            }

            if ((0x321L & dirtyFlags) != 0L) {
                if (roomsLoaded)
                    dirtyFlags |= 0x800000L | 0x80000000L;
                else
                    dirtyFlags |= 0x400000L | 0x40000000L;
            }
            loadedVisibility = (roomsLoaded) ? View.VISIBLE : View.GONE;
            loadingVisibility = (roomsLoaded) ? View.GONE : View.VISIBLE;
        }
        // Example: your-turn 0 and waiting 0 shows the empty state, while your-turn 0 with waiting
        // 2, or your-turn 1, hides it.
        if ((0x342L & dirtyFlags) != 0L) {
            // The empty state is shown only when there are neither your-turn nor waiting rooms
            boolean noActiveRooms = false;
            if (yourTurnCountZero) {
                noActiveRooms = waitingRoomsCountZero;
            }
            if ((0x342L & dirtyFlags) != 0L) {
                if (noActiveRooms) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            emptyStateVisibility = (noActiveRooms) ? View.VISIBLE : View.GONE;
        }

        if ((0x288L & dirtyFlags) != 0L) {
            this.barLiveStatus.getRoot().setVisibility(visibility);
        }
        if ((0x280L & dirtyFlags) != 0L) {
            // The model is pushed into the status bar only when the variable changed or on a full
            // pass; an isDismissed toggle alone changes just the visibility above.
            this.barLiveStatus.setLiveStatus(liveStatus);
        }

        if ((0x340L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.yourTurnCountText, yourTurnCountString);
            this.yourTurnCountContainer.setVisibility(yourTurnVisibility);
            this.yourTurnRoomsList.setVisibility(yourTurnVisibility);
        }
        if ((0x321L & dirtyFlags) != 0L) {
            // The loading layout and the your-turn section always take opposite visibility from
            // the same loaded flag.
            this.loadingLayout.getRoot().setVisibility(loadingVisibility);
            this.yourTurnSection.setVisibility(loadedVisibility);
        }
        if ((0x302L & dirtyFlags) != 0L) {
            this.waitingRoomsTitle.setVisibility(waitingRoomsVisibility);
            this.waitingRoomsList.setVisibility(waitingRoomsVisibility);
        }
        // Runs only on a full rebind, because drawables, click listeners and empty-state content
        // do not depend on any variable or field; the same drawable is set as both end and right
        // drawable.
        if ((0x200L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setDrawableEnd(this.recentlyFinishedText, getDrawableFromResource(this.recentlyFinishedText, 2130837792));
            TextViewBindingAdapter.setDrawableRight(this.recentlyFinishedText, getDrawableFromResource(this.recentlyFinishedText, 2130837792));
            this.recentlyFinishedText.setOnClickListener(this.recentlyFinishedClickListener);
            this.invitesSection.setOnClickListener(this.inviteClickListener);
            this.allChallengesText.setOnClickListener(this.allChallengesClickListener);

            // The empty-state binding receives its image, colors and texts from resources, with
            // tinting turned off.
            this.emptyStateLayout.setImage(getDrawableFromResource(this.getRoot(), 2130837903));
            this.emptyStateLayout.setMainColor(getColorFromResource(this.getRoot(), 2131755089));
            this.emptyStateLayout.setMessage(this.getRoot().getResources().getString(2131361984));
            this.emptyStateLayout.setSecondaryColor(getColorFromResource(this.getRoot(), 2131755118));
            this.emptyStateLayout.setTintDrawable(false);
            this.emptyStateLayout.setTitle(this.getRoot().getResources().getString(2131362114));
        }
        // An inviters change rebuilds the carousel: decorations, layout manager and adapter are
        // all reapplied from the current model, whose parts may be null.
        if ((0x304L & dirtyFlags) != 0L) {
            this.invitesSection.setVisibility(invitesSectionVisibility);
            // The previous decorations are passed with the new ones; the new list replaces
            // oldInvitersItemDecorations only after this call, at the end of the pass.
            RecyclerViewBindingAdapters.setItemDecorations(this.playersLayout, oldInvitersItemDecorations, invitersListItemDecorations);
            BindingRecyclerViewAdapters.setLayoutManager(this.playersLayout, invitersListLayoutManager);
            // The item binding comes from the inviters model's OnItemBindClass; null is passed for
            // the adapter, item ids and view-holder factory.
            BindingRecyclerViewAdapters.setAdapter(this.playersLayout, BindingCollectionAdapters.toItemBinding(invitersListItemBind), invitersListList,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((0x310L & dirtyFlags) != 0L) {
            // View.setRotation exists only from API level 11, so older builds keep the arrow
            // unrotated.
            if (this.getBuildSdkInt() >= 11) {
                this.expandArrow.setRotation(arrowRotation);
            }
            this.playersLayout.setVisibility(playersLayoutVisibility);
        }
        if ((0x314L & dirtyFlags) != 0L) {
            // Both views share one visibility, computed from the expanded flag and the inviters
            // total count.
            this.newChallengesContent.setVisibility(allChallengesVisibility);
            this.allChallengesText.setVisibility(allChallengesVisibility);
        }
        if ((0x342L & dirtyFlags) != 0L) {
            this.emptyStateLayout.getRoot().setVisibility(emptyStateVisibility);
        }

        if ((0x304L & dirtyFlags) != 0L) {
            // Saved after setItemDecorations has run so the next inviters pass hands these over as
            // the old list.
            this.oldInvitersItemDecorations = invitersListItemDecorations;
        }

        // The included bindings run after this pass has pushed values into them, so the status-bar
        // model and empty-state content set above are applied in the same pass.
        executeBindingsOn(this.barLiveStatus);
        executeBindingsOn(this.loadingLayout);
        executeBindingsOn(this.emptyStateLayout);
    }

    /**
     * sourceId is the id given to each OnClickListener in the constructor; any other id falls
     * through the switch and does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean roomsListIsNotNull;
        RoomsListViewModel roomsList;
        switch (sourceId) {
            case 3: {
                // mRoomsList is read at click time, so a model set later is used without
                // reattaching listeners; with no model the click is dropped.
                roomsList = this.mRoomsList;
                roomsListIsNotNull = roomsList != null;
                if (roomsListIsNotNull) {
                    roomsList.onClickRecentlyFinished();
                }
                break;
            }
            case 1: {
                roomsList = this.mRoomsList;
                roomsListIsNotNull = roomsList != null;
                if (roomsListIsNotNull) {
                    // Passes llExpandable, the view found by id rather than by tag, along with the
                    // click.
                    roomsList.onInviteViewClicked(this.llExpandable);
                }

                break;
            }
            case 2: {
                roomsList = this.mRoomsList;
                roomsListIsNotNull = roomsList != null;
                if (roomsListIsNotNull) {
                    roomsList.onClickAllChallenges();
                }

                break;
            }
        }
    }
}
