/*
 * Binds one accepted-room list row to a room, a rooms-list view model, an abandon-game view model,
 * a players list and a game-start handler. Each setter records a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * view groups whose inputs are marked. Three observables of the abandon-game view model are
 * watched through updateRegistration, so their changes feed into the same flags through
 * onFieldChange. Row, abandon and close clicks all arrive at _internalCallbackOnClick by source
 * id, which reads the current room and handlers at click time.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import games.kapow.app.ui.handlers.GameInitHandler;
import games.kapow.app.ui.view_models.AbandonGameViewModel;
import games.kapow.app.ui.view_models.PlayersCircularSeriesViewModel;
import games.kapow.app.ui.view_models.RoomsListViewModel;
import games.kapow.db_stores.entities.IGames;
import games.kapow.db_stores.entities.Rooms;
import games.kapow.medusa.EventConstants;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;
import games.kapow.utils.ui.binding_adapters.RecyclerViewBindingAdapters;
import games.kapow.utils.ui.custom_views.EllipsizingTextView;
import games.kapow.utils.ui.custom_views.NonTouchableRecyclerView;
import games.kapow.utils.ui.custom_views.swipereveallayout.SwipeRevealLayout;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * Acts as the target of its three OnClickListener callbacks as well as the holder of the row's
 * views, so a click can reach the bound variables without a separate listener class.
 */
public class ItemAcceptedRoomRowBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two views by id to binding slots 12 and 13, which become roomIcon and playersLayout.
     * These are the only views the constructor does not clear tags on, because they are found by
     * id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131886401, 12);
        sViewsWithIds.put(2131886385, 13);
    }

    public final View colorAnimationView;
    private final FrameLayout gameStatusLayout;
    private final NonTouchableRecyclerView playersRecycler;
    private final TextView messageView;
    private final TextView abandonButton;
    private final ImageView gameIcon;
    private final TextView gameNameView;
    public final TextView no;
    public final FrameLayout roomIcon;
    public final RelativeLayout roomRow;
    public final FrameLayout playersLayout;
    public final ImageView progressBar;
    public final EllipsizingTextView roomStatusText;
    public final SwipeRevealLayout swipeRevealLayout;
    private RoomsListViewModel mRoomsListViewModel;
    private AbandonGameViewModel mAbandonGameVm;
    private Rooms mRoom;
    private GameInitHandler mGameInitHandler;
    private PlayersCircularSeriesViewModel mPlayersList;
    /**
     * Decorations applied on the previous pass, kept so the next call to setItemDecorations
     * receives both the old and the new list.
     */
    private List<RecyclerView.ItemDecoration> mOldPlayersListItemDecorations;
    /**
     * Bits 0x1 to 0x4 mark the three watched observables, 0x8 to 0x80 the five variables, and
     * 0x100 a full rebind. Bits from 0x200 up are set only on a local copy inside executeBindings,
     * to choose branches. The starting value of -1 is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1;
    private final View.OnClickListener rowClickListener;
    private final View.OnClickListener abandonClickListener;
    private final View.OnClickListener closeClickListener;

    /**
     * The 3 passed to super is the number of observable slots used by updateRegistration: loading,
     * showButtons and message.
     */
    public ItemAcceptedRoomRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // Resolves the 14 tagged or id-mapped views in one pass over the hierarchy. The index of
        // each view in the array must match the layout, or the casts below fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.colorAnimationView = (View) bindings[7];
        this.colorAnimationView.setTag(null);
        this.gameStatusLayout = (FrameLayout) bindings[1];
        this.gameStatusLayout.setTag(null);
        this.playersRecycler = (NonTouchableRecyclerView) bindings[11];
        this.playersRecycler.setTag(null);
        this.messageView = (TextView) bindings[2];
        this.messageView.setTag(null);
        this.abandonButton = (TextView) bindings[3];
        this.abandonButton.setTag(null);
        this.gameIcon = (ImageView) bindings[8];
        this.gameIcon.setTag(null);
        this.gameNameView = (TextView) bindings[9];
        this.gameNameView.setTag(null);
        this.no = (TextView) bindings[4];
        this.no.setTag(null);
        this.playersLayout = (FrameLayout) bindings[13];
        this.progressBar = (ImageView) bindings[5];
        this.progressBar.setTag(null);
        this.roomIcon = (FrameLayout) bindings[12];
        this.roomRow = (RelativeLayout) bindings[6];
        this.roomRow.setTag(null);
        this.roomStatusText = (EllipsizingTextView) bindings[10];
        this.roomStatusText.setTag(null);
        this.swipeRevealLayout = (SwipeRevealLayout) bindings[0];
        this.swipeRevealLayout.setTag(null);
        // Clearing each view's tag and then tagging the root lets the library find this binding
        // again from the root view.
        setRootTag(root);
        // Each source id is the value _internalCallbackOnClick switches on: 1 abandons, 2 closes
        // the swipe and 3 starts the room.
        rowClickListener = new OnClickListener(this, 3);
        abandonClickListener = new OnClickListener(this, 1);
        closeClickListener = new OnClickListener(this, 2);
        // Runs last so that every view and listener field is assigned before the first bind pass
        // can read them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        if (43 == variableId) {
            setRoomsListViewModel((RoomsListViewModel) variable);
        }
        else if (1 == variableId) {
            setAbandonGameVm((AbandonGameViewModel) variable);
        }
        else if (41 == variableId) {
            setRoom((Rooms) variable);
        }
        else if (21 == variableId) {
            setGameInitHandler((GameInitHandler) variable);
        }
        else if (37 == variableId) {
            setPlayersList((PlayersCircularSeriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x8. Only the status text depends on this view model, so only the 0x128 group is
     * redone.
     */
    public void setRoomsListViewModel(RoomsListViewModel roomsListViewModel) {
        this.mRoomsListViewModel = roomsListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    public RoomsListViewModel getRoomsListViewModel() {
        return mRoomsListViewModel;
    }
    /**
     * Marks 0x10. The mask 0x111, 0x112 or 0x114 then makes executeBindings re-read and
     * re-register all three observables of the new view model.
     */
    public void setAbandonGameVm(AbandonGameViewModel abandonGameVm) {
        this.mAbandonGameVm = abandonGameVm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public AbandonGameViewModel getAbandonGameVm() {
        return mAbandonGameVm;
    }
    /**
     * Marks 0x20, which is part of both 0x120 (game visuals and colour animation) and 0x128
     * (status text).
     */
    public void setRoom(Rooms room) {
        this.mRoom = room;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public Rooms getRoom() {
        return mRoom;
    }
    /**
     * Marks 0x40, which no view-update mask includes. The handler is read only when the row is
     * clicked.
     */
    public void setGameInitHandler(GameInitHandler gameInitHandler) {
        this.mGameInitHandler = gameInitHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public GameInitHandler getGameInitHandler() {
        return mGameInitHandler;
    }
    /**
     * Marks 0x80. Within the 0x180 group, the recycler's decorations, layout manager and adapter
     * are then replaced together.
     */
    public void setPlayersList(PlayersCircularSeriesViewModel playersList) {
        this.mPlayersList = playersList;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public PlayersCircularSeriesViewModel getPlayersList() {
        return mPlayersList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAbandonGameVmIsLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeAbandonGameVmShowButtons((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeAbandonGameVmMessage((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAbandonGameVmIsLoading(ObservableBoolean AbandonGameVmIsLoading, int fieldId) {
        // Field id 0 is how the library reports a change to the whole observable value, which is
        // what set() on ObservableBoolean and ObservableField sends.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAbandonGameVmShowButtons(ObservableBoolean AbandonGameVmShowButtons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAbandonGameVmMessage(ObservableField<String> AbandonGameVmMessage, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomsListViewModel roomsListViewModel = mRoomsListViewModel;
        LayoutManagers.LayoutManagerFactory playersListLayoutManager = null;
        ObservableBoolean abandonGameVmIsLoading = null;
        List<RecyclerView.ItemDecoration> playersListItemDecorations = null;
        IGames roomGame = null;
        long roomLastSeen = 0;
        IGames game = null;
        AbandonGameViewModel abandonGameVm = mAbandonGameVm;
        boolean roomHasUnseenChanges = false;
        String gameIconUrl = null;
        Drawable roomRowBackground = null;
        int colorAnimationVisibility = 0;
        List playersListList = null;
        String abandonGameVmMessageValue = null;
        int gameStatusVisibility = 0;
        ObservableBoolean abandonGameVmShowButtons = null;
        boolean abandonGameVmLoading = false;
        boolean abandonGameVmShowButtonsValue = false;
        ObservableField<String> abandonGameVmMessage = null;
        String roomGetGameName = null;
        OnItemBindClass<Object> playersListItemBind = null;
        boolean lockDrag = false;
        boolean gameIsUserRegistered = false;
        String roomGetGameIconUrl = null;
        Rooms room = mRoom;
        boolean roomGameIsUserRegistered = false;
        SpannableStringBuilder roomsListViewModelSetRoomStatusTextRoomRoomStatusText = null;
        String gameName = null;
        PlayersCircularSeriesViewModel playersList = mPlayersList;
        long roomLastModified = 0;
        int abandonButtonsVisibility = 0;

        // Example: after setRoom on a room whose game is registered, dirtyFlags is 0x20. It
        // matches 0x128 and 0x120 here, and below it gains 0x10000 and 0x40000|0x100000, so
        // lastSeen, name and icon URL are all read.
        if ((dirtyFlags & 0x128L) != 0) {
            if ((dirtyFlags & 0x120L) != 0) {
                if (room != null) {
                    // read room.game
                    roomGame = room.getGame();
                    game = room.getGame();
                }
                if (roomGame != null) {
                    // read room.game.isUserRegistered
                    roomGameIsUserRegistered = roomGame.isUserRegistered();
                }
                // These high bits exist only in the local copy. 0x10000 later gates reading
                // lastSeen and lastModified, so timestamps are read only for registered games.
                if ((dirtyFlags & 0x120L) != 0) {
                    if (roomGameIsUserRegistered) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if (game != null) {
                    gameIsUserRegistered = game.isUserRegistered();
                }
                if ((dirtyFlags & 0x120L) != 0) {
                    if (gameIsUserRegistered) {
                        // Of these bits, 0x40000 enables reading game.name and 0x100000 enables
                        // reading game.iconUrl further down. The other bits set here are not
                        // tested in this method.
                        dirtyFlags = dirtyFlags | 0x400L | 0x4000L | 0x40000L | 0x100000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x200L | 0x2000L | 0x20000L | 0x80000L;
                    }
                }
                // A null background clears any drawable left from a previous room when this row is
                // reused for an unregistered game.
                roomRowBackground = gameIsUserRegistered ? getDrawableFromResource(roomRow, 2130837626) : null;
                gameStatusVisibility = gameIsUserRegistered ? 0 : 8;
                // rows of unregistered games can't be swiped
                lockDrag = !gameIsUserRegistered;
            }
            // Runs on a change of either the room or the view model, and passes the live
            // roomStatusText view along with the room. If the view model is null, the text is
            // bound as null.
            if (roomsListViewModel != null) {
                // read roomsListViewModel.setRoomStatusText(room, roomStatusText)
                roomsListViewModelSetRoomStatusTextRoomRoomStatusText = roomsListViewModel.setRoomStatusText(room, roomStatusText);
            }
        }
        // 0x117 covers the three observables, the abandon view model and a full rebind. Each
        // sub-block re-fetches its observable from the current view model.
        if ((dirtyFlags & 0x117L) != 0) {
            if ((dirtyFlags & 0x111L) != 0) {
                if (abandonGameVm != null) {
                    // read abandonGameVm.isLoading
                    abandonGameVmIsLoading = abandonGameVm.isLoading();
                }
                // Registering with null when the view model is null drops the listener on any
                // older observable, so a replaced view model no longer triggers rebinds.
                updateRegistration(0, abandonGameVmIsLoading);
                if (abandonGameVmIsLoading != null) {
                    abandonGameVmLoading = abandonGameVmIsLoading.get();
                }
            }
            if ((dirtyFlags & 0x112L) != 0) {
                if (abandonGameVm != null) {
                    // read abandonGameVm.showButtons
                    abandonGameVmShowButtons = abandonGameVm.getShowButtons();
                }
                // Slot 1 must match the case in onFieldChange. With no view model, showButtons
                // stays false and the buttons resolve to GONE (8).
                updateRegistration(1, abandonGameVmShowButtons);
                if (abandonGameVmShowButtons != null) {
                    abandonGameVmShowButtonsValue = abandonGameVmShowButtons.get();
                }
                if ((dirtyFlags & 0x112L) != 0) {
                    if (abandonGameVmShowButtonsValue) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                abandonButtonsVisibility = abandonGameVmShowButtonsValue ? 0 : 8;
            }
            if ((dirtyFlags & 0x114L) != 0) {
                if (abandonGameVm != null) {
                    // read abandonGameVm.message
                    abandonGameVmMessage = abandonGameVm.getMessage();
                }

                // Slot 2 watches the message field. A null view model or field leaves the message
                // text bound as null.
                updateRegistration(2, abandonGameVmMessage);
                if (abandonGameVmMessage != null) {
                    // read abandonGameVm.message.get()
                    abandonGameVmMessageValue = abandonGameVmMessage.get();
                }
            }
        }
        // Skipped when playersList is null. The four locals then stay null and are passed as null
        // to the recycler adapters below.
        if ((dirtyFlags & 0x180L) != 0 && playersList != null) {
            // read playersList.layoutManager
            playersListLayoutManager = playersList.getLayoutManager();
            // read playersList.itemDecorations
            playersListItemDecorations = playersList.getItemDecorations();
            // read playersList.list
            playersListList = playersList.getList();
            // read playersList.itemBind
            playersListItemBind = playersList.getItemBind();
        }
        // Only reached for a registered game, because 0x10000 is set just in that case. Example:
        // lastModified 500 and lastSeen 400 give true, and 400 against 400 gives false.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (room != null) {
                // read room.lastSeen
                roomLastSeen = room.getLastSeen();
                // read room.lastModified
                roomLastModified = room.getLastModified();
            }
            // read room.lastModified > room.lastSeen
            roomHasUnseenChanges = roomLastModified > roomLastSeen;
        }
        if ((dirtyFlags & 0x100000L) != 0 && game != null) {
            // read game.iconUrl
            gameIconUrl = game.getIconUrl();
        }
        if ((dirtyFlags & 0x40000L) != 0 && game != null) {
            // read game.name
            gameName = game.getName();
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // For an unregistered game roomHasUnseenChanges was never computed, so the animation
            // is forced off. Example: registered with 500 > 400 gives VISIBLE (0), otherwise GONE
            // (8).
            boolean showColorAnimation = roomGameIsUserRegistered ? roomHasUnseenChanges : false;
            // An unregistered game gets a fixed label, and its icon URL is an empty string rather
            // than null.
            roomGetGameName = gameIsUserRegistered ? gameName : "DOES NOT EXIST";
            roomGetGameIconUrl = gameIsUserRegistered ? gameIconUrl : "";
            if ((dirtyFlags & 0x120L) != 0) {
                if (showColorAnimation) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            colorAnimationVisibility = showColorAnimation ? 0 : 8;
        }
        // The whole game-dependent view group is rewritten together on any room change or full
        // rebind, so a reused row never keeps the previous room's state.
        if ((dirtyFlags & 0x120L) != 0) {
            this.colorAnimationView.setVisibility(colorAnimationVisibility);
            this.gameStatusLayout.setVisibility(gameStatusVisibility);
            // Passes a drawable from resources, two scale types and three numeric options through
            // to the project's image adapter, which is not shown here.
            ImageViewBindingAdapters.setImageViewFromUrlAndTransform(this.gameIcon, roomGetGameIconUrl, getDrawableFromResource(gameIcon, 2130837841), ImageView.ScaleType.FIT_XY, ImageView.ScaleType.CENTER_INSIDE, 0.0, 2.0, 0);
            TextViewBindingAdapter.setText(this.gameNameView, roomGetGameName);
            ViewBindingAdapter.setBackground(this.roomRow, roomRowBackground);
            this.roomRow.setFocusable(gameIsUserRegistered);
            // Sets the listener and clickable flag together, so rows of unregistered games are
            // neither clickable nor focusable.
            ViewBindingAdapter.setOnClick(this.roomRow, rowClickListener, gameIsUserRegistered);
            this.swipeRevealLayout.setLockDrag(lockDrag);
            // setContentDescription exists only from API level 4, so the call is guarded by the
            // SDK level the app was built against.
            if (getBuildSdkInt() >= 4) {
                this.gameIcon.setContentDescription(roomGetGameName);
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The old list is the one stored at the end of the last pass. It is updated only after
            // all three recycler calls, at the bottom of this method.
            RecyclerViewBindingAdapters.setItemDecorations(this.playersRecycler, mOldPlayersListItemDecorations, playersListItemDecorations);
            BindingRecyclerViewAdapters.setLayoutManager(this.playersRecycler, playersListLayoutManager);
            BindingRecyclerViewAdapters.setAdapter(this.playersRecycler, BindingCollectionAdapters.toItemBinding(playersListItemBind), playersListList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, abandonGameVmMessageValue);
        }
        // Parts bound only on a full rebind: the click listeners and the progress tint, since none
        // of them depend on any variable.
        if ((dirtyFlags & 0x100L) != 0) {
            this.abandonButton.setOnClickListener(abandonClickListener);
            this.no.setOnClickListener(closeClickListener);
            ImageViewBindingAdapters.tintImage(this.progressBar, getColorFromResource(progressBar, 2131755133));
        }
        // Both buttons share one visibility, so they appear and disappear together with
        // showButtons.
        if ((dirtyFlags & 0x112L) != 0) {
            this.abandonButton.setVisibility(abandonButtonsVisibility);
            this.no.setVisibility(abandonButtonsVisibility);
        }
        // The adapter receives the raw boolean rather than a visibility constant, along with the
        // animation name as a string.
        if ((dirtyFlags & 0x111L) != 0) {
            ImageViewBindingAdapters.changeVisibilityAndAnimate(this.progressBar, abandonGameVmLoading, "rotate_infinite_circular");
        }
        // Bound after the abandon-related views, using the text computed in the first block from
        // the room and the view model.
        if ((dirtyFlags & 0x128L) != 0) {
            TextViewBindingAdapter.setText(this.roomStatusText, roomsListViewModelSetRoomStatusTextRoomRoomStatusText);
        }
        // Recorded only when the decorations were actually reapplied, so it always matches what
        // the recycler last received.
        if ((dirtyFlags & 0x180L) != 0) {
                mOldPlayersListItemDecorations = playersListItemDecorations;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                Rooms room = mRoom;
                AbandonGameViewModel abandonGameVm = mAbandonGameVm;
                // abandonGameVm != null
                boolean abandonGameVmNotNull = (abandonGameVm) != (null);
                if (abandonGameVmNotNull) {
                    abandonGameVm.abandonGame(getRoot().getContext(), room);
                }
                break;
            }
            case 2: {
                // Animated close of the swipe layout; it dismisses the reveal without abandoning.
                if (swipeRevealLayout != null) {
                    swipeRevealLayout.close(true);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                GameInitHandler gameInitHandler = mGameInitHandler;
                Rooms room = mRoom;
                // gameInitHandler != null
                boolean gameInitHandlerNotNull = (gameInitHandler) != (null);
                if (gameInitHandlerNotNull) {
                    // room != null
                    boolean roomNotNull = (room) != (null);
                    if (roomNotNull) {
                        IGames roomGame = room.getGame();
                        // room.game != null
                        boolean roomGameNotNull = (roomGame) != (null);
                        if (roomGameNotNull) {
                            String roomRoomGameId = roomGame.getId();
                            String roomRoomRoomJid = room.getRoomJid();
                            // Both source and screen are the YOUR_GAMES constants, so every start
                            // from this row is attributed to that screen.
                            gameInitHandler.startRoom(roomRoomGameId, roomRoomRoomJid, room, EventConstants.Source.YOUR_GAMES, EventConstants.PrimaryScreen.YOUR_GAMES);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Uses the default binding component set on DataBindingUtil.
     */
    public static ItemAcceptedRoomRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent or attachment, so the caller must add the returned root to a
     * container.
     */
    public static ItemAcceptedRoomRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(2131034198, null, false), bindingComponent);
    }

    public static ItemAcceptedRoomRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout's first variant is accepted. Any other view fails
        // here instead of at the casts in the constructor.
        if (!"layout/item_accepted_room_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAcceptedRoomRowBinding(bindingComponent, view);
    }
}
