/*
 * Binds a loading placeholder layout: a wrapper, a title strip, three dividers and four included
 * room-row bindings, all styled from an optional ThemeViewModel. Setters and change callbacks only
 * set bits in mDirtyFlags under the object lock, then ask for a rebind. executeBindings later
 * takes and clears those bits, builds drawables, applies them and forwards the theme to the four
 * rows. Bits 1, 2, 4 and 8 track the rows, 16 the theme and 32 a full invalidation; higher bits
 * are set only inside executeBindings to record which theme branch was taken.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import games.kapow.app.ui.view_models.ThemeViewModel;
import games.kapow.utils.ColorUtils;
import games.kapow.utils.ui.BackgroundGenerator;

public class PartialLoadingLayoutBinding extends ViewDataBinding {
    /**
     * Describes the four row layouts at binding indexes 5 to 8, so that mapBindings returns them
     * as child bindings rather than plain views.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final ItemLoadingRoomRowBinding loadingRoom1;
    public final ItemLoadingRoomRowBinding loadingRoom2;
    public final ItemLoadingRoomRowBinding loadingRoom3;
    public final ItemLoadingRoomRowBinding loadingRoom4;
    public final FrameLayout loadingTitle;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 32 before
     * any binding pass.
     */
    private long mDirtyFlags = -1;
    private ThemeViewModel mTheme;
    public final ConstraintLayout wrapper;

    static {
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"item_loading_room_row", "item_loading_room_row", "item_loading_room_row", "item_loading_room_row"}, new int[]{5, 6, 7, 8}, new int[]{2131034216, 2131034216, 2131034216, 2131034216});
        sViewsWithIds = null;
    }

    public PartialLoadingLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        // Nine slots: wrapper at 0, title at 1, dividers at 2 to 4, and the included rows at 5 to
        // 8, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.divider1 = (View) bindings[2];
        this.divider1.setTag(null);
        this.divider2 = (View) bindings[3];
        this.divider2.setTag(null);
        this.divider3 = (View) bindings[4];
        this.divider3.setTag(null);
        this.loadingRoom1 = (ItemLoadingRoomRowBinding) bindings[5];
        // Makes each row binding a child of this one, so its pending work can be run from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.loadingRoom1);
        this.loadingRoom2 = (ItemLoadingRoomRowBinding) bindings[6];
        setContainedBinding(this.loadingRoom2);
        this.loadingRoom3 = (ItemLoadingRoomRowBinding) bindings[7];
        setContainedBinding(this.loadingRoom3);
        this.loadingRoom4 = (ItemLoadingRoomRowBinding) bindings[8];
        setContainedBinding(this.loadingRoom4);
        this.loadingTitle = (FrameLayout) bindings[1];
        this.loadingTitle.setTag(null);
        this.wrapper = (ConstraintLayout) bindings[0];
        this.wrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting 32 rather than OR-ing means a full rebind; 32 falls inside the 0x30 mask that
     * executeBindings tests, so every themed view is recomputed.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        this.loadingRoom1.invalidateAll();
        this.loadingRoom2.invalidateAll();
        this.loadingRoom3.invalidateAll();
        this.loadingRoom4.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if any of the four rows still has
     * unbound changes.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.loadingRoom1.hasPendingBindings()) {
            if (!this.loadingRoom2.hasPendingBindings()) {
                if (!this.loadingRoom3.hasPendingBindings()) {
                    if (!this.loadingRoom4.hasPendingBindings()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Only id 48 is accepted, the same id setTheme announces; any other id leaves state untouched
     * and returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (48 == variableId) {
            setTheme((ThemeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is stored before the bit is set, so the next pass reads the new theme; a null
     * theme is allowed and selects the unthemed branch.
     */
    public void setTheme(ThemeViewModel Theme) {
        this.mTheme = Theme;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    /**
     * Local field ids 0 to 3 map to rows 3, 4, 1 and 2 in that order, each setting its own dirty
     * bit; an unknown id is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingRoom3((ItemLoadingRoomRowBinding) object, fieldId);
            case 1:
                return onChangeLoadingRoom4((ItemLoadingRoomRowBinding) object, fieldId);
            case 2:
                return onChangeLoadingRoom1((ItemLoadingRoomRowBinding) object, fieldId);
            case 3:
                return onChangeLoadingRoom2((ItemLoadingRoomRowBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoadingRoom3(ItemLoadingRoomRowBinding LoadingRoom3, int fieldId) {
        // Only field id 0 of the row marks this binding dirty; other field ids are reported as not
        // handled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLoadingRoom4(ItemLoadingRoomRowBinding LoadingRoom4, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeLoadingRoom1(ItemLoadingRoomRowBinding LoadingRoom1, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeLoadingRoom2(ItemLoadingRoomRowBinding LoadingRoom2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    protected void executeBindings() {
        Drawable wrapperCardBackground = null;
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means changes arriving during this pass set
            // fresh bits and trigger another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean themeNotNull = false;
        int colorPrimaryLight = 0;
        int colorPrimaryDark = 0;
        ThemeViewModel theme = this.mTheme;
        Drawable divider1Background = null;
        Drawable divider2Background = null;
        Drawable divider3Background = null;
        Drawable loadingTitleBackground = null;
        Drawable wrapperCardBackground2 = null;
        // 0x30 covers bit 16 (theme set) and bit 32 (invalidateAll), so row-only changes skip all
        // styling and only reach the executeBindingsOn calls at the end.
        if ((0x30 & dirtyFlags) != 0) {
            if (theme != null) {
                themeNotNull = true;
            } else {
                themeNotNull = false;
            }
            if ((0x30 & dirtyFlags) != 0) {
                // Mark the branch taken; 0x200 enables the themed wrapper background below
                if (themeNotNull) {
                    dirtyFlags |= 0x80 | 0x200 | 0x800 | 0x2000 | 0x8000;
                } else {
                    dirtyFlags |= 0x40 | 0x100 | 0x400 | 0x1000 | 0x4000;
                }
            }
            // With a theme, black is passed with 0.08f to ColorUtils.getARGBColor; without one, a
            // fixed color resource is used. The same choice repeats for each strip.
            int divider1Color = themeNotNull ? ColorUtils.getARGBColor(getColorFromResource(this.divider1, android.R.color.black), 0.08f) : getColorFromResource(this.divider1, 2131755016);
            int divider2Color = themeNotNull ? ColorUtils.getARGBColor(getColorFromResource(this.divider2, android.R.color.black), 0.08f) : getColorFromResource(this.divider2, 2131755016);
            int loadingTitleColor = themeNotNull ? ColorUtils.getARGBColor(getColorFromResource(this.loadingTitle, android.R.color.black), 0.08f) : getColorFromResource(this.loadingTitle, 2131755016);
            int divider3Color = themeNotNull ? ColorUtils.getARGBColor(getColorFromResource(this.divider3, android.R.color.black), 0.08f) : getColorFromResource(this.divider3, 2131755016);
            // Each strip gets a solid rectangle with rounded corners, using 2.0 as the radius
            // argument.
            divider1Background = BackgroundGenerator.getSolidRectWithRoundedCorners(this.divider1, divider1Color, 2.0d);
            divider2Background = BackgroundGenerator.getSolidRectWithRoundedCorners(this.divider2, divider2Color, 2.0d);
            loadingTitleBackground = BackgroundGenerator.getSolidRectWithRoundedCorners(this.loadingTitle, loadingTitleColor, 2.0d);
            divider3Background = BackgroundGenerator.getSolidRectWithRoundedCorners(this.divider3, divider3Color, 2.0d);
        }
        // Example: setTheme(non-null) sets bit 16, the pass sees 16 & 0x30 non-zero, ORs in 0x200,
        // and this block builds the card from primary light and dark with arguments 4.0 and 2.0.
        // With a null theme 0x200 is never set, so the card is not built.
        if ((0x200 & dirtyFlags) != 0) {
            if (theme != null) {
                colorPrimaryLight = theme.getColorPrimaryLight();
                colorPrimaryDark = theme.getColorPrimaryDark();
            }
            wrapperCardBackground2 = BackgroundGenerator.getCardBackgroundWithShadowAndRoundedCorners(this.wrapper, colorPrimaryLight, colorPrimaryDark, 4.0d, 2.0d);
        }
        if ((0x30 & dirtyFlags) != 0) {
            if (themeNotNull) {
                wrapperCardBackground = wrapperCardBackground2;
            } else {
                // With no theme, the wrapper falls back to a fixed drawable resource instead of
                // the generated card.
                wrapperCardBackground = getRoot().getContext().getResources().getDrawable(2130837618);
            }
        }
        if ((0x30 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.divider1, divider1Background);
            ViewBindingAdapter.setBackground(this.divider2, divider2Background);
            ViewBindingAdapter.setBackground(this.divider3, divider3Background);
            // The theme, which may be null, is pushed to every row only when the theme or a full
            // invalidation is pending.
            this.loadingRoom1.setTheme(theme);
            this.loadingRoom2.setTheme(theme);
            this.loadingRoom3.setTheme(theme);
            this.loadingRoom4.setTheme(theme);
            ViewBindingAdapter.setBackground(this.loadingTitle, loadingTitleBackground);
            ViewBindingAdapter.setBackground(this.wrapper, wrapperCardBackground);
        }
        // Runs unconditionally so each row applies its own pending changes, including a theme just
        // set above, in the same pass.
        executeBindingsOn(this.loadingRoom1);
        executeBindingsOn(this.loadingRoom2);
        executeBindingsOn(this.loadingRoom3);
        executeBindingsOn(this.loadingRoom4);
    }

    public static PartialLoadingLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root view whose tag names this layout; any other tag, including null,
        // raises a RuntimeException with the tag in the message.
        if ("layout/partial_loading_layout_0".equals(view.getTag())) {
            return new PartialLoadingLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
