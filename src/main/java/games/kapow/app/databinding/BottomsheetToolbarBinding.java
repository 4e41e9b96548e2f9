/*
 * Binds a title string and a toolbar color onto a RelativeLayout root and its title TextView, and
 * exposes the close ImageButton for callers to use directly. Both values are plain fields, not
 * observables, so they reach the views only through setTitle and setToolbarColor. Each setter sets
 * its own dirty bit and schedules executeBindings, which writes only the views whose bit, or the
 * full-pass bit from invalidateAll, is set.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import games.kapow.app.R;

public class BottomsheetToolbarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The close button carries no binding expression, so mapBindings finds it by id and stores
        // it at slot 2; the root and title view at slots 0 and 1 are found by tag.
        sViewsWithIds.put(R.id.btn_close, 2);
    }

    // views
    public final ImageButton btnClose;
    private final RelativeLayout mboundView0;
    private final TextView titleView;
    // variables
    private String mTitle;
    private int mToolbarColor;

    public BottomsheetToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields: nothing registers listeners, so onFieldChange never has work to
        // do.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnClose = (ImageButton) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-pass bit, contained in both 0x6 and 0x5.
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
        // 50 and 51 are this layout's ids for title and toolbarColor; any other id returns false.
        if (50 == variableId) {
            setTitle((String) variable);
        } else if (51 == variableId) {
            // Unboxing the Object means a null or non-Integer value throws instead of setting the
            // color.
            setToolbarColor((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            // 0x1 is in the title mask 0x5 only, so a new title leaves the background untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public String getTitle() {
        return mTitle;
    }

    public void setToolbarColor(int ToolbarColor) {
        this.mToolbarColor = ToolbarColor;
        synchronized (this) {
            // 0x2 is in the color mask 0x6 only.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public int getToolbarColor() {
        return mToolbarColor;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        int toolbarColor = mToolbarColor;

        // 0x6 is toolbarColor or full pass; for example, a title change alone (0x1) gives 0x1 &
        // 0x6 = 0 and skips this write.
        if ((dirtyFlags & 0x6L) != 0) {
            // Until setToolbarColor is called the color is 0, which converts to a transparent
            // background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(toolbarColor));
        }
        // 0x5 is title or full pass; a null title leaves the view blank.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): toolbarColor
        flag 2 (0x4L): null
    flag mapping end*/

    public static BottomsheetToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/bottomsheet_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BottomsheetToolbarBinding(bindingComponent, view);
    }
}
