/*
 * Binds a feedback dialog's views to a UserFeedbackViewModel, a UserFeedbackHandler and a
 * DialogFragment, and passes them on to eleven nested bindings: five rating icons, four answer
 * items and a positive and a negative follow-up panel. Each setter, and each change to the view
 * model's observable feedback text, rating or submitted flag, sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings then takes and clears those bits, recomputes only the values whose
 * inputs changed (visibility, icon colour, alpha, submit enabled) and pushes them to the views
 * before running the nested bindings. Clicks go back through _internalCallbackOnClick by source id
 * to the view model or the handler, and typed text flows back into the view model through an
 * inverse binding listener.
 */
package games.kapow.app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.v4.app.DialogFragment;
import android.util.SparseIntArray;
import android.view.View;

import com.facebook.R;

import games.kapow.app.ui.handlers.UserFeedbackHandler;
import games.kapow.app.ui.view_models.UserFeedbackViewModel;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;
import games.kapow.utils.ui.binding_adapters.ViewBindingAdapters;

/**
 * Serves as its own click listener: each OnClickListener below wraps this instance with a source
 * id, and a click calls _internalCallbackOnClick with that id.
 */
public class DialogUserFeedbackBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Describes which views hold included layouts, so mapBindings can create their nested bindings
     * in the given slots of the 26-slot binding array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // For example, the view in slot 6 (rating3) includes one rating item whose binding lands
        // in slot 14 (ratingOkay); slot 9 (feedback) holds the four answer items in slots 17 to
        // 20, and slot 1 (bodyLayout) holds the two follow-up panels in slots 21 and 22.
        sIncludes.setIncludes(6, new String[] {"item_user_feedback"}, new int[] {14}, new int[] {2131034235});
        sIncludes.setIncludes(9, new String[] {"item_feedback_answer", "item_feedback_answer", "item_feedback_answer", "item_feedback_answer"}, new int[] {17, 18, 19, 20}, new int[] {2131034208, 2131034208, 2131034208, 2131034208});
        sIncludes.setIncludes(5, new String[] {"item_user_feedback"}, new int[] {13}, new int[] {2131034235});
        sIncludes.setIncludes(7, new String[] {"item_user_feedback"}, new int[] {15}, new int[] {2131034235});
        sIncludes.setIncludes(1, new String[] {"partial_positive_feedback_layout", "partial_negative_feedback_layout"}, new int[] {21, 22}, new int[] {2131034266, 2131034265});
        sIncludes.setIncludes(8, new String[] {"item_user_feedback"}, new int[] {16}, new int[] {2131034235});
        sIncludes.setIncludes(4, new String[] {"item_user_feedback"}, new int[] {12}, new int[] {2131034235});
        // Views found by view id rather than by binding tag, mapped to slots 23 to 25 (header,
        // title and question); these are only looked up and get no bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131886342, 23);
        sViewsWithIds.put(R.id.title, 24);
        sViewsWithIds.put(2131886350, 25);
    }
    // views
    public final games.kapow.app.databinding.ItemFeedbackAnswerBinding answer1;
    public final games.kapow.app.databinding.ItemFeedbackAnswerBinding answer2;
    public final games.kapow.app.databinding.ItemFeedbackAnswerBinding answer3;
    public final games.kapow.app.databinding.ItemFeedbackAnswerBinding answer4;
    public final android.widget.Button btnSubmit;
    public final android.support.constraint.ConstraintLayout feedback;
    public final android.support.constraint.ConstraintLayout header;
    private final android.widget.ScrollView scrollView;
    private final android.widget.LinearLayout bodyLayout;
    private final games.kapow.app.databinding.PartialPositiveFeedbackLayoutBinding positiveFeedback;
    private final games.kapow.app.databinding.PartialNegativeFeedbackLayoutBinding negativeFeedback;
    private final android.support.constraint.ConstraintLayout answerSection;
    private final android.widget.ImageView closeButton;
    private final games.kapow.app.databinding.ItemUserFeedbackBinding ratingHate;
    private final games.kapow.app.databinding.ItemUserFeedbackBinding ratingMeh;
    private final games.kapow.app.databinding.ItemUserFeedbackBinding ratingOkay;
    private final games.kapow.app.databinding.ItemUserFeedbackBinding ratingLike;
    private final games.kapow.app.databinding.ItemUserFeedbackBinding ratingLove;
    public final android.widget.TextView question;
    public final android.widget.LinearLayout rating1;
    public final android.widget.LinearLayout rating2;
    public final android.widget.LinearLayout rating3;
    public final android.widget.LinearLayout rating4;
    public final android.widget.LinearLayout rating5;
    public final android.widget.EditText textAnswer;
    public final android.widget.TextView title;
    // variables
    private UserFeedbackViewModel mUserFeedback;
    private UserFeedbackHandler mUserFeedbackHandler;
    private DialogFragment mDialogFragment;
    /**
     * One bit per input: 0x1 feedback text, 0x2 rating, 0x4, 0x8, 0x10 and 0x40 the answer
     * bindings, 0x20 submitted, 0x80 handler, 0x100 dialog fragment, 0x200 view model, and 0x400
     * for a full rebind. It starts with every bit set, but the constructor's invalidateAll
     * replaces that with 0x400. Access is always under the lock on this.
     */
    private long mDirtyFlags = -1;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback16;

    /**
     * The 7 passed to super is the number of local observable slots, 0 to 6, that onFieldChange
     * handles. The binding array has 26 entries, one per tagged view, included binding or
     * id-mapped view.
     */
    public DialogUserFeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.answer1 = (games.kapow.app.databinding.ItemFeedbackAnswerBinding) bindings[17];
        setContainedBinding(this.answer1);
        this.answer2 = (games.kapow.app.databinding.ItemFeedbackAnswerBinding) bindings[18];
        setContainedBinding(this.answer2);
        this.answer3 = (games.kapow.app.databinding.ItemFeedbackAnswerBinding) bindings[19];
        setContainedBinding(this.answer3);
        this.answer4 = (games.kapow.app.databinding.ItemFeedbackAnswerBinding) bindings[20];
        setContainedBinding(this.answer4);
        this.btnSubmit = (android.widget.Button) bindings[11];
        // Clearing the tag removes the binding marker that mapBindings used to find the view, so
        // the view's tag is free again.
        this.btnSubmit.setTag(null);
        this.feedback = (android.support.constraint.ConstraintLayout) bindings[9];
        this.feedback.setTag(null);
        this.header = (android.support.constraint.ConstraintLayout) bindings[23];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.bodyLayout = (android.widget.LinearLayout) bindings[1];
        this.bodyLayout.setTag(null);
        this.positiveFeedback = (games.kapow.app.databinding.PartialPositiveFeedbackLayoutBinding) bindings[21];
        setContainedBinding(this.positiveFeedback);
        this.negativeFeedback = (games.kapow.app.databinding.PartialNegativeFeedbackLayoutBinding) bindings[22];
        setContainedBinding(this.negativeFeedback);
        this.answerSection = (android.support.constraint.ConstraintLayout) bindings[2];
        this.answerSection.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[3];
        this.closeButton.setTag(null);
        this.ratingHate = (games.kapow.app.databinding.ItemUserFeedbackBinding) bindings[12];
        setContainedBinding(this.ratingHate);
        this.ratingMeh = (games.kapow.app.databinding.ItemUserFeedbackBinding) bindings[13];
        setContainedBinding(this.ratingMeh);
        this.ratingOkay = (games.kapow.app.databinding.ItemUserFeedbackBinding) bindings[14];
        setContainedBinding(this.ratingOkay);
        this.ratingLike = (games.kapow.app.databinding.ItemUserFeedbackBinding) bindings[15];
        setContainedBinding(this.ratingLike);
        this.ratingLove = (games.kapow.app.databinding.ItemUserFeedbackBinding) bindings[16];
        setContainedBinding(this.ratingLove);
        this.question = (android.widget.TextView) bindings[25];
        this.rating1 = (android.widget.LinearLayout) bindings[4];
        this.rating1.setTag(null);
        this.rating2 = (android.widget.LinearLayout) bindings[5];
        this.rating2.setTag(null);
        this.rating3 = (android.widget.LinearLayout) bindings[6];
        this.rating3.setTag(null);
        this.rating4 = (android.widget.LinearLayout) bindings[7];
        this.rating4.setTag(null);
        this.rating5 = (android.widget.LinearLayout) bindings[8];
        this.rating5.setTag(null);
        this.textAnswer = (android.widget.EditText) bindings[10];
        this.textAnswer.setTag(null);
        this.title = (android.widget.TextView) bindings[24];
        // Marks the root with this binding so the library can find this binding again from the
        // root view.
        setRootTag(root);
        // listeners
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings pass to run every block, including the one-time setup
        // gated on 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        ratingHate.invalidateAll();
        ratingMeh.invalidateAll();
        ratingOkay.invalidateAll();
        ratingLike.invalidateAll();
        ratingLove.invalidateAll();
        answer1.invalidateAll();
        answer2.invalidateAll();
        answer3.invalidateAll();
        answer4.invalidateAll();
        positiveFeedback.invalidateAll();
        negativeFeedback.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are read under the lock; the nested bindings are then asked in turn, and
        // the first one with pending work makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ratingHate.hasPendingBindings()) {
            return true;
        }
        if (ratingMeh.hasPendingBindings()) {
            return true;
        }
        if (ratingOkay.hasPendingBindings()) {
            return true;
        }
        if (ratingLike.hasPendingBindings()) {
            return true;
        }
        if (ratingLove.hasPendingBindings()) {
            return true;
        }
        if (answer1.hasPendingBindings()) {
            return true;
        }
        if (answer2.hasPendingBindings()) {
            return true;
        }
        if (answer3.hasPendingBindings()) {
            return true;
        }
        if (answer4.hasPendingBindings()) {
            return true;
        }
        if (positiveFeedback.hasPendingBindings()) {
            return true;
        }
        if (negativeFeedback.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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

    /**
     * Stores the handler, marks bit 0x80 and schedules a rebind; the handler itself is not
     * observed, so only calling this setter again pushes a new handler to the follow-up panels.
     */
    public void setUserFeedbackHandler(UserFeedbackHandler UserFeedbackHandler) {
        this.mUserFeedbackHandler = UserFeedbackHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    public UserFeedbackHandler getUserFeedbackHandler() {
        return mUserFeedbackHandler;
    }

    /**
     * Bit 0x100 gates only the hand-off to the two follow-up panels; the close click reads the
     * field directly at click time.
     */
    public void setDialogFragment(DialogFragment dialogFragment) {
        this.mDialogFragment = dialogFragment;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public DialogFragment getDialogFragment() {
        return mDialogFragment;
    }

    /**
     * Setting a new view model marks bit 0x200, and every computing block in executeBindings tests
     * it, so all observables are read again from the new model and the listeners are moved to its
     * fields. A null model leaves those values at their defaults: rating 0, not submitted, no
     * text.
     */
    public void setUserFeedback(UserFeedbackViewModel userFeedback) {
        this.mUserFeedback = userFeedback;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public UserFeedbackViewModel getUserFeedback() {
        return mUserFeedback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFeedback((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeRating((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeAnswer3((games.kapow.app.databinding.ItemFeedbackAnswerBinding) object, fieldId);
            case 3 :
                return onChangeAnswer4((games.kapow.app.databinding.ItemFeedbackAnswerBinding) object, fieldId);
            case 4 :
                return onChangeAnswer1((games.kapow.app.databinding.ItemFeedbackAnswerBinding) object, fieldId);
            case 5 :
                return onChangeSubmitted((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeAnswer2((games.kapow.app.databinding.ItemFeedbackAnswerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeedback(android.databinding.ObservableField<java.lang.String> Feedback, int fieldId) {
        // fieldId 0 means the observable's whole value changed, which is how ObservableField,
        // ObservableInt and ObservableBoolean report set(); any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRating(android.databinding.ObservableInt Rating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnswer3(games.kapow.app.databinding.ItemFeedbackAnswerBinding answer3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnswer4(games.kapow.app.databinding.ItemFeedbackAnswerBinding answer4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnswer1(games.kapow.app.databinding.ItemFeedbackAnswerBinding answer1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitted(android.databinding.ObservableBoolean Submitted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnswer2(games.kapow.app.databinding.ItemFeedbackAnswerBinding answer2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives while
            // binding is running sets fresh bits and gets its own later pass, and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ratingEq5 = false;
        int feedbackVisibility = 0;
        ObservableField<String> userFeedbackFeedback = null;
        boolean ratingGt3 = false;
        UserFeedbackHandler userFeedbackHandler = mUserFeedbackHandler;
        boolean ratingEq0 = false;
        ObservableInt userFeedbackRating = null;
        int positiveFeedbackVisibility = 0;
        boolean submitted = false;
        int negativeFeedbackVisibility = 0;
        boolean ratingEq4 = false;
        boolean submittedTrue = false;
        DialogFragment dialogFragment = mDialogFragment;
        boolean ratingEq3 = false;
        boolean ratingLt4 = false;
        Drawable likeImage = null;
        Drawable hateImage = null;
        boolean ratingEq2 = false;
        int answerSectionVisibility = 0;
        Drawable mehImage = null;
        boolean ratingNeq0 = false;
        UserFeedbackViewModel userFeedback = mUserFeedback;
        float ratingAlpha = 0f;
        ObservableBoolean userFeedbackSubmitted = null;
        Drawable loveImage = null;
        Drawable okayImage = null;
        String feedbackText = null;
        boolean ratingEq1 = false;
        int rating = 0;

        // 0x623 is the union of the full-rebind, view-model, submitted, rating and feedback-text
        // bits, the only inputs that the value blocks below read.
        if ((dirtyFlags & 0x623L) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                if (userFeedback != null) {
                    // read user_feedback.feedback
                    userFeedbackFeedback = userFeedback.getFeedback();
                }
                // Registers a listener on the current feedback field in slot 0, replacing any
                // earlier one; with null it drops the old registration, so a later set() on a
                // replaced model's field no longer triggers rebinds here.
                updateRegistration(0, userFeedbackFeedback);
                if (userFeedbackFeedback != null) {
                    feedbackText = userFeedbackFeedback.get();
                }
            }
            if ((dirtyFlags & 0x622L) != 0) {
                if (userFeedback != null) {
                    // read user_feedback.rating
                    userFeedbackRating = userFeedback.getRating();
                }
                updateRegistration(1, userFeedbackRating);
                if (userFeedbackRating != null) {
                    rating = userFeedbackRating.get();
                }
                // ratingGt3 and ratingLt4 are always opposite. The branch bits 0x4000 and 0x400000
                // set here make the 0x404000 block further down read the submitted flag, which
                // both follow-up panels need.
                ratingGt3 = rating > 3;
                ratingLt4 = rating < 4;
                if ((dirtyFlags & 0x622L) != 0) {
                    if (ratingGt3) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x622L) != 0) {
                    if (ratingLt4) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // Skipped when only the submitted flag changed, since none of the rating flags
                // below depend on it.
                if ((dirtyFlags & 0x602L) != 0) {
                    ratingEq0 = rating == 0;
                    ratingNeq0 = rating != 0;
                    if ((dirtyFlags & 0x602L) != 0) {
                        if (ratingEq0) {
                            // With rating 0 every "or rating 0" choice takes its true side, so
                            // only the bits for that side are set; otherwise the bits set here
                            // gate the ratingEq1 to ratingEq5 checks below. For example rating 4
                            // sets 0x200000000, so ratingEq4 is computed as true while ratingEq5
                            // stays false.
                            dirtyFlags = dirtyFlags | 0x10000L | 0x40000L | 0x4000000L | 0x10000000L | 0x40000000L
                                    | 0x400000000L | 0x40000000000L;
                        }
                        else {
                            dirtyFlags = dirtyFlags | 0x8000L | 0x20000L | 0x2000000L | 0x8000000L | 0x20000000L
                                    | 0x200000000L | 0x20000000000L;
                        }
                    }
                    // ratings are dimmed until one is picked
                    ratingAlpha = ratingEq0 ? 0.6f : 1.0f;
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                if (userFeedback != null) {
                    // read user_feedback.submitted
                    userFeedbackSubmitted = userFeedback.isSubmitted();
                }
                // Slot 5 is watched so that a later set() on submitted comes back as bit 0x20 and
                // reruns this block.
                updateRegistration(5, userFeedbackSubmitted);
                if (userFeedbackSubmitted != null) {
                    submitted = userFeedbackSubmitted.get();
                }
                submittedTrue = submitted;
                if ((dirtyFlags & 0x620L) != 0) {
                    if (submittedTrue) {
                        dirtyFlags |= 0x4000000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // The whole answer section, with its rating icons, text field and submit button,
                // is removed from layout once the feedback is submitted.
                answerSectionVisibility = submittedTrue ? View.GONE : View.VISIBLE;
            }
        }
        // Computed only when the rating is not 0; with rating 0 it stays false but is never
        // chosen, because loveColoured then takes its true branch.
        if ((dirtyFlags & 0x8000L) != 0) {
            ratingEq5 = rating == 5;
        }
        if ((dirtyFlags & 0x200000000L) != 0) {
            ratingEq4 = rating == 4;
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            ratingEq3 = rating == 3;
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // the free-text feedback is hidden until a rating of 3 or less is picked
            boolean hideFeedback = ratingEq0 ? true : ratingGt3;
            if ((dirtyFlags & 0x602L) != 0) {
                if (hideFeedback) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            feedbackVisibility = hideFeedback ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x8000000L) != 0) {
            ratingEq2 = rating == 2;
        }
        // Reads the submitted flag again when only the rating changed (bit 0x2): the 0x620 block
        // above did not run then, and without this read submitted would stay false and both
        // follow-up panels would be hidden even after a submit.
        if ((dirtyFlags & 0x404000L) != 0) {
            if (userFeedback != null) {
                // read user_feedback.submitted
                userFeedbackSubmitted = userFeedback.isSubmitted();
            }
            updateRegistration(5, userFeedbackSubmitted);
            if (userFeedbackSubmitted != null) {
                submitted = userFeedbackSubmitted.get();
            }
            submittedTrue = submitted;
            if ((dirtyFlags & 0x620L) != 0) {
                if (submittedTrue) {
                    dirtyFlags |= 0x4000000000L;
                }
                else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x2000000L) != 0) {
            ratingEq1 = rating == 1;
        }
        if ((dirtyFlags & 0x622L) != 0) {
            // after submitting, the positive or the negative follow-up is shown depending on the rating
            boolean showPositive = ratingGt3 ? submittedTrue : false;
            boolean showNegative = ratingLt4 ? submittedTrue : false;
            if ((dirtyFlags & 0x622L) != 0) {
                if (showPositive) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x622L) != 0) {
                if (showNegative) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
            }
            positiveFeedbackVisibility = showPositive ? View.VISIBLE : View.GONE;
            negativeFeedbackVisibility = showNegative ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // every icon is coloured while nothing is picked, otherwise only the picked one
            boolean loveColoured = ratingEq0 ? true : ratingEq5;
            boolean okayColoured = ratingEq0 ? true : ratingEq3;
            boolean hateColoured = ratingEq0 ? true : ratingEq1;
            boolean mehColoured = ratingEq0 ? true : ratingEq2;
            boolean likeColoured = ratingEq0 ? true : ratingEq4;
            if ((dirtyFlags & 0x602L) != 0) {
                if (loveColoured) {
                    dirtyFlags |= 0x100000000000L;
                }
                else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                if (okayColoured) {
                    dirtyFlags |= 0x400000000000L;
                }
                else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                if (hateColoured) {
                    dirtyFlags |= 0x1000000000L;
                }
                else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                if (mehColoured) {
                    dirtyFlags |= 0x10000000000L;
                }
                else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                if (likeColoured) {
                    dirtyFlags |= 0x100000000L;
                }
                else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            // For each icon the first resource id is used when it is coloured and the second
            // otherwise.
            loveImage = getDrawableFromResource(getRoot(), loveColoured ? 2130837941 : 2130837942);
            okayImage = getDrawableFromResource(getRoot(), okayColoured ? 2130838007 : 2130838008);
            hateImage = getDrawableFromResource(getRoot(), hateColoured ? 2130837774 : 2130837775);
            mehImage = getDrawableFromResource(getRoot(), mehColoured ? 2130837954 : 2130837955);
            likeImage = getDrawableFromResource(getRoot(), likeColoured ? 2130837935 : 2130837936);
        }
        // The view model goes to the four answers and the negative panel on a full rebind or a new
        // model; the positive panel is given only the handler and the dialog fragment.
        if ((dirtyFlags & 0x600L) != 0) {
            this.answer1.setUserFeedback(userFeedback);
            this.answer2.setUserFeedback(userFeedback);
            this.answer3.setUserFeedback(userFeedback);
            this.answer4.setUserFeedback(userFeedback);
            this.negativeFeedback.setUserFeedback(userFeedback);
        }
        // Runs only on a full rebind: the answer indices 0 to 3, the fixed answer and rating label
        // strings, the close icon tint and all click listeners are set once here, because none of
        // them depend on the bound variables.
        if ((dirtyFlags & 0x400L) != 0) {
            this.answer1.setIndex(0);
            this.answer1.setAnswer(getRoot().getResources().getString(2131361959));
            this.answer2.setIndex(1);
            this.answer2.setAnswer(getRoot().getResources().getString(2131361921));
            this.answer3.setIndex(2);
            this.answer3.setAnswer(getRoot().getResources().getString(2131362038));
            this.answer4.setIndex(3);
            this.answer4.setAnswer(getRoot().getResources().getString(2131362053));
            this.btnSubmit.setOnClickListener(mCallback15);
            ImageViewBindingAdapters.tintImage(this.closeButton, getColorFromResource(this.closeButton, 2131755102));
            this.closeButton.setOnClickListener(mCallback10);
            this.ratingHate.setRating(getRoot().getResources().getString(2131361972));
            this.ratingMeh.setRating(getRoot().getResources().getString(2131362016));
            this.ratingOkay.setRating(getRoot().getResources().getString(2131361996));
            this.ratingLike.setRating(getRoot().getResources().getString(2131362004));
            this.ratingLove.setRating(getRoot().getResources().getString(2131362010));
            this.rating1.setOnClickListener(mCallback11);
            this.rating2.setOnClickListener(mCallback12);
            this.rating3.setOnClickListener(mCallback16);
            this.rating4.setOnClickListener(mCallback13);
            this.rating5.setOnClickListener(mCallback14);
            // Only the after-change hook is given, so each edit in the text field runs the inverse
            // listener below, which writes the text back into the view model.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textAnswer, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textAnswerandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // Submit stays disabled until a rating from 1 to 5 is picked, because ratingNeq0 is
            // false for rating 0 and for a null model.
            this.btnSubmit.setEnabled(ratingNeq0);
            this.feedback.setVisibility(feedbackVisibility);
            this.ratingHate.setImage(hateImage);
            this.ratingMeh.setImage(mehImage);
            this.ratingOkay.setImage(okayImage);
            this.ratingLike.setImage(likeImage);
            this.ratingLove.setImage(loveImage);
            // setAlpha needs API level 11, so older devices keep full opacity.
            if (getBuildSdkInt() >= 11) {

                this.rating1.setAlpha(ratingAlpha);
                this.rating2.setAlpha(ratingAlpha);
                this.rating3.setAlpha(ratingAlpha);
                this.rating4.setAlpha(ratingAlpha);
                this.rating5.setAlpha(ratingAlpha);
            }
        }
        if ((dirtyFlags & 0x622L) != 0) {
            // Visibility is set on the root of each panel's nested binding, not on a view in this
            // layout.
            this.positiveFeedback.getRoot().setVisibility(positiveFeedbackVisibility);
            this.negativeFeedback.getRoot().setVisibility(negativeFeedbackVisibility);
        }
        // 0x500 is the full-rebind bit plus the dialog-fragment bit, so the panels get a new
        // fragment without recomputing anything else.
        if ((dirtyFlags & 0x500L) != 0) {
            this.positiveFeedback.setDialogFragment(dialogFragment);
            this.negativeFeedback.setDialogFragment(dialogFragment);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.positiveFeedback.setUserFeedbackHandler(userFeedbackHandler);
            this.negativeFeedback.setUserFeedbackHandler(userFeedbackHandler);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.answerSection.setVisibility(answerSectionVisibility);
            // Passes the submitted flag along with the text field, so the adapter can react when
            // the answer section is hidden.
            ViewBindingAdapters.hideKeyboard(this.textAnswer, submitted);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Text set here from the model and text typed by the user (sent back by the inverse
            // listener) both go through the same feedback field, keeping the field and the model
            // in step.
            TextViewBindingAdapter.setText(this.textAnswer, feedbackText);
        }
        // Nested bindings run after their variables were set above, so they render with this
        // pass's values instead of waiting for their own scheduled pass.
        executeBindingsOn(ratingHate);
        executeBindingsOn(ratingMeh);
        executeBindingsOn(ratingOkay);
        executeBindingsOn(ratingLike);
        executeBindingsOn(ratingLove);
        executeBindingsOn(answer1);
        executeBindingsOn(answer2);
        executeBindingsOn(answer3);
        executeBindingsOn(answer4);
        executeBindingsOn(positiveFeedback);
        executeBindingsOn(negativeFeedback);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Each case copies the field into a local before the null check, so the checked value is
        // the one called even if the field is replaced on another thread; with no view model or
        // handler the click is ignored.
        switch(sourceId) {
            case 7: {
                // localize variables for thread safety
                UserFeedbackViewModel userFeedback = mUserFeedback;
                // user_feedback != null
                boolean userFeedbackJavaLangObjectNull = false;

                userFeedbackJavaLangObjectNull = (userFeedback != null);
                if (userFeedbackJavaLangObjectNull) {
                    userFeedback.onClickSubmit();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                UserFeedbackViewModel userFeedback = mUserFeedback;
                // user_feedback != null
                boolean userFeedbackJavaLangObjectNull = false;

                userFeedbackJavaLangObjectNull = (userFeedback) != (null);
                if (userFeedbackJavaLangObjectNull) {
                    // Source id 5 is attached to rating4, so this reports a rating of 4.
                    userFeedback.onClickRating(4);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                UserFeedbackViewModel userFeedback = mUserFeedback;
                // user_feedback != null
                boolean userFeedbackJavaLangObjectNull = false;

                userFeedbackJavaLangObjectNull = (userFeedback) != (null);
                if (userFeedbackJavaLangObjectNull) {
                    userFeedback.onClickRating(5);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                UserFeedbackViewModel userFeedback = mUserFeedback;
                // user_feedback != null
                boolean userFeedbackJavaLangObjectNull = false;

                userFeedbackJavaLangObjectNull = (userFeedback) != (null);
                if (userFeedbackJavaLangObjectNull) {
                    userFeedback.onClickRating(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                UserFeedbackViewModel userFeedback = mUserFeedback;
                // user_feedback != null
                boolean userFeedbackJavaLangObjectNull = false;

                userFeedbackJavaLangObjectNull = (userFeedback) != (null);
                if (userFeedbackJavaLangObjectNull) {
                    userFeedback.onClickRating(2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                UserFeedbackViewModel userFeedback = mUserFeedback;
                // user_feedback != null
                boolean userFeedbackJavaLangObjectNull = false;

                userFeedbackJavaLangObjectNull = (userFeedback) != (null);
                if (userFeedbackJavaLangObjectNull) {
                    userFeedback.onClickRating(3);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                UserFeedbackHandler userFeedbackHandler = mUserFeedbackHandler;
                DialogFragment dialogFragment = mDialogFragment;
                // mUserFeedbackHandler != null
                boolean userFeedbackHandlerJavaLangObjectNull = false;

                userFeedbackHandlerJavaLangObjectNull = (userFeedbackHandler) != (null);
                if (userFeedbackHandlerJavaLangObjectNull) {
                    // Only the handler is checked for null; the dialog fragment is passed as it
                    // is, possibly null.
                    userFeedbackHandler.onClickClose(dialogFragment);
                }
                break;
            }
        }
    }
    /**
     * The root must carry this layout's binding tag; any other view, including one with no tag,
     * throws instead of binding the wrong layout.
     */
    public static DialogUserFeedbackBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {

        if (!"layout/dialog_user_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUserFeedbackBinding(bindingComponent, view);

    }
    /**
     * Sends text edits back to the model: setting the feedback field raises slot 0, which marks
     * bit 0x1 and triggers a rebind of the text field.
     */
    private android.databinding.InverseBindingListener textAnswerandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user_feedback.feedback
            java.lang.String callbackArg = android.databinding.adapters.TextViewBindingAdapter.getTextString(textAnswer);
            // localize variables for thread safety
            UserFeedbackViewModel userFeedback = mUserFeedback;
            // user_feedback != null
            boolean userFeedbackJavaLangObjectNull = false;

            userFeedbackJavaLangObjectNull = (userFeedback) != (null);
            if (userFeedbackJavaLangObjectNull) {
                // user_feedback.feedback
                android.databinding.ObservableField<java.lang.String> userFeedbackFeedback = userFeedback.getFeedback();
                // user_feedback.feedback != null
                boolean userFeedbackFeedbackJavaLangObjectNull = ((userFeedbackFeedback) != (null));
                if (userFeedbackFeedbackJavaLangObjectNull) {
                    // With a null view model or a null feedback field the typed text is dropped
                    // and stays only in the view.
                    userFeedbackFeedback.set(((java.lang.String) (callbackArg)));
                }
            }
        }
    };
}
