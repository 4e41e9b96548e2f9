/*
 * Shows one onboarding carousel page by copying a CarouselItem's image, heading and description
 * into an OnboardingImageView and two TextViews. setCarouselItem stores the item, sets dirty bit 1
 * and requests a rebind. executeBindings then reads the item's three getters and writes the
 * results to the views. The two Guideline views are only exposed as fields and never bound.
 * Instances come from inflate, which uses DataBindingUtil with the default or a given component,
 * or from bind on a view that already carries the layout tag.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import games.kapow.app.ui.adapters.CarouselItem;
import games.kapow.app.ui.custom_views.OnboardingImageView;

public class OnboardingCarouselSingleItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives two view ids the binding slots 4 and 5. This is how the guidelines, which carry no
     * binding tag, get into the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    public final TextView description;
    public final TextView heading;
    public final Guideline headingGuideline;
    public final OnboardingImageView image;
    public final Guideline imageGuideline;
    private final ConstraintLayout rootLayout;
    private CarouselItem mCarouselItem;

    static {
        sViewsWithIds.put(2131886473, 4);
        sViewsWithIds.put(2131886474, 5);
    }

    public OnboardingCarouselSingleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 root, 1 image, 2 heading, 3 description, 4 and 5 the guidelines. The
        // guidelines are found by id, so their tags are left alone.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.description = (TextView) bindings[3];
        this.description.setTag(null);
        this.heading = (TextView) bindings[2];
        this.heading.setTag(null);
        this.headingGuideline = (Guideline) bindings[5];
        this.image = (OnboardingImageView) bindings[1];
        this.image.setTag(null);
        this.imageGuideline = (Guideline) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Bit 2 marks a full rebind. executeBindings tests mask 3 (bits 1 and 2), so either a new item
     * or an invalidation refreshes all three views.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 7 is taken, and its value is cast to CarouselItem. Other ids return false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            this.setCarouselItem((CarouselItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setCarouselItem(CarouselItem CarouselItem) {
        this.mCarouselItem = CarouselItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    public CarouselItem getCarouselItem() {
        return mCarouselItem;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Drawable carouselItemImage = null;
        CarouselItem carouselItem = this.mCarouselItem;
        String carouselItemHeading = null;
        String carouselItemDescription = null;
        // With a null item the three locals stay null, so a rebind clears both texts and the image
        // instead of keeping the previous page. Example: after invalidateAll with no item set,
        // dirtyFlags is 2, 2 & 3 is non-zero, and null goes to every view.
        if ((3L & dirtyFlags) != 0L && carouselItem != null) {
            carouselItemImage = carouselItem.getImage();
            carouselItemHeading = carouselItem.getHeading();
            carouselItemDescription = carouselItem.getDescription();
        }

        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.description, carouselItemDescription);
            TextViewBindingAdapter.setText(this.heading, carouselItemHeading);

            ImageViewBindingAdapter.setImageDrawable(this.image, carouselItemImage);
        }

    }

    public static OnboardingCarouselSingleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the application's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OnboardingCarouselSingleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OnboardingCarouselSingleItemBinding) DataBindingUtil.inflate(inflater, 2131034259, root, attachToRoot, bindingComponent);
    }

    /**
     * Throws unless the view carries this layout's tag, because the constructor expects its
     * six-view structure.
     */
    public static OnboardingCarouselSingleItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/onboarding_carousel_single_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new OnboardingCarouselSingleItemBinding(bindingComponent, view);
        }
    }
}
