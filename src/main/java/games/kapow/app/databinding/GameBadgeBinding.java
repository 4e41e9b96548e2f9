/*
 * Binds one TextView badge to an IGames value. setGame or setVariable stores the game, marks a
 * dirty bit and requests a rebind. executeBindings later reads the game's CategoryInfo to choose
 * the badge text and background. The new-game flag wins over the popular-game flag, which is read
 * only when the game is not new. A long of dirty bits, guarded by synchronizing on the binding,
 * carries pending work from the setters to executeBindings, which takes and clears it before
 * reading the game.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import games.kapow.db_stores.entities.IGames;
import games.kapow.db_stores.models.CategoryInfo;

public class GameBadgeBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final TextView badgeView;
  /**
   * Starts with every bit set, so hasPendingBindings is true before the constructor's
   * invalidateAll runs; afterwards bit 0x1 means the game changed and 0x2 means a full rebind was
   * requested.
   */
  private long mDirtyFlags = -1L;
  private IGames mGame;

  public GameBadgeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Maps exactly one view, and index 0 is the root TextView itself, which serves as the badge.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.badgeView = (TextView) bindings[0];
    this.badgeView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only the full-rebind bit; executeBindings tests the mask 0x3, so either this bit or
      // the game bit triggers the whole badge update.
      mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (18 == variableId) {
      setGame((IGames) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setGame(IGames Game) {
    this.mGame = Game;
    synchronized (this) {
      // Or-ing keeps a full rebind still pending from invalidateAll instead of overwriting it.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Reading and zeroing under one lock means a setter called during this pass sets fresh bits
      // and schedules another pass rather than being lost.
      mDirtyFlags = 0;
    }
    final IGames game = mGame;
    Drawable popular$badgeDrawable = null;
    java.lang.String popular$badgeText = null;
    Drawable new$badgeDrawable = null;
    boolean newGame = false;
    java.lang.String new$badgeText = null;
    CategoryInfo categoryInfo = null;
    boolean popularGame = false;

    if ((dirtyFlags & 0x3L) != 0) {

      if (game != null) {
        // read game.categoryInfo
        categoryInfo = game.getCategoryInfo();
      }
      if (categoryInfo != null) {
        // read categoryInfo.newGame
        newGame = categoryInfo.getNewGame();
      }
      // Bits 0x40 and 0x100 mark that the popular drawable and text are needed; they are set only
      // when the game is not new, so popularGame is read below only in that case.
      if ((dirtyFlags & 0x3L) != 0) {
        if (newGame) {
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
        }
      }
    }
    if ((dirtyFlags & 0x140L) != 0) {
      if (categoryInfo != null) {
        // read categoryInfo.popularGame
        popularGame = categoryInfo.getPopularGame();
      }
      if ((dirtyFlags & 0x40L) != 0) {

        if (popularGame) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      if ((dirtyFlags & 0x100L) != 0) {

        if (popularGame) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      if ((dirtyFlags & 0x40L) != 0) {
        if (popularGame) {
          // read @drawable/ic_badge_popular
          popular$badgeDrawable = getDrawableFromResource(badgeView, 2130837788);
        } else {
          popular$badgeDrawable = null;
        }
      }
      if ((dirtyFlags & 0x100L) != 0) {
        if (popularGame) {
          // read @string/popular
          popular$badgeText = badgeView.getResources().getString(2131362073);
        } else {
          // An empty string, not null, becomes the text when the game is not popular.
          popular$badgeText = "";
        }
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      if (newGame) {
        // read @drawable/ic_badge_new
        new$badgeDrawable = getDrawableFromResource(badgeView, 2130837787);
      } else {
        // Falls back to the popular result: a game that is not new but popular gets the popular
        // drawable and text, and one that is neither gets a null background and empty text.
        new$badgeDrawable = popular$badgeDrawable;
      }
      if (newGame) {
        // read @string/new_game
        new$badgeText = badgeView.getResources().getString(2131362031);
      } else {
        new$badgeText = popular$badgeText;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // A null game or null CategoryInfo leaves both flags false, so the badge also ends up with
      // empty text and no background in that case.
      TextViewBindingAdapter.setText(this.badgeView, new$badgeText);
      ViewBindingAdapter.setBackground(this.badgeView, new$badgeDrawable);
    }
  }

  public static GameBadgeBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not this layout's marker, so the binding is never built over a
    // different layout.
    if (!"layout/game_badge_0".equals(view.getTag())) {
      throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new GameBadgeBinding(bindingComponent, view);
  }
}
