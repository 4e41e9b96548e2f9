/*
 * Binds one row of a finished-rooms list: a Rooms entity drives the game icon and its content
 * description, FinishedRoomsListViewModel formats the "finished" text, and
 * PlayersCircularSeriesViewModel supplies a RecyclerView of players. Each setter stores its value,
 * sets one dirty bit and requests a rebind. executeBindings reads each source only when its bits
 * are set, then writes to the views in a fixed order, keeping the last applied item decorations so
 * the next pass can replace them. A row click asks GameInitHandler to start the room, but only
 * when the handler, the room and the room's game are all present.
 */
package games.kapow.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemFinishedRoomRowBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These two views have ids but no binding expressions; mapBindings puts them at slots 4
        // and 5, after the tagged views 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(games.kapow.app.R.id.roomIcon, 4);
        sViewsWithIds.put(games.kapow.app.R.id.playersLayout, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final games.kapow.utils.ui.custom_views.NonTouchableRecyclerView mboundView3;
    @NonNull
    public final android.widget.FrameLayout playersLayout;
    @NonNull
    public final games.kapow.utils.ui.custom_views.EllipsizingTextView roomFinishedText;
    @NonNull
    public final android.widget.FrameLayout roomIcon;
    // variables
    private games.kapow.db_stores.entities.Rooms mRoom;
    private games.kapow.app.ui.view_models.FinishedRoomsListViewModel mRecentlyFinished;
    /**
     * Decorations applied in the previous pass, handed back to setItemDecorations so it can swap
     * old ones for new ones.
     */
    private java.util.List<android.support.v7.widget.RecyclerView.ItemDecoration> mOldPlayersListItemDecorations;
    private games.kapow.app.ui.handlers.GameInitHandler mGameInitHandler;
    private games.kapow.app.ui.view_models.PlayersCircularSeriesViewModel mPlayersList;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 0 passed to super means no observable fields are watched, so rows change only through
     * the four setters; there are six view slots in all.
     */
    public ItemFinishedRoomRowBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (games.kapow.utils.ui.custom_views.NonTouchableRecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        // Slots 4 and 5 come from ids rather than binding tags, so their tags are not cleared like
        // the others.
        this.playersLayout = (android.widget.FrameLayout) bindings[5];
        this.roomFinishedText = (games.kapow.utils.ui.custom_views.EllipsizingTextView) bindings[2];
        this.roomFinishedText.setTag(null);
        this.roomIcon = (android.widget.FrameLayout) bindings[4];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in every mask below, so this single bit refreshes all outputs
                // and reattaches the click listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id maps to one setter, and any other id returns false; setting null is allowed and
        // clears the related outputs on the next pass.
        if (41 == variableId) {
            setRoom((games.kapow.db_stores.entities.Rooms) variable);
        }
        else if (40 == variableId) {
            setRecentlyFinished((games.kapow.app.ui.view_models.FinishedRoomsListViewModel) variable);
        }
        else if (21 == variableId) {
            setGameInitHandler((games.kapow.app.ui.handlers.GameInitHandler) variable);
        }
        else if (37 == variableId) {
            setPlayersList((games.kapow.app.ui.view_models.PlayersCircularSeriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRoom(@Nullable games.kapow.db_stores.entities.Rooms Room) {
        this.mRoom = Room;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setRecentlyFinished(@Nullable games.kapow.app.ui.view_models.FinishedRoomsListViewModel RecentlyFinished) {
        this.mRecentlyFinished = RecentlyFinished;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setGameInitHandler(@Nullable games.kapow.app.ui.handlers.GameInitHandler GameInitHandler) {
        this.mGameInitHandler = GameInitHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setPlayersList(@Nullable games.kapow.app.ui.view_models.PlayersCircularSeriesViewModel PlayersList) {
        this.mPlayersList = PlayersList;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * No observables are registered, so there is never a field change to handle.
     */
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
        me.tatarka.bindingcollectionadapter2.LayoutManagers.LayoutManagerFactory playersListLayoutManager = null;
        // Content description used for the icon unless the game exists and reports the user as
        // registered, in which case the game name replaces it.
        java.lang.String roomFinishedTextNull = "DOES NOT EXIST";
        java.util.List<android.support.v7.widget.RecyclerView.ItemDecoration> playersListItemDecorations = null;
        games.kapow.db_stores.entities.IGames roomGetGame = null;
        java.lang.String roomGetGameGetIconUrl = null;
        java.util.List playersListList = null;
        boolean roomGetGameIsUserRegistered = false;
        java.lang.String roomGetGameGetName = null;
        games.kapow.db_stores.entities.Rooms room = mRoom;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> playersListItemBinding = null;
        games.kapow.app.ui.view_models.FinishedRoomsListViewModel recentlyFinished = mRecentlyFinished;
        android.text.SpannableStringBuilder recentlyFinishedSetRoomFinishedTextRoomRoomFinishedText = null;
        games.kapow.app.ui.handlers.GameInitHandler mGameInitHandler = this.mGameInitHandler;
        games.kapow.app.ui.view_models.PlayersCircularSeriesViewModel playersList = mPlayersList;

        // 0x13 means full invalidate, room (0x1) or recentlyFinished (0x2); the room's game fields
        // are only re-read when the room bit or 0x10 is set.
        if ((dirtyFlags & 0x13L) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {

                if (room != null) {
                    // read room.getGame()
                    roomGetGame = room.getGame();
                }

                if (roomGetGame != null) {
                    // read room.getGame().getIconUrl()
                    roomGetGameGetIconUrl = roomGetGame.getIconUrl();
                    // read room.getGame().isUserRegistered()
                    roomGetGameIsUserRegistered = roomGetGame.isUserRegistered();
                }
                // Bit 0x40 is local to this pass and gates the game-name read below; for example,
                // a registered user's game sets 0x40, so getName is called and then used as the
                // content description.
                if((dirtyFlags & 0x11L) != 0) {
                    if(roomGetGameIsUserRegistered) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }

                // The view model receives both the room and the text view itself, and returns the
                // styled text that is applied further down; with no view model the text is set to
                // null.
                if (recentlyFinished != null) {
                    // read recentlyFinished.setRoomFinishedText(room, roomFinishedText)
                    recentlyFinishedSetRoomFinishedTextRoomRoomFinishedText = recentlyFinished.setRoomFinishedText(room, roomFinishedText);
                }
        }
        // 0x18 means full invalidate or setPlayersList; all four list inputs are read together so
        // that the adapter and layout manager stay consistent.
        if ((dirtyFlags & 0x18L) != 0) {



                if (playersList != null) {
                    // read playersList.getLayoutManager()
                    playersListLayoutManager = playersList.getLayoutManager();
                    // read playersList.getItemDecorations()
                    playersListItemDecorations = playersList.getItemDecorations();
                    // read playersList.getList()
                    playersListList = playersList.getList();
                    // read playersList.getItemBind()
                    playersListItemBinding = playersList.getItemBind();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {



                if (roomGetGame != null) {
                    // read room.getGame().getName()
                    roomGetGameGetName = roomGetGame.getName();
                }
        }
        // When the user is not registered, the default description stays; roomGetGameGetName can
        // be null here if the game has no name.
        if ((dirtyFlags & 0x11L) != 0) {
                if (roomGetGameIsUserRegistered) {
                        roomFinishedTextNull = roomGetGameGetName;
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // setContentDescription is applied only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.mboundView1.setContentDescription(roomFinishedTextNull);
            }
            // Loads the game icon from its URL into the image, with a drawable resource as the
            // fallback image and fixed scale types and numeric arguments passed to the adapter.
            games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters.setImageViewFromUrlAndTransform(this.mboundView1, roomGetGameGetIconUrl, getDrawableFromResource(this.mboundView1, 2130837841), android.widget.ImageView.ScaleType.FIT_XY, android.widget.ImageView.ScaleType.CENTER_INSIDE, (double) 0, 1.7, (int) 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Decorations are updated before the layout manager and adapter, and receive the
            // previous list so that stale decorations can be removed.
            games.kapow.utils.ui.binding_adapters.RecyclerViewBindingAdapters.setItemDecorations(this.mboundView3, mOldPlayersListItemDecorations, playersListItemDecorations);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView3, playersListLayoutManager);
            // No custom adapter, item-id provider or view-holder factory is supplied, so the
            // library's defaults handle the players list.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView3, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(playersListItemBinding), playersListList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.roomFinishedText, recentlyFinishedSetRoomFinishedTextRoomRoomFinishedText);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // Saved only after the decorations have been applied, so the next pass can remove
                // exactly what is attached now.
                mOldPlayersListItemDecorations = playersListItemDecorations;
        }
    }
    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mGameInitHandler != null
        boolean mGameInitHandlerJavaLangObjectNull = false;
        // room != null
        boolean roomJavaLangObjectNull = false;
        // mGameInitHandler
        games.kapow.app.ui.handlers.GameInitHandler mGameInitHandler = this.mGameInitHandler;
        // room
        games.kapow.db_stores.entities.Rooms room = mRoom;



        // Each of handler, room and game is checked in turn; if any is null the click is dropped
        // without an error.
        mGameInitHandlerJavaLangObjectNull = (mGameInitHandler) != (null);
        if (mGameInitHandlerJavaLangObjectNull) {




            roomJavaLangObjectNull = (room) != (null);
            if (roomJavaLangObjectNull) {


                // read room.getGame()
                games.kapow.db_stores.entities.IGames roomGame = room.getGame();
                // roomGame != null
                boolean roomGameJavaLangObjectNull = false;


                roomGameJavaLangObjectNull = (roomGame) != (null);
                if (roomGameJavaLangObjectNull) {




                    // read room.getGame().getId()
                    java.lang.String roomGameId = roomGame.getId();
                    // read room.getRoomJid()
                    java.lang.String roomRoomJid = room.getRoomJid();


                    // The game id and room JID come from the room read at click time, and the
                    // fixed source and screen constants mark the finished-games list as where the
                    // start came from.
                    mGameInitHandler.startRoom(roomGameId, roomRoomJid, room, games.kapow.medusa.EventConstants.Source.FINISHED_GAMES, games.kapow.medusa.EventConstants.PrimaryScreen.FINISHED_GAMES);
                }
            }
        }
    }
    @Nullable
    public static ItemFinishedRoomRowBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view carrying any other tag, or none, gets a RuntimeException instead of a binding.
        if (!"layout/item_finished_room_row_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFinishedRoomRowBinding(bindingComponent, view);
    }
}
