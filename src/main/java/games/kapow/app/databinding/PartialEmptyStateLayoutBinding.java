/*
 * Fills an empty-state block of icon, title and message from six independent variables. Each
 * setter stores its value, sets its own dirty bit (1 main color, 2 tint flag, 4 title, 8 image, 16
 * message, 32 secondary color) and requests a rebind, while invalidateAll sets bit 64.
 * executeBindings updates only the views whose inputs are dirty. It tests masks that join 64 with
 * the bits each view depends on. The icon is tinted with the main color only when the tint flag is
 * true; otherwise a tint of 0 is passed.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.utils.ColorUtils;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;
import games.kapow.utils.ui.custom_views.TextViewWithImages;

public class PartialEmptyStateLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Besides the bits set by the setters and invalidateAll, executeBindings adds 128 or 256 to
     * its local copy to record which tint branch applies.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final ImageView icon;
    private final TextView titleView;
    private final TextViewWithImages message;
    private int mMainColor;
    private Boolean mTintDrawable;
    private String mTitle;
    private Drawable mImage;
    private String mMessage;
    private int mSecondaryColor;

    public PartialEmptyStateLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.message = (TextViewWithImages) bindings[3];
        this.message.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Six variable ids map to six setters. Any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if(32 == variableId) {
            this.setMainColor((Integer)variable);
        } else if(49 == variableId) {
            this.setTintDrawable((Boolean)variable);
        } else if(50 == variableId) {
            this.setTitle((String)variable);
        } else if(25 == variableId) {
            this.setImage((Drawable)variable);
        } else if(33 == variableId) {
            this.setMessage((String)variable);
        } else if(44 == variableId) {
            this.setSecondaryColor((Integer)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setMainColor(int MainColor) {
        this.mMainColor = MainColor;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setTintDrawable(Boolean TintDrawable) {
        this.mTintDrawable = TintDrawable;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setImage(Drawable Image) {
        this.mImage = Image;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setMessage(String Message) {
        this.mMessage = Message;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setSecondaryColor(int SecondaryColor) {
        this.mSecondaryColor = SecondaryColor;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step lets setters that run during the
            // pass queue a fresh rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int mainColor = this.mMainColor;
        Boolean tintDrawable = this.mTintDrawable;
        String title = this.mTitle;
        Drawable image = this.mImage;
        String message = this.mMessage;
        int secondaryColor = this.mSecondaryColor;
        int tintColor = 0;
        boolean tintDrawableSafeUnbox1 = false;
        int mainColorArgb = 0;
        // Mask 67 is 64, 2 and 1, because the tint depends on both the flag and the main color.
        // safeUnbox turns a null Boolean into false. The branch then marks 256 for tinted or 128
        // for untinted.
        if((67L & dirtyFlags) != 0L) {
            tintDrawableSafeUnbox1 = DynamicUtil.safeUnbox(tintDrawable);
            if((67L & dirtyFlags) != 0L) {
                if(tintDrawableSafeUnbox1) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
        }

        // The ARGB conversion runs only when tinting is on, which is exactly when bit 256 was set
        // just above.
        if((256L & dirtyFlags) != 0L) {
            mainColorArgb = ColorUtils.getARGBColor(mainColor, 1.0F);
        }

        // Example: setMainColor(c) alone gives dirty 1, and 1 & 67 is non-zero. A null tint flag
        // unboxes to false, bit 128 is set, tintColor stays 0 and tintImage receives 0.
        if((67L & dirtyFlags) != 0L) {
            if(tintDrawableSafeUnbox1) {
                tintColor = mainColorArgb;
            } else {
                tintColor = 0;
            }
        }


        if((67L & dirtyFlags) != 0L) {
            ImageViewBindingAdapters.tintImage(this.icon, tintColor);
        }

        // Mask 72 is 64 and 8, so the drawable changes only on a new image or a full invalidation.
        if((72L & dirtyFlags) != 0L) {
            this.icon.setImageDrawable(image);
        }

        // Mask 68 is 64 and 4, so the title text updates on a new title or a full invalidation.
        if((68L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }

        // Mask 65 is 64 and 1. The title color takes the raw mainColor, not the ARGB value used
        // for the tint.
        if((65L & dirtyFlags) != 0L) {
            this.titleView.setTextColor(mainColor);
        }

        // Mask 80 is 64 and 16, and mask 96 below is 64 and 32, one for the message text and one
        // for its color.
        if((80L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.message, message);
        }

        if((96L & dirtyFlags) != 0L) {
            this.message.setTextColor(secondaryColor);
        }

    }

    /**
     * Throws unless the view carries this layout's tag, because the constructor expects its
     * four-view structure.
     */
    public static PartialEmptyStateLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if(!"layout/partial_empty_state_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new PartialEmptyStateLayoutBinding(bindingComponent, view);
        }
    }
}
