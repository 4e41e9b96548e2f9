/*
 * Binds the negative-feedback layout's views to a UserFeedbackViewModel, a UserFeedbackHandler and
 * a DialogFragment. Each setter stores its variable, sets a dirty bit and requests a rebind.
 * executeBindings later consumes the accumulated bits. When the view model, its isBuggyExperience
 * observable or a full invalidation is pending, it shows or hides the view at index 2 and picks
 * one of two strings for the feedback text. The observable is watched through updateRegistration,
 * so a later set() on it comes back through onFieldChange. A click on the view at index 2 goes
 * through _internalCallbackOnClick to the handler's onClickSendLogs, along with the current dialog
 * fragment.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import games.kapow.app.ui.handlers.UserFeedbackHandler;
import games.kapow.app.ui.view_models.UserFeedbackViewModel;
import to.talk.droid.R;

public class PartialNegativeFeedbackLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Views with no binding expression are found by id: slot 3 for the icon and slot 4 for the
     * heading.
     */
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.thumbsup_icon, 3);
        sViewsWithIds.put(R.id.negative_feedback_heading, 4);
    }

    /**
     * Pending-change bits: 0x1 isBuggyExperience observable, 0x2 handler, 0x4 dialog fragment, 0x8
     * view model, 0x10 full invalidation. The field starts as all ones, but the constructor's
     * invalidateAll narrows it to 0x10 at once.
     */
    private long mDirtyFlags = -1L;


    private final ConstraintLayout boundView0;
    private final TextView boundView2;

    public final TextView negativeFeedbackHeading;

    public final TextView negativeFeedbackText;

    public final ImageView thumbsupIcon;


    private DialogFragment mDialogFragment;

    private UserFeedbackHandler mUserFeedbackHandler;

    private UserFeedbackViewModel mUserFeedback;

    private final View.OnClickListener callback22;

    public PartialNegativeFeedbackLayoutBinding(DataBindingComponent bindingComponent, 
            View root) {
        // The 1 reserves one observed local field, id 0, which is used for isBuggyExperience.
        super(bindingComponent, root, 1
        );
        // The layout has 5 views, at array indices 0 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.boundView0 = (ConstraintLayout) bindings[0];
        // Tags on bound views are cleared once they are mapped; only the root keeps a tag, set by
        // setRootTag.
        this.boundView0.setTag(null);
        this.boundView2 = (TextView) bindings[2];
        this.boundView2.setTag(null);
        this.negativeFeedbackHeading = (TextView) bindings[4];
        this.negativeFeedbackText = (TextView) bindings[1];
        this.negativeFeedbackText.setTag(null);
        this.thumbsupIcon = (ImageView) bindings[3];
        setRootTag(root);
        // listeners
        this.callback22 = new OnClickListener(this, 1);
        // Schedules a full rebind, so the click listener is attached and the text is set even
        // before any variable is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags with 0x10 rather than OR-ing it in. executeBindings
                // treats 0x10 as covering both the text/visibility block and the listener block.
                mDirtyFlags = 0x10L;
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

        // 53 is the handler, 12 the dialog fragment and 52 the user feedback model. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (53 == variableId) {
            setUserFeedbackHandler((UserFeedbackHandler) variable);
        }
        else if (12 == variableId) {
            setDialogFragment((DialogFragment) variable);
        }
        else if (52 == variableId) {
            setUserFeedback((UserFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserFeedbackHandler(UserFeedbackHandler UserFeedbackHandler) {
        this.mUserFeedbackHandler = UserFeedbackHandler;
        synchronized(this) {
            // executeBindings draws nothing from this bit, because the handler is read fresh on
            // each click. The bit only keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setDialogFragment(DialogFragment DialogFragment) {
        this.mDialogFragment = DialogFragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setUserFeedback(UserFeedbackViewModel UserFeedback) {
        this.mUserFeedback = UserFeedback;
        synchronized(this) {
            // 0x8 is inside the 0x19 mask, so a new view model re-reads isBuggyExperience and
            // moves the observer registration to the new observable.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists: the isBuggyExperience observable registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeUserFeedbackIsBuggyExperience((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserFeedbackIsBuggyExperience(ObservableBoolean UserFeedbackIsBuggyExperience, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what ObservableBoolean.set
        // reports. Returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean userFeedbackIsBuggyExperience = null;
        UserFeedbackHandler userFeedbackHandler = mUserFeedbackHandler;
        boolean userFeedbackIsBuggyExperienceGet = false;
        int userFeedbackIsBuggyExperienceViewVisibleViewGone = 0;
        DialogFragment dialogFragment = mDialogFragment;
        UserFeedbackViewModel userFeedback = mUserFeedback;
        String userFeedbackIsBuggyExperienceText = null;

        // 0x19 is 0x1, 0x8 and 0x10 combined: the observable, the view model or a full
        // invalidation. If the view model or the observable is null, the flag stays false.
        if ((dirtyFlags & 0x19L) != 0) {



                if (userFeedback != null) {
                    // read UserFeedback.isBuggyExperience
                    userFeedbackIsBuggyExperience = userFeedback.isBuggyExperience();
                }
                // This is called even with null, so switching to a model without the observable
                // drops the old listener.
                updateRegistration(0, userFeedbackIsBuggyExperience);


                if (userFeedbackIsBuggyExperience != null) {
                    // read UserFeedback.isBuggyExperience.get()
                    userFeedbackIsBuggyExperienceGet = userFeedbackIsBuggyExperience.get();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(userFeedbackIsBuggyExperienceGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                    // read UserFeedback.isBuggyExperience.get()? Visible:Gone
                    userFeedbackIsBuggyExperienceViewVisibleViewGone = ((userFeedbackIsBuggyExperienceGet) ? (View.VISIBLE) : (View.GONE));


                    // pick the feedback text resource from UserFeedback.isBuggyExperience.get()
                    userFeedbackIsBuggyExperienceText = ((userFeedbackIsBuggyExperienceGet) ? (negativeFeedbackText.getResources().getString(2131361978)) : (negativeFeedbackText.getResources().getString(2131361982)));
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

                // Example: isBuggyExperience true gives VISIBLE and the first string. False, or no
                // view model, gives GONE and the second string.
                this.boundView2.setVisibility(userFeedbackIsBuggyExperienceViewVisibleViewGone);
            TextViewBindingAdapter.setText(this.negativeFeedbackText, userFeedbackIsBuggyExperienceText);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener is attached only on full invalidation. It needs no re-attaching when
            // the handler changes, since the callback reads the handler at click time.
            this.boundView2.setOnClickListener(callback22);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // this.mUserFeedbackHandler != null
        boolean userFeedbackHandlerJavaLangObjectNull = false;
        // this.mUserFeedbackHandler
        UserFeedbackHandler userFeedbackHandler = mUserFeedbackHandler;
        // this.mDialogFragment
        DialogFragment dialogFragment = mDialogFragment;



        // A null handler makes the click a no-op; a null dialog fragment is passed through as is.
        userFeedbackHandlerJavaLangObjectNull = (userFeedbackHandler) != (null);
        if (userFeedbackHandlerJavaLangObjectNull) {


            userFeedbackHandler.onClickSendLogs(dialogFragment);
        }
    }
    public static PartialNegativeFeedbackLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag isn't this layout's variant 0 fails fast here with a RuntimeException
        // instead of being mis-cast.
        if (!"layout/partial_negative_feedback_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PartialNegativeFeedbackLayoutBinding(bindingComponent, view);
    }
}
