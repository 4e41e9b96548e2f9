/*
 * Binds a UserProfileViewModel and a NavigationHandler to a user info layout of six views: an
 * avatar, a name, a friend count and an expiry indicator. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates just the views whose inputs changed. Each observable read from the
 * view model is registered under a local id, and onFieldChange maps that id back to its bit.
 * Clicks on the friend count area reach the navigation handler that is current at click time.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import games.kapow.app.app_utils.FbUtils;
import games.kapow.app.ui.handlers.NavigationHandler;
import games.kapow.app.ui.view_models.UserProfileViewModel;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;

public class UserInfoLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ConstraintLayout friendCount;
    /**
     * Bits 0x1 to 0x8 mark the four observables (expired flag, first name, last name, friends
     * count), 0x10 the view model, 0x20 the handler and 0x40 a full refresh. It starts at -1 so
     * every bit is set until the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private NavigationHandler mNavigationHandler;

    @Nullable
    private UserProfileViewModel mUserProfileViewModel;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    private final ImageView expiredIndicator;

    @NonNull
    public final TextView tvFriendCount;

    @NonNull
    public final TextView userName;

    /**
     * Forwards clicks on friendCount to _internalCallbackOnClick with source id 1; the same
     * instance is kept for the binding's lifetime.
     */
    @Nullable
    private final View.OnClickListener clickCallback;

    public UserInfoLayoutBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {

        // The count of 4 matches the four local observable ids, 0 to 3, that onFieldChange and
        // updateRegistration use.
        super(bindingComponent, root, 4);

        // The layout has six views; each index below is that view's position in the returned
        // array, with 0 as the root.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds);

        this.avatar = (ImageView)bindings[1];
        // Each view's layout tag is cleared once it has been mapped, and the root then gets the
        // binding's own tag through setRootTag.
        this.avatar.setTag(null);

        this.friendCount = (ConstraintLayout)bindings[3];
        this.friendCount.setTag(null);

        this.rootView = (ConstraintLayout)bindings[0];
        this.rootView.setTag(null);

        this.expiredIndicator = (ImageView)bindings[5];
        this.expiredIndicator.setTag(null);

        this.tvFriendCount = (TextView)bindings[4];
        this.tvFriendCount.setTag(null);

        this.userName = (TextView)bindings[2];
        this.userName.setTag(null);
        this.setRootTag(root);

        this.clickCallback = new OnClickListener(this, 1);

        // Schedules the first pass so every view is filled before any variable is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are dropped; 0x40 alone is enough
            // because every view mask in executeBindings includes it.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {

        boolean variableSet = true;
        // These ids are the same ones the two setters pass to notifyPropertyChanged; an unknown id
        // returns false and changes nothing.
        if (54 == variableId) {
            this.setUserProfileViewModel((UserProfileViewModel)variable);
        } else if (35 == variableId) {
            this.setNavigationHandler((NavigationHandler)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setUserProfileViewModel(@Nullable final UserProfileViewModel UserProfileViewModel) {

        this.mUserProfileViewModel = UserProfileViewModel;
        synchronized (this) {
            // Sets the view model bit, which falls inside every observable mask, so all view model
            // views are recomputed and their observables re-registered.
            this.mDirtyFlags |= 0x10L;
        }

        this.notifyPropertyChanged(54);

        super.requestRebind();
    }

    public void setNavigationHandler(@Nullable final NavigationHandler NavigationHandler) {

        this.mNavigationHandler = NavigationHandler;
        synchronized (this) {
            // No test in executeBindings reads 0x20, because the click callback reads
            // mNavigationHandler at click time.
            this.mDirtyFlags |= 0x20L;
        }

        this.notifyPropertyChanged(35);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {

        boolean result;

        // localFieldId is the id given to updateRegistration in executeBindings, so case 0 is the
        // expired flag and case 3 the friends count.
        switch (localFieldId) {

            case 0:
                result = this.onChangeIsFbSessionExpired((ObservableBoolean)object, fieldId);
                break;
            case 1:
                result = this.onChangeFirstName((ObservableField)object, fieldId);
                break;
            case 2:
                result = this.onChangeLastName((ObservableField)object, fieldId);
                break;
            case 3:
                result = this.onChangeFriendsCount((ObservableInt)object, fieldId);
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    private boolean onChangeIsFbSessionExpired(@Nullable final ObservableBoolean isFbSessionExpired, final int fieldId) {

        // Only a change reported with field id 0 marks the bit; any other id returns false and
        // leaves the views alone.
        if (0 == fieldId) {

            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeFirstName(@Nullable final ObservableField<String> firstName, final int fieldId) {

        if (0 == fieldId) {

            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeLastName(@Nullable final ObservableField<String> lastName, final int fieldId) {

        if (0 == fieldId) {

            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeFriendsCount(@Nullable final ObservableInt friendsCount, final int fieldId) {

        if (0 == fieldId) {

            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // binding sets fresh bits and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        boolean isFbSessionExpiredGet = false;
        String viewModelLastNameGet = null;
        String viewModelImageUriGet = null;
        String viewModelFirstNameGet = null;
        boolean count = false;
        int friendsCountGet = 0;
        String scaledImageUrl = null;
        ObservableBoolean isFbSessionExpired = null;
        String tvFriendCountResourcesGetStringCountTvFriendCo = null;
        final UserProfileViewModel viewModel = this.mUserProfileViewModel;
        String fullName = null;
        String tvFriendCountAndroidStringStringMore = null;
        ObservableField<String> firstName = null;
        ObservableField<String> lastName = null;
        ObservableInt friendsCount = null;
        final NavigationHandler navigationHandler = this.mNavigationHandler;
        int isFbSessionExpiredViewVISIBLEViewGONE = 0;
        // 0x5F is every input bit except the handler's; if only the handler changed, none of the
        // view model is read.
        if ((0x0000005FL & dirtyFlags) != 0) {

            // 0x51 combines the full refresh, view model and expired-flag bits; the same mask
            // guards the visibility update below.
            if ((0x00000051L & dirtyFlags) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFbSessionExpired()
                    isFbSessionExpired = viewModel.isFbSessionExpired();
                }
                // Ties this observable to local id 0, so its later changes come back through
                // onFieldChange as bit 0x1.
                this.updateRegistration(0, isFbSessionExpired);

                if (isFbSessionExpired != null) {
                    // read viewModel.isFbSessionExpired().get()
                    isFbSessionExpiredGet = isFbSessionExpired.get();
                }
                // Marks which branch was taken in the local copy only; mDirtyFlags is not touched.
                if ((0x00000051L & dirtyFlags) != 0) {
                    if (isFbSessionExpiredGet) {
                        dirtyFlags |= 0x00000400L;
                    } else {
                        dirtyFlags |= 0x00000200L;
                    }
                }

                // The indicator is removed from layout (GONE) when the flag is false or the view
                // model is absent, because isFbSessionExpiredGet defaults to false.
                isFbSessionExpiredViewVISIBLEViewGONE = isFbSessionExpiredGet ? View.VISIBLE : View.GONE;
            }
            // 0x56 fires on either name bit; for example "Ada" and "Lovelace" join as "Ada" + " "
            // + "Lovelace" to give "Ada Lovelace".
            if ((0x00000056L & dirtyFlags) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFirstName()
                    firstName = viewModel.getFirstName();
                    // read viewModel.getLastName()
                    lastName = viewModel.getLastName();
                }
                this.updateRegistration(1, firstName);
                this.updateRegistration(2, lastName);

                if (firstName != null) {
                    // read viewModel.getFirstName().get()
                    viewModelFirstNameGet = firstName.get();
                }
                if (lastName != null) {
                    // read viewModel.getLastName().get()
                    viewModelLastNameGet = lastName.get();
                }


                // read viewModel.getFirstName().get() + " "
                final String firstNameWithSpace = viewModelFirstNameGet + " ";


                // read viewModel.getFirstName().get() + " " + viewModel.getLastName().get()
                fullName = firstNameWithSpace + viewModelLastNameGet;
            }
            if ((0x00000050L & dirtyFlags) != 0) {

                if (viewModel != null) {
                    // read viewModel.getImageUri()
                    viewModelImageUriGet = viewModel.getImageUri();
                }

                // Requests a 100 by 100 version of the view model's image URI through FbUtils.
                scaledImageUrl = FbUtils.getScaledImageUrl(100, 100, viewModelImageUriGet);
            }
            // 0x58 covers the friends count bit; a missing view model or observable leaves the
            // count at 0.
            if ((0x00000058L & dirtyFlags) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFriendsCount()
                    friendsCount = viewModel.getFriendsCount();
                }
                this.updateRegistration(3, friendsCount);

                if (friendsCount != null) {
                    // read viewModel.getFriendsCount().get()
                    friendsCountGet = friendsCount.get();
                }


                // read viewModel.getFriendsCount().get() == 1
                count = (friendsCountGet == 1);
                // Exactly one friend sets 0x100, and any other count, including 0, sets 0x80,
                // which selects the formatted string below.
                if ((0x00000058L & dirtyFlags) != 0) {
                    if (count) {
                        dirtyFlags |= 0x00000100L;
                    } else {
                        dirtyFlags |= 0x00000080L;
                    }
                }

            }
        }
        // Only counts other than 1 build the formatted resource string; for 3 friends the count 3
        // is passed as its argument.
        if ((0x00000080L & dirtyFlags) != 0) {

            // read viewModel.getFriendsCount().get()
            tvFriendCountResourcesGetStringCountTvFriendCo = tvFriendCount.getResources().getString(2131362197, Integer.valueOf(friendsCountGet));
        }
        if ((0x00000058L & dirtyFlags) != 0) {

            // A count of 1 uses the fixed resource string instead of the formatted one.
            tvFriendCountAndroidStringStringMore = count ? tvFriendCount.getResources().getString(2131362044) : tvFriendCountResourcesGetStringCountTvFriendCo;
        }
        if ((0x00000050L & dirtyFlags) != 0) {
            // Loads the scaled URL into the avatar as a circle, passing a drawable resource as the
            // third argument; this runs only on a full refresh or a new view model.
            ImageViewBindingAdapters.setImageViewFromUrlAndTransformToCircle(this.avatar, scaledImageUrl, this.getDrawableFromResource(this.avatar, 2130837845));
        }
        if ((0x00000040L & dirtyFlags) != 0) {
            // Set only on a full refresh, since the callback object never changes.
            this.friendCount.setOnClickListener(this.clickCallback);
        }
        if ((0x00000051L & dirtyFlags) != 0) {
            // Applies the visibility worked out above under the same mask.
            this.expiredIndicator.setVisibility(isFbSessionExpiredViewVISIBLEViewGONE);
        }
        if ((0x00000058L & dirtyFlags) != 0) {
            // Writes whichever friend count string was chosen above.
            TextViewBindingAdapter.setText(this.tvFriendCount, tvFriendCountAndroidStringStringMore);
        }

        if ((0x00000056L & dirtyFlags) != 0) {
            // Refreshes the name whenever either name observable or the view model changes.
            TextViewBindingAdapter.setText(this.userName, fullName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId , @Nullable final View view) {

        final NavigationHandler navigationHandler = this.mNavigationHandler;

        boolean booleanNavigationHandlerNull = false;

        // navigationHandler != null
        booleanNavigationHandlerNull = (navigationHandler != null);
        // With no handler set, a click does nothing; sourceId is not checked because this layout
        // has only one callback.
        if (booleanNavigationHandlerNull) {

            navigationHandler.onClickFriendCount(this.getRoot().getContext());
        }
    }

    @NonNull
    public static UserInfoLayoutBinding bind(@NonNull final View view, @NonNull final DataBindingComponent bindingComponent) {

        // Only a root view that carries this layout's tag is accepted; any other tag throws with
        // the tag in the message.
        if (!"layout/user_info_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserInfoLayoutBinding(bindingComponent, view);
    }
}
