/*
 * Shows a title string and a background color on a curved toolbar. Each setter stores its value,
 * sets a dirty bit and asks for a rebind: 0x1 for the title, 0x2 for the color, and 0x4 for a full
 * refresh. executeBindings later applies only the views whose bits are set.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import games.kapow.app.R;
import games.kapow.utils.ui.custom_views.CurvedToolbar;

public class ThemedToolbarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The back button is looked up by its id into bindings slot 2. Slots 0 and 1 are the
        // tagged root toolbar and the title text view.
        sViewsWithIds.put(R.id.back_button, 2);
    }

    // views
    public final android.widget.ImageView backButton;
    private final CurvedToolbar mboundView0;
    private final TextView mboundView1;
    private String mTitle;
    private int mBackgroundColor;

    public ThemedToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are three slots in total: 0 is the root, 1 is the title and 2 is the back button.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.backButton = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (CurvedToolbar) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x4 is the full-refresh bit. It is part of both masks tested in
                    // executeBindings (0x6 and 0x5), so the next pass sets both the color and the
                    // text.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The ids 50 and 3 must match the ids passed to notifyPropertyChanged in setTitle and
        // setBackgroundColor. Any other id returns false, and nothing changes.
        if (50 == variableId) {
            setTitle((String) variable);
        }
        else if (3 == variableId) {
            setBackgroundColor((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setBackgroundColor(int BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            // The flags are copied and cleared under the lock. A setter that runs during the pass
            // then marks a new bit for the next pass instead of losing its change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Extraction
        java.lang.String mTitle = this.mTitle;
        int mBackgroundColor = this.mBackgroundColor;

        // Data Binding Logic
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setToolbarColor(mBackgroundColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ThemedToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this exact layout tag. Any other tag, including null, throws.
        if (!"layout/themed_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThemedToolbarBinding(bindingComponent, view);
    }
}
