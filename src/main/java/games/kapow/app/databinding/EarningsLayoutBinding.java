/*
 * Binds an earnings panel's views to a profile view model, an earnings view model and a navigation
 * handler. It shows a balance with a currency symbol, a load-failure icon, a cashout row whose
 * enabled state, text color and icon follow whether cashout is allowed, and minimum-payout info.
 * Setters and observable callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and recomputes only the views whose inputs changed. A click on
 * the cashout row reads the current handler and profile values and passes them to the handler.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.ui.handlers.NavigationHandler;
import games.kapow.app.ui.view_models.EarningsLayoutViewModel;
import games.kapow.app.ui.view_models.UserProfileViewModel;
import games.kapow.utils.string.StringUtils;

import java.util.Currency;

import to.talk.droid.R;

public class EarningsLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView earningsIcon;
    /**
     * Bit layout: 1 balance, 2 minimum payout, 4 currency code, 8 fetch failure, 16 cashout
     * allowed, 32 profile view model, 64 earnings view model, 128 navigation handler, 256 full
     * refresh. The masks in executeBindings are sums of these, for example 293 = 256 + 32 + 4 + 1
     * (refresh, profile model, currency code, balance). Starting at -1 sets every bit.
     */
    private long mDirtyFlags = -1L;
    private EarningsLayoutViewModel mEarningsViewModel;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final ImageView mboundView2;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    private final ImageView mboundView5;
    private final LinearLayout mboundView6;
    private final TextView mboundView7;
    private final LinearLayout mboundView8;
    private NavigationHandler mNavigationHandler;
    private UserProfileViewModel mUserProfileViewModel;
    public final TextView tvEarnings;
    private final View.OnClickListener mCallback5;

    static {
        sIncludes = null;
        // Only the two views with ids are listed, at binding indexes 9 and 10. The nine views at
        // indexes 0 to 8 are kept in private fields and have no public accessor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivEarnings, 9);
        sViewsWithIds.put(R.id.tvEarnings, 10);
    }

    public EarningsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable local fields. They have ids 0 to 4, and
        // updateRegistration and onFieldChange both use those ids.
        super(bindingComponent, root, 5);
        // Eleven views in total are collected into bindings. Each cast below must match the view
        // type at that index in the inflated layout.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.earningsIcon = (ImageView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvEarnings = (TextView) bindings[10];
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick on a click. The listener is
        // attached to the cashout row only during a full refresh.
        this.mCallback5 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 256 rather than OR-ing it is enough, because every mask tested in
            // executeBindings includes 256. The next pass therefore recomputes all views.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means executeBindings still has work. This includes bits set by
            // observable callbacks, not only bits set by the setters.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 54, 13 and 35 are the same ids each setter passes to notifyPropertyChanged. Any
        // other id returns false and changes nothing.
        if (54 == variableId) {
            setUserProfileViewModel((UserProfileViewModel) variable);
        } else if (13 == variableId) {
            setEarningsViewModel((EarningsLayoutViewModel) variable);
        } else if (35 == variableId) {
            setNavigationHandler((NavigationHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserProfileViewModel(UserProfileViewModel UserProfileViewModel) {

        this.mUserProfileViewModel = UserProfileViewModel;

        synchronized (this) {
            // Bit 32 reaches the balance, the currency symbol and the minimum payout label,
            // because masks 293, 359 and 358 include it.
            this.mDirtyFlags |= 32;
        }

        notifyPropertyChanged(54);

        super.requestRebind();
    }

    public void setEarningsViewModel(EarningsLayoutViewModel EarningsViewModel) {

        this.mEarningsViewModel = EarningsViewModel;

        synchronized (this) {
            // Bit 64 reaches every earnings-based view, because masks 358, 328, 338, 336 and 322
            // all include it.
            this.mDirtyFlags |= 64;
        }

        notifyPropertyChanged(13);

        super.requestRebind();
    }

    public void setNavigationHandler(NavigationHandler NavigationHandler) {

        this.mNavigationHandler = NavigationHandler;

        synchronized (this) {
            // No mask in executeBindings includes bit 128, so no view is recomputed for a new
            // handler. The click callback reads mNavigationHandler at the moment of the click
            // instead.
            this.mDirtyFlags |= 128;
        }

        notifyPropertyChanged(35);

        super.requestRebind();
    }

    /**
     * localFieldId is the index given to updateRegistration: 0 balance, 1 minimum payout, 2
     * currency code, 3 fetch failure, 4 cashout allowed. Returning true tells the caller a rebind
     * is needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean onChangeEarningsViewModelFetchingDataFailed;
        switch (localFieldId) {
            case 0:
                onChangeEarningsViewModelFetchingDataFailed = onChangeUserProfileViewModelBalance((ObservableField) object, fieldId);
                break;
            case 1:
                onChangeEarningsViewModelFetchingDataFailed = onChangeEarningsViewModelMinPayoutAmount((ObservableDouble) object, fieldId);
                break;
            case 2:
                onChangeEarningsViewModelFetchingDataFailed = onChangeUserProfileViewModelCurrencyCode((ObservableField) object, fieldId);
                break;
            case 3:
                onChangeEarningsViewModelFetchingDataFailed = onChangeEarningsViewModelFetchingDataFailed((ObservableBoolean) object, fieldId);
                break;
            case 4:
                onChangeEarningsViewModelFetchingDataFailed = onChangeEarningsViewModelCanUserCashout((ObservableBoolean) object, fieldId);
                break;
            default:
                onChangeEarningsViewModelFetchingDataFailed = false;
                break;
        }
        return onChangeEarningsViewModelFetchingDataFailed;
    }

    private boolean onChangeUserProfileViewModelBalance(ObservableField<Double> observableField, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id returns false and sets no bit, and the
        // four handlers below follow the same rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeEarningsViewModelMinPayoutAmount(ObservableDouble observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeUserProfileViewModelCurrencyCode(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeEarningsViewModelFetchingDataFailed(ObservableBoolean observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeEarningsViewModelCanUserCashout(ObservableBoolean observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock matters for changes that arrive while
            // binding runs. Such a change sets fresh bits for another pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        double balance = 0.0d;
        ObservableField<Double> balanceField = null;
        UserProfileViewModel userProfileViewModel = this.mUserProfileViewModel;
        int minPayoutInfoVisibility = 0;
        Double balanceGet = null;
        String currencySymbol = null;
        boolean balanceIsNan = false;
        String balanceCurrencyCode = null;
        String formattedValue = null;
        EarningsLayoutViewModel earningsLayoutViewModel = this.mEarningsViewModel;
        ObservableDouble minPayoutAmount = null;
        int cashoutIconVisibility = 0;
        boolean miniAmountIsZero = false;
        int payoutInfoVisibility = 0;
        ObservableField<String> currencyCode = null;
        boolean fetchingDataFailedGet = false;
        ObservableBoolean fetchingDataFailed = null;
        int dataLoadFailedVisibility = 0;
        boolean canUserCashoutGet = false;
        NavigationHandler navigationHandler = this.mNavigationHandler;
        double minAmount = 0.0d;
        String balanceLabel = null;
        String minPayoutLabel = null;
        int cashoutTextColor = 0;
        ObservableBoolean canUserCashout = null;

        // Mask 359 covers a full refresh, both view models, balance, currency code and minimum
        // payout. The currency symbol is computed here so the minimum payout label, whose mask 358
        // lies inside 359, can use it.
        if ((dirtyFlags & 359) != 0) {
            if ((dirtyFlags & 293) != 0) {
                if (userProfileViewModel != null) {
                    balanceField = userProfileViewModel.getBalance();
                }
                // Registering as local field 0 sends later balance changes through onFieldChange,
                // which sets bit 1. Field 2 below does the same for the currency code.
                updateRegistration(0, balanceField);
                if (balanceField != null) {
                    balanceGet = balanceField.get();
                }
                // safeUnbox turns a missing balance into 0.0, so only a real NaN value takes the
                // dash branch later.
                balance = DynamicUtil.safeUnbox(balanceGet);
                balanceIsNan = Double.isNaN(balance);
                if ((dirtyFlags & 293) != 0) {
                    if (balanceIsNan) {
                        // These bits are set only on the local copy. Bit 524288, meaning the
                        // balance is a number, is read below to decide whether to format it.
                        dirtyFlags |= 1048576;
                    } else {
                        dirtyFlags |= 524288;
                    }
                }
            }
            if (userProfileViewModel != null) {
                currencyCode = userProfileViewModel.getCurrencyCode();
            }
            updateRegistration(2, currencyCode);
            if (currencyCode != null) {
                balanceCurrencyCode = currencyCode.get();
            }
            Currency currency = null;
            // Currency.getSymbol gives the symbol for the default locale. A null or unknown code
            // leaves currencySymbol null.
            if (balanceCurrencyCode != null) {
                try {
                    currency = Currency.getInstance(balanceCurrencyCode);
                } catch (IllegalArgumentException e) {
                    // an unknown code leaves the currency unset
                }
            }
            if (currency != null) {
                currencySymbol = currency.getSymbol();
            }
        }
        if ((dirtyFlags & 382) != 0) {
            if ((dirtyFlags & 358) != 0) {
                if (earningsLayoutViewModel != null) {
                    minPayoutAmount = earningsLayoutViewModel.getMinPayoutAmount();
                }
                updateRegistration(1, minPayoutAmount);
                if (minPayoutAmount != null) {
                    minAmount = minPayoutAmount.get();
                }
                if ((dirtyFlags & 322) != 0) {
                    // The comparison is exact, so only a minimum payout of exactly 0.0 counts as
                    // zero. With zero, the minimum payout row mboundView8 becomes 0
                    // (View.VISIBLE); otherwise it becomes 8 (View.GONE).
                    if (minAmount == 0.0d) {
                        miniAmountIsZero = true;
                    } else {
                        miniAmountIsZero = false;
                    }
                    if ((dirtyFlags & 322) != 0) {
                        if (miniAmountIsZero) {
                            dirtyFlags |= 1024;
                        } else {
                            dirtyFlags |= 512;
                        }
                    }
                    if (miniAmountIsZero) {
                        minPayoutInfoVisibility = 0;
                    } else {
                        minPayoutInfoVisibility = 8;
                    }
                }
                // The symbol and the formatted amount are joined with no separator. The result is
                // then passed as the format argument of a string resource. Java appends a null
                // symbol as the text "null".
                String formattedMinPayout = StringUtils.getDecimalFormattedValue(minAmount);
                String minPayoutAmountLabel = new StringBuilder().append(currencySymbol).append(formattedMinPayout).toString();
                minPayoutLabel = this.mboundView7.getResources().getString(2131362026, minPayoutAmountLabel);
            }
            if ((dirtyFlags & 328) != 0) {
                if (earningsLayoutViewModel != null) {
                    fetchingDataFailed = earningsLayoutViewModel.getFetchingDataFailed();
                }
                updateRegistration(3, fetchingDataFailed);
                if (fetchingDataFailed != null) {
                    fetchingDataFailedGet = fetchingDataFailed.get();
                }
                if ((dirtyFlags & 328) != 0) {
                    if (fetchingDataFailedGet) {
                        dirtyFlags |= 262144;
                    } else {
                        dirtyFlags |= 131072;
                    }
                }
                // A fetch failure shows the mboundView2 image; otherwise the image is gone.
                if (fetchingDataFailedGet) {
                    dataLoadFailedVisibility = 0;
                } else {
                    dataLoadFailedVisibility = 8;
                }
            }
            if ((dirtyFlags & 338) != 0) {
                if (earningsLayoutViewModel != null) {
                    canUserCashout = earningsLayoutViewModel.getCanUserCashout();
                }
                updateRegistration(4, canUserCashout);
                if (canUserCashout != null) {
                    canUserCashoutGet = canUserCashout.get();
                }
                if ((dirtyFlags & 338) != 0) {
                    if (canUserCashoutGet) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                if ((dirtyFlags & 336) != 0) {
                    if (canUserCashoutGet) {
                        // Bit 2048 (cashout not allowed) is read further down. It forces the
                        // minimum amount to be read even when mask 322 did not apply.
                        dirtyFlags = dirtyFlags | 16384 | 4194304;
                    } else {
                        dirtyFlags = dirtyFlags | 8192 | 2097152;
                    }
                }
                if ((dirtyFlags & 336) != 0) {
                    // When cashout is allowed, the row is enabled, the icon mboundView5 is gone
                    // and mboundView4 text is white. Otherwise the icon shows and the text takes
                    // the other color resource.
                    if (canUserCashoutGet) {
                        cashoutIconVisibility = 8;
                    } else {
                        cashoutIconVisibility = 0;
                    }
                    if (canUserCashoutGet) {
                        cashoutTextColor = getColorFromResource(this.mboundView4, R.color.white);
                    } else {
                        cashoutTextColor = getColorFromResource(this.mboundView4, 2131755102);
                    }
                }
            }
        }
        // Example: when only bit 16 changed, mask 358 skipped reading the minimum amount, so
        // miniAmountIsZero would still be false. If cashout is not allowed, this block reads the
        // amount again so the payout info decision uses the real value.
        if ((dirtyFlags & 2048) != 0) {
            if (earningsLayoutViewModel != null) {
                minPayoutAmount = earningsLayoutViewModel.getMinPayoutAmount();
            }
            updateRegistration(1, minPayoutAmount);
            if (minPayoutAmount != null) {
                minAmount = minPayoutAmount.get();
            }
            if (minAmount == 0.0d) {
                miniAmountIsZero = true;
            } else {
                miniAmountIsZero = false;
            }
            if ((dirtyFlags & 322) != 0) {
                if (miniAmountIsZero) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
        }
        if ((dirtyFlags & 524288) != 0) {
            // Balance is shown with a small correction multiplier applied
            formattedValue = StringUtils.getDecimalFormattedNonNegativeValue(balance * 1.002d);
        }
        // The payout info row mboundView6 is hidden when cashout is allowed. Otherwise it is
        // hidden only when the minimum payout is zero. Example: with cashout not allowed and a
        // minimum of 5.0, miniAmountIsZero is false, so the row is shown (0).
        if ((dirtyFlags & 338) != 0) {
            boolean hidePayoutInfo;
            if (canUserCashoutGet) {
                hidePayoutInfo = true;
            } else {
                hidePayoutInfo = miniAmountIsZero;
            }
            if ((dirtyFlags & 338) != 0) {
                if (hidePayoutInfo) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            if (hidePayoutInfo) {
                payoutInfoVisibility = 8;
            } else {
                payoutInfoVisibility = 0;
            }
        }
        // A NaN balance shows a dash after the symbol. Otherwise it shows formattedValue, which
        // was set under mask 293 whenever the balance is a number.
        if ((dirtyFlags & 293) != 0) {
            String s;
            if (balanceIsNan) {
                s = "-";
            } else {
                s = formattedValue;
            }
            balanceLabel = new StringBuilder().append(currencySymbol).append(s).toString();
        }
        if ((dirtyFlags & 293) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, balanceLabel);
        }
        if ((dirtyFlags & 328) != 0) {
            this.mboundView2.setVisibility(dataLoadFailedVisibility);
        }
        // mCallback5 is final, so the click listener only needs attaching on a full refresh.
        if ((dirtyFlags & 256) != 0) {
            this.mboundView3.setOnClickListener(this.mCallback5);
        }
        if ((dirtyFlags & 336) != 0) {
            // The enabled state of the row follows canUserCashoutGet. This keeps the click
            // callback from firing while cashout is not allowed.
            this.mboundView3.setEnabled(canUserCashoutGet);
            this.mboundView4.setTextColor(cashoutTextColor);
            this.mboundView5.setVisibility(cashoutIconVisibility);
        }
        if ((dirtyFlags & 338) != 0) {
            this.mboundView6.setVisibility(payoutInfoVisibility);
        }
        if ((dirtyFlags & 358) != 0) {
            // minPayoutLabel is recomputed under the same mask 358, so it always reflects the
            // current symbol and amount here.
            TextViewBindingAdapter.setText(this.mboundView7, minPayoutLabel);
        }
        if ((dirtyFlags & 322) != 0) {
            this.mboundView8.setVisibility(minPayoutInfoVisibility);
        }
    }

    /**
     * All values are read at click time. The click does nothing if the handler, the profile view
     * model, the balance field or the currency field is null. The balance passed on can still be a
     * null Double, and the code can still be a null String.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        UserProfileViewModel userProfileViewModel = this.mUserProfileViewModel;
        NavigationHandler navigationHandler = this.mNavigationHandler;

        if (navigationHandler != null) {
            if (userProfileViewModel != null) {
                ObservableField<Double> userProfileViewModelBalance = userProfileViewModel.getBalance();
                if (userProfileViewModelBalance != null) {
                    Double userProfileViewModelBalanceGet = userProfileViewModelBalance.get();
                    ObservableField<String> userProfileViewModelCurrencyCode = userProfileViewModel.getCurrencyCode();
                    if (userProfileViewModelCurrencyCode != null) {
                        String userProfileViewModelCurrencyCodeGet = userProfileViewModelCurrencyCode.get();
                        navigationHandler.onClickCashout(getRoot().getContext(), userProfileViewModelBalanceGet, userProfileViewModelCurrencyCodeGet);
                    }
                }
            }
        }
    }

    public static EarningsLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. Any other tag, or no tag, throws rather than
        // binding views of the wrong layout.
        if ("layout/earnings_layout_0".equals(view.getTag())) {
            return new EarningsLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }
}
