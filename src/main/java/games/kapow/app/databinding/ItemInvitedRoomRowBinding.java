/*
 * Binds one invited-room list row to a room and a challenge-list view model. Each setter stores
 * its value, marks a dirty bit and asks for a rebind. executeBindings later takes and clears those
 * bits under the lock and works out the invite text, a 32x32 inviter image URL and whether the
 * colour animation shows. It then writes only the views the set bits affect. A button click passes
 * the current room to the view model's accept handler, and instances come from inflate or bind,
 * which check the root view's tag.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import games.kapow.app.app_utils.FbUtils;
import games.kapow.app.ui.custom_views.ButtonWithLoadingState;
import games.kapow.app.ui.view_models.GameChallengeListViewModel;
import games.kapow.db_stores.entities.IGames;
import games.kapow.db_stores.entities.IRooms;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;
import games.kapow.utils.ui.custom_views.EllipsizingTextView;

public class ItemInvitedRoomRowBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    public final ButtonWithLoadingState btn;
    public final View colorAnimationView;
    public final EllipsizingTextView inviteTv;
    public final ImageView inviterImage;
    private GameChallengeListViewModel mGameChallengeList;
    private IRooms mRoom;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 4. Bits
     * 8 through 64 are only ever set on the local copy inside executeBindings and never stored
     * back here.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback2;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemInvitedRoomRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btn = (ButtonWithLoadingState) bindings[4];
        this.btn.setTag(null);
        this.colorAnimationView = (View) bindings[1];
        this.colorAnimationView.setTag(null);
        this.inviteTv = (EllipsizingTextView) bindings[3];
        this.inviteTv.setTag(null);
        this.inviterImage = (ImageView) bindings[2];
        this.inviterImage.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The source id 1 reaches _internalCallbackOnClick, which ignores it because the button is
        // the only view using this callback.
        this.mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits 1 and 2 are dropped. Bit 4 alone still
            // passes both masks (7 and 6) in executeBindings, so every view is rewritten anyway.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 19 and 41 match the ids each setter passes to notifyPropertyChanged. Any other id
        // returns false so the caller knows this layout has no such variable.
        switch (variableId) {
            case 19:
                setGameChallengeList((GameChallengeListViewModel) variable);
                return true;
            case 41:
                setRoom((IRooms) variable);
                return true;
            default:
                return false;
        }
    }

    public void setGameChallengeList(GameChallengeListViewModel gameChallengeList) {
        this.mGameChallengeList = gameChallengeList;
        synchronized (this) {
            // Bit 1 is in mask 7 but not in mask 6, so a new view model refreshes the text and
            // image only. The colour animation's visibility keeps its last value.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public GameChallengeListViewModel getGameChallengeList() {
        return mGameChallengeList;
    }

    public void setRoom(IRooms room) {
        this.mRoom = room;
        synchronized (this) {
            // Bit 2 falls in both masks 6 and 7, so a new room refreshes the text, the image and
            // the animation visibility.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public IRooms getRoom() {
        return mRoom;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Dirty bits: 1 = gameChallengeList, 2 = room, 4 = full rebind
        long dirtyFlags;
        // Copying and clearing in one locked step means a setter running during binding sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        IGames roomGame = null;
        long lastSeen = 0;
        GameChallengeListViewModel challengeList = this.mGameChallengeList;
        boolean hasUnseenChanges = false;
        SpannableStringBuilder invitationText = null;
        int colorAnimationVisibility = 0;
        IRooms oroom = this.mRoom;
        String scaledInviterImageUrl = null;
        String inviterImageUri = null;
        boolean userRegistered = false;
        long lastModified = 0;
        if ((7L & dirtyFlags) != 0) {
            if ((6L & dirtyFlags) != 0) {
                // A null room or a room without a game leaves userRegistered false, which later
                // forces the animation to GONE.
                if (oroom != null) {
                    roomGame = oroom.getGame();
                }
                if (roomGame != null) {
                    userRegistered = roomGame.isUserRegistered();
                }
                if ((6L & dirtyFlags) != 0) {
                    if (userRegistered) {
                        // Bit 64 enables the unseen-change check below. Bit 32 marks the
                        // unregistered case, and no later step reads it.
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
            }
            if (challengeList != null) {
                invitationText = challengeList.setInvitationText(this.inviteTv, oroom);
                inviterImageUri = challengeList.getInviterImageUri(oroom);
            }
            // This runs even when the view model is null, in which case it passes a null uri.
            scaledInviterImageUrl = FbUtils.getScaledImageUrl(32, 32, inviterImageUri);
        }
        if ((64L & dirtyFlags) != 0) {
            if (oroom != null) {
                lastSeen = oroom.getLastSeen();
                lastModified = oroom.getLastModified();
            }
            // For example, lastModified 1200 and lastSeen 1000 give true, while equal values give
            // false.
            hasUnseenChanges = lastModified > lastSeen;
        }
        if ((6L & dirtyFlags) != 0) {
            boolean showColorAnimation;
            if (userRegistered) {
                // The animation shows only for a registered user's game whose room changed after
                // it was last seen.
                showColorAnimation = hasUnseenChanges;
            } else {
                showColorAnimation = false;
            }
            if ((6L & dirtyFlags) != 0) {
                if (showColorAnimation) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (showColorAnimation) {
                colorAnimationVisibility = View.VISIBLE;
            } else {
                colorAnimationVisibility = View.GONE;
            }
        }
        // The listener, clickability and cleared loading state are applied only on a full rebind.
        // Setting the room or view model alone will not reset a button left loading.
        if ((4L & dirtyFlags) != 0) {
            this.btn.setOnClickListener(this.mCallback2);
            this.btn.setClickable(true);
            this.btn.setLoading(false);
        }
        if ((6L & dirtyFlags) != 0) {
            this.colorAnimationView.setVisibility(colorAnimationVisibility);
        }
        if ((7L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.inviteTv, invitationText);
            ImageViewBindingAdapters.setImageViewFromUrlAndTransformToCircle(this.inviterImage, scaledInviterImageUrl, getDrawableFromResource(this.inviterImage, 2130837845));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The fields are read at click time, so the room is whatever was last set, even if no
        // binding pass has run since. Without a view model the click does nothing, and a null room
        // is passed through as is.
        IRooms theRoom = this.mRoom;
        boolean gameChallengeListNotNull = false;
        GameChallengeListViewModel gameChallengeList = this.mGameChallengeList;
        if (gameChallengeList != null) {
            gameChallengeListNotNull = true;
        }
        if (gameChallengeListNotNull) {
            gameChallengeList.onClickChallengeAcceptButton(theRoom);
        }
    }

    public static ItemInvitedRoomRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInvitedRoomRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, and bind then verifies its root tag.
        return bind(inflater.inflate(2131034213, null, false), bindingComponent);
    }

    public static ItemInvitedRoomRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted. Any other tag, including null,
        // throws a RuntimeException that names the tag.
        if ("layout/item_invited_room_row_0".equals(view.getTag())) {
            return new ItemInvitedRoomRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
