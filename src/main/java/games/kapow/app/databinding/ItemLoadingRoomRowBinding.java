/*
 * Paints the backgrounds of a loading placeholder row: three rounded rectangles, two ovals, and
 * one oval behind the second circle. setTheme and invalidateAll record a dirty bit under the
 * object's lock and ask for a rebind. executeBindings later takes those bits, and when bit 0x1 or
 * 0x2 is present it rebuilds and applies all six drawables. With a theme, the shapes use tinted
 * black and the back oval uses the theme's light primary color. Without one, they fall back to
 * color resources and white.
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

public class ItemLoadingRoomRowBinding extends ViewDataBinding  {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-only views, and the
     * bindings array holds only the seven tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final FrameLayout bgLoadingCircle2;
    public final FrameLayout loadingCircle1;
    public final FrameLayout loadingCircle2;
    public final FrameLayout loadingContent;
    public final FrameLayout loadingGameIcon;
    public final FrameLayout loadingTitle;
    /**
     * Root layout at bindings index 0; it is read only so its tag can be cleared.
     */
    private final ConstraintLayout mboundView0;

    /**
     * May be null; executeBindings then takes the fallback colors instead of failing.
     */
    private ThemeViewModel mTheme;
    /**
     * Bit 0x1 means the theme changed and bit 0x2 means full invalidation; access is guarded by
     * synchronized(this). The starting value of -1 is overwritten with 0x2 by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemLoadingRoomRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The seven slots follow the views' tag indices, which is why index 0 is the root and 1 to
        // 6 are the frames.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bgLoadingCircle2 = (FrameLayout) bindings[3];
        // Clears the tag mapBindings used to find the view, leaving the view's tag free.
        this.bgLoadingCircle2.setTag(null);
        this.loadingCircle1 = (FrameLayout) bindings[2];
        this.loadingCircle1.setTag(null);
        this.loadingCircle2 = (FrameLayout) bindings[4];
        this.loadingCircle2.setTag(null);
        this.loadingContent = (FrameLayout) bindings[6];
        this.loadingContent.setTag(null);
        this.loadingGameIcon = (FrameLayout) bindings[1];
        this.loadingGameIcon.setTag(null);
        this.loadingTitle = (FrameLayout) bindings[5];
        this.loadingTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so backgrounds appear even if setTheme is never called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, drops a pending 0x1, but 0x2 alone still passes the 0x3
                // mask, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the per-branch bits, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 48 is the same id setTheme reports to notifyPropertyChanged; any other id is refused
        // with false.
        if (48 == variableId) {
            setTheme((ThemeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTheme(ThemeViewModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // OR keeps a still-pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a setTheme arriving mid-bind
            // sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean themeNotNull = false;
        Drawable bgLoadingCircle2BindingDrawable = null;
        Drawable loadingCircle1BindingDrawable = null;
        Drawable loadingCircle2BindingDrawable = null;
        Drawable loadingContentBindingDrawable = null;
        Drawable loadingGameIconBindingDrawable = null;
        Drawable loadingTitleBindingDrawable = null;
        ThemeViewModel theme = mTheme;
        int themeColorPrimaryLight = 0;

        // Either a new theme (0x1) or a full invalidation (0x2) forces every shape to be
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (theme != null) {
                    themeNotNull = true;
                }
            if((dirtyFlags & 0x3L) != 0) {
                // One bit per conditional branch records which arm was taken. Only 0x80 is read
                // below. For example, setTheme(null) gives flags 0x1, then
                // 0x4|0x10|0x40|0x100|0x400|0x1000 are set, 0x80 stays clear, and
                // getColorPrimaryLight is skipped.
                if(themeNotNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }

                // with a theme the placeholders are 8% black, otherwise a fixed color resource
                int loadingGameIconColor = (themeNotNull)
                        ? (ColorUtils.getARGBColor(ViewDataBinding.getColorFromResource(loadingGameIcon, android.R.color.black), 0.08F))
                        : (ViewDataBinding.getColorFromResource(loadingGameIcon, 2131755016));

                int loadingCircle1Color = (themeNotNull)
                        ? (ColorUtils.getARGBColor(ViewDataBinding.getColorFromResource(loadingCircle1, android.R.color.black), 0.08F))
                        : (ViewDataBinding.getColorFromResource(loadingCircle1, 2131755016));

                int loadingContentColor = (themeNotNull)
                        ? (ColorUtils.getARGBColor(ViewDataBinding.getColorFromResource(loadingContent, android.R.color.black), 0.08F))
                        : (ViewDataBinding.getColorFromResource(loadingContent, 2131755016));

                int loadingTitleColor = (themeNotNull)
                        ? (ColorUtils.getARGBColor(ViewDataBinding.getColorFromResource(loadingTitle, android.R.color.black), 0.08F))
                        : (ViewDataBinding.getColorFromResource(loadingTitle, 2131755016));

                int loadingCircle2Color = (themeNotNull)
                        ? (ColorUtils.getARGBColor(ViewDataBinding.getColorFromResource(loadingCircle2, android.R.color.black), 0.08F))
                        : (ViewDataBinding.getColorFromResource(loadingCircle2, 2131755016));

                // The three rectangles get the same 2.0 corner argument, while both circles are
                // built as ovals.
                loadingGameIconBindingDrawable = BackgroundGenerator.getSolidRectWithRoundedCorners(loadingGameIcon, loadingGameIconColor, 2.0d);

                loadingCircle1BindingDrawable = BackgroundGenerator.getSolidOval(loadingCircle1, loadingCircle1Color);

                loadingContentBindingDrawable = BackgroundGenerator.getSolidRectWithRoundedCorners(loadingContent, loadingContentColor, 2.0d);

                loadingTitleBindingDrawable = BackgroundGenerator.getSolidRectWithRoundedCorners(loadingTitle, loadingTitleColor, 2.0d);

                loadingCircle2BindingDrawable = BackgroundGenerator.getSolidOval(loadingCircle2, loadingCircle2Color);
            }if ((dirtyFlags & 0x80L) != 0) {

                    // 0x80 is set only when a theme exists, so themeColorPrimaryLight stays 0
                    // otherwise; it is unused then because the white resource is chosen.
                    if (theme != null) {
                        themeColorPrimaryLight = theme.getColorPrimaryLight();
                    }
            }
        if ((dirtyFlags & 0x3L) != 0) {
                // Unlike the other five shapes, this oval takes the theme's light primary color
                // rather than tinted black.
                int bgLoadingCircle2Color = (themeNotNull)
                        ? (themeColorPrimaryLight)
                        : (ViewDataBinding.getColorFromResource(bgLoadingCircle2, android.R.color.white));

                bgLoadingCircle2BindingDrawable = BackgroundGenerator.getSolidOval(bgLoadingCircle2, bgLoadingCircle2Color);
        }
        // The drawables are non-null only inside the 0x3 blocks, so this guard keeps an unrelated
        // pass from setting null backgrounds.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.bgLoadingCircle2, bgLoadingCircle2BindingDrawable);
            ViewBindingAdapter.setBackground(this.loadingCircle1, loadingCircle1BindingDrawable);
            ViewBindingAdapter.setBackground(this.loadingCircle2, loadingCircle2BindingDrawable);
            ViewBindingAdapter.setBackground(this.loadingContent, loadingContentBindingDrawable);
            ViewBindingAdapter.setBackground(this.loadingGameIcon, loadingGameIconBindingDrawable);
            ViewBindingAdapter.setBackground(this.loadingTitle, loadingTitleBindingDrawable);
        }
    }

    public static ItemLoadingRoomRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact layout key is accepted; any other view, including one
        // with a null tag, throws.
        if (!"layout/item_loading_room_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLoadingRoomRowBinding(bindingComponent, view);
    }
}
