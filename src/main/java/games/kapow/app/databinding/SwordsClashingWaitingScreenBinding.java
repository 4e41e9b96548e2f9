/*
 * Binds a waiting-screen layout to a WaitingScreenViewModel through four observables: opponent and
 * profile image URLs, a room-deleted flag and a challenge-accepted flag. Listeners and
 * setViewModel only mark bits in mDirtyFlags and request a rebind. executeBindings then decides
 * which reads and view updates to run. The status badge and avatar frame background form a
 * two-level choice: accepted wins outright, and only when not accepted is the room-deleted flag
 * read to pick between two alternatives. Both image views load their URL as a circle with a
 * placeholder drawable.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import games.kapow.app.ui.view_models.WaitingScreenViewModel;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;

public class SwordsClashingWaitingScreenBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Two extra views are located by id into binding slots 5 and 6; they carry no bound
        // expressions, so their tags are not cleared in the constructor.
        sViewsWithIds.put(2131886415, 5);
        sViewsWithIds.put(2131886512, 6);
    }

    public final LottieAnimationView animationView;
    private final FrameLayout avatarFrame;
    public final ConstraintLayout board;
    private final ImageView opponentImageView;
    private final ImageView profileImageView;
    /**
     * Bits: 0x1 isRoomDeleted, 0x2 opponentImageUrl, 0x4 profileImageUrl, 0x8
     * hasAcceptedChallenge, 0x10 view model replaced, 0x20 full rebind; 0x100 and 0x1000 are set
     * inside executeBindings only to mark the not-accepted path.
     */
    private long mDirtyFlags = -1;

    private WaitingScreenViewModel mViewModel;
    public final ImageView onlineView;
    private final ImageView statusImageView;

    public SwordsClashingWaitingScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 reserves observable slots 0 to 3, matching the four cases handled in
        // onFieldChange.
        super (bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        animationView = (LottieAnimationView) bindings[6];
        board = (ConstraintLayout) bindings[0];
        this.board.setTag(null);
        profileImageView = (ImageView) bindings[1];
        this.profileImageView.setTag(null);
        avatarFrame = (FrameLayout) bindings[2];
        this.avatarFrame.setTag(null);
        opponentImageView = (ImageView) bindings[3];
        this.opponentImageView.setTag(null);
        statusImageView = (ImageView) bindings[4];
        this.statusImageView.setTag(null);
        onlineView = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 falls inside every update mask, and is the only bit that also sets the board
            // background.
            mDirtyFlags = 0x20L;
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
        // 56: viewModel
        if (56 == variableId) {
            setViewModel((WaitingScreenViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(WaitingScreenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 falls inside the 0x32, 0x34 and 0x39 masks, so a new view model reloads both
            // images and recomputes the badge and frame background.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 isRoomDeleted, 1
        // opponent URL, 2 profile URL, 3 hasAcceptedChallenge.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRoomDeleted((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelOpponentImageUrl((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelProfileImageUrl((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelHasAcceptedChallenge((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsRoomDeleted(ObservableBoolean ViewModelIsRoomDeleted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOpponentImageUrl(ObservableField<String> ViewModelOpponentImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfileImageUrl(ObservableField<String> ViewModelProfileImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasAcceptedChallenge(ObservableBoolean ViewModelHasAcceptedChallenge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock so that changes arriving mid-pass are kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsRoomDeletedBadge = 0;
        String viewModelProfileImageUrlGet = null;
        boolean viewModelHasAcceptedChallengeGet = false;
        ObservableBoolean viewModelIsRoomDeleted = null;
        String viewModelOpponentImageUrlGet = null;
        int statusImageViewBadge = 0;
        ObservableField<String> viewModelOpponentImageUrl = null;
        Drawable viewModelIsRoomDeletedAvatarBackground = null;
        ObservableField<String> viewModelProfileImageUrl = null;
        ObservableBoolean viewModelHasAcceptedChallenge = null;
        Drawable avatarFrameBackground = null;
        boolean viewModelIsRoomDeletedGet = false;
        WaitingScreenViewModel viewModel = mViewModel;

        // 0x3f covers all six bits; the three inner masks each combine one observable's own bit
        // with 0x10 and 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.opponentImageUrl
                    viewModelOpponentImageUrl = viewModel.getOpponentImageUrl();
                }
                // Re-points slot 1 at the current view model's field, so an old view model's URL
                // field no longer marks 0x2.
                updateRegistration(1, viewModelOpponentImageUrl);
                if (viewModelOpponentImageUrl != null) {
                    // read viewModel.opponentImageUrl.get()
                    viewModelOpponentImageUrlGet = viewModelOpponentImageUrl.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.profileImageUrl
                    viewModelProfileImageUrl = viewModel.getProfileImageUrl();
                }
                updateRegistration(2, viewModelProfileImageUrl);
                if (viewModelProfileImageUrl != null) {
                    // read viewModel.profileImageUrl.get()
                    viewModelProfileImageUrlGet = viewModelProfileImageUrl.get();
                }
            }
            // 0x39 includes 0x1 as well, because a room-deleted change can only reach the badge
            // through this accepted check.
            if ((dirtyFlags & 0x39L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasAcceptedChallenge
                    viewModelHasAcceptedChallenge = viewModel.getHasAcceptedChallenge();
                }
                updateRegistration(3, viewModelHasAcceptedChallenge);
                if (viewModelHasAcceptedChallenge != null) {
                    // read viewModel.hasAcceptedChallenge.get()
                    viewModelHasAcceptedChallengeGet = viewModelHasAcceptedChallenge.get();
                }
                if((dirtyFlags & 0x39L) != 0) {
                    // Marking 0x100 and 0x1000 on the not-accepted path is what lets the
                    // room-deleted block below run; when accepted it is skipped entirely.
                    if(viewModelHasAcceptedChallengeGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
        }
        // Example: hasAccepted false and isRoomDeleted turning true give dirtyFlags 0x1, then
        // 0x1101; this block reads true and picks the first badge and drawable, which the 0x39
        // block then copies into the views.
        if ((dirtyFlags & 0x1100L) != 0) {
            if (viewModel != null) {
                // read viewModel.isRoomDeleted
                viewModelIsRoomDeleted = viewModel.isRoomDeleted();
            }
            // Slot 0 is re-registered only on the not-accepted path; while accepted, this call is
            // skipped and slot 0 stays registered as it was.
            updateRegistration(0, viewModelIsRoomDeleted);
            if (viewModelIsRoomDeleted != null) {
                // read viewModel.isRoomDeleted.get()
                viewModelIsRoomDeletedGet = viewModelIsRoomDeleted.get();
            }
            if ((dirtyFlags & 0x100L) != 0) {
                if (viewModelIsRoomDeletedGet) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (viewModelIsRoomDeletedGet) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x100L) != 0) {
                // read isRoomDeleted ? error badge : waiting badge
                viewModelIsRoomDeletedBadge = (viewModelIsRoomDeletedGet) ? 2130837786 : 2130837790;
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                // read isRoomDeleted ? red avatar background : yellow avatar background
                viewModelIsRoomDeletedAvatarBackground = (viewModelIsRoomDeletedGet) ? getDrawableFromResource(avatarFrame, 2130837603) : getDrawableFromResource(avatarFrame, 2130837604);
            }
        }
        // When accepted, the accepted badge and drawable are used and the room-deleted values,
        // still 0 and null, are ignored.
        if ((dirtyFlags & 0x39L) != 0) {
            // read hasAcceptedChallenge ? ready badge : room deleted dependent badge
            statusImageViewBadge = (viewModelHasAcceptedChallengeGet) ? 2130837789 : viewModelIsRoomDeletedBadge;
            // read hasAcceptedChallenge ? green avatar background : room deleted dependent background
            avatarFrameBackground = (viewModelHasAcceptedChallengeGet) ? getDrawableFromResource(avatarFrame, 2130837602) : viewModelIsRoomDeletedAvatarBackground;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Set only on a full rebind, since no view model value feeds the board background.
            ViewBindingAdapter.setBackground(this.board, getDrawableFromResource(board, 2130837639));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // profile placeholder while the image loads
            ImageViewBindingAdapters.setImageViewFromUrlAndTransformToCircle(profileImageView, viewModelProfileImageUrlGet, getDrawableFromResource(profileImageView, 2130837845));
        }
        if ((dirtyFlags & 0x39L) != 0) {
            ViewBindingAdapter.setBackground(this.avatarFrame, avatarFrameBackground);
            this.statusImageView.setImageResource(statusImageViewBadge);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Uses the same placeholder drawable resource as the profile image; a null view model
            // or URL field passes a null URL.
            ImageViewBindingAdapters.setImageViewFromUrlAndTransformToCircle(opponentImageView, viewModelOpponentImageUrlGet, getDrawableFromResource(opponentImageView, 2130837845));
        }
    }

    public static SwordsClashingWaitingScreenBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag, otherwise a RuntimeException reports the tag
        // it found.
        if (!"layout/swords_clashing_waiting_screen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SwordsClashingWaitingScreenBinding(bindingComponent, view);
    }
}
