/*
 * Binds one bounty row: the view model supplies amount, currency, text colour, trophy URL and rank
 * drawable, and executeBindings pushes them onto the amount label, the trophy image and the
 * wrapper background. A long bitmask records what must be refreshed: 0x1 marks a new view model
 * and 0x2 marks a full invalidation. Setters and invalidateAll set bits and call requestRebind,
 * and executeBindings later takes and clears the mask under the same lock before reading the
 * model. The label's translucent rounded background depends on no variable, so it is drawn only on
 * a full invalidation.
 */
package games.kapow.app.databinding;

import android.support.v4.content.ContextCompat;
import android.view.View;

import games.kapow.app.ui.view_models.BountyItemViewModel;
import games.kapow.utils.ColorUtils;
import games.kapow.utils.ui.BackgroundGenerator;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;

import to.talk.droid.R;

public class ItemBountyBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView amountTv;
    public final android.widget.ImageView trophyIcon;
    public final android.widget.FrameLayout wrapper;
    // variables
    private BountyItemViewModel mViewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2, so the
     * first executeBindings rebinds every view.
     */
    private long mDirtyFlags = -1;

    public ItemBountyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the three tagged views into an array; the casts below rely on index 0 being the
        // FrameLayout wrapper, 1 the trophy ImageView and 2 the amount TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.amountTv = (android.widget.TextView) bindings[2];
        this.amountTv.setTag(null);
        this.trophyIcon = (android.widget.ImageView) bindings[1];
        this.trophyIcon.setTag(null);
        this.wrapper = (android.widget.FrameLayout) bindings[0];
        this.wrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x2 alone passes both the 0x2 and 0x3 tests in
                // executeBindings, so every view is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x1 from setViewModel, means executeBindings has not run
            // since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 56 is recognised; its value is cast, so an object of another type
            // throws ClassCastException, while any other id returns false and changes nothing.
            case 56 :
                setViewModel((BountyItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(BountyItemViewModel viewModel) {
        // Stored before the bit is set so the scheduled rebind reads this model; null is accepted
        // and makes executeBindings skip all the model's getters.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field change notifications never mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setViewModel arriving mid-bind sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        games.kapow.app.ui.view_models.BountyCurrencyViewModel bountyCurrencyViewModel = null;
        double amount = 0.0;
        int bountyTextColor = 0;
        android.graphics.drawable.Drawable rankDrawable = null;
        java.lang.String currency = null;
        int bountyTextColorValue = 0;
        java.lang.String bountyCurrencyViewModelGetBountyText = null;
        java.lang.String viewModelTrophyUrl = null;
        int viewModelRankDrawableResource = 0;
        BountyItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read bountyCurrencyViewModel
                    bountyCurrencyViewModel = viewModel.getBountyCurrencyViewModel();
                    // read viewModel.amount
                    amount = viewModel.getAmount();
                    // read viewModel.bountyTextColor
                    bountyTextColor = viewModel.getBountyTextColor();
                    // read viewModel.trophyUrl
                    viewModelTrophyUrl = viewModel.getTrophyUrl();
                    // read viewModel.currency
                    currency = viewModel.getCurrency();
                    // read viewModel.rankDrawableResource
                    viewModelRankDrawableResource = viewModel.getRankDrawableResource();
                }


                // read ContextCompat.getColor(viewModel.bountyTextColor)
                bountyTextColorValue = ContextCompat.getColor(getRoot().getContext(), bountyTextColor);
                // read ContextCompat.getDrawable(viewModel.getRankDrawableResource)
                rankDrawable = ContextCompat.getDrawable(getRoot().getContext(), viewModelRankDrawableResource);

                // The bounty text needs the currency view model; without it the text stays null
                // and setText below receives null.
                if (bountyCurrencyViewModel != null) {
                    // read bountyCurrencyViewModel.getBountyText(viewModel.currency, viewModel.amount)
                    bountyCurrencyViewModelGetBountyText = bountyCurrencyViewModel.getBountyText(currency, amount);
                }
        }
        // Runs only on full invalidation: after the first bind, setViewModel leaves mask 0x1, and
        // 0x1 & 0x2 is 0, so this model-independent background (white with factor 0.32, corner
        // value 12.0) is kept as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.amountTv, BackgroundGenerator.getSolidRectWithRoundedCorners(amountTv, ColorUtils.getARGBColor(getColorFromResource(amountTv, R.color.white), 0.32F), 12.0D));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountTv, bountyCurrencyViewModelGetBountyText);
            this.amountTv.setTextColor(bountyTextColorValue);
            // Loads the trophy from its URL with a fixed drawable resource passed as the
            // placeholder argument, null scale types and zero sizes.
            ImageViewBindingAdapters.setImageViewFromUrlAndTransform(this.trophyIcon, viewModelTrophyUrl, getDrawableFromResource(trophyIcon, 2130837870), (android.widget.ImageView.ScaleType) null, (android.widget.ImageView.ScaleType) null, 0, 0, (int) 0);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.wrapper, rankDrawable);
        }
    }
    public static ItemBountyBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals the layout marker string; otherwise throws
        // RuntimeException showing the actual tag.
        if (!"layout/item_bounty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBountyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
