/*
 * Binds a RecentlyPlayedGameViewModel to a tile made of a ConstraintLayout, a game icon, a status
 * ribbon and a shadow view. The view model's game supplies the icon URL, the name used as the
 * icon's content description, and a ReleaseStatus. That status chooses the ribbon drawable and
 * whether the ribbon is shown. Clicks on the tile go through a single OnClickListener callback
 * into this class and then to the view model's onClick. No observable fields are tracked, so views
 * refresh only when a view model is set or the binding is invalidated.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import games.kapow.app.ui.view_models.RecentlyPlayedGameViewModel;
import games.kapow.db_stores.entities.IGames;
import games.kapow.db_stores.models.ReleaseStatus;
import games.kapow.utils.ui.BackgroundGenerator;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;

public class RecentlyPlayedGameBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View shadow;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final ImageView ribbonView;
    // variables
    @Nullable
    private RecentlyPlayedGameViewModel mViewModel;
    // listeners
    private final View.OnClickListener mCallback1;
    // runtime flag fields
    private long mDirtyFlags = -1L;

    public RecentlyPlayedGameBinding(
        DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // The 0 means there are no observable slots, which is why onFieldChange returns false. The
        // 4 passed to mapBindings is the count of bound views, indexed 0 to 3 in layout order.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(
            bindingComponent,
            root,
            4,
            sIncludes,
            sViewsWithIds
        );

        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        iconView = (ImageView)bindings[1];
        iconView.setTag(null);
        ribbonView = (ImageView)bindings[2];
        ribbonView.setTag(null);
        this.shadow = (View)bindings[3];
        this.shadow.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The click callback is created with source id 1 before the first invalidation, so the
        // pass this schedules can attach it to the root layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 marks a new view model and 0x2 a full invalidation. 0x2 alone satisfies the
            // 0x3 mask and also triggers the one-time click listener and shadow background setup.
            mDirtyFlags = 0x2L;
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
            // A non-null value of another type throws ClassCastException here instead of returning
            // false.
            setViewModel((RecentlyPlayedGameViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RecentlyPlayedGameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // With no observable slots registered, no field change ever schedules a rebind for this
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so anything set during this pass schedules
        // a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelGameName = null;
        int viewModelGameReleaseStatusReleasedViewGONEViewVISIBLE = 0;
        boolean viewModelGameReleaseStatusInReview = false;
        Drawable viewModelGameReleaseStatusBetaBetaRibbonNull = null;
        boolean viewModelGameReleaseStatusReleased = false;
        String viewModelGameIconUrl = null;
        boolean viewModelGameReleaseStatusBeta = false;
        Drawable viewModelGameReleaseStatusInReviewReviewRibbonBetaRibbonNull = null;
        ReleaseStatus viewModelGameReleaseStatus = null;
        IGames viewModelGame = null;

        RecentlyPlayedGameViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.game
                viewModelGame = viewModel.getGame();
            }

            // A null view model or a null game leaves the name, icon URL and status null. A null
            // status matches none of the comparisons below, which gives no ribbon drawable and a
            // VISIBLE ribbon view.
            if (viewModelGame != null) {
                // read viewModel.game.releaseStatus
                viewModelGameReleaseStatus = viewModelGame.getReleaseStatus();
                // read viewModel.game.name
                viewModelGameName = viewModelGame.getName();
                // read viewModel.game.iconUrl
                viewModelGameIconUrl = viewModelGame.getIconUrl();
            }

            // read viewModel.game.releaseStatus == ReleaseStatus.IN_REVIEW
            viewModelGameReleaseStatusInReview = viewModelGameReleaseStatus == ReleaseStatus.IN_REVIEW;
            // read viewModel.game.releaseStatus == ReleaseStatus.RELEASED
            viewModelGameReleaseStatusReleased = viewModelGameReleaseStatus == ReleaseStatus.RELEASED;
            if ((dirtyFlags & 0x3L) != 0) {
                // These branch bits live only on the local copy. 0x20/0x10 record in review or
                // not, 0x80/0x40 released or not, and 0x8/0x4 beta or not; 0x10 gates the beta
                // check below.
                if(viewModelGameReleaseStatusInReview) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelGameReleaseStatusReleased) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            // read viewModel.game.releaseStatus == ReleaseStatus.RELEASED ? View.GONE : View.VISIBLE
            viewModelGameReleaseStatusReleasedViewGONEViewVISIBLE = ((viewModelGameReleaseStatusReleased) ? (View.GONE) : (View.VISIBLE));
        }
        // the beta ribbon is only needed when the game is not in review
        if ((dirtyFlags & 0x10L) != 0) {
            // read viewModel.game.releaseStatus == ReleaseStatus.BETA
            viewModelGameReleaseStatusBeta = viewModelGameReleaseStatus == ReleaseStatus.BETA;
            if ((dirtyFlags & 0x10L) != 0) {
                if(viewModelGameReleaseStatusBeta) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // beta ribbon drawable
            viewModelGameReleaseStatusBetaBetaRibbonNull = ((viewModelGameReleaseStatusBeta) ? (getDrawableFromResource(this.ribbonView, 2130837615)) : (null));
        }
        // Example: status BETA gives in-review false, so 0x10 is set, beta is true and the beta
        // drawable is chosen. IN_REVIEW takes the review drawable without evaluating beta, and
        // RELEASED or null yields a null drawable.
        if ((dirtyFlags & 0x3L) != 0) {
            // review ribbon drawable
            viewModelGameReleaseStatusInReviewReviewRibbonBetaRibbonNull = ((viewModelGameReleaseStatusInReview) ? (getDrawableFromResource(this.ribbonView, 2130838045)) : (viewModelGameReleaseStatusBetaBetaRibbonNull));
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // These are set only on full invalidation because neither the listener nor the shadow
            // background depends on the view model.
            this.rootLayout.setOnClickListener(mCallback1);
            ViewBindingAdapter.setBackground(this.shadow, BackgroundGenerator.getSolidRectWithRoundedCorners(this.shadow, getColorFromResource(this.shadow, 2131755140), 0f, 0f, 4f, 4f));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(viewModelGameName);
            }
            // The icon is handed to the project's adapter again on every view model change,
            // without comparing against the previous URL; a null URL is passed through as is.
            ImageViewBindingAdapters.setImageViewFromUrlAndTransform(this.iconView, viewModelGameIconUrl, getDrawableFromResource(this.iconView, 2130837841), ImageView.ScaleType.FIT_XY, ImageView.ScaleType.CENTER_INSIDE, 0.0, 4.0, 0);
            ImageViewBindingAdapter.setImageDrawable(this.ribbonView, viewModelGameReleaseStatusInReviewReviewRibbonBetaRibbonNull);
            // Released games hide the ribbon entirely; any other status, including null, shows it
            // with whatever drawable was picked.
            this.ribbonView.setVisibility(viewModelGameReleaseStatusReleasedViewGONEViewVISIBLE);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        RecentlyPlayedGameViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read once into a local, so a setViewModel call from another thread cannot
        // null it between the check and the call. A click with no view model does nothing, and
        // sourceId is ignored since only one callback exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }

    @NonNull
    public static RecentlyPlayedGameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check makes sure the view came from the matching layout; otherwise a
        // RuntimeException naming the actual tag is thrown.
        if (!"layout/recently_played_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecentlyPlayedGameBinding(bindingComponent, view);
    }
}
