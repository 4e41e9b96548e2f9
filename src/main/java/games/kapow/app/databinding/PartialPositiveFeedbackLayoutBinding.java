/*
 * Binds the positive-feedback layout to a UserFeedbackHandler and a DialogFragment. No observable
 * is read, so executeBindings only attaches two click listeners. Clicks on rateNow (source 1) and
 * on the view at index 2 (source 2) are dispatched by _internalCallbackOnClick to onClickRateNow
 * or onClickLater. Each call receives the dialog fragment held at click time. The setters only
 * record the new value and a dirty bit.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import games.kapow.app.ui.handlers.UserFeedbackHandler;
import to.talk.droid.R;

public class PartialPositiveFeedbackLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Slots 3 to 5 are looked up by id; slots 0 to 2 hold the views this class binds.
     */
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.thumbsup_icon, 3);
        sViewsWithIds.put(R.id.positive_feedback_heading, 4);
        sViewsWithIds.put(R.id.positive_feedback_text, 5);
    }

    /**
     * Pending-change bits: 0x1 handler, 0x2 dialog fragment, 0x4 full invalidation. The field
     * starts as all ones and the constructor resets it to 0x4.
     */
    private long mDirtyFlags = -1L;


    private final ConstraintLayout boundView0;
    private final TextView boundView2;

    public final TextView positiveFeedbackHeading;

    public final TextView positiveFeedbackText;

    public final TextView rateNow;

    public final ImageView thumbsupIcon;


    private DialogFragment mDialogFragment;

    private UserFeedbackHandler mUserFeedbackHandler;

    private final View.OnClickListener callback33;
    private final View.OnClickListener callback34;

    public PartialPositiveFeedbackLayoutBinding(DataBindingComponent bindingComponent, 
            View root) {
        // 0 observed fields, which is why onFieldChange returns false for every input.
        super(bindingComponent, root, 0
        );
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView2 = (TextView) bindings[2];
        this.boundView2.setTag(null);
        this.positiveFeedbackHeading = (TextView) bindings[4];
        this.positiveFeedbackText = (TextView) bindings[5];
        this.rateNow = (TextView) bindings[1];
        this.rateNow.setTag(null);
        this.thumbsupIcon = (ImageView) bindings[3];
        setRootTag(root);
        // listeners
        this.callback33 = new OnClickListener(this, 1);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 for
        // rateNow, 2 for the view at index 2.
        this.callback34 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings acts on.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (53 == variableId) {
            setUserFeedbackHandler((UserFeedbackHandler) variable);
        }
        else if (12 == variableId) {
            setDialogFragment((DialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserFeedbackHandler(UserFeedbackHandler UserFeedbackHandler) {
        this.mUserFeedbackHandler = UserFeedbackHandler;
        synchronized(this) {
            // This bit and 0x2 only make hasPendingBindings report work. executeBindings ignores
            // both, because the handler and fragment are read when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setDialogFragment(DialogFragment DialogFragment) {
        this.mDialogFragment = DialogFragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserFeedbackHandler userFeedbackHandler = mUserFeedbackHandler;
        DialogFragment dialogFragment = mDialogFragment;

        // This runs after construction or an explicit invalidateAll. A new handler or fragment
        // never re-attaches the listeners, and doesn't need to.
        if ((dirtyFlags & 0x4L) != 0) {

            this.boundView2.setOnClickListener(callback34);
            this.rateNow.setOnClickListener(callback33);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Only source ids 1 and 2 exist; any other id falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // this.mUserFeedbackHandler != null
                boolean userFeedbackHandlerJavaLangObjectNull = false;
                // this.mUserFeedbackHandler
                UserFeedbackHandler userFeedbackHandler = mUserFeedbackHandler;
                // this.mDialogFragment
                DialogFragment dialogFragment = mDialogFragment;



                // A null handler swallows the click; the fragment may be null and is passed on
                // unchanged.
                userFeedbackHandlerJavaLangObjectNull = (userFeedbackHandler) != (null);
                if (userFeedbackHandlerJavaLangObjectNull) {


                    userFeedbackHandler.onClickRateNow(dialogFragment);
                }
                break;
            }
            case 2: {
                // this.mUserFeedbackHandler != null
                boolean userFeedbackHandlerJavaLangObjectNull = false;
                // this.mUserFeedbackHandler
                UserFeedbackHandler userFeedbackHandler = mUserFeedbackHandler;
                // this.mDialogFragment
                DialogFragment dialogFragment = mDialogFragment;



                userFeedbackHandlerJavaLangObjectNull = (userFeedbackHandler) != (null);
                if (userFeedbackHandlerJavaLangObjectNull) {


                    userFeedbackHandler.onClickLater(dialogFragment);
                }
                break;
            }
        }
    }
    public static PartialPositiveFeedbackLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag isn't this layout's variant 0 fails with a RuntimeException before
        // construction.
        if (!"layout/partial_positive_feedback_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PartialPositiveFeedbackLayoutBinding(bindingComponent, view);
    }
}
