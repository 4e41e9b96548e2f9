/*
 * Gives callers direct references to a Button, an ImageButton and a loading row with its ImageView
 * and TextView, all under a FrameLayout root. The layout has no variables and no expressions, so
 * once the constructor has captured the views the binding writes nothing to them. executeBindings
 * only clears the dirty bits, and any change to these views comes from the code holding the
 * binding.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.R;

public class BtnWithLoadingStateBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // All five child views are reached by id at slots 1 to 5; only the root at slot 0 carries
        // a binding tag, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.image_button, 2);
        sViewsWithIds.put(R.id.loading_layout, 3);
        sViewsWithIds.put(R.id.loading_image, 4);
        sViewsWithIds.put(R.id.loading_text, 5);
    }

    // views
    public final Button button;
    public final ImageButton imageButton;
    public final LinearLayout loadingLayout;
    public final ImageView loadingImage;
    public final TextView loadingText;
    private final FrameLayout mboundView0;

    public BtnWithLoadingStateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five views registered by id above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[1];
        this.imageButton = (ImageButton) bindings[2];
        this.loadingLayout = (LinearLayout) bindings[3];
        this.loadingImage = (ImageView) bindings[4];
        this.loadingText = (TextView) bindings[5];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit; it marks a full pass that has no views to write.
            mDirtyFlags = 0x1L;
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits is the whole pass, and it ends hasPendingBindings reporting true.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    public static BtnWithLoadingStateBinding bind(View view, DataBindingComponent bindingComponent) {
        // An untagged view, or one tagged for another layout, makes bind throw instead of
        // returning a binding.
        if (!"layout/btn_with_loading_state_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BtnWithLoadingStateBinding(bindingComponent, view);
    }
}
