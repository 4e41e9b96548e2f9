/*
 * Binds one feedback-answer row, made of a LinearLayout, a CheckBox and a TextView, to an answer
 * string, its row index and a shared UserFeedbackViewModel. Setters store a value, set a dirty bit
 * and request a rebind. executeBindings then pushes only the outputs whose bits are set. The
 * checkbox mirrors the ObservableBoolean at position index of userFeedback.isChecked(), and that
 * boolean is watched so its own changes also trigger a rebind. A click anywhere on the row calls
 * userFeedback.onClickAnswer with the current index and answer.
 */
package games.kapow.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemFeedbackAnswerBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.CheckBox checkbox;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    private java.lang.String mAnswer;
    /**
     * Position of this row; it is used both to pick the row's ObservableBoolean from isChecked()
     * and as the argument to onClickAnswer.
     */
    private int mIndex;
    private games.kapow.app.ui.view_models.UserFeedbackViewModel mUserFeedback;
    // listeners
    private final android.view.View.OnClickListener mCallback20;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 1 passed to super reserves one observable slot, slot 0, which holds the row's
     * ObservableBoolean; mapBindings fills three view slots: root at 0, checkbox at 1, text at 2.
     */
    public ItemFeedbackAnswerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.checkbox = (android.widget.CheckBox) bindings[1];
        this.checkbox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Without this the first executeBindings would have no dirty bits to act on, and neither
        // the click listener nor the initial values would be applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x10 is part of every mask tested in
                // executeBindings, so this one bit alone forces every branch to run.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and leave all state unchanged; a matching id with the wrong
        // runtime type fails on the cast, and a null passed for 26 fails when unboxed to int.
        if (26 == variableId) {
            setIndex((int) variable);
        }
        else if (2 == variableId) {
            setAnswer((java.lang.String) variable);
        }
        else if (52 == variableId) {
            setUserFeedback((games.kapow.app.ui.view_models.UserFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setAnswer(@Nullable java.lang.String Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setUserFeedback(@Nullable games.kapow.app.ui.view_models.UserFeedbackViewModel UserFeedback) {
        this.mUserFeedback = UserFeedback;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserFeedbackIsCheckedGetIndex((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Reached when the watched ObservableBoolean reports a change with field id 0; bit 0x1 makes
     * the next pass re-read the checkbox state.
     */
    private boolean onChangeUserFeedbackIsCheckedGetIndex(android.databinding.ObservableBoolean UserFeedbackIsCheckedGetIndex, int fieldId) {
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
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;
        boolean userFeedbackIsCheckedGetIndexGet = false;
        java.lang.String answer = mAnswer;
        java.util.List<android.databinding.ObservableBoolean> userFeedbackIsChecked = null;
        android.databinding.ObservableBoolean userFeedbackIsCheckedGetIndex = null;
        games.kapow.app.ui.view_models.UserFeedbackViewModel userFeedback = mUserFeedback;

        // 0x1b is 0x10 (full invalidate), 0x8 (userFeedback), 0x2 (index) or 0x1 (observed boolean
        // changed); for example, setIndex alone gives 0x2, so the boolean is looked up again at
        // the new position.
        if ((dirtyFlags & 0x1bL) != 0) {



                if (userFeedback != null) {
                    // read userFeedback.isChecked()
                    userFeedbackIsChecked = userFeedback.isChecked();
                }


                // List.get throws IndexOutOfBoundsException if index is outside isChecked(), so
                // the list must hold an entry for every row index.
                if (userFeedbackIsChecked != null) {
                    // read userFeedback.isChecked().get(index)
                    userFeedbackIsCheckedGetIndex = userFeedbackIsChecked.get(index);
                }
                // Moves the slot-0 listener onto the boolean just read, so that later changes to
                // it reach onFieldChange; if the view model or list is null, null is passed here.
                updateRegistration(0, userFeedbackIsCheckedGetIndex);


                // With no view model, list or entry, the checkbox falls back to unchecked.
                if (userFeedbackIsCheckedGetIndex != null) {
                    // read userFeedback.isChecked().get(index).get()
                    userFeedbackIsCheckedGetIndexGet = userFeedbackIsCheckedGetIndex.get();
                }
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            this.checkbox.setChecked(userFeedbackIsCheckedGetIndexGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback20);
        }
        // 0x14 covers a full invalidate or a setAnswer call, so index or view-model changes leave
        // the text alone.
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, answer);
        }
    }
    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // index
        int index = mIndex;
        // userFeedback != null
        boolean userFeedbackJavaLangObjectNull = false;
        // userFeedback
        games.kapow.app.ui.view_models.UserFeedbackViewModel userFeedback = mUserFeedback;
        // answer
        java.lang.String answer = mAnswer;



        // Index and answer are read at click time, so a row that was reused shows and reports its
        // latest values; clicks before a view model is set do nothing.
        userFeedbackJavaLangObjectNull = (userFeedback) != (null);
        if (userFeedbackJavaLangObjectNull) {




            userFeedback.onClickAnswer(index, answer);
        }
    }
    @Nullable
    public static ItemFeedbackAnswerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag is accepted; any other view gets a
        // RuntimeException instead of a binding.
        if (!"layout/item_feedback_answer_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFeedbackAnswerBinding(bindingComponent, view);
    }
}
