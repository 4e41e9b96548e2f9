/*
 * Binds a circular profile picture: the view model supplies an image URL, an alpha and an optional
 * theme, and executeBindings draws an oval background behind a circle-cropped avatar. The oval is
 * filled with the theme's light primary colour, or with the white resource colour when there is no
 * theme. The dirty mask works as in the bounty binding: 0x1 for a new view model, 0x2 for full
 * invalidation, with executeBindings snapshotting and clearing it under a lock. Every view here
 * depends on the model, so both rebind blocks test the same 0x3 mask.
 */
package games.kapow.app.databinding;

import android.view.View;

import games.kapow.app.ui.view_models.items_circular_series_list.CircularProfileImageViewModel;
import games.kapow.utils.ui.BackgroundGenerator;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;

import to.talk.droid.R;

public class ItemCircularProfileImageWithBorderBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.support.constraint.ConstraintLayout image;
    private final android.widget.ImageView avatar;
    // variables
    private CircularProfileImageViewModel mViewModel;
    private long mDirtyFlags = -1;

    public ItemCircularProfileImageWithBorderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the ConstraintLayout root that takes the oval background; index 1 is the
        // avatar ImageView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.image = (android.support.constraint.ConstraintLayout) bindings[0];
        this.image.setTag(null);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the mask to the full-invalidation bit, which the 0x3 tests in
                // executeBindings accept.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 56 is the only variable; other ids return false, and a wrongly typed value throws
            // ClassCastException on the cast.
            case 56 :
                setViewModel((CircularProfileImageViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(CircularProfileImageViewModel viewModel) {
        // A null model leaves alpha at 0 and no theme, so the white oval is used.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask together keeps a concurrent setViewModel from being
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean themeVmNonNull = false;
        int colorPrimaryLight = 0;
        java.lang.String viewModelImageUrl = null;
        float avatarAlpha = 0f;
        android.graphics.drawable.Drawable viewModelBackground = null;
        games.kapow.app.ui.view_models.ThemeViewModel themeViewModel = null;
        java.lang.String scaledImageUrl = null;
        CircularProfileImageViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.alpha
                    avatarAlpha = viewModel.getAlpha();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.themeViewModel
                    themeViewModel = viewModel.getThemeViewModel();
                }


                // read viewModel.themeViewModel != null
                themeVmNonNull = (themeViewModel) != (null);
                // read FbUtils.getScaledImageUrl(40, 40, viewModel.imageUrl)
                scaledImageUrl = games.kapow.app.app_utils.FbUtils.getScaledImageUrl(40, 40, viewModelImageUrl);
            // Records which theme branch was taken in bits 0x8 and 0x4 of the local copy only; the
            // mDirtyFlags field is not touched.
            if((dirtyFlags & 0x3L) != 0) {
                if(themeVmNonNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read themeVmNonNull ? viewModel.themeViewModel.colorPrimaryLight : R.color.white
                colorPrimaryLight = themeVmNonNull ? themeViewModel.getColorPrimaryLight() : getColorFromResource(image, R.color.white);
                // read BackgroundGenerator.getSolidOval(image, themeVmNonNull ? viewModel.themeViewModel.colorPrimaryLight : R.color.white)
                viewModelBackground = BackgroundGenerator.getSolidOval(image, colorPrimaryLight);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.image, viewModelBackground);
            ImageViewBindingAdapters.setImageViewFromUrlAndTransformToCircle(this.avatar, scaledImageUrl, getDrawableFromResource(avatar, 2130837845));
            // View.setAlpha exists from API 11, so on older builds the alpha value is not applied.
            if(getBuildSdkInt() >= 11) {
                this.avatar.setAlpha(avatarAlpha);
            }
        }
    }
    public static ItemCircularProfileImageWithBorderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Binds only a view tagged with this layout's marker string; any other tag throws
        // RuntimeException naming it.
        if (!"layout/item_circular_profile_image_with_border_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCircularProfileImageWithBorderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): !themeVmNonNull
        flag 3 (0x8L): themeVmNonNull
    flag mapping end*/
}
