/*
 * Binds one game card in a list to a GameItemViewModel. A setter stores the model and marks it
 * dirty. A later executeBindings pass reads the game's name, icon URL, release status and category
 * flags, and pushes them into the card's icon, ribbon image, name text and an included badge
 * binding. Dirty state lives in one lock-guarded long: bit 1 means the view model changed, bit 2
 * means everything must be rebound, and higher bits are only set on a local copy during a pass to
 * choose which lookups to make. A click on the root view is routed through a numbered callback to
 * the current view model's onClick.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import games.kapow.app.ui.view_models.GameItemViewModel;
import games.kapow.db_stores.entities.IGames;
import games.kapow.db_stores.models.CategoryInfo;
import games.kapow.db_stores.models.ReleaseStatus;
import games.kapow.utils.ui.BackgroundGenerator;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;

import java.util.ArrayList;

import to.talk.droid.R;

/**
 * Implementing the callback listener lets the single click callback made in the constructor call
 * back into this binding.
 */
public class ItemGameBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView marginText;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final GameBadgeBinding mboundView01;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    public final TextView name;
    /**
     * Click listener with source id 1; it is attached to the root only on a full rebind.
     */
    private final View.OnClickListener mCallback60;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private GameItemViewModel mViewModel;

    static {
        sIncludes = new IncludedLayouts(6);
        // The root at index 0 includes the badge layout, whose binding lands in slot 4 of the
        // six-slot array.
        sIncludes.setIncludes(0, new String[]{"game_badge"}, new int[]{4}, new int[]{2131034196});
        sViewsWithIds = new SparseIntArray();
        // This view is located by id rather than by a binding tag and lands in slot 5, which
        // becomes marginText.
        sViewsWithIds.put(2131886416, 5);
    }

    public ItemGameBinding(@Nullable DataBindingComponent $component, @NonNull View $root) {
        super($component, $root, 0);
        // Walks the view tree once and fills a six-element array: slots 0 to 3 are tagged views, 4
        // is the included badge binding and 5 is the id-found view.
        Object[] bindings = mapBindings($component, $root, 6, sIncludes, sViewsWithIds);
        this.marginText = (TextView) bindings[5];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (GameBadgeBinding) bindings[4];
        // Registers the badge binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.name = (TextView) bindings[3];
        this.name.setTag(null);
        setRootTag($root);
        this.mCallback60 = new OnClickListener(this, 1);
        // Schedules the first full bind, which also wires the click listener and the name
        // background.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Flag 2 forces every branch in executeBindings, including those that do not depend on
            // the view model.
            this.mDirtyFlags = 2;
        }
        // The included badge keeps its own dirty state, so it must be invalidated separately.
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the badge counts as pending for this card too.
        return this.mboundView01.hasPendingBindings();
    }

    public boolean setVariable(int $localFieldId, @Nullable Object $data) {
        // Only variable id 56, the view model, is handled; any other id returns false.
        if (56 != $localFieldId) {
            return false;
        }
        setViewModel((GameItemViewModel) $data);
        return true;
    }

    public void setViewModel(@Nullable GameItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(56);
        // Nothing is applied here; requestRebind only schedules executeBindings.
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the view model never trigger a
        // rebind; the model must be set again.
        return false;
    }

    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Reading and clearing the flags under the lock means a setter call during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        boolean gameCategoryNewGame = false;
        Drawable betaRibbon = null;
        int badgeVisibility = 0;
        IGames game = null;
        boolean newOrPopularGame = false;
        boolean gameStatusInReview = false;
        String gameName = null;
        ReleaseStatus gameReleaseStatus = null;
        Drawable statusRibbon = null;
        String gameContentDescription = null;
        String gameIconUrl = null;
        boolean gameCategoryPopularGame = false;
        boolean friendsNull = false;
        int ribbonVisibility = 0;
        CategoryInfo gameCategoryInfo = null;
        ArrayList<String> friends = null;
        GameItemViewModel viewModel = this.mViewModel;
        // With a null view model or game, values keep their defaults: name and icon URL null,
        // status null (not released, so the ribbon stays visible with no drawable) and the badge
        // hidden.
        if ((j & 3) != 0) {
            if (viewModel != null) {
                game = viewModel.getGame();
            }
            if (game != null) {
                gameName = game.getName();
                gameReleaseStatus = game.getReleaseStatus();
                gameContentDescription = game.getName();
                gameIconUrl = game.getIconUrl();
                gameCategoryInfo = game.getCategoryInfo();
            }
            gameStatusInReview = gameReleaseStatus == ReleaseStatus.IN_REVIEW;
            boolean gameStatusReleased = gameReleaseStatus == ReleaseStatus.RELEASED;
            // Local bits record branch outcomes: 0x400 (not in review) gates the beta check and
            // 0x100 (not new) gates the popularity lookup below.
            if ((j & 3) != 0) {
                if (gameStatusInReview) {
                    j |= 0x800;
                } else {
                    j |= 0x400;
                }
            }
            if ((j & 3) != 0) {
                if (gameStatusReleased) {
                    j |= 0x2000;
                } else {
                    j |= 0x1000;
                }
            }
            if (gameCategoryInfo != null) {
                gameCategoryNewGame = gameCategoryInfo.getNewGame();
            }
            if ((j & 3) != 0) {
                if (gameCategoryNewGame) {
                    j |= 0x200;
                } else {
                    j |= 0x100;
                }
            }
            // Released games show no status ribbon
            if (gameStatusReleased) {
                ribbonVisibility = View.GONE;
            } else {
                ribbonVisibility = View.VISIBLE;
            }
        }
        // Reached only when the game is not in review. For example, an IN_REVIEW game never checks
        // BETA, while a RELEASED game gets a null beta drawable and a GONE ribbon.
        if ((j & 0x400) != 0) {
            boolean gameStatusBeta = gameReleaseStatus == ReleaseStatus.BETA;
            if ((j & 0x400) != 0) {
                if (gameStatusBeta) {
                    j |= 8;
                } else {
                    j |= 4;
                }
            }
            if (gameStatusBeta) {
                betaRibbon = getDrawableFromResource(this.mboundView2, 2130837615);
            } else {
                betaRibbon = null;
            }
        }
        // Popularity is read only for games that are not new, since being new already makes
        // newOrPopularGame true.
        if ((j & 0x100) != 0 && gameCategoryInfo != null) {
            gameCategoryPopularGame = gameCategoryInfo.getPopularGame();
        }
        if ((j & 3) != 0) {
            if (gameCategoryNewGame) {
                newOrPopularGame = true;
            } else {
                newOrPopularGame = gameCategoryPopularGame;
            }
            // In-review takes precedence over beta: IN_REVIEW gets its own drawable, BETA gets the
            // beta drawable and any other status gets null.
            if (gameStatusInReview) {
                statusRibbon = getDrawableFromResource(this.mboundView2, 2130838045);
            } else {
                statusRibbon = betaRibbon;
            }
            if ((j & 3) != 0) {
                if (newOrPopularGame) {
                    j |= 0x20;
                } else {
                    j |= 0x10;
                }
            }
        }
        // Friends are fetched only for new or popular games, the only case where they affect the
        // badge.
        if ((j & 0x20) != 0) {
            if (viewModel != null) {
                friends = viewModel.getFriends();
            }
            friendsNull = friends == null;
        }
        if ((j & 3) != 0) {
            // The badge is shown for new or popular games that have no friends list
            boolean showBadge;
            // Example: a popular game whose view model returns a null friends list shows the
            // badge, while the same game with any non-null list, even an empty one, hides it.
            if (newOrPopularGame) {
                showBadge = friendsNull;
            } else {
                showBadge = false;
            }
            if ((j & 3) != 0) {
                if (showBadge) {
                    j |= 0x80;
                } else {
                    j |= 0x40;
                }
            }
            if (showBadge) {
                badgeVisibility = View.VISIBLE;
            } else {
                badgeVisibility = View.GONE;
            }
        }
        // Runs only on a full rebind, because the click listener and the name's card background do
        // not depend on the view model.
        if ((j & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback60);
            ViewBindingAdapter.setBackground(this.name,
                    BackgroundGenerator.getCardBackgroundWithShadowAndRoundedCorners(this.name,
                            getColorFromResource(this.name, android.R.color.white),
                            getColorFromResource(this.name, R.color.grey), 0.0f, 0.0f, 6.0f, 6.0f, 2.0));
        }
        if ((j & 3) != 0) {
            this.mboundView01.getRoot().setVisibility(badgeVisibility);
            // The badge receives the same game, including null.
            this.mboundView01.setGame(game);
            // Loads the icon from the URL with a placeholder drawable, passing the scale types and
            // numbers straight through to the shared adapter.
            ImageViewBindingAdapters.setImageViewFromUrlAndTransform(this.mboundView1, gameIconUrl,
                    getDrawableFromResource(this.mboundView1, 2130837841), ImageView.ScaleType.FIT_XY,
                    ImageView.ScaleType.CENTER_INSIDE, 6.0, 0.0, 0);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, statusRibbon);
            this.mboundView2.setVisibility(ribbonVisibility);
            TextViewBindingAdapter.setText(this.name, gameName);
            if (getBuildSdkInt() >= 4) {
                this.mboundView1.setContentDescription(gameContentDescription);
            }
        }
        // Runs the badge's pending bindings on every pass, after setGame above, so the badge shows
        // the new game in the same pass.
        executeBindingsOn(this.mboundView01);
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the view model at click time, so a click after setViewModel(null) does nothing.
        GameItemViewModel viewModel = this.mViewModel;
        boolean viewModelOnClick = viewModel != null;
        if (viewModelOnClick) {
            viewModel.onClick();
        }
    }

    @NonNull
    public static ItemGameBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The root must carry this layout's tag; any other view, including one with a null tag,
        // throws.
        if ("layout/item_game_0".equals(view.getTag())) {
            return new ItemGameBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
