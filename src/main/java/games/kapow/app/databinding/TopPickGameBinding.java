/*
 * Binds one top-pick game card from a TopPickGameViewModel: a banner image, a release ribbon, an
 * included game badge and a rounded background with a shadow strip. Setting the view model or
 * calling invalidateAll records dirty bits and requests a rebind, and executeBindings later reads
 * and clears those bits to choose which views to update. The status ribbon and badge visibility
 * are worked out from the game's release status and category flags. A tap on the card goes to the
 * view model's onClick through one shared click callback.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import games.kapow.app.ui.view_models.TopPickGameViewModel;
import games.kapow.db_stores.entities.IGames;
import games.kapow.db_stores.models.CategoryInfo;
import games.kapow.db_stores.models.ReleaseStatus;
import games.kapow.utils.ui.BackgroundGenerator;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;

import to.talk.droid.R;

public class TopPickGameBinding extends ViewDataBinding implements OnClickListener.Listener {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(5);
    // There are five binding slots, and slot 4 holds the binding of the included game_badge
    // layout, which the constructor then reads as mboundView0.
    sIncludes.setIncludes(0, new String[] {"game_badge"},new int[] {4},new int[] {2131034196});
    sViewsWithIds = null;
  }

  // views
  public final ConstraintLayout item;
  public final View shadow;
  private final GameBadgeBinding mboundView0;
  private final ImageView mboundView1;
  private final ImageView mboundView2;

  // variables
  private TopPickGameViewModel mViewModel;
  // listeners
  private final View.OnClickListener mCallback74;

  /**
   * Bit 0x1 means the view model changed and bit 0x2 means a full refresh; the higher bits are
   * only set on the local copy inside executeBindings to record which branch was taken.
   */
  private long mDirtyFlags = -1L;

  public TopPickGameBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The slot indexes used below must match the ones in sIncludes, so index 4 has to stay the
    // badge binding.
    Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.item = (ConstraintLayout) bindings[0];
    this.item.setTag(null);
    this.mboundView0 = (GameBadgeBinding) bindings[4];
    setContainedBinding(this.mboundView0);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.shadow = (View) bindings[3];
    this.shadow.setTag(null);
    setRootTag(root);
    // listeners
    mCallback74 = new OnClickListener(this, 1);
    // Replaces the all-ones starting flags with the full-refresh bit, so the first pass also
    // applies the static background and click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, which is enough because 0x2 alone passes every later mask
      // test: 0x2 & 0x3 is nonzero.
      mDirtyFlags = 0x2L;
    }
    // The included badge binding keeps its own flags, so it has to be invalidated separately.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Bindings are still pending if only the badge has unapplied changes.
    if (mboundView0.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 56 is accepted; any other id returns false, and a value of the wrong type
    // throws ClassCastException on the cast.
    if (56 == variableId) {
      setViewModel((TopPickGameViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(TopPickGameViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  /**
   * No observable fields are registered here, because the super call passes 0, so field changes
   * never trigger a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that arrives during binding
      // sets fresh bits and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelItemIsNewGame = false;
    Drawable betaRibbon = null;
    IGames viewModelItem = null;
    boolean viewModelIsInReview = false;
    String topPickBannerUrl = null;
    ReleaseStatus viewModelItemReleaseStatus = null;
    Drawable releaseRibbon = null;
    int badgeVisibility = 0;
    String viewModelItemName = null;
    boolean viewModelItemIsPopularGame = false;
    int ribbonVisibility = 0;
    CategoryInfo viewModelItemCategoryInfo = null;
    TopPickGameViewModel viewModel = mViewModel;

    // When there is no view model or no game, the release status and category stay null, so every
    // status test below is false and the badge ends up hidden.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        viewModelItem = viewModel.getGame();
      }
      if (viewModelItem != null) {
        viewModelItemReleaseStatus = viewModelItem.getReleaseStatus();
        viewModelItemName = viewModelItem.getName();
        viewModelItemCategoryInfo = viewModelItem.getCategoryInfo();
      }

      viewModelIsInReview = (viewModelItemReleaseStatus) == (ReleaseStatus.IN_REVIEW);
      boolean viewModelIsReleased = (viewModelItemReleaseStatus) == (ReleaseStatus.RELEASED);
      // These bits only mark the branch taken; in this method only 0x40 (not in review) and 0x10
      // (not a new game) are read later.
      if ((dirtyFlags & 0x3L) != 0) {
        if (viewModelIsInReview) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (viewModelIsReleased) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
      }

      if (viewModelItemCategoryInfo != null) {
        viewModelItemIsNewGame = viewModelItemCategoryInfo.getNewGame();
        topPickBannerUrl = viewModelItemCategoryInfo.getTopPickBannerUrl();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (viewModelItemIsNewGame) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }

      // released games show no ribbon
      ribbonVisibility = viewModelIsReleased ? View.GONE : View.VISIBLE;
    }
    // The beta ribbon is only resolved when the game is not in review, since an in-review ribbon
    // takes precedence over it.
    if ((dirtyFlags & 0x40L) != 0) {
      boolean viewModelIsBeta = (viewModelItemReleaseStatus) == (ReleaseStatus.BETA);
      if ((dirtyFlags & 0x40L) != 0) {
        if (viewModelIsBeta) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }

      if (viewModelIsBeta) {
        betaRibbon = getDrawableFromResource(mboundView2, 2130837615);
      } else {
        betaRibbon = null;
      }
    }
    // The popular flag is only read when the game is not new. For a new game showBadge is true
    // anyway, and for a game that is not new but popular, bit 0x10 lets the read happen, so the
    // badge still shows.
    if ((dirtyFlags & 0x10L) != 0 && viewModelItemCategoryInfo != null) {
      viewModelItemIsPopularGame = viewModelItemCategoryInfo.getPopularGame();
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // the badge is shown for new or popular games
      boolean showBadge = viewModelItemIsNewGame || viewModelItemIsPopularGame;

      // Ribbon choice: IN_REVIEW gives the review drawable, BETA gives the beta drawable, and any
      // other status gives null. A RELEASED game then has the ribbon view set to GONE.
      if (viewModelIsInReview) {
        releaseRibbon = getDrawableFromResource(mboundView2, 2130838045);
      } else {
        releaseRibbon = betaRibbon;
      }

      if ((dirtyFlags & 0x3L) != 0) {
        if (showBadge) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
      }

      badgeVisibility = showBadge ? View.VISIBLE : View.GONE;
    }
    // Background shapes and the click listener do not depend on the view model, so they are
    // applied only on a full refresh. The card gets all four corners rounded by 6, and the shadow
    // strip gets only its bottom two corners rounded.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapter.setBackground(this.item, BackgroundGenerator.getSolidRectWithRoundedCorners(this.item, getColorFromResource(this.item, R.color.grey), 6.0));
      this.item.setOnClickListener(mCallback74);
      ViewBindingAdapter.setBackground(this.shadow, BackgroundGenerator.getSolidRectWithRoundedCorners(this.shadow, getColorFromResource(this.shadow, 2131755140), 0.0f, 0.0f, 6.0f, 6.0f));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The badge's root view visibility is set here, and the game is also passed to the badge
      // binding, which renders its own content.
      this.mboundView0.getRoot().setVisibility(badgeVisibility);
      this.mboundView0.setGame(viewModelItem);
      // Loads the category's banner URL into the image, with a placeholder drawable and a corner
      // radius of 6; a null URL is passed through as is.
      ImageViewBindingAdapters.setImageViewFromUrlAndTransform(this.mboundView1, topPickBannerUrl, getDrawableFromResource(this.mboundView1, 2130837842), ImageView.ScaleType.FIT_XY, ImageView.ScaleType.CENTER_INSIDE, 0.0, 6.0, 0);
      ImageViewBindingAdapter.setImageDrawable(this.mboundView2, releaseRibbon);
      this.mboundView2.setVisibility(ribbonVisibility);
      // The content description is only set when the build SDK level is at least 4.
      if (getBuildSdkInt() >= 4) {
        this.mboundView1.setContentDescription(viewModelItemName);
      }
    }
    // Gives the included badge binding its own pass after its game has been set.
    executeBindingsOn(mboundView0);
  }

  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    boolean viewModelJavaLangObjectNull = false;
    // The field is read once into a local, so a view model replaced on another thread cannot
    // become null between the check and the call; with no view model the tap is ignored.
    TopPickGameViewModel viewModel = mViewModel;
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onClick();
    }
  }

  public static TopPickGameBinding bind(View view, DataBindingComponent bindingComponent) {
    // Accepts only a root view tagged layout/top_pick_game_0 and throws a RuntimeException for any
    // other tag, including null.
    if (!"layout/top_pick_game_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new TopPickGameBinding(bindingComponent, view);
  }
}
