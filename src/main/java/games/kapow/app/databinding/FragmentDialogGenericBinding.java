/*
 * Binds six dialog values onto a fixed view tree of a root LinearLayout, an ImageView, two
 * TextViews and two Buttons: content, title, call-to-action text, cover image resource, button
 * drawable and dismiss-button visibility. Each setter stores its value, raises its own bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits, clears
 * them and pushes only the affected values to the views. The constructor ends with invalidateAll,
 * so the first pass writes every view, and bind only accepts a root carrying the expected layout
 * tag.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FragmentDialogGenericBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button btnCta;
    @NonNull
    public final Button btnDismiss;
    /**
     * Pending-change bits: 0x1 content, 0x2 title, 0x4 CTA text, 0x8 cover image, 0x10 button
     * drawable, 0x20 cancel-button visibility and 0x40 full refresh, always read and written under
     * synchronized(this); the initial -1L is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;

    private final ImageView mboundView1;

    @NonNull
    public final TextView tvDialogContent;

    @NonNull
    public final TextView tvDialogTitle;

    private String mContent;
    private String mTitle;
    private String mCtaText;
    private int mCoverImageRes;
    private Drawable mBtnDrawable;
    private boolean mIsCancelButtonVisible;


    public FragmentDialogGenericBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        super(bindingComponent, root, 0
        );
        // The six views come back indexed by layout position (0 root, 1 image, 2 title, 3 content,
        // 4 CTA, 5 dismiss), and the casts below depend on that order; clearing each tag leaves
        // only the root tag, which setRootTag sets.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnCta = (Button) bindings[4];
        this.btnCta.setTag(null);
        this.btnDismiss = (Button) bindings[5];
        this.btnDismiss.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDialogContent = (TextView) bindings[3];
        this.tvDialogContent.setTag(null);
        this.tvDialogTitle = (TextView) bindings[2];
        this.tvDialogTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigning instead of OR-ing is enough because 0x40 alone matches every mask tested
            // in executeBindings.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a generic variable id to its typed setter; an unknown id returns false so the
        // caller learns the variable is not declared here, and the casts assume the value has the
        // matching type.
        if (9 == variableId) {
            setContent((String) variable);
        } else if (50 == variableId) {
            setTitle((String) variable);

        } else if (11 == variableId) {
            setCtaText((String) variable);

        } else if (10 == variableId) {
            setCoverImageRes((Integer) variable);

        } else if (5 == variableId) {
            setBtnDrawable((Drawable) variable);

        } else if (28 == variableId) {
            setIsCancelButtonVisible((Boolean) variable);

        } else {
            return false;
        }
        return true;
    }


    public void setContent(@Nullable String Content) {

        // The value is stored before its bit is raised, so the rebind scheduled by requestRebind
        // reads the new value; every setter below follows this same order.
        this.mContent = Content;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(9);

        super.requestRebind();
    }

    public void setTitle(@Nullable String Title) {

        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(50);

        super.requestRebind();
    }

    public void setCtaText(@Nullable String CtaText) {

        this.mCtaText = CtaText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(11);

        super.requestRebind();
    }

    public void setCoverImageRes(int CoverImageRes) {

        this.mCoverImageRes = CoverImageRes;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(10);

        super.requestRebind();
    }

    public void setBtnDrawable(@Nullable Drawable BtnDrawable) {

        this.mBtnDrawable = BtnDrawable;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }

        notifyPropertyChanged(5);

        super.requestRebind();
    }

    public void setIsCancelButtonVisible(boolean IsCancelButtonVisible) {

        this.mIsCancelButtonVisible = IsCancelButtonVisible;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }

        notifyPropertyChanged(28);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter running during this
        // pass raises bits for the next pass instead of having them wiped here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String content = mContent;
        String title = mTitle;
        String ctaText = mCtaText;
        int coverImageRes = mCoverImageRes;
        int ctaPadding = 0;
        android.graphics.drawable.Drawable btnDrawable = mBtnDrawable;
        int Gone_Visible = 0;
        boolean nullCta = false;
        boolean isCancelButtonVisible = mIsCancelButtonVisible;

        // Mask 0x50 means a new button drawable or a full refresh; a null drawable picks one
        // dimension resource for the compound padding and a non-null drawable the other, and
        // Math.round turns the float pixel size into the int padding.
        if ((dirtyFlags & 0x50L) != 0) {

            nullCta = (btnDrawable) == (null);
            if ((dirtyFlags & 0x50L) != 0) {
                if (nullCta) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // drawable padding depends on whether the button shows a drawable
            ctaPadding = nullCta ? Math.round(btnCta.getResources().getDimension(2131493194)) : Math.round(btnCta.getResources().getDimension(2131493068));
        }
        if ((dirtyFlags & 0x60L) != 0) {

            if ((dirtyFlags & 0x60L) != 0) {
                if (isCancelButtonVisible) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Only true shows btnDismiss; false makes it GONE, so it takes no room in the layout.
            Gone_Visible = isCancelButtonVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x50L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.btnCta, btnDrawable);
            this.btnCta.setCompoundDrawablePadding(ctaPadding);
        }
        // Each remaining mask pairs one setter bit with 0x40: after setTitle alone dirtyFlags is
        // 0x2, so only 0x42 matches and only tvDialogTitle is rewritten, while the other views
        // keep their values.
        if ((dirtyFlags & 0x44L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnCta, ctaText);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.btnDismiss.setVisibility(Gone_Visible);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.mboundView1.setImageResource(coverImageRes);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogContent, content);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogTitle, title);
        }
    }


    @NonNull
    public static FragmentDialogGenericBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        // A missing or different tag fails the equals check and throws RuntimeException naming the
        // actual tag instead of binding an unexpected tree.
        if (!"layout/fragment_dialog_generic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDialogGenericBinding(bindingComponent, view);
    }
}
