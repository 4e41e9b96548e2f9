/*
 * Binds one row of a standings list to a StandingViewModel. It finds the row's views once. On each
 * rebind it reads rank, score, name, picture, country and theme colours from the view model and
 * its Standing, and pushes them into those views. A bitmask of dirty flags drives the work:
 * setting the view model, a change in either of two ObservableBoolean values (friend and logged-in
 * user), or a full invalidate each set a low bit, and executeBindings recomputes only the values
 * those bits reach. Taps on the profile picture, share button and options icon go back to the view
 * model through one dispatch method.
 */
package games.kapow.app.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.facebook.R;

import games.kapow.app.app_utils.FbUtils;
import games.kapow.app.ui.handlers.InviteHandler;
import games.kapow.app.ui.view_models.StandingViewModel;
import games.kapow.app.ui.view_models.ThemeViewModel;
import games.kapow.db_stores.entities.IGames;
import games.kapow.db_stores.models.GlobalConstants;
import games.kapow.kratos.models.responses.Standing;
import games.kapow.pontus.models.Medium;
import games.kapow.utils.ColorUtils;
import games.kapow.utils.Country;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;
import games.kapow.utils.ui.binding_adapters.ViewBindingAdapters;

/**
 * Implements the callback listener interface so the three OnClickListener instances made in the
 * constructor can call back into _internalCallbackOnClick with their source id.
 */
public class ItemStandingBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included in this row, so the include table stays null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of three views that carry no binding expressions to slots 16 to 18 of the
     * bindings array. The constructor casts those slots to rank, image and playerInfo and, unlike
     * the bound views, leaves their tags alone.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131886439, 16);
        sViewsWithIds.put(R.id.image, 17);
        sViewsWithIds.put(2131886440, 18);
    }
    // views
    public final android.widget.ImageView countryFlag;
    public final android.widget.FrameLayout image;
    public final android.widget.ImageView optionsView;
    public final android.support.constraint.ConstraintLayout parentView;
    public final android.support.constraint.ConstraintLayout playerInfo;
    public final android.widget.TableLayout playerName;
    public final android.widget.FrameLayout rank;
    private final android.widget.ImageView rankImage;
    public final android.widget.TextView rankText;
    public final android.widget.TextView score;
    public final android.widget.LinearLayout shareBtn;
    public final android.widget.TextView you;
    // variables
    private games.kapow.app.ui.view_models.StandingViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener profileImageCallback;
    /**
     * The views from here on are bound but private, so only this class's bindings write to them.
     */
    private final android.widget.TextView nameText;
    private final android.widget.TextView countryNameText;
    private final android.widget.ImageView profileImage;
    private final android.view.View divider;
    private final android.widget.TableLayout actionTable;
    private final android.widget.ImageView shareIcon;
    private final android.widget.TextView scoreLabel;
    private final android.view.View.OnClickListener inviteCallback;
    private final android.view.View.OnClickListener optionsCallback;
    // General
    private long mDirtyFlags = -1L;

    /**
     * The 2 passed to the superclass is the number of observable slots this binding can watch,
     * matching slots 0 and 1 used by updateRegistration. mapBindings walks the root's 19 views
     * into the array. Each bound view has its tag cleared after being cast, since the tag was only
     * needed to find it.
     */
    public ItemStandingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.countryFlag = (android.widget.ImageView) bindings[13];
        this.countryFlag.setTag(null);
        this.image = (android.widget.FrameLayout) bindings[17];
        this.rankImage = (android.widget.ImageView) bindings[1];
        this.rankImage.setTag(null);
        this.nameText = (android.widget.TextView) bindings[11];
        this.nameText.setTag(null);
        this.countryNameText = (android.widget.TextView) bindings[14];
        this.countryNameText.setTag(null);
        this.profileImage = (android.widget.ImageView) bindings[3];
        this.profileImage.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.divider.setTag(null);
        this.actionTable = (android.widget.TableLayout) bindings[5];
        this.actionTable.setTag(null);
        this.shareIcon = (android.widget.ImageView) bindings[8];
        this.shareIcon.setTag(null);
        this.scoreLabel = (android.widget.TextView) bindings[9];
        this.scoreLabel.setTag(null);
        this.optionsView = (android.widget.ImageView) bindings[12];
        this.optionsView.setTag(null);
        this.parentView = (android.support.constraint.ConstraintLayout) bindings[0];
        this.parentView.setTag(null);
        this.playerInfo = (android.support.constraint.ConstraintLayout) bindings[18];
        this.playerName = (android.widget.TableLayout) bindings[10];
        this.playerName.setTag(null);
        this.rank = (android.widget.FrameLayout) bindings[16];
        this.rankText = (android.widget.TextView) bindings[2];
        this.rankText.setTag(null);
        this.score = (android.widget.TextView) bindings[15];
        this.score.setTag(null);
        this.shareBtn = (android.widget.LinearLayout) bindings[7];
        this.shareBtn.setTag(null);
        this.you = (android.widget.TextView) bindings[6];
        this.you.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        profileImageCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Together with the profile callback above, the ids 1, 2 and 3 are the source ids that
        // _internalCallbackOnClick switches on.
        inviteCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        optionsCallback = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty so the first pass binds every view and attaches the listeners;
        // this replaces the -1 the flags started with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-invalidate bit 0x8 rather than ORing it in. Every mask tested
                // in executeBindings (0xc, 0xd, 0xe, 0xf) includes 0x8, so this one bit already
                // makes each group recompute and any pending smaller bit is covered.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags only ever holds the four low bits, because the higher branch bits are
            // set on executeBindings' local copy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 56 is the view model; for any other id nothing is stored and false is
        // returned.
        if (56 == variableId) {
            setViewModel((games.kapow.app.ui.view_models.StandingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(games.kapow.app.ui.view_models.StandingViewModel ViewModel) {
        // Bit 0x4 makes the 0xc, 0xd and 0xe groups recompute. The field is written before the bit
        // is set, so the next pass reads the new view model. Property 56 is then announced to
        // observers of this binding.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 watches the friend observable
        // and 1 the logged-in-user observable. Returning true tells the base class a rebind is
        // needed; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFriend((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoggedInUser((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFriend(android.databinding.ObservableBoolean ViewModelIsFriend, int fieldId) {
        // An ObservableBoolean reports a change of its value with field id 0. Bit 0x1 reruns only
        // the groups whose masks include it (0xd and 0xf), which is the friend and options logic.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoggedInUser(android.databinding.ObservableBoolean ViewModelIsLoggedInUser, int fieldId) {
        // Bit 0x2 reruns the 0xe groups: the login-dependent background, table visibilities,
        // profile tint and country display.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // updated then sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int primaryDarkHalfAlpha = 0;
        boolean rankAboveThree = false;
        int parentBackgroundColor = 0;
        String scaledImageUrl = null;
        boolean standingHasUser = false;
        ThemeViewModel themeViewModel = null;
        boolean loggedInUser = false;
        String fullName = null;
        IGames game = null;
        Integer standingRank = null;
        boolean isFriend = false;
        String rankLabel = null;
        GlobalConstants.GameType gameType = null;
        ObservableBoolean isFriendObservable = null;
        int playerNameVisibility = 0;
        Drawable rankDrawable = null;
        Standing standing = null;
        boolean showCountryForOther = false;
        int dividerVisibility = 0;
        boolean notSoloGame = false;
        ObservableBoolean loggedInUserObservable = null;
        String nameValue = null;
        int rankImageVisibility = 0;
        int shareBtnVisibility = 0;
        String countryCode = null;
        GlobalConstants globalConstants = null;
        int actionTableVisibility = 0;
        boolean standingHasNoUser = false;
        String userJid = null;
        String lastName = null;
        int colorPrimary = 0;
        int countryVisibility = 0;
        int optionsVisibility = 0;
        int rankTextVisibility = 0;
        int flagRes = 0;
        boolean notLoggedInUser = false;
        int profileImageVisibility = 0;
        int colorPrimaryDark = 0;
        boolean showCountry = false;
        Drawable profileBackground = null;
        String imageUri = null;
        String countryName = null;
        String scoreText = null;
        boolean rankMissing = false;
        StandingViewModel viewModel = mViewModel;
        String firstName = null;

        // Bits 0x1 to 0x8 are the sources of change. Mask 0xe means logged-in user, view model or
        // full invalidate; 0xc means view model or full invalidate; 0xd means friend, view model
        // or full invalidate. Bits from 0x10 upward are set only on the local copy, to record
        // which side of a condition was taken so that later dependent blocks know whether to run.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    themeViewModel = viewModel.getThemeViewModel();
                    loggedInUserObservable = viewModel.isLoggedInUser();
                    showCountry = viewModel.getShowCountry();
                }
                // Registering even when the observable is null drops the listener left from a
                // previous view model, so an old observable no longer triggers rebinds.
                updateRegistration(1, loggedInUserObservable);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (showCountry) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0 && themeViewModel != null) {
                    colorPrimary = themeViewModel.getColorPrimary();
                }
                if (themeViewModel != null) {
                    colorPrimaryDark = themeViewModel.getColorPrimaryDark();
                }
                if (loggedInUserObservable != null) {
                    loggedInUser = loggedInUserObservable.get();
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (loggedInUser) {
                        dirtyFlags = dirtyFlags | 0x20L | 0x200L | 0x800000L | 0x200000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10L | 0x100L | 0x400000L | 0x100000000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    // dark primary theme colour at half opacity
                    primaryDarkHalfAlpha = ColorUtils.getARGBColor(colorPrimaryDark, 0.5F);
                }
                // The logged-in user's own row gets a white background and the action table in
                // place of the name table. Every other row stays transparent and shows the name
                // table.
                parentBackgroundColor = getColorFromResource(parentView, loggedInUser ? to.talk.droid.R.color.white : android.R.color.transparent);
                playerNameVisibility = loggedInUser ? View.GONE : View.VISIBLE;
                actionTableVisibility = loggedInUser ? View.VISIBLE : View.GONE;
                // Only the logged-in user's picture gets a background drawable; it is tinted with
                // the dark primary colour when the views are written.
                profileBackground = loggedInUser ? getDrawableFromResource(profileImage, 2130838075) : null;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    rankLabel = viewModel.getRankText();
                    rankDrawable = viewModel.getRankDrawable();
                    standing = viewModel.getStanding();
                    scoreText = viewModel.getScoreText();
                }
                if (standing != null) {
                    standingRank = standing.getRank();
                    countryCode = standing.getCountryCode();
                    userJid = standing.getUserJid();
                    imageUri = standing.getImageUri();
                }
                // Worked example: a standing with rank 5 and a user id sets hasRank, so the share
                // button is visible, and standingHasUser, so the picture shows and the divider
                // hides. A null rank hides the share button and shows the rank as text.
                boolean hasRank = standingRank != null;
                rankMissing = standingRank == null;
                // countryCode is null when there is no standing. If no Country matches, the flag
                // resource stays 0 and the country name stays null.
                Country country = Country.getCountryByCode(countryCode);
                standingHasUser = userJid != null;
                standingHasNoUser = userJid == null;
                // Asks for a 40 by 40 version of the standing's picture URL.
                scaledImageUrl = FbUtils.getScaledImageUrl(40, 40, imageUri);
                if ((dirtyFlags & 0xcL) != 0) {
                    if (hasRank) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (rankMissing) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (standingHasUser) {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000L | 0x80000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000L | 0x40000000L;
                    }
                }
                shareBtnVisibility = hasRank ? View.VISIBLE : View.GONE;
                dividerVisibility = standingHasUser ? View.GONE : View.VISIBLE;
                profileImageVisibility = standingHasUser ? View.VISIBLE : View.GONE;
                if (country != null) {
                    flagRes = country.getFlagRes();
                    countryName = country.getCountryName();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    isFriendObservable = viewModel.isFriend();
                }
                // Slot 0 holds the friend observable and is handled by onChangeViewModelIsFriend.
                updateRegistration(0, isFriendObservable);
                if (isFriendObservable != null) {
                    isFriend = isFriendObservable.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (isFriend) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            if (viewModel != null) {
                // Reached only for friends, through bit 0x80000. If the game or its constants are
                // missing, gameType stays null, which counts as not SOLO, so a friend still gets
                // the options icon.
                game = viewModel.getGame();
            }
            if (game != null) {
                globalConstants = game.getGlobalConstants();
            }
            if (globalConstants != null) {
                gameType = globalConstants.getGameType();
            }
            notSoloGame = gameType != GlobalConstants.GameType.SOLO;
        }
        if ((dirtyFlags & 0x400000000L) != 0) {
            // Runs only when a rank is present (bit 0x400000000), so the unbox never meets null.
            // Rank 5 gives true and shows text; rank 2 gives false and shows the image.
            rankAboveThree = DynamicUtil.safeUnbox(standingRank) > 3;
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Computed only when showCountry is true (bit 0x800); when it is false, the ternary
            // below never reads this value.
            notLoggedInUser = !loggedInUser;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Worked example: with showCountry true, another player's row gives true, while the
            // logged-in user's own row gives false whatever showCountry is.
            showCountryForOther = showCountry ? notLoggedInUser : false;
            if ((dirtyFlags & 0xeL) != 0) {
                if (showCountryForOther) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // options are shown only for friends outside solo games
            boolean showOptions = isFriend ? notSoloGame : false;
            if ((dirtyFlags & 0xdL) != 0) {
                if (showOptions) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            optionsVisibility = showOptions ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // ranks 1 to 3 show a medal image, all others the rank text
            boolean showRankAsText = rankMissing ? true : rankAboveThree;
            if ((dirtyFlags & 0xcL) != 0) {
                if (showRankAsText) {
                    dirtyFlags = dirtyFlags | 0x20000L | 0x20000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x10000000L;
                }
            }
            rankImageVisibility = showRankAsText ? View.GONE : View.VISIBLE;
            rankTextVisibility = showRankAsText ? View.VISIBLE : View.GONE;
        }
        // When only the logged-in flag changed (bit 0x2), the 0xc block was skipped and
        // standingHasUser is still false. The standing is read again here before the country
        // visibility depends on it.
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                standing = viewModel.getStanding();
            }
            if (standing != null) {
                userJid = standing.getUserJid();
            }
            standingHasUser = userJid != null;
            if ((dirtyFlags & 0xcL) != 0) {
                if (standingHasUser) {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x8000L | 0x80000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x4000L | 0x40000000L;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The country flag and name appear only for another player's row, only when the view
            // model asks for countries, and only when the row has a user.
            boolean showCountryView = showCountryForOther ? standingHasUser : false;
            if ((dirtyFlags & 0xeL) != 0) {
                if (showCountryView) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            countryVisibility = showCountryView ? View.VISIBLE : View.GONE;
        }
        // Bit 0x8000 is set only when the standing has a user, so the full name (first name, a
        // space, last name) is built only for occupied rows.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (standing != null) {
                lastName = standing.getLastName();
                firstName = standing.getFirstName();
            }
            String firstNameWithSpace = new StringBuilder().append(firstName).append(" ").toString();
            fullName = new StringBuilder().append(firstNameWithSpace).append(lastName).toString();
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // a standing without a user is an open position
            nameValue = standingHasUser ? fullName : nameText.getResources().getString(2131362074);
        }
        // Views are written with the same masks used to compute their values, so a view is touched
        // only when one of its inputs may have changed.
        if ((dirtyFlags & 0xeL) != 0) {
            this.countryFlag.setVisibility(countryVisibility);
            this.countryNameText.setVisibility(countryVisibility);
            ViewBindingAdapters.tintBackground(this.profileImage, profileBackground, colorPrimaryDark);
            this.actionTable.setVisibility(actionTableVisibility);
            this.parentView.setBackgroundColor(parentBackgroundColor);
            this.playerName.setVisibility(playerNameVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.countryFlag.setImageResource(flagRes);
            this.rankImage.setVisibility(rankImageVisibility);
            this.rankImage.setImageDrawable(rankDrawable);
            TextViewBindingAdapter.setText(this.nameText, nameValue);
            TextViewBindingAdapter.setText(this.countryNameText, countryName);
            // The country name, score label, share icon, score background and share button all use
            // the dark primary colour at half opacity; the rank text and the you label use the
            // full primary colour.
            this.countryNameText.setTextColor(primaryDarkHalfAlpha);
            this.profileImage.setVisibility(profileImageVisibility);
            // Loads the scaled picture URL into the profile image cropped to a circle, with a
            // drawable resource passed as the fallback image.
            ImageViewBindingAdapters.setImageViewFromUrlAndTransformToCircle(this.profileImage, scaledImageUrl, getDrawableFromResource(this.profileImage, 2130837845));
            this.divider.setVisibility(dividerVisibility);
            ImageViewBindingAdapters.tintImage(this.shareIcon, primaryDarkHalfAlpha);
            this.scoreLabel.setTextColor(primaryDarkHalfAlpha);
            TextViewBindingAdapter.setText(this.rankText, rankLabel);
            this.rankText.setTextColor(colorPrimary);
            this.rankText.setVisibility(rankTextVisibility);
            TextViewBindingAdapter.setText(this.score, scoreText);
            ViewBindingAdapters.tintBackground(this.score, primaryDarkHalfAlpha);
            this.shareBtn.setVisibility(shareBtnVisibility);
            ViewBindingAdapters.tintBackground(this.shareBtn, primaryDarkHalfAlpha);
            this.you.setTextColor(colorPrimary);
            // setAllCaps needs API level 14. Open positions, which have no user, show their label
            // in capitals; occupied rows keep normal case.
            if(getBuildSdkInt() >= 14) {
                this.nameText.setAllCaps(standingHasNoUser);
            }
        }
        // The listeners read mViewModel at click time. They are attached only on the full
        // invalidate, and a new view model needs no new listeners.
        if ((dirtyFlags & 0x8L) != 0) {
            this.profileImage.setOnClickListener(profileImageCallback);
            this.optionsView.setOnClickListener(optionsCallback);
            this.shareBtn.setOnClickListener(inviteCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The options icon's visibility is written in the friend group, so a friend change
            // updates just this view.
            this.optionsView.setVisibility(optionsVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener got in the constructor: 1 for the profile picture, 2
        // for the share button, 3 for the options icon.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // ViewModel
                games.kapow.app.ui.view_models.StandingViewModel ViewModel = mViewModel;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                // A tap is ignored when no view model is set.
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.onProfileImageTap();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // ViewModel
                games.kapow.app.ui.view_models.StandingViewModel ViewModel = mViewModel;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel.InviteHandler
                InviteHandler ViewModelInviteHandler = null;
                // ViewModel.InviteHandler != null
                boolean ViewModelInviteHandlerJavaLangObjectNull = false;
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                // The share button starts a generic invite through the view model's invite
                // handler, using the root view's context. Nothing happens if the view model or its
                // handler is null.
                if (ViewModelJavaLangObjectNull) {
                    // ViewModel.InviteHandler
                    ViewModelInviteHandler = ViewModel.getInviteHandler();
                    // ViewModel.InviteHandler != null
                    ViewModelInviteHandlerJavaLangObjectNull = (ViewModelInviteHandler) != (null);
                    if (ViewModelInviteHandlerJavaLangObjectNull) {
                        ViewModelInviteHandler.onClickOption(getRoot().getContext(), Medium.GENERIC);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // ViewModel
                games.kapow.app.ui.view_models.StandingViewModel ViewModel = mViewModel;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    // Passes the tapped icon and the row's parent layout along with the root's
                    // context.
                    ViewModel.onOptionsClick(getRoot().getContext(), callbackArg_0, parentView);
                }
                break;
            }
        }
    }
    public static ItemStandingBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout. Any other tag, or none, throws instead of
        // binding views of a different layout.
        if (!"layout/item_standing_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemStandingBinding(bindingComponent, root);
    }
}
