/*
 * Pushes an error icon and an error message into a three-view layout: a root LinearLayout, an
 * ImageView and a TextView. Callers set values through setErrorIcon and setErrorMessage, or
 * through the id-based setVariable. Each setter stores its value, raises one bit in mDirtyFlags
 * under the object lock and requests a rebind. executeBindings later takes and clears those flags
 * and writes only the views whose bits are set, so mDirtyFlags is the state that setters and the
 * rebind pass share.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FormErrorLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    // variables
    private Drawable mErrorIcon;
    private String mErrorMessage;

    public FormErrorLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the three views into an array by binding index; both statics are null because
        // no view is reached by id or through an include.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit 0x4, replacing the all-ones starting value, so the first
        // pass writes both the image and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because 0x4 lies inside both masks that
            // executeBindings tests, 0x5 and 0x6.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 15 and 16 are the ids the setters pass to notifyPropertyChanged; any other id returns
        // false and changes nothing, and a value of the wrong type throws ClassCastException at
        // the cast.
        if (15 == variableId) {
            setErrorIcon((Drawable) variable);
        } else if (16 == variableId) {
            setErrorMessage((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setErrorIcon(Drawable ErrorIcon) {
        this.mErrorIcon = ErrorIcon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told after the new value is stored, so a listener that reads getErrorIcon
        // sees it.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public Drawable getErrorIcon() {
        return mErrorIcon;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.mErrorMessage = ErrorMessage;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset share one lock, so a setter running at the same time either lands
            // in this pass or leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable errorIcon = mErrorIcon;
        java.lang.String errorMessage = mErrorMessage;

        // 0x5 joins the icon bit and the full-rebind bit; after only setErrorMessage the flags are
        // 0x2, 0x2 & 0x5 is 0 and the image is left alone, while 0x2 & 0x6 is 0x2 and the text is
        // written.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, errorIcon);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, errorMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorIcon
        flag 1 (0x2L): errorMessage
        flag 2 (0x4L): null
    flag mapping end*/

    public static FormErrorLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag or another layout's tag fails here; a null tag makes equals false and
        // the message shows "null".
        if (!"layout/form_error_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormErrorLayoutBinding(bindingComponent, view);
    }
}
