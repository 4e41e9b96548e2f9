/*
 * Binds a section heading for ongoing games to an OngoingHeadingViewModel. setViewModel stores the
 * model and schedules a pass, and executeBindings resolves the title from a string resource id and
 * builds the wrapper's rounded background from the theme's dark primary color. Flag 1 marks a new
 * view model and flag 2 a full rebind; either one refreshes both views, and no fields are observed
 * and no layouts are included.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.ui.view_models.OngoingHeadingViewModel;
import games.kapow.app.ui.view_models.ThemeViewModel;
import games.kapow.utils.ColorUtils;
import games.kapow.utils.ui.BackgroundGenerator;

public class ItemHeadingOngoingGameBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView tvHeading;
    @NonNull
    public final LinearLayout wrapper;
    /**
     * Set to -1 so everything reads as dirty until invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private OngoingHeadingViewModel mViewModel;

    public ItemHeadingOngoingGameBinding(@Nullable DataBindingComponent $component, @NonNull View $root) {
        super($component, $root, 0);
        // Two slots: 0 is the wrapper root and 1 is the heading text.
        Object[] bindings = mapBindings($component, $root, 2, sIncludes, sViewsWithIds);
        this.tvHeading = (TextView) bindings[1];
        this.tvHeading.setTag(null);
        this.wrapper = (LinearLayout) bindings[0];
        this.wrapper.setTag(null);
        setRootTag($root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * With no included bindings, only this binding's own flags count.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int $localFieldId, @Nullable Object $data) {
        // Only the view model variable id 56 is accepted; other ids return false.
        if (56 != $localFieldId) {
            return false;
        }
        setViewModel((OngoingHeadingViewModel) $data);
        return true;
    }

    public void setViewModel(@Nullable OngoingHeadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long j;
        int themeColorPrimaryDark = 0;
        String titleText = null;
        Drawable wrapperBackground = null;
        int titleStringRes = 0;
        ThemeViewModel themeColor = null;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Clearing under the lock lets a setter call made during this pass schedule a new one.
            this.mDirtyFlags = 0;
        }
        OngoingHeadingViewModel viewModel = this.mViewModel;
        // Without a view model, the resource id stays 0 and the theme color stays 0, and both are
        // still passed to getString and to the background builder.
        if ((j & 3) != 0) {
            if (viewModel != null) {
                themeColor = viewModel.getThemeViewModel();
                titleStringRes = viewModel.getTitleStringRes();
            }
            if (themeColor != null) {
                themeColorPrimaryDark = themeColor.getColorPrimaryDark();
            }
            titleText = this.getRoot().getContext().getString(titleStringRes);
            // The dark primary color is passed to ColorUtils with factor 0.2f, and the result
            // fills a rounded rectangle built against the wrapper.
            wrapperBackground = BackgroundGenerator.getSolidRectWithRoundedCorners(
                    this.wrapper,
                    ColorUtils.getARGBColor(themeColorPrimaryDark, 0.2f),
                    4.0f,
                    4.0f,
                    0f,
                    0f
            );
        }

        // Both views update together whenever either dirty bit was set.
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvHeading, titleText);
            ViewBindingAdapter.setBackground(this.wrapper, wrapperBackground);
        }
    }

    @NonNull
    public static ItemHeadingOngoingGameBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Throws unless the root view carries this layout's tag.
        if ("layout/item_heading_ongoing_game_0".equals(view.getTag())) {
            return new ItemHeadingOngoingGameBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
