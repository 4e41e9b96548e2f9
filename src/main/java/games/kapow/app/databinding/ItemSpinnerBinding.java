/*
 * Binds a SpinnerItemViewModel to a row made of a LinearLayout, an ImageView icon and a TextView
 * label. setViewModel and changes to the view model's observable selected flag set bits in a dirty
 * mask and request a rebind. executeBindings later takes and clears that mask under the lock,
 * reads only the view-model values the set bits need, and pushes them to the views. The selected
 * flag reaches onFieldChange through listener slot 0, which executeBindings re-registers with the
 * current ObservableBoolean on each pass. The row background is a tinted rounded rectangle,
 * present only while the item is selected.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.ui.view_models.SpinnerItemViewModel;
import games.kapow.app.ui.view_models.ThemeViewModel;
import games.kapow.utils.ColorUtils;
import games.kapow.utils.ui.BackgroundGenerator;

public class ItemSpinnerBinding extends ViewDataBinding {

    /**
     * Both are passed as null to mapBindings, so no included layouts and no id-only views are
     * mapped; the three views come from the binding array alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout item;
    private final ImageView icon;
    private final TextView nameText;
    // variables
    private SpinnerItemViewModel mViewModel;

    public ItemSpinnerBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one observable-listener slot, index 0, which executeBindings
        // ties to viewModel.isSelected().
        super(bindingComponent, root, 1);

        // The array holds 3 views, and indices 0, 1 and 2 must match the layout's row, icon and
        // label. Each tag is cleared after the view is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.item = (LinearLayout) bindings[0];
        this.item.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // Runs last so the first bind happens only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4L is the "null" flag (flag 2). It lies inside both the 0x6 and 0x7 masks, so a
            // full invalidate runs every branch of executeBindings, even with no view model set.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 56 is the generated id of the viewModel variable
        if (56 == variableId) {
            // Any other id returns false, so the caller knows this binding has no such variable.
            setViewModel((SpinnerItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SpinnerItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 1 (0x2L) lies in both 0x6 and 0x7, so a new view model recomputes name,
            // gravity, icon and background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot this binding registers; it holds the selected ObservableBoolean.
        switch (localFieldId) {
            case 0:
                return onChangeSelected((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        // Only flag 0x1L is set, and it is inside 0x7 but not 0x6. A selection toggle therefore
        // redoes the background only, leaving text, gravity and icon as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock, so a change arriving during
        // binding sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // These defaults apply when the view model is null: empty name, gravity 0x10, icon GONE
        // with no drawable, and no background.
        int viewmodelGravity = 0;
        ObservableBoolean viewmodelSelected = null;
        int viewmodelDrawableStartViewGONEViewVISIBLE = 0;
        int viewmodelDrawableStart = 0;
        java.lang.String viewmodelName = null;
        boolean viewmodelDrawableStartIntZero = false;
        boolean viewmodelSelectedGet = false;
        int viewmodelThemeViewModelColorPrimaryDark06F = 0;
        Drawable contextDrawableStart = null;
        Drawable iconDrawable = null;
        boolean viewmodelFirstItem = false;
        boolean viewmodelLastItem = false;
        float firstItem40 = 0;
        float lastItem40 = 0;
        ThemeViewModel viewmodelThemeViewModel = null;
        Drawable itemDrawable = null;
        Drawable viewmodelSelectedViewItemDrawable = null;
        int viewmodelThemeViewModelColorPrimaryDark = 0;

        SpinnerItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            // Name, gravity and drawableStart are plain getters, so they are re-read only when the
            // view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewmodel.gravity
                        viewmodelGravity = viewModel.getGravity();
                        // read viewmodel.name
                        viewmodelName = viewModel.getName();
                        // read viewmodel.drawableStart
                        viewmodelDrawableStart = viewModel.getDrawableStart();
                    }
                // read viewmodel.gravity | Gravity.CENTER_VERTICAL
                viewmodelGravity = viewmodelGravity | 0x10;

                // read viewmodel.drawableStart == 0
                viewmodelDrawableStartIntZero = viewmodelDrawableStart == 0;

                // For example, drawableStart 0 sets flag 0x1000 and not 0x800. The resource lookup
                // further down then never runs with id 0, and the icon is hidden.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewmodelDrawableStartIntZero) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                    }else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                    }
                }
                    // read viewmodel.drawableStart == 0 ? View.GONE : View.VISIBLE
                    viewmodelDrawableStartViewGONEViewVISIBLE = viewmodelDrawableStartIntZero ? (8) : (0);

            }

            if (viewModel != null) {
                // read viewmodel.selected
                viewmodelSelected = viewModel.isSelected();
            }
            // The slot-0 listener moves to the current ObservableBoolean, so later set() calls on
            // it come back through onFieldChange.
            updateRegistration(0, viewmodelSelected);


            if (viewmodelSelected != null) {
                // read viewmodel.selected.get()
                viewmodelSelectedGet = viewmodelSelected.get();
            }

            // Flag 0x100 (selected) or 0x80 is added to the local copy; only 0x100 causes the
            // background to be built.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewmodelSelectedGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // Theme, position and colour are read only for a selected row; an unselected row skips all
        // of this and gets a null background.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewmodel.themeViewModel
                    viewmodelThemeViewModel = viewModel.getThemeViewModel();
                    // read viewmodel.firstItem
                    viewmodelFirstItem = viewModel.isFirstItem();
                    // read viewmodel.lastItem
                    viewmodelLastItem = viewModel.isLastItem();
                }

            if ((dirtyFlags & 0x100L) != 0) {
                if (viewmodelFirstItem) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x100L) != 0) {
                if (viewmodelLastItem) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // With no theme view model, the colour stays 0.
                if (viewmodelThemeViewModel != null) {
                    // read viewmodel.themeViewModel.colorPrimaryDark
                    viewmodelThemeViewModelColorPrimaryDark = viewmodelThemeViewModel.getColorPrimaryDark();
                }


                // read viewmodel.firstItem ? 4 : 0
                firstItem40 = ((viewmodelFirstItem) ? (4.0f) : (0.0f));
                // read viewmodel.lastItem ? 4 : 0
                lastItem40 = ((viewmodelLastItem) ? (4.0f) : (0.0f));

            // read ColorUtils.getARGBColor(viewmodel.themeViewModel.colorPrimaryDark, 0.06f)
            viewmodelThemeViewModelColorPrimaryDark06F = ColorUtils.getARGBColor(viewmodelThemeViewModelColorPrimaryDark, 0.06f);

            // read BackgroundGenerator.getSolidRectWithRoundedCorners(item, ColorUtils.getARGBColor(viewmodel.themeViewModel.colorPrimaryDark, 0.06f), firstItem ? 4 : 0, firstItem ? 4 : 0, lastItem ? 4 : 0, lastItem ? 4 : 0)
            itemDrawable = BackgroundGenerator.getSolidRectWithRoundedCorners(item, viewmodelThemeViewModelColorPrimaryDark06F, firstItem40, firstItem40, lastItem40, lastItem40);
        }

        // Reached only when drawableStart is nonzero, because flag 0x800 is set at the branch
        // above.
        if ((dirtyFlags & 0x800L) != 0) {

            // read ContextCompat.getDrawable(getRoot().getContext(), viewmodel.drawableStart)
            contextDrawableStart = ContextCompat.getDrawable(getRoot().getContext(), viewmodelDrawableStart);
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // read viewmodel.selected.get() ? item drawable : null
                viewmodelSelectedViewItemDrawable = ((viewmodelSelectedGet) ? (itemDrawable) : (null));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read viewmodel.drawableStart == 0 ? null : ContextCompat.getDrawable(...)
                iconDrawable = viewmodelDrawableStartIntZero ? (null) : (contextDrawableStart);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.item.setGravity(viewmodelGravity);
            // Visibility and drawable both follow the same drawableStart test, so a hidden icon
            // never keeps a stale image.
            this.icon.setVisibility(viewmodelDrawableStartViewGONEViewVISIBLE);
            this.icon.setImageDrawable(iconDrawable);
            TextViewBindingAdapter.setText(this.nameText, viewmodelName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 16

            if(getBuildSdkInt() >= 16) {
                this.item.setBackground(viewmodelSelectedViewItemDrawable);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.selected
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewmodel.drawableStart == 0 is false
        flag 4 (0x10L): viewmodel.drawableStart == 0 is true
        flag 5 (0x20L): viewmodel.firstItem is false
        flag 6 (0x40L): viewmodel.firstItem is true
        flag 7 (0x80L): viewmodel.selected.get() is false
        flag 8 (0x100L): viewmodel.selected.get() is true
        flag 9 (0x200L): viewmodel.lastItem is false
        flag 10 (0x400L): viewmodel.lastItem is true
        flag 11 (0x800L): viewmodel.drawableStart == 0 is false
        flag 12 (0x1000L): viewmodel.drawableStart == 0 is true
    flag mapping end*/

    public static ItemSpinnerBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws RuntimeException instead of
        // being cast to the wrong views.
        if (!"layout/item_spinner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSpinnerBinding(bindingComponent, view);
    }
}
