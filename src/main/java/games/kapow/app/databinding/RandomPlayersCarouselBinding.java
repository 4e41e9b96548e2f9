/*
 * Binds a WaitingScreenViewModel to a RelativeLayout that holds a RandomMatchAutoScrollView
 * carousel. The whole layout is hidden (GONE) once the view model reports the challenge accepted
 * or the room deleted, and the carousel receives the view model's adapter. Changes to the two
 * watched ObservableBoolean fields, a new view model or a full invalidation each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later consumes those bits and applies only the
 * view updates they affect.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import games.kapow.app.ui.adapters.recycler_view.RandomMatchAdapter;
import games.kapow.app.ui.custom_views.RandomMatchAutoScrollView;
import games.kapow.app.ui.view_models.WaitingScreenViewModel;

public class RandomPlayersCarouselBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RandomMatchAutoScrollView recentlyOnlineView;
    @NonNull
    private final RelativeLayout rootLayout;
    // variables
    @Nullable
    private WaitingScreenViewModel mViewModel;
    // runtime flag fields
    private long mDirtyFlags = -1L;

    public RandomPlayersCarouselBinding(
        DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // The 2 is the number of observable slots: slot 0 tracks isRoomDeleted and slot 1 tracks
        // hasAcceptedChallenge, matching onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2);
        // mapBindings collects the layout's 2 bound views in layout order, so the casts below rely
        // on index 0 being the root RelativeLayout and index 1 the carousel.
        final Object[] bindings = mapBindings(
            bindingComponent,
            root,
            2,
            sIncludes,
            sViewsWithIds
        );

        rootLayout = (RelativeLayout)bindings[0];
        rootLayout.setTag(null);
        recentlyOnlineView = (RandomMatchAutoScrollView)bindings[1];
        recentlyOnlineView.setTag(null);
        setRootTag(root);

        // Marks everything dirty so the first pass pushes the initial state into the views even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The bits are 0x1 isRoomDeleted changed, 0x2 hasAcceptedChallenge changed, 0x4 view
            // model replaced and 0x8 full invalidation. Plain assignment is enough here because
            // 0x8 alone satisfies both masks checked in executeBindings (0xf and 0xc).
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 56 is the id of the viewModel variable
        if (56 == variableId) {
            setViewModel((WaitingScreenViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WaitingScreenViewModel ViewModel) {
        // Only the dirty bit is written under the lock; executeBindings reads mViewModel once into
        // a local for the whole pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsRoomDeleted((ObservableBoolean)object, fieldId);
            case 1 :
                return onChangeHasAcceptedChallenge((ObservableBoolean)object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsRoomDeleted(ObservableBoolean isRoomDeleted, int fieldId) {
        // Only fieldId 0 marks the flag and returns true; any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHasAcceptedChallenge(ObservableBoolean hasAcceptedChallenge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsRoomDeleted = false;
        boolean viewModelHasAcceptedChallenge = false;
        boolean viewModelHasAcceptedChallengeOrIsRoomDeleted = false;
        int viewModelHasAcceptedChallengeOrIsRoomDeletedViewGONEViewVISIBLE = 0;
        RandomMatchAdapter viewModelAdapter = null;
        ObservableBoolean viewModelIsRoomDeleted1 = null;
        ObservableBoolean viewModelHasAcceptedChallenge1 = null;

        WaitingScreenViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // The adapter is re-read only for a new view model or a full invalidation (0x4 or
            // 0x8). Changes to the observables alone leave the carousel's adapter untouched.
            if ((dirtyFlags & 0xcL) != 0) {
                // read viewModel.adapter
                if (viewModel != null) {
                    viewModelAdapter = viewModel.getAdapter();
                }
            }
            // read viewModel.hasAcceptedChallenge
            if (viewModel != null) {
                viewModelHasAcceptedChallenge1 = viewModel.getHasAcceptedChallenge();
            }
            // This keeps slot 1 listening to the hasAcceptedChallenge observable of the current
            // view model, or to null when there is none.
            updateRegistration(1, viewModelHasAcceptedChallenge1);
            if (viewModelHasAcceptedChallenge1 != null) {
                // read viewModel.hasAcceptedChallenge.get()
                viewModelHasAcceptedChallenge = viewModelHasAcceptedChallenge1.get();
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if(viewModelHasAcceptedChallenge) {
                    // Bits 0x80 and 0x40 exist only on the local copy and record which branch
                    // hasAcceptedChallenge took; 0x40 gates the isRoomDeleted read below.
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        // isRoomDeleted is only read while the challenge has not been accepted
        if ((dirtyFlags & 0x40L) != 0) {
            // read viewModel.isRoomDeleted()
            if (viewModel != null) {
                // When hasAcceptedChallenge is true the OR is already decided, so this read and
                // slot 0's registration are skipped for the pass.
                viewModelIsRoomDeleted1 = viewModel.isRoomDeleted();
            }
            updateRegistration(0, viewModelIsRoomDeleted1);
            if (viewModelIsRoomDeleted1 != null) {
                // read viewModel.isRoomDeleted.get()
                viewModelIsRoomDeleted = viewModelIsRoomDeleted1.get();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.hasAcceptedChallenge.get() || viewModel.isRoomDeleted.get()
            viewModelHasAcceptedChallengeOrIsRoomDeleted = viewModelHasAcceptedChallenge ? true : viewModelIsRoomDeleted;
            if ((dirtyFlags & 0xfL) != 0) {
                if(viewModelHasAcceptedChallengeOrIsRoomDeleted) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            viewModelHasAcceptedChallengeOrIsRoomDeletedViewGONEViewVISIBLE = ((viewModelHasAcceptedChallengeOrIsRoomDeleted) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0xfL) != 0) {
            this.rootLayout.setVisibility(viewModelHasAcceptedChallengeOrIsRoomDeletedViewGONEViewVISIBLE);
        }
        // This uses the same 0xc mask as the read above, so the adapter is only pushed when it was
        // fetched; a null view model gives the carousel a null adapter.
        if ((dirtyFlags & 0xcL) != 0) {
            this.recentlyOnlineView.setAdapter(viewModelAdapter);
        }
    }

    @NonNull
    public static RandomPlayersCarouselBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check makes sure the view was inflated from the matching layout; any other tag,
        // including none, throws.
        if (!"layout/random_players_carousel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RandomPlayersCarouselBinding(bindingComponent, view);
    }
}
