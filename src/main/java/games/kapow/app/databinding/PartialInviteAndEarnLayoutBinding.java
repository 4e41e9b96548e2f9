/*
 * Binds an invite screen's views to an InviteViewModel: a mascot image and tint, a title, a
 * referral message, and up to five share options shown through included item_app_share bindings.
 * Setting the view model or a change in its observable referral amount sets bits in a shared dirty
 * mask and requests a rebind. executeBindings then reads that mask to decide which values to
 * recompute and which views to update. It also pushes icon and name values into the five included
 * bindings and runs them. Clicks on the five option rows all arrive in one callback, which passes
 * the matching list entry to the view model's invite handler.
 */
package games.kapow.app.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import games.kapow.app.ui.handlers.InviteHandler;
import games.kapow.app.ui.handlers.RoomInviteHandler;
import games.kapow.app.ui.view_models.InviteViewModel;
import games.kapow.app.ui.view_models.ThemeViewModel;
import games.kapow.pontus.models.Medium;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;

import java.util.List;

/**
 * Implements the click-listener callback interface so that all five option rows share one dispatch
 * method, told apart by the integer id each listener was created with.
 */
public class PartialInviteAndEarnLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Describes which slots hold included layouts. Each option container slot owns one
     * item_app_share binding, stored in a later slot of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots for views that carry an id but no bound expression, so
     * mapBindings can still find them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the 17 binding slots that the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Container slot 4 holds an item_app_share layout whose binding lands in slot 9. The same
        // pattern pairs 5 with 10, 6 with 11, 7 with 12 and 8 with 13, and the constructor reads
        // those slots.
        sIncludes.setIncludes(4, 
            new String[] {"item_app_share"},
            new int[] {9},
            new int[] {games.kapow.app.R.layout.item_app_share});
        sIncludes.setIncludes(6, 
            new String[] {"item_app_share"},
            new int[] {11},
            new int[] {games.kapow.app.R.layout.item_app_share});
        sIncludes.setIncludes(7, 
            new String[] {"item_app_share"},
            new int[] {12},
            new int[] {games.kapow.app.R.layout.item_app_share});
        sIncludes.setIncludes(5, 
            new String[] {"item_app_share"},
            new int[] {10},
            new int[] {games.kapow.app.R.layout.item_app_share});
        sIncludes.setIncludes(8, 
            new String[] {"item_app_share"},
            new int[] {13},
            new int[] {games.kapow.app.R.layout.item_app_share});
        // Slots 14 to 16 follow the 13 expression and include slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(games.kapow.app.R.id.guideline_first, 14);
        sViewsWithIds.put(games.kapow.app.R.id.guideline_second, 15);
        sViewsWithIds.put(games.kapow.app.R.id.header_layout, 16);
    }
    // views
    public final android.support.constraint.ConstraintLayout constraintLayout;
    public final android.support.constraint.Guideline guidelineFirst;
    public final android.support.constraint.Guideline guidelineSecond;
    public final android.support.constraint.ConstraintLayout headerLayout;
    public final android.widget.ImageView inviteMascot;
    /**
     * The five included share-item bindings are the first to fifth options in order. Each receives
     * its icon and name from executeBindings, which also runs their own pending bindings.
     */
    private final games.kapow.app.databinding.ItemAppShareBinding mboundView4;
    private final games.kapow.app.databinding.ItemAppShareBinding mboundView5;
    private final games.kapow.app.databinding.ItemAppShareBinding mboundView6;
    private final games.kapow.app.databinding.ItemAppShareBinding mboundView7;
    private final games.kapow.app.databinding.ItemAppShareBinding mboundView8;
    public final android.widget.TextView message;
    public final android.widget.LinearLayout optionFive;
    public final android.widget.LinearLayout optionFour;
    public final android.widget.LinearLayout optionOne;
    public final android.widget.LinearLayout optionThree;
    public final android.widget.LinearLayout optionTwo;
    public final android.widget.TextView title;
    // variables
    private games.kapow.app.ui.view_models.InviteViewModel mInviteViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback67;
    /**
     * Each listener carries the id it was built with (1 to 5). That id selects both the option row
     * and the list index (id minus one) in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnClickListener mCallback65;
    private final android.view.View.OnClickListener mCallback66;
    private final android.view.View.OnClickListener mCallback69;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Wires every view and included binding found under root, creates the click listeners, then
     * calls invalidateAll. That call overwrites the all-ones initial dirty mask with only the
     * full-refresh bit 0x4.
     */
    public PartialInviteAndEarnLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable-field slot, used for the referral amount
        // registered as local field 0.
        super(bindingComponent, root, 1);
        // Walks the view tree under root and fills a 17-entry array indexed by the slot numbers
        // used below, sIncludes and sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.constraintLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Tags are cleared on views after mapping. Only the root keeps a tag, set by setRootTag
        // below.
        this.constraintLayout.setTag(null);
        this.guidelineFirst = (android.support.constraint.Guideline) bindings[14];
        this.guidelineSecond = (android.support.constraint.Guideline) bindings[15];
        this.headerLayout = (android.support.constraint.ConstraintLayout) bindings[16];
        this.inviteMascot = (android.widget.ImageView) bindings[1];
        this.inviteMascot.setTag(null);
        // Contained bindings are attached to this parent so their lifecycle follows it.
        this.mboundView4 = (games.kapow.app.databinding.ItemAppShareBinding) bindings[9];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (games.kapow.app.databinding.ItemAppShareBinding) bindings[10];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (games.kapow.app.databinding.ItemAppShareBinding) bindings[11];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (games.kapow.app.databinding.ItemAppShareBinding) bindings[12];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (games.kapow.app.databinding.ItemAppShareBinding) bindings[13];
        setContainedBinding(this.mboundView8);
        this.message = (android.widget.TextView) bindings[3];
        this.message.setTag(null);
        this.optionFive = (android.widget.LinearLayout) bindings[8];
        this.optionFive.setTag(null);
        this.optionFour = (android.widget.LinearLayout) bindings[7];
        this.optionFour.setTag(null);
        this.optionOne = (android.widget.LinearLayout) bindings[4];
        this.optionOne.setTag(null);
        this.optionThree = (android.widget.LinearLayout) bindings[6];
        this.optionThree.setTag(null);
        this.optionTwo = (android.widget.LinearLayout) bindings[5];
        this.optionTwo.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback67 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Listener ids 1 to 5 correspond to optionOne through optionFive, not to the callback
        // field names. For example, mCallback68 carries id 4 and is set on optionFour.
        mCallback68 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback65 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback66 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback69 = new android.databinding.generated.callback.OnClickListener(this, 5);
        invalidateAll();
    }

    /**
     * Marks everything as needing a rebind. Bit 0x4 alone forces every guarded section of
     * executeBindings to run, including the one-time listener setup, because each mask tested
     * there (0x7, 0x6, 0x4) contains 0x4.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any earlier bits are dropped, because 0x4 already
                // implies all of them.
                mDirtyFlags = 0x4L;
        }
        // Included bindings keep their own dirty state, so they must be invalidated too. Otherwise
        // their stale values would survive the refresh.
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's mask is nonzero or if any of the five included
     * bindings has pending work. It stops at the first one found.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 27, the same id that setInviteViewModel announces through
     * notifyPropertyChanged. It returns false for any other id, so the caller knows the variable
     * was not used. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setInviteViewModel((games.kapow.app.ui.view_models.InviteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and raises bit 0x2, which executeBindings treats as "reread
     * everything derived from the view model". A null argument is allowed: every read of
     * mInviteViewModel below checks for null first.
     */
    public void setInviteViewModel(games.kapow.app.ui.view_models.InviteViewModel InviteViewModel) {
        this.mInviteViewModel = InviteViewModel;
        synchronized(this) {
            // The lock guards mDirtyFlags, which executeBindings reads and clears under the same
            // monitor.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Receives change notifications from registered observables. Local field 0 is the referral
     * amount registered in executeBindings. Returning true marks the binding as needing a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReferralAmount((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for fieldId 0. Any other property id is ignored and returns false, so no
     * rebind is scheduled for it.
     */
    private boolean onChangeReferralAmount(android.databinding.ObservableField<String> ReferralAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Recomputes bound values according to dirty bits. Bits 0x1 (referral amount changed), 0x2
     * (view model set) and 0x4 (full refresh) are the triggers. Higher bits are set locally during
     * this pass to record which side of each conditional was chosen, so only the needed values are
     * read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the mask and clears it under the lock. Changes that arrive while
        // views are being updated then set fresh bits and lead to another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass works on one view model, even if
        // setInviteViewModel runs concurrently.
        InviteViewModel inviteViewModel = mInviteViewModel;
        ObservableField<String> referralAmount = null;
        String referralAmountValue = null;
        boolean referralAmountNull = false;
        ThemeViewModel themeViewModel = null;
        boolean themeViewModelNotNull = false;
        int colorPrimaryDark = 0;
        int mascotTint = 0;
        Drawable mascotDrawable = null;
        List<Medium> inviteOptionsList = null;
        InviteHandler inviteHandler = null;
        // true when the handler is not a RoomInviteHandler
        boolean notRoomInvite;
        Medium firstMedium = null;
        Medium secondMedium = null;
        Medium thirdMedium = null;
        Medium fourthMedium = null;
        Medium fifthMedium = null;
        boolean fourthMediumNotNull = false;
        boolean fifthMediumNotNull = false;
        Integer firstIcon = null;
        Integer secondIcon = null;
        Integer thirdIcon = null;
        Integer fourthIcon = null;
        Integer fifthIcon = null;
        String firstName = null;
        String secondName = null;
        String thirdName = null;
        String fourthName = null;
        String fifthName = null;
        int firstIconValue = 0;
        int secondIconValue = 0;
        int thirdIconValue = 0;
        int fourthIconValue = 0;
        int fifthIconValue = 0;
        String fourthNameOrEmpty = null;
        String fifthNameOrEmpty = null;
        int fourthVisibility = 0;
        int fifthVisibility = 0;
        String titleText = null;
        String formattedMessage = null;
        String genericMessage = null;
        String messageText = null;

        // Any trigger bit rereads the referral amount. For example, when only the amount changed
        // (dirtyFlags 0x1), this block runs but the inner 0x6 block is skipped, so the theme,
        // option list and title are not reread.
        if ((dirtyFlags & 0x7L) != 0) {

                if (inviteViewModel != null) {
                    // read inviteViewModel.referralAmount
                    referralAmount = inviteViewModel.getReferralAmount();
                }
                // Keeps observable slot 0 pointed at the current view model's amount field. Its
                // later changes then reach onFieldChange as local field 0. The call is made even
                // when referralAmount is null.
                updateRegistration(0, referralAmount);

                if (referralAmount != null) {
                    // read inviteViewModel.referralAmount.get()
                    referralAmountValue = referralAmount.get();
                }
                // The null check picks the message variant. 0x4000000 means no amount, so a
                // generic message is used. 0x2000000 means an amount is present and is formatted
                // into a message.
                referralAmountNull = referralAmountValue == null;
            if ((dirtyFlags & 0x7L) != 0) {
                    if (referralAmountNull) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
            }
            // Only a new view model or a full refresh rereads the theme, option list and handler,
            // since the referral field alone cannot change them.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (inviteViewModel != null) {
                        themeViewModel = inviteViewModel.getThemeViewModel();
                        inviteOptionsList = inviteViewModel.getInviteOptionsList();
                        inviteHandler = inviteViewModel.getInviteHandler();
                    }
                    themeViewModelNotNull = themeViewModel != null;
                    // An instanceof test is false for null, so a missing handler counts as not a
                    // room invite and gets the non-room strings.
                    boolean roomInvite = inviteHandler instanceof RoomInviteHandler;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (themeViewModelNotNull) {
                            // 0x10 and 0x1000000 record that a theme exists. Later, 0x10 gates
                            // reading colorPrimaryDark. 0x8 and 0x800000 record the opposite case.
                            dirtyFlags = dirtyFlags | 0x10L | 0x1000000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x8L | 0x800000L;
                    }
                }
                    // When the list is non-null, it must hold at least five entries, because
                    // indices 0 to 4 are read without a size check.
                    if (inviteOptionsList != null) {
                        secondMedium = inviteOptionsList.get(1);
                        fourthMedium = inviteOptionsList.get(3);
                        fifthMedium = inviteOptionsList.get(4);
                        firstMedium = inviteOptionsList.get(0);
                        thirdMedium = inviteOptionsList.get(2);
                    }
                    // The mascot drawable is one of two drawable resources, chosen by whether a
                    // theme view model is present.
                    if (themeViewModelNotNull) {
                        mascotDrawable = getDrawableFromResource(inviteMascot, 2130837891);
                    }
                    else {
                        mascotDrawable = getDrawableFromResource(inviteMascot, 2130837890);
                    }
                    // Records room versus non-room in bits 0x40/0x20. It then combines that with
                    // the amount-present bit (0x2000000 giving 0x4000/0x2000) and the amount-null
                    // bit (0x4000000 giving 0x400000/0x200000).
                    notRoomInvite = !roomInvite;
                    fourthMediumNotNull = fourthMedium != null;
                    fifthMediumNotNull = fifthMedium != null;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (notRoomInvite) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // This and the next check combine two earlier choices: whether an amount is
                // present and whether the handler is a room handler.
                if ((dirtyFlags & 0x2000000L) != 0) {
                    if (notRoomInvite) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x4000000L) != 0) {
                    if (notRoomInvite) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // A non-null fourth medium sets 0x100 and 0x40000, which later gate reading its
                // name and icon. A null one sets the 0x80 family, and the row is hidden with empty
                // values.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (fourthMediumNotNull) {
                            dirtyFlags = dirtyFlags | 0x100L | 0x40000L | 0x100000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x80L | 0x20000L | 0x80000L;
                    }
                }
                // Same scheme for the fifth medium: 0x1000 gates its name and 0x400 its icon.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (fifthMediumNotNull) {
                            dirtyFlags = dirtyFlags | 0x400L | 0x1000L | 0x10000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x200L | 0x800L | 0x8000L;
                    }
                }
                    if (secondMedium != null) {
                        secondName = secondMedium.getOptionName();
                        secondIcon = secondMedium.getIcon();
                    }
                    if (firstMedium != null) {
                        firstIcon = firstMedium.getIcon();
                        firstName = firstMedium.getOptionName();
                    }
                    if (thirdMedium != null) {
                        thirdName = thirdMedium.getOptionName();
                        thirdIcon = thirdMedium.getIcon();
                    }
                    // The title is one of two string resources, chosen by room versus non-room
                    // handler.
                    if (notRoomInvite) {
                        titleText = title.getResources().getString(2131362148);
                    }
                    else {
                        titleText = title.getResources().getString(2131362141);
                    }
                    // Options four and five may be absent, so their rows collapse with GONE. The
                    // first three rows have no visibility control.
                    fourthVisibility = fourthMediumNotNull ? View.VISIBLE : View.GONE;
                    fifthVisibility = fifthMediumNotNull ? View.VISIBLE : View.GONE;
                    // safeUnbox turns a null Integer into 0. For example, a first medium that is
                    // null or has no icon gives icon value 0.
                    secondIconValue = DynamicUtil.safeUnbox(secondIcon);
                    firstIconValue = DynamicUtil.safeUnbox(firstIcon);
                    thirdIconValue = DynamicUtil.safeUnbox(thirdIcon);
            }
        }
        // The fourth and fifth mediums are read only when their selection bits show them to be
        // non-null. Those bits are set only in the 0x6 branch, so these reads happen only on a
        // view-model-driven pass.
        if ((dirtyFlags & 0x400L) != 0 && fifthMedium != null) {
            fifthIcon = fifthMedium.getIcon();
        }
        if ((dirtyFlags & 0x100L) != 0 && fourthMedium != null) {
            fourthName = fourthMedium.getOptionName();
        }
        if ((dirtyFlags & 0x1000L) != 0 && fifthMedium != null) {
            fifthName = fifthMedium.getOptionName();
        }
        if ((dirtyFlags & 0x40000L) != 0 && fourthMedium != null) {
            fourthIcon = fourthMedium.getIcon();
        }
        // Bit 0x10 is set only when a theme view model exists. The tint colour is therefore read
        // only in that case and otherwise stays 0.
        if ((dirtyFlags & 0x10L) != 0 && themeViewModel != null) {
            colorPrimaryDark = themeViewModel.getColorPrimaryDark();
        }
        // Runs whenever the amount state is known (either 0x2000000 or 0x4000000). The handler is
        // reread here because an amount-only pass (0x1) skips the 0x6 block where notRoomInvite
        // was first computed.
        if ((dirtyFlags & 0x6000000L) != 0) {

                if (inviteViewModel != null) {
                    // read inviteViewModel.inviteHandler
                    inviteHandler = inviteViewModel.getInviteHandler();
                }
                // Recomputed so that message selection below always uses the current handler type,
                // whichever block ran first.
                notRoomInvite = !(inviteHandler instanceof RoomInviteHandler);
            if ((dirtyFlags & 0x6L) != 0) {
                    if (notRoomInvite) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                    if (notRoomInvite) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                    if (notRoomInvite) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
            }
            // With an amount present, one of two format strings (non-room or room) is chosen, and
            // the amount is substituted into it.
            if ((dirtyFlags & 0x2000000L) != 0) {
                    String messageFormat;
                    if (notRoomInvite) {
                        messageFormat = message.getResources().getString(2131362017);
                    }
                    else {
                        messageFormat = message.getResources().getString(2131362019);
                    }
                    // The amount is passed as the single format argument. For example, a stored
                    // value of "50" is inserted wherever the chosen format string places its
                    // argument.
                    formattedMessage = String.format(messageFormat, referralAmountValue);
            }
            // With no amount, one of two fixed strings is used instead, again chosen by handler
            // type.
            if ((dirtyFlags & 0x4000000L) != 0) {
                    if (notRoomInvite) {
                        genericMessage = message.getResources().getString(2131362018);
                    }
                    else {
                        genericMessage = message.getResources().getString(2131362020);
                    }
            }
        }
        // Collapses absent options to neutral values. For example, a null fourth medium yields
        // name "" and icon 0, matching its GONE row. A present one uses the name and icon read
        // above.
        if ((dirtyFlags & 0x6L) != 0) {
                // Tint 0 is used when there is no theme. colorPrimaryDark was loaded only when the
                // theme exists.
                mascotTint = themeViewModelNotNull ? colorPrimaryDark : 0;
                fourthNameOrEmpty = fourthMediumNotNull ? fourthName : "";
                Integer fifthIconOrZero = fifthMediumNotNull ? fifthIcon.intValue() : 0;
                fifthNameOrEmpty = fifthMediumNotNull ? fifthName : "";
                Integer fourthIconOrZero = fourthMediumNotNull ? fourthIcon.intValue() : 0;
                fifthIconValue = DynamicUtil.safeUnbox(fifthIconOrZero);
                fourthIconValue = DynamicUtil.safeUnbox(fourthIconOrZero);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Picks the generic message when the amount is null and the formatted one
                // otherwise. This runs on every trigger bit, so amount-only changes still update
                // the text.
                messageText = referralAmountNull ? genericMessage : formattedMessage;
        }
        // View updates that depend on the view model happen only on a view-model or full-refresh
        // pass. An amount-only pass leaves the mascot, option rows and title untouched.
        if ((dirtyFlags & 0x6L) != 0) {

                this.inviteMascot.setImageDrawable(mascotDrawable);
                // The tint goes through a shared image binding adapter, applied after the drawable
                // is set on the same view.
                ImageViewBindingAdapters.tintImage(this.inviteMascot, mascotTint);
                this.mboundView4.setIcon(firstIconValue);
                this.mboundView4.setName(firstName);
                this.mboundView5.setIcon(secondIconValue);
                this.mboundView5.setName(secondName);
                this.mboundView6.setIcon(thirdIconValue);
                this.mboundView6.setName(thirdName);
                this.mboundView7.setIcon(fourthIconValue);
                this.mboundView7.setName(fourthNameOrEmpty);
                this.mboundView8.setIcon(fifthIconValue);
                this.mboundView8.setName(fifthNameOrEmpty);
                this.optionFive.setVisibility(fifthVisibility);
                this.optionFour.setVisibility(fourthVisibility);
                TextViewBindingAdapter.setText(this.title, titleText);
        }
        // Message text is written on any trigger, because it depends on both the amount and the
        // view model.
        if ((dirtyFlags & 0x7L) != 0) {

                TextViewBindingAdapter.setText(this.message, messageText);
        }
        // Listeners do not depend on any variable, so they are attached only on a full refresh
        // (bit 0x4). The constructor's invalidateAll guarantees that refresh happens at least
        // once.
        if ((dirtyFlags & 0x4L) != 0) {

                this.optionFive.setOnClickListener(mCallback69);
                this.optionFour.setOnClickListener(mCallback68);
                this.optionOne.setOnClickListener(mCallback65);
                this.optionThree.setOnClickListener(mCallback67);
                this.optionTwo.setOnClickListener(mCallback66);
        }
        // Runs each included binding after its icon and name were pushed above, so their views
        // show the new values within this same pass.
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The id from the listener selects the option. The view model, handler and list are read
        // at click time, not taken from the last bind. If any of them is null, the click does
        // nothing.
        switch(sourceId) {
            case 1: {

                    games.kapow.app.ui.view_models.InviteViewModel inviteViewModel = mInviteViewModel;
                    // inviteViewModel != null
                    boolean inviteViewModelJavaLangObjectNull = (inviteViewModel) != (null);


                    // Each check guards the next read, so a click before a view model is set, or
                    // with no handler, is ignored instead of throwing.
                    if (inviteViewModelJavaLangObjectNull) {

                        InviteHandler inviteViewModelInviteHandler = inviteViewModel.getInviteHandler();
                        // inviteViewModel.inviteHandler != null
                        boolean inviteViewModelInviteHandlerJavaLangObjectNull = (inviteViewModelInviteHandler) != (null);


                        if (inviteViewModelInviteHandlerJavaLangObjectNull) {

                            List<Medium> inviteViewModelInviteOptionsList = inviteViewModel.getInviteOptionsList();
                            // inviteViewModel.inviteOptionsList != null
                            boolean inviteViewModelInviteOptionsListJavaLangObjectNull = (inviteViewModelInviteOptionsList) != (null);


                            if (inviteViewModelInviteOptionsListJavaLangObjectNull) {

                                // inviteViewModel.inviteOptionsList.get(0)
                                games.kapow.pontus.models.Medium inviteViewModelInviteOptionsListGet0 = inviteViewModelInviteOptionsList.get(0);


                                // Passes the root view's context and the first list entry to the
                                // handler. The other cases do the same with indices 1 to 4.
                                inviteViewModelInviteHandler.onClickOption(getRoot().getContext(), inviteViewModelInviteOptionsListGet0);
                            }
                        }
                    }
                    break;
            }
            case 2: {

                    games.kapow.app.ui.view_models.InviteViewModel inviteViewModel = mInviteViewModel;
                    // inviteViewModel != null
                    boolean inviteViewModelJavaLangObjectNull = (inviteViewModel) != (null);


                    if (inviteViewModelJavaLangObjectNull) {

                        InviteHandler inviteViewModelInviteHandler = inviteViewModel.getInviteHandler();
                        // inviteViewModel.inviteHandler != null
                        boolean inviteViewModelInviteHandlerJavaLangObjectNull = (inviteViewModelInviteHandler) != (null);


                        if (inviteViewModelInviteHandlerJavaLangObjectNull) {

                            List<Medium> inviteViewModelInviteOptionsList = inviteViewModel.getInviteOptionsList();
                            // inviteViewModel.inviteOptionsList != null
                            boolean inviteViewModelInviteOptionsListJavaLangObjectNull = (inviteViewModelInviteOptionsList) != (null);


                            if (inviteViewModelInviteOptionsListJavaLangObjectNull) {

                                // inviteViewModel.inviteOptionsList.get(1)
                                games.kapow.pontus.models.Medium inviteViewModelInviteOptionsListGet1 = inviteViewModelInviteOptionsList.get(1);


                                inviteViewModelInviteHandler.onClickOption(getRoot().getContext(), inviteViewModelInviteOptionsListGet1);
                            }
                        }
                    }
                    break;
            }
            case 3: {

                    games.kapow.app.ui.view_models.InviteViewModel inviteViewModel = mInviteViewModel;
                    // inviteViewModel != null
                    boolean inviteViewModelJavaLangObjectNull = (inviteViewModel) != (null);


                    if (inviteViewModelJavaLangObjectNull) {

                        InviteHandler inviteViewModelInviteHandler = inviteViewModel.getInviteHandler();
                        // inviteViewModel.inviteHandler != null
                        boolean inviteViewModelInviteHandlerJavaLangObjectNull = (inviteViewModelInviteHandler) != (null);


                        if (inviteViewModelInviteHandlerJavaLangObjectNull) {

                            List<Medium> inviteViewModelInviteOptionsList = inviteViewModel.getInviteOptionsList();
                            // inviteViewModel.inviteOptionsList != null
                            boolean inviteViewModelInviteOptionsListJavaLangObjectNull = (inviteViewModelInviteOptionsList) != (null);


                            if (inviteViewModelInviteOptionsListJavaLangObjectNull) {

                                // inviteViewModel.inviteOptionsList.get(2)
                                games.kapow.pontus.models.Medium inviteViewModelInviteOptionsListGet2 = inviteViewModelInviteOptionsList.get(2);


                                inviteViewModelInviteHandler.onClickOption(getRoot().getContext(), inviteViewModelInviteOptionsListGet2);
                            }
                        }
                    }
                    break;
            }
            case 4: {

                    games.kapow.app.ui.view_models.InviteViewModel inviteViewModel = mInviteViewModel;
                    // inviteViewModel != null
                    boolean inviteViewModelJavaLangObjectNull = (inviteViewModel) != (null);


                    if (inviteViewModelJavaLangObjectNull) {

                        InviteHandler inviteViewModelInviteHandler = inviteViewModel.getInviteHandler();
                        // inviteViewModel.inviteHandler != null
                        boolean inviteViewModelInviteHandlerJavaLangObjectNull = (inviteViewModelInviteHandler) != (null);


                        if (inviteViewModelInviteHandlerJavaLangObjectNull) {

                            List<Medium> inviteViewModelInviteOptionsList = inviteViewModel.getInviteOptionsList();
                            // inviteViewModel.inviteOptionsList != null
                            boolean inviteViewModelInviteOptionsListJavaLangObjectNull = (inviteViewModelInviteOptionsList) != (null);


                            if (inviteViewModelInviteOptionsListJavaLangObjectNull) {

                                // inviteViewModel.inviteOptionsList.get(3)
                                games.kapow.pontus.models.Medium inviteViewModelInviteOptionsListGet3 = inviteViewModelInviteOptionsList.get(3);


                                // Reached only from optionFour, whose row is visible only when
                                // entry 3 was non-null at the last bind. Entry 3 is still read
                                // fresh here.
                                inviteViewModelInviteHandler.onClickOption(getRoot().getContext(), inviteViewModelInviteOptionsListGet3);
                            }
                        }
                    }
                    break;
            }
            case 5: {

                    games.kapow.app.ui.view_models.InviteViewModel inviteViewModel = mInviteViewModel;
                    // inviteViewModel != null
                    boolean inviteViewModelJavaLangObjectNull = (inviteViewModel) != (null);


                    if (inviteViewModelJavaLangObjectNull) {

                        InviteHandler inviteViewModelInviteHandler = inviteViewModel.getInviteHandler();
                        // inviteViewModel.inviteHandler != null
                        boolean inviteViewModelInviteHandlerJavaLangObjectNull = (inviteViewModelInviteHandler) != (null);


                        if (inviteViewModelInviteHandlerJavaLangObjectNull) {

                            List<Medium> inviteViewModelInviteOptionsList = inviteViewModel.getInviteOptionsList();
                            // inviteViewModel.inviteOptionsList != null
                            boolean inviteViewModelInviteOptionsListJavaLangObjectNull = (inviteViewModelInviteOptionsList) != (null);


                            if (inviteViewModelInviteOptionsListJavaLangObjectNull) {

                                // inviteViewModel.inviteOptionsList.get(4)
                                games.kapow.pontus.models.Medium inviteViewModelInviteOptionsListGet4 = inviteViewModelInviteOptionsList.get(4);


                                inviteViewModelInviteHandler.onClickOption(getRoot().getContext(), inviteViewModelInviteOptionsListGet4);
                            }
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Wraps an already inflated view. The view's tag must equal the layout marker string, or a
     * RuntimeException is thrown showing the tag that was found.
     */
    public static PartialInviteAndEarnLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Comparing from the string literal side means a view with a null tag fails the check
        // instead of throwing NullPointerException.
        if (!"layout/partial_invite_and_earn_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        PartialInviteAndEarnLayoutBinding binding = new PartialInviteAndEarnLayoutBinding(bindingComponent, view);
        return binding;
    }
}
