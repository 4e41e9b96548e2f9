/*
 * Binds one friend row to a FriendItemViewModel: the avatar, full name, presence text, online dot,
 * a themed action button and a selection tick frame. Calling setViewModel, or a change in one of
 * three observed fields (presence state, isSelected, isLoading), ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits and recomputes only the
 * views they cover. The runtime class of the view model decides the layout: a
 * FriendSelectionItemViewModel shows the tick frame and hides the button, and a
 * BottomSheetFriendItemViewModel drives the button's loading and clickable state from its
 * isLoading flag. Clicks on the button or the tick frame go back to the view model through
 * _internalCallbackOnClick.
 */
package games.kapow.app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import games.kapow.app.ui.custom_views.ButtonWithLoadingState;
import games.kapow.app.ui.view_models.BottomSheetFriendItemViewModel;
import games.kapow.app.ui.view_models.FriendItemViewModel;
import games.kapow.app.ui.view_models.FriendSelectionItemViewModel;
import games.kapow.utils.ui.BackgroundGenerator;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;

import to.talk.droid.R;

/**
 * Implements the click Listener so that both OnClickListener instances report to
 * _internalCallbackOnClick, each with its own numeric source id.
 */
public class ItemFriendRowBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ButtonWithLoadingState button;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    /**
     * Public view holding the online dot. It comes from index 2 of the mapped views and gets both
     * an image and a background only while the presence state is Online.
     */
    @NonNull
    public final android.widget.ImageView onlineView;
    /**
     * Passes source id 2 to _internalCallbackOnClick. It is attached to the button when bit 0x10
     * is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Passes source id 1 to _internalCallbackOnClick. It is attached to the tick frame mboundView5
     * when bit 0x10 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    /**
     * Read in executeBindings and in the click handler. When it is null, every view-model read is
     * skipped and clicks do nothing.
     */
    @Nullable
    private FriendItemViewModel mViewModel;
    /**
     * Bits 0x1, 0x2 and 0x4 mark changes in observed fields 0, 1 and 2. Bit 0x8 marks a new view
     * model, and 0x10 is a full rebind. Higher bits exist only in the local copy inside
     * executeBindings, where they record which branch each derived value took. Every access goes
     * through synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemFriendRowBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots, matching the updateRegistration indices 0, 1
        // and 2 used in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Looks up the 7 views of the row by their binding index. The casts below depend on each
        // index holding the view type written there, or a ClassCastException follows.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.button = (ButtonWithLoadingState) bindings[6];
        // Each bound view's tag is cleared once it has been mapped, so the layout marker tags are
        // not left on the views.
        this.button.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.onlineView = (android.widget.ImageView) bindings[2];
        this.onlineView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback24 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1L with 0x10, so the first pass recomputes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Bit 0x10 falls inside every mask executeBindings tests
            // (0x1f, 0x1c, 0x18, 0x19, 0x1a), so on its own it forces all views to refresh and
            // sets the click listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 56 is the variable id for the view model; setViewModel notifies the same id. Any other
        // id is refused, and false is returned so the caller knows it was not applied.
        if (56 == variableId) {
            // The cast throws a ClassCastException if a non-FriendItemViewModel is passed under id
            // 56.
            setViewModel((FriendItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FriendItemViewModel ViewModel) {
        // The field is written outside the lock. Only the dirty bit is set under synchronization.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 recomputes everything that depends on the view model, but does not reattach
            // the click listeners, which only bit 0x10 does.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Returning true
        // marks the binding dirty, and false ignores the change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPresenceState((android.databinding.ObservableField<FriendItemViewModel.PresenceState>) object, fieldId);
            case 1:
                return onChangeFriendSelectionItemViewModelViewModelIsSelected((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeBottomSheetFriendItemViewModelViewModelIsLoading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPresenceState(android.databinding.ObservableField<FriendItemViewModel.PresenceState> ViewModelPresenceState, int fieldId) {
        // fieldId 0 means the whole observable changed, which is the only kind of change
        // ObservableField and ObservableBoolean report through get(). Other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 refreshes the presence text, colour, size, font, caps and online dot,
                // through the 0x19 mask.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFriendSelectionItemViewModelViewModelIsSelected(android.databinding.ObservableBoolean FriendSelectionItemViewModelViewModelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 refreshes only the tick drawable, through the 0x1a mask.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomSheetFriendItemViewModelViewModelIsLoading(android.databinding.ObservableBoolean BottomSheetFriendItemViewModelViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 refreshes only the button's clickable and loading state, through the
                // 0x1c mask.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The working copy gets derived branch bits ORed into it during this pass. Those bits are
        // never written back to mDirtyFlags.
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the bits and clears them in one locked step. A change that arrives while
            // binding is running sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean booleanHasThemeViewModel = false;
        android.databinding.ObservableField<FriendItemViewModel.PresenceState> viewModelPresenceState = null;
        java.lang.String stringIProfilesGetLastName = null;
        java.lang.String viewModelPresenceStateLastSeenText = null;
        games.kapow.db_stores.entities.IProfiles friendProfile = null;
        boolean javaLangObjectViewModelAsFriendSelectionItemViewModel = false;
        FriendSelectionItemViewModel friendSelectionItemViewModel = null;
        games.kapow.db_stores.entities.IFriends viewModelFriend = null;
        boolean viewModelPresenceStateOnline = false;
        games.kapow.app.ui.view_models.ThemeViewModel viewModelThemeViewModel = null;
        java.lang.String stringIProfilesGetImageUri = null;
        FriendItemViewModel.PresenceState viewModelPresenceStateAsOnline = null;
        java.lang.String stringIProfilesGetFirstName = null;
        boolean viewModelIsSelected = false;
        // Reads the view model once, so the whole pass works from one value even if setViewModel
        // runs meanwhile.
        games.kapow.app.ui.view_models.FriendItemViewModel viewModel = mViewModel;
        boolean viewModelIsLoadingNot = false;
        boolean javaLangObjectViewModelAsBottomSheetFriendItemViewModel = false;
        boolean javaLangObjectViewModelAsBottomSheetFriendItemViewModelNotBottomSheetFriendItemViewModel = false;
        BottomSheetFriendItemViewModel javaLangObjectViewModelAsBottomSheetFriendItemViewModelBottomSheetFriendItemViewModel = null;
        boolean viewModelBottomSheetFriendItemViewModelIsLoadingGet = false;
        java.lang.String viewModelFriendProfileImageUriGetScaledImageUrl = null;
        java.lang.String viewModelFriendProfileFirstNameJavaLangObjectNullViewModelFriendProfileLastName = null;
        int javaLangObjectViewModelAsFriendSelectionItemViewModelViewGONEViewVISIBLE = 0;
        int javaLangObjectViewModelAsFriendSelectionItemViewModelViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelFriendSelectionItemViewModelIsSelected = null;
        float viewModelPresenceStateTextSize = 0.0F;
        int viewModelPresenceStateTextColor = 0;
        Typeface viewModelPresenceStateTypeface = null;
        Drawable viewModelPresenceStateOnlineDrawable = null;
        Drawable onlineViewSolidOval = null;
        Drawable viewModelPresenceStateOnlineBackground = null;
        int viewThemeProviderGetColorPrimaryLight = 0;
        int viewThemeProviderGetColorPrimary = 0;
        int viewThemeProviderGetColorPrimaryDark = 0;
        StateListDrawable buttonStateListBackground = null;
        Drawable mboundView5TickDrawable = null;
        boolean buttonClickable = false;
        boolean buttonLoading = false;

        // 0x1f covers every bit that can come from mDirtyFlags, so this block is skipped only when
        // nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The bottom-sheet type check runs on a loading change, a new view model or a full
            // rebind.
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel instanceof games.kapow.app.ui.view_models.BottomSheetFriendItemViewModel
                javaLangObjectViewModelAsBottomSheetFriendItemViewModel = viewModel instanceof games.kapow.app.ui.view_models.BottomSheetFriendItemViewModel;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (javaLangObjectViewModelAsBottomSheetFriendItemViewModel) {
                        // Bit 0x40000000 (bottom-sheet model) together with 0x800 (the negation
                        // being false) later enables the isLoading read in the 0x40000800 block.
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                javaLangObjectViewModelAsBottomSheetFriendItemViewModelNotBottomSheetFriendItemViewModel = !javaLangObjectViewModelAsBottomSheetFriendItemViewModel;
                if ((dirtyFlags & 0x1cL) != 0) {
                    // Bit 0x1000 means the button is always clickable. Bit 0x800 means
                    // clickability has to come from !isLoading.
                    if (javaLangObjectViewModelAsBottomSheetFriendItemViewModelNotBottomSheetFriendItemViewModel) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

            }
            // Avatar, name, button colours and visibility depend only on the view model itself,
            // not on any observed field.
            if ((dirtyFlags & 0x18L) != 0) {


                // When the view model is null, friend and theme stay null. The row then falls back
                // to default colours and an avatar from a null URL.
                if (viewModel != null) {
                    // read viewModel.themeViewModel
                    viewModelThemeViewModel = viewModel.getThemeViewModel();
                    // read viewModel.friend
                    viewModelFriend = viewModel.getFriend();
                }


                // read viewModel.themeViewModel == null
                booleanHasThemeViewModel = viewModelThemeViewModel == null;
                // read viewModel.themeViewModel != null
                booleanHasThemeViewModel = !booleanHasThemeViewModel;
                if ((dirtyFlags & 0x100L) != 0) {
                    if (booleanHasThemeViewModel) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (booleanHasThemeViewModel) {
                        // With a theme, bits 0x10000000 and 0x100000000 allow the theme's primary
                        // dark and primary colours to be read later. Without one, 0x8000000 and
                        // 0x80000000 record the fallback branch.
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                    }
                }

                if (viewModelFriend != null) {
                    // read viewModel.friend.profile
                    friendProfile = viewModelFriend.getProfile();
                }


                // A null friend or profile leaves all three strings null.
                if (friendProfile != null) {
                    // read viewModel.friend.profile.imageUri
                    stringIProfilesGetImageUri = friendProfile.getImageUri();
                    // read viewModel.friend.profile.lastName
                    stringIProfilesGetLastName = friendProfile.getLastName();
                    // read viewModel.friend.profile.firstName
                    stringIProfilesGetFirstName = friendProfile.getFirstName();
                }


                // read FbUtils.getScaledImageUrl(40, 40, viewModel.friend.profile.imageUri)
                viewModelFriendProfileImageUriGetScaledImageUrl = games.kapow.app.app_utils.FbUtils.getScaledImageUrl(40, 40, stringIProfilesGetImageUri);
                // read (viewModel.friend.profile.firstName) + (" ")
                java.lang.String viewModelFriendProfileFirstNameJavaLangObjectNull = (stringIProfilesGetFirstName) + (" ");
                // read ((viewModel.friend.profile.firstName) + (" ")) + (viewModel.friend.profile.lastName)
                viewModelFriendProfileFirstNameJavaLangObjectNullViewModelFriendProfileLastName = (viewModelFriendProfileFirstNameJavaLangObjectNull) + (stringIProfilesGetLastName);
            }
            // The presence group runs when the presence field changed (0x1), when the view model
            // changed (0x8) or on a full rebind.
            if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.presenceState
                    viewModelPresenceState = viewModel.getPresenceState();
                }
                // Moves observation slot 0 to the current presence field, so its later changes
                // reach onFieldChange case 0. Passing null drops the old registration.
                updateRegistration(0, viewModelPresenceState);


                if (viewModelPresenceState != null) {
                    // read viewModel.presenceState.get()
                    viewModelPresenceStateAsOnline = viewModelPresenceState.get();
                }


                // A null presence state leaves the last-seen text null and counts as not Online.
                if (viewModelPresenceStateAsOnline != null) {
                    // read viewModel.presenceState.get().getLastSeenText()
                    viewModelPresenceStateLastSeenText = viewModelPresenceStateAsOnline.getLastSeenText();
                }

                // read viewModel.presenceState.get() instanceof games.kapow.app.ui.view_models.FriendItemViewModel.PresenceState.Online
                viewModelPresenceStateOnline = viewModelPresenceStateAsOnline instanceof games.kapow.app.ui.view_models.FriendItemViewModel.PresenceState.Online;
                if ((dirtyFlags & 0x19L) != 0) {
                    // Bit 0x100 set here, meaning Online, later enables the theme re-read at the
                    // 0x100 block and the building of the oval background.
                    if (viewModelPresenceStateOnline) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                    }
                }

                // text size: extra small while online, very small otherwise
                if (viewModelPresenceStateOnline) {
                    viewModelPresenceStateTextSize = mboundView4.getResources().getDimension(2131493074);
                } else {
                    viewModelPresenceStateTextSize = mboundView4.getResources().getDimension(2131493086);
                }
                // text color: online green while online, medium dark grey otherwise
                if (viewModelPresenceStateOnline) {
                    viewModelPresenceStateTextColor = getColorFromResource(mboundView4, 2131755123);
                } else {
                    viewModelPresenceStateTextColor = getColorFromResource(mboundView4, 2131755118);
                }
                int viewModelPresenceStateFont;
                if (viewModelPresenceStateOnline) {
                    // read R.font.nunito_extra_bold
                    viewModelPresenceStateFont = R.font.nunito_extra_bold;
                } else {
                    // read R.font.nunito_semi_bold
                    viewModelPresenceStateFont = R.font.nunito_semi_bold;
                }
                // online presence indicator, none otherwise
                if (viewModelPresenceStateOnline) {
                    // When not online, the image is cleared rather than left over from an earlier
                    // state, which matters if the view is reused for another friend.
                    viewModelPresenceStateOnlineDrawable = getDrawableFromResource(onlineView, 2130838010);
                } else {
                    viewModelPresenceStateOnlineDrawable = null;
                }
                // The font id is resolved against the root view's Context, after the Online or
                // non-Online branch has chosen it.
                viewModelPresenceStateTypeface = ResourcesCompat.getFont(getRoot().getContext(), viewModelPresenceStateFont);
            }
            // Selection-related work runs on an isSelected change (0x2), a new view model or a
            // full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {


                // read viewModel instanceof games.kapow.app.ui.view_models.FriendSelectionItemViewModel
                javaLangObjectViewModelAsFriendSelectionItemViewModel = viewModel instanceof games.kapow.app.ui.view_models.FriendSelectionItemViewModel;
                if ((dirtyFlags & 0x18L) != 0) {
                    if (javaLangObjectViewModelAsFriendSelectionItemViewModel) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (javaLangObjectViewModelAsFriendSelectionItemViewModel) {
                        // Bit 0x1000000 marks a selection model and triggers the cast and the
                        // isSelected read further down. Otherwise selection stays false.
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }


                // Visibility is recomputed only when the view model changes, since an isSelected
                // change cannot change the model's class.
                if ((dirtyFlags & 0x18L) != 0) {
                    // read viewModel instanceof games.kapow.app.ui.view_models.FriendSelectionItemViewModel ? View.GONE : View.VISIBLE
                    javaLangObjectViewModelAsFriendSelectionItemViewModelViewGONEViewVISIBLE = (javaLangObjectViewModelAsFriendSelectionItemViewModel) ? (View.GONE) : (View.VISIBLE);
                    // read viewModel instanceof games.kapow.app.ui.view_models.FriendSelectionItemViewModel ? View.VISIBLE : View.GONE
                    javaLangObjectViewModelAsFriendSelectionItemViewModelViewVISIBLEViewGONE = (javaLangObjectViewModelAsFriendSelectionItemViewModel) ? (View.VISIBLE) : (View.GONE);
                }
            }
        }
        android.databinding.ObservableBoolean viewModelBottomSheetFriendItemViewModelIsLoading = null;
        // Covers the three optional reads: the selection cast (0x1000000), the theme for the
        // online dot (0x100) and the bottom-sheet isLoading (0x40000800).
        if ((dirtyFlags & 0x41000900L) != 0) {


            if ((dirtyFlags & 0x1000000L) != 0) {


                // The cast holds because bit 0x1000000 is only set after the instanceof check
                // passed.
                if (viewModel != null) {
                    // read (FriendSelectionItemViewModel) viewModel
                    friendSelectionItemViewModel = (FriendSelectionItemViewModel) viewModel;
                }
                if (friendSelectionItemViewModel != null) {
                    // read viewModel.isSelected()
                    viewModelFriendSelectionItemViewModelIsSelected = friendSelectionItemViewModel.isSelected();
                }
                // Observes the selection flag through slot 1. When the view model is not a
                // selection model this block is skipped, and the slot keeps whatever it held
                // before.
                updateRegistration(1, viewModelFriendSelectionItemViewModelIsSelected);


                if (viewModelFriendSelectionItemViewModelIsSelected != null) {
                    // read viewModel.isSelected().get()
                    viewModelIsSelected = viewModelFriendSelectionItemViewModelIsSelected.get();
                }
            }
            // Reads the theme again when the presence is Online, because the 0x18 block above runs
            // only when the view model changed. A presence-only change would otherwise leave the
            // theme null.
            if ((dirtyFlags & 0x100L) != 0) {


                if (viewModel != null) {
                    // read viewModel.themeViewModel
                    viewModelThemeViewModel = viewModel.getThemeViewModel();
                }


                // read viewModel.themeViewModel != null
                booleanHasThemeViewModel = viewModelThemeViewModel != null;
                if ((dirtyFlags & 0x100L) != 0) {
                    if (booleanHasThemeViewModel) {
                        // Bit 0x40000 lets the theme's light primary colour be read for the online
                        // oval.
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (booleanHasThemeViewModel) {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                    }
                }
            }

            if ((dirtyFlags & 0x40000800L) != 0) {


                // Bit 0x40000000 guarantees the instanceof check passed before this cast. The
                // 0x800 bit is set in the same branch, so the two always occur together.
                if (viewModel != null) {
                    // read (BottomSheetFriendItemViewModel) viewModel
                    javaLangObjectViewModelAsBottomSheetFriendItemViewModelBottomSheetFriendItemViewModel = (BottomSheetFriendItemViewModel) viewModel;
                }
                if (javaLangObjectViewModelAsBottomSheetFriendItemViewModelBottomSheetFriendItemViewModel != null) {
                    // read viewModel.isLoading()
                    viewModelBottomSheetFriendItemViewModelIsLoading = javaLangObjectViewModelAsBottomSheetFriendItemViewModelBottomSheetFriendItemViewModel.isLoading();
                }
                // Observes isLoading through slot 2. Its changes arrive as bit 0x4 and rerun only
                // the button's clickable and loading state.
                updateRegistration(2, viewModelBottomSheetFriendItemViewModelIsLoading);


                if (viewModelBottomSheetFriendItemViewModelIsLoading != null) {
                    // read viewModel.isLoading().get()
                    viewModelBottomSheetFriendItemViewModelIsLoadingGet = viewModelBottomSheetFriendItemViewModelIsLoading.get();
                }


                // Only needed when the button's clickability depends on loading. For example,
                // isLoading true gives clickable false.
                if ((dirtyFlags & 0x800L) != 0) {
                    // read !viewModel.isLoading().get()
                    viewModelIsLoadingNot = !viewModelBottomSheetFriendItemViewModelIsLoadingGet;
                }
            }
        }


        if ((dirtyFlags & 0x1cL) != 0) {
            // A non-bottom-sheet model is always clickable and never loading. A bottom-sheet model
            // with isLoading true gives clickable false and loading true.
            buttonClickable = (javaLangObjectViewModelAsBottomSheetFriendItemViewModelNotBottomSheetFriendItemViewModel) ? (true) : (viewModelIsLoadingNot);
            buttonLoading = (javaLangObjectViewModelAsBottomSheetFriendItemViewModel) ? (viewModelBottomSheetFriendItemViewModelIsLoadingGet) : (false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // True only for a selection model whose isSelected is true. Every other model class
            // gets the unselected tick.
            boolean javaLangObjectViewModelAsFriendSelectionItemViewModelFriendSelectionItemViewModelViewModelIsSelected = (javaLangObjectViewModelAsFriendSelectionItemViewModel) ? (viewModelIsSelected) : (false);
            if ((dirtyFlags & 0x1aL) != 0) {
                if (javaLangObjectViewModelAsFriendSelectionItemViewModelFriendSelectionItemViewModelViewModelIsSelected) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            // blue tick when selected, grey tick otherwise
            if (javaLangObjectViewModelAsFriendSelectionItemViewModelFriendSelectionItemViewModelViewModelIsSelected) {
                mboundView5TickDrawable = getDrawableFromResource(mboundView5, 2130837882);
            } else {
                mboundView5TickDrawable = getDrawableFromResource(mboundView5, 2130837883);
            }
        }
        // Each theme colour is read only when its branch bit was set and a theme exists. Otherwise
        // it stays 0 and the fallback resource colour is used instead.
        if ((dirtyFlags & 0x40000L) != 0 && viewModelThemeViewModel != null) {
            viewThemeProviderGetColorPrimaryLight = viewModelThemeViewModel.getColorPrimaryLight();
        }
        if ((dirtyFlags & 0x100000000L) != 0 && viewModelThemeViewModel != null) {
            viewThemeProviderGetColorPrimary = viewModelThemeViewModel.getColorPrimary();
        }
        if ((dirtyFlags & 0x10000000L) != 0 && viewModelThemeViewModel != null) {
            viewThemeProviderGetColorPrimaryDark = viewModelThemeViewModel.getColorPrimaryDark();
        }
        // The oval is built only for an Online presence. For any other presence the background set
        // below is null, so the oval is never needed.
        if ((dirtyFlags & 0x100L) != 0) {
            int onlineViewOvalColor;
            // Uses the theme's light primary colour when a theme exists, and the white colour
            // resource otherwise.
            if (booleanHasThemeViewModel) {
                onlineViewOvalColor = viewThemeProviderGetColorPrimaryLight;
            } else {
                // read getColorFromResource(onlineView, R.color.white)
                onlineViewOvalColor = getColorFromResource(onlineView, R.color.white);
            }
            onlineViewSolidOval = BackgroundGenerator.getSolidOval(onlineView, onlineViewOvalColor);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            int buttonColorPrimaryDark;
            // Both colours fall back to fixed colour resources when the view model has no theme.
            // The grey resource is always passed as the third colour.
            if (booleanHasThemeViewModel) {
                buttonColorPrimaryDark = viewThemeProviderGetColorPrimaryDark;
            } else {
                buttonColorPrimaryDark = getColorFromResource(button, 2131755039);
            }
            int buttonColorPrimary;
            if (booleanHasThemeViewModel) {
                buttonColorPrimary = viewThemeProviderGetColorPrimary;
            } else {
                buttonColorPrimary = getColorFromResource(button, 2131755038);
            }
            // read BackgroundGenerator.getCardStateListDrawableWithShadowAndRoundedCorners(button, colorPrimary, colorPrimaryDark, R.color.grey, 8, 2)
            buttonStateListBackground = BackgroundGenerator.getCardStateListDrawableWithShadowAndRoundedCorners(button, buttonColorPrimary, buttonColorPrimaryDark, getColorFromResource(button, R.color.grey), 8.0, 2.0);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The online dot gets the oval background only while Online, and null otherwise, so a
            // reused row loses an earlier dot.
            viewModelPresenceStateOnlineBackground = (viewModelPresenceStateOnline) ? (onlineViewSolidOval) : (null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on a full rebind, which happens once from the
            // constructor. After that they read mViewModel at click time, so replacing the model
            // does not require attaching them again.
            button.setOnClickListener(mCallback25);
            mboundView5.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            button.setVisibility(javaLangObjectViewModelAsFriendSelectionItemViewModelViewGONEViewVISIBLE);
            button.setStateListBackground(buttonStateListBackground);
            // Loads the scaled avatar URL into mboundView1 as a circle, with the drawable resource
            // passed as the third argument.
            ImageViewBindingAdapters.setImageViewFromUrlAndTransformToCircle(mboundView1, viewModelFriendProfileImageUriGetScaledImageUrl, getDrawableFromResource(mboundView1, 2130837845));
            TextViewBindingAdapter.setText(mboundView3, viewModelFriendProfileFirstNameJavaLangObjectNullViewModelFriendProfileLastName);
            mboundView5.setVisibility(javaLangObjectViewModelAsFriendSelectionItemViewModelViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            button.setClickable(buttonClickable);
            button.setLoading(buttonLoading);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // All presence-driven attributes are applied together, so text, colour, size, font,
            // caps and dot always reflect the same presence value.
            TextViewBindingAdapter.setText(mboundView4, viewModelPresenceStateLastSeenText);
            mboundView4.setTextColor(viewModelPresenceStateTextColor);
            TextViewBindingAdapter.setTextSize(mboundView4, viewModelPresenceStateTextSize);
            mboundView4.setTypeface(viewModelPresenceStateTypeface);
            onlineView.setImageDrawable(viewModelPresenceStateOnlineDrawable);
            // setAllCaps needs API 14 and View.setBackground needs API 16. On older builds these
            // two attributes are simply not applied.
            if (getBuildSdkInt() >= 14) {
                mboundView4.setAllCaps(viewModelPresenceStateOnline);
            }
            if (getBuildSdkInt() >= 16) {
                onlineView.setBackground(viewModelPresenceStateOnlineBackground);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The tick is drawn as the frame's background, not as an image.
            ViewBindingAdapter.setBackground(mboundView5, mboundView5TickDrawable);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // Source id 1 comes from the tick frame and id 2 from the button. Both end in the same
        // onClickFriendItem call.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                games.kapow.app.ui.view_models.FriendItemViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickFriendItem();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                games.kapow.app.ui.view_models.FriendItemViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickFriendItem();
                }
                break;
            }
        }
    }

    @NonNull
    public static ItemFriendRowBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root view tagged with this layout's marker string. Any other view,
        // including one with a null tag, throws a RuntimeException naming the tag it found.
        if (!"layout/item_friend_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // bindingComponent may be null here, even though the constructor marks it @NonNull.
        return new ItemFriendRowBinding(bindingComponent, view);
    }
}
