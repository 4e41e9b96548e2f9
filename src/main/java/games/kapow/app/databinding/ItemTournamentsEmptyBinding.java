/*
 * Binds a fixed empty-state message into a list item by filling an included empty-state layout
 * with a constant image, title, message and colours. The constructor maps the root and the
 * included binding, links the latter as a contained binding and marks everything dirty.
 * executeBindings then pushes the constants once and hands control to the included binding so it
 * applies them to its own views. Nothing here takes outside values, so nothing changes after the
 * first pass unless invalidateAll is called again.
 */
package games.kapow.app.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ItemTournamentsEmptyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One included layout sits at binding index 1 inside the root at index 0; mapBindings uses
        // this to create the nested binding instead of a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[] {"partial_empty_state_layout"},
                new int[] {1},
                new int[] {2131034260});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final games.kapow.app.databinding.PartialEmptyStateLayoutBinding partialEmptyState;

    private long mDirtyFlags = -1L;

    public ItemTournamentsEmptyBinding(android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.partialEmptyState = (games.kapow.app.databinding.PartialEmptyStateLayoutBinding) bindings[1];
        setContainedBinding(this.partialEmptyState);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included binding is invalidated too, so a full rebind also redraws its views rather
        // than only reapplying the values set from here.
        partialEmptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (partialEmptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is only raised by invalidateAll, and the values are constants, so they are
        // pushed only on a full rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            this.partialEmptyState.setImage(getDrawableFromResource(getRoot(), 2130837864));
            this.partialEmptyState.setTintDrawable(false);
            this.partialEmptyState.setTitle(getRoot().getResources().getString(2131362036));
            this.partialEmptyState.setMainColor(getColorFromResource(getRoot(), 2131755089));
            this.partialEmptyState.setSecondaryColor(getColorFromResource(getRoot(), 2131755118));
            this.partialEmptyState.setMessage(getRoot().getResources().getString(2131362120));
        }
        // Runs after the setters so the included binding flushes the values just given to it in
        // the same pass.
        executeBindingsOn(partialEmptyState);
    }

    public static ItemTournamentsEmptyBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_tournaments_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTournamentsEmptyBinding(bindingComponent, view);
    }
}
