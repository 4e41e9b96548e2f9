/*
 * Binds a tournament banner row to a TournamentViewModel by observing the model's tournament
 * field. Each pass loads the tournament's icon URL into the first image. It shows the second image
 * only when the status is ENDED, and shows the start time text only when the status is UPCOMING.
 * setViewModel, a change in the observed tournament field and invalidateAll each set a bit in
 * mDirtyFlags and request a rebind, and executeBindings takes and clears those bits under the
 * lock. The rounded background of the start time is built only on a full rebind.
 */
package games.kapow.app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ItemTournamentBannerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    public final android.widget.TextView startTime;
    /**
     * Bit meanings: 0x1 means the observed tournament field changed, 0x2 means the view model was
     * replaced, 0x4 means a full rebind. Access is guarded by synchronized(this), and the
     * constructor's invalidateAll replaces the initial -1L.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private games.kapow.app.ui.view_models.TournamentViewModel mViewModel;

    public ItemTournamentBannerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves observable slot 0, which is used for viewModel.tournament.
        super(bindingComponent, root, 1);
        // Four views by index: 0 is the root ConstraintLayout, 1 the icon image, 2 the image shown
        // for ENDED and 3 startTime.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.startTime = (android.widget.TextView) bindings[3];
        this.startTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Only variable id 56 is accepted, and a value of another type fails the cast. Other
            // ids return false.
            if (56 == variableId) {
                setViewModel((games.kapow.app.ui.view_models.TournamentViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable games.kapow.app.ui.view_models.TournamentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x2 makes the next pass re-read the tournament field from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Unchecked cast: slot 0 only ever holds the ObservableField registered in
                // executeBindings.
                return onChangeViewModelTournament((android.databinding.ObservableField<games.kapow.db_stores.entities.ITournaments>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTournament(android.databinding.ObservableField<games.kapow.db_stores.entities.ITournaments> ViewModelTournament, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true so that a rebind is scheduled. Other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive during the view updates are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTournamentStatusStatusENDEDViewVisibilityViewGONE = 0;
        int viewModelTournamentStatusStatusUPCOMINGViewVisibilityViewGONE = 0;
        java.lang.String viewModelStartingTimeText = null;
        games.kapow.db_stores.entities.ITournaments viewModelTournamentGet = null;
        games.kapow.db_stores.models.Tournament.Status viewModelTournamentStatus = null;
        boolean viewModelTournamentStatusStatusENDED = false;
        android.databinding.ObservableField<games.kapow.db_stores.entities.ITournaments> viewModelTournament = null;
        boolean viewModelTournamentStatusStatusUPCOMING = false;
        games.kapow.app.ui.view_models.TournamentViewModel viewModel = mViewModel;
        java.lang.String viewModelTournamentIconUrl = null;


        // Any of the three bits recomputes every value below. Unlike the loader row, no value here
        // is limited to a subset of the bits.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tournament
                    viewModelTournament = viewModel.getTournament();
                }
                // Points slot 0 at the current tournament field, or at null when there is no
                // model, so later set() calls arrive through onFieldChange.
                updateRegistration(0, viewModelTournament);


                if (viewModelTournament != null) {
                    // read viewModel.tournament.get()
                    viewModelTournamentGet = viewModelTournament.get();
                }
                // With no model, no field or an empty field, iconUrl and status stay null. A null
                // status is neither ENDED nor UPCOMING, so both the second image and startTime end
                // up GONE.
                if (viewModelTournamentGet != null) {
                    // read viewModel.tournament.get().iconUrl
                    viewModelTournamentIconUrl = viewModelTournamentGet.getIconUrl();
                    // read viewModel.tournament.get().status
                    viewModelTournamentStatus = viewModelTournamentGet.getStatus();
                }


                // read viewModel.tournament.get().status == Tournament.Status.ENDED
                viewModelTournamentStatusStatusENDED = (viewModelTournamentStatus) == (games.kapow.db_stores.models.Tournament.Status.ENDED);
                // read viewModel.tournament.get().status == Tournament.Status.UPCOMING
                viewModelTournamentStatusStatusUPCOMING = (viewModelTournamentStatus) == (games.kapow.db_stores.models.Tournament.Status.UPCOMING);
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelTournamentStatusStatusENDED) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelTournamentStatusStatusUPCOMING) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // Called on every pass, with the root view's Context, even when the tournament is
                // null.
                viewModelStartingTimeText = games.kapow.app.ui.view_models.TournamentItemViewModel.getTournamentStartingTimeText(getRoot().getContext(), viewModelTournamentGet);

                viewModelTournamentStatusStatusENDEDViewVisibilityViewGONE = viewModelTournamentStatusStatusENDED ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelTournamentStatusStatusUPCOMINGViewVisibilityViewGONE = viewModelTournamentStatusStatusUPCOMING ? android.view.View.VISIBLE : android.view.View.GONE;
        }
            if ((dirtyFlags & 0x7L) != 0) {
                    // Passes the current iconUrl, which is null when there is no tournament,
                    // together with a drawable loaded from resources. Both scale types are null
                    // and the three numeric arguments are zero.
                    games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters.setImageViewFromUrlAndTransform(this.mboundView1, viewModelTournamentIconUrl, getDrawableFromResource(mboundView1, 2130837843), (android.widget.ImageView.ScaleType)null, (android.widget.ImageView.ScaleType)null, 0.0, 0.0, 0);
                    this.mboundView2.setVisibility(viewModelTournamentStatusStatusENDEDViewVisibilityViewGONE);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.startTime, viewModelStartingTimeText);
                    this.startTime.setVisibility(viewModelTournamentStatusStatusUPCOMINGViewVisibilityViewGONE);
            }
            if ((dirtyFlags & 0x4L) != 0) {
                    // Runs only on a full rebind (bit 0x4), so the white rounded background, with
                    // corner argument 4.0, is created once rather than on every tournament change.
                    android.databinding.adapters.ViewBindingAdapter.setBackground(this.startTime, games.kapow.utils.ui.BackgroundGenerator.getSolidRectWithRoundedCorners(startTime, getColorFromResource(startTime, android.R.color.white), 4.0));
            }
    }
    @NonNull
    public static ItemTournamentBannerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is this layout's tag. Any other tag, including null,
        // throws.
        if (!"layout/item_tournament_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTournamentBannerBinding(bindingComponent, view);
    }
}
