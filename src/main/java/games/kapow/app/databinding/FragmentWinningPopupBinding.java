/*
 * Binds a winning popup layout to a WinningPopupViewModel. The constructor looks up the views in
 * the inflated tree. Each pass of executeBindings then reads the view model, its winning, the
 * tournament, the winnings lists and the attributes, and pushes the title, glow tint, loot and
 * score text, trophy image, players RecyclerView setup and the included share button's view model
 * onto those views. The dirtyFlags bitmask, guarded by synchronized(this), is the state shared
 * between the methods that request a rebind and executeBindings, which consumes it. Only
 * setViewModel and invalidateAll mark work, and bind checks the root view's tag before
 * constructing.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.ui.view_models.BountyCurrencyViewModel;
import games.kapow.app.ui.view_models.PlayersCircularSeriesViewModel;
import games.kapow.app.ui.view_models.ShareButtonViewModel;
import games.kapow.app.ui.view_models.WinningPopupViewModel;
import games.kapow.db_stores.entities.ITournaments;
import games.kapow.db_stores.entities.IWinnings;
import games.kapow.db_stores.models.Tournament;
import games.kapow.utils.ui.BackgroundGenerator;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;
import games.kapow.utils.ui.binding_adapters.RecyclerViewBindingAdapters;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import nl.dionsegijn.konfetti.KonfettiView;

import to.talk.droid.R;

public class FragmentWinningPopupBinding extends ViewDataBinding {
    /**
     * Holds twelve slots, matching the count passed to mapBindings; the static block registers the
     * included share button layout at slot 8 inside the content layout at slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(12);
    /**
     * Maps view ids that carry no binding expressions to their slots (9, 10, 11), so mapBindings
     * can find them by id instead of by tag.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final TextView loot;
    public final KonfettiView konfetti;
    public final LinearLayout playersBeatenLayout;
    public final LinearLayout scoreLayout;
    public final ImageView trophy;
    private final ImageView glowImage;
    private final ConstraintLayout contentLayout;
    private final FrameLayout rootFrame;
    private final BtnShareBinding shareButtonBinding;
    private final TextView title;
    public final TextView score;
    private final RecyclerView playersRecycler;
    // Bit 1: view model changed, bit 2: static bindings pending, bits 4/8: display name present/absent.
    private long dirtyFlags = -1L;
    /**
     * Holds the decorations added in the last pass, handed back to setItemDecorations so it can
     * swap them for the new list.
     */
    private List<RecyclerView.ItemDecoration> oldItemDecorations;
    private WinningPopupViewModel mViewModel;
    static {
        INCLUDES.setIncludes(1, new String[]{"btn_share"}, new int[]{8}, new int[]{2131034154});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.trophyscore, 9);
        VIEWS_WITH_IDS.put(R.id.scorelayout, 10);
        VIEWS_WITH_IDS.put(R.id.konfetti, 11);
    }

    public FragmentWinningPopupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each slot index used below must agree with the registrations in INCLUDES and
        // VIEWS_WITH_IDS; a wrong index gives the wrong view or a ClassCastException.
        Object[] mapBindings = mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS);
        this.konfetti = (KonfettiView) mapBindings[11];
        this.loot = (TextView) mapBindings[5];
        // Clearing the tags removes the lookup markers on the bound views, leaving only the root
        // tag set below.
        this.loot.setTag(null);
        this.rootFrame = (FrameLayout) mapBindings[0];
        this.rootFrame.setTag(null);
        this.contentLayout = (ConstraintLayout) mapBindings[1];
        this.contentLayout.setTag(null);
        this.shareButtonBinding = (BtnShareBinding) mapBindings[8];
        // Registering the included binding ties it to this one, so its bindings run together with
        // this binding's.
        setContainedBinding(this.shareButtonBinding);
        this.glowImage = (ImageView) mapBindings[2];
        this.glowImage.setTag(null);
        this.title = (TextView) mapBindings[3];
        this.title.setTag(null);
        this.playersRecycler = (RecyclerView) mapBindings[6];
        this.playersRecycler.setTag(null);
        this.playersBeatenLayout = (LinearLayout) mapBindings[10];
        this.score = (TextView) mapBindings[4];
        this.score.setTag(null);
        this.scoreLayout = (LinearLayout) mapBindings[9];
        this.trophy = (ImageView) mapBindings[7];
        this.trophy.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the static backgrounds and drawables are applied even
        // before any view model is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Setting bit 2 alone still makes the next pass compute every view-model value as
            // well, because those blocks test mask 3.
            this.dirtyFlags = 2;
        }

        // The share button binding is invalidated too, so hasPendingBindings stays true until both
        // bindings are flushed.
        this.shareButtonBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding's flags are nonzero or the included share button
     * binding still has pending bindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        if (this.shareButtonBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the variable id 56 is handled and routed to setViewModel; any other id returns false,
     * so the caller knows it was not consumed.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel(((WinningPopupViewModel) (variable)));
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * The field is written before the flag is raised, so a pass that sees bit 1 also sees the new
     * model. A null model is accepted, and the next pass then leaves the ids at zero and the
     * values at null.
     */
    public void setViewModel(WinningPopupViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public WinningPopupViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Returning false means no observed field triggers a rebind, so values changed inside the view
     * model appear only after setViewModel or invalidateAll.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called during this pass
        // raises fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        LayoutManagers.LayoutManagerFactory layoutManagerFactory = null;
        int viewModelGlowColorResource = 0;
        int colorFromResourceGlowImageGlowColorResource = 0;
        BountyCurrencyViewModel viewModelBountyCurrencyViewModel = null;
        String deriveTextStringGetResourcesGetStringTitleRes = null;
        List<RecyclerView.ItemDecoration> viewModelPlayersCircularSeriesViewModelItemDecorations = null;
        ShareButtonViewModel viewModelShareButtonViewModel = null;
        IWinnings viewModelWinning = null;
        Tournament.Winnings winningTournamentWinnings = null;
        String winnings1 = null;
        ITournaments winningTournament = null;
        Double winnings0 = null;
        String attributesMetric = null;
        String deriveTextBountyStringBounty = null;
        String lootText = null;
        Tournament.Attributes winningTournamentAttributes = null;
        PlayersCircularSeriesViewModel viewModelPlayersCircularSeriesViewModel = null;
        int viewModelWinningScore = 0;
        List<Double> winningTournamentWinningsAmounts = null;
        String winningTournamentWinningsCurrency = null;
        List<String> winningTournamentWinningsTrophyImageUrl = null;
        int viewModelWinningRank = 0;
        String winningTournamentAttributesDisplayName = null;
        int viewModelTitleRes = 0;
        boolean winningTournamentAttributesDisplayNameIsNull = false;
        OnItemBindClass<Object> viewModelPlayersCircularSeriesViewModelItemBind = null;
        List viewModelPlayersCircularSeriesViewModelList = null;
        String format = null;
        WinningPopupViewModel viewModel = this.mViewModel;
        // Mask 3 matches either a new view model or a full invalidation, and all
        // view-model-dependent values are computed only in that case.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                viewModelGlowColorResource = viewModel.getGlowColorResource();
                viewModelBountyCurrencyViewModel = viewModel.getBountyCurrencyViewModel();
                viewModelShareButtonViewModel = viewModel.getShareButtonViewModel();
                viewModelWinning = viewModel.getWinning();
                viewModelPlayersCircularSeriesViewModel = viewModel.getPlayersCircularSeriesViewModel();
                viewModelTitleRes = viewModel.getTitleRes();
            }
            colorFromResourceGlowImageGlowColorResource = ContextCompat.getColor(getRoot().getContext(), viewModelGlowColorResource);
            deriveTextStringGetResourcesGetStringTitleRes = getRoot().getContext().getString(viewModelTitleRes);
            // Each level of the chain is null-checked, so a missing winning, tournament, winnings
            // or attributes leaves the later values at null or zero.
            if (viewModelWinning != null) {
                winningTournament = viewModelWinning.getTournament();
                viewModelWinningScore = viewModelWinning.getScore();
                viewModelWinningRank = viewModelWinning.getRank();
            }
            if (viewModelPlayersCircularSeriesViewModel != null) {
                layoutManagerFactory = viewModelPlayersCircularSeriesViewModel.getLayoutManager();
                viewModelPlayersCircularSeriesViewModelItemDecorations = viewModelPlayersCircularSeriesViewModel.getItemDecorations();
                viewModelPlayersCircularSeriesViewModelItemBind = viewModelPlayersCircularSeriesViewModel.getItemBind();
                viewModelPlayersCircularSeriesViewModelList = viewModelPlayersCircularSeriesViewModel.getList();
            }
            if (winningTournament != null) {
                winningTournamentWinnings = winningTournament.getWinnings();
                winningTournamentAttributes = winningTournament.getAttributes();
            }
            // Ranks are 1-based, the winnings lists are 0-based
            int rankIndex = viewModelWinningRank - 1;
            if (winningTournamentWinnings != null) {
                winningTournamentWinningsAmounts = winningTournamentWinnings.getAmounts();
                winningTournamentWinningsCurrency = winningTournamentWinnings.getCurrency();
                winningTournamentWinningsTrophyImageUrl = winningTournamentWinnings.getTrophyImageUrl();
            }
            if (winningTournamentAttributes != null) {
                winningTournamentAttributesDisplayName = winningTournamentAttributes.getDisplayName();
            }
            // For example, rank 3 reads index 2 of both the amounts list and the trophy URL list.
            if (winningTournamentWinningsAmounts != null) {
                winnings0 = winningTournamentWinningsAmounts.get(rankIndex);
            }
            if (winningTournamentWinningsTrophyImageUrl != null) {
                winnings1 = winningTournamentWinningsTrophyImageUrl.get(rankIndex);
            }
            winningTournamentAttributesDisplayNameIsNull = winningTournamentAttributesDisplayName == null;
            // Records whether the score label comes from the display name (bit 4) or from the
            // metric (bit 8); bit 8 gates the metric lookup just below.
            if ((dirtyFlags & 3) != 0) {
                if (winningTournamentAttributesDisplayNameIsNull) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // A null amount unboxes to 0.0 instead of throwing, so the bounty text is still built.
            double winningAmount = DynamicUtil.safeUnbox(winnings0);
            if (viewModelBountyCurrencyViewModel != null) {
                deriveTextBountyStringBounty = viewModelBountyCurrencyViewModel.getBountyText(winningTournamentWinningsCurrency, winningAmount);
            }
            // The bounty text fills a format string resource; when there is no bounty currency
            // view model, the argument passed is null.
            lootText = String.format(loot.getResources().getString(2131362009), deriveTextBountyStringBounty);
        }
        // The metric is read only when the display name was null, and it stays null otherwise
        // because the label does not use it then.
        if ((dirtyFlags & 8) != 0) {
            if (winningTournamentAttributes != null) {
                attributesMetric = winningTournamentAttributes.getMetric();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Fall back to the metric when the tournament has no display name
            String scoreLabel = winningTournamentAttributesDisplayNameIsNull ? attributesMetric : winningTournamentAttributesDisplayName;
            // For example, a display name and a score of 120 fill the two placeholders of the
            // score format string, in that order.
            format = String.format(score.getResources().getString(2131362100), scoreLabel, Integer.valueOf(viewModelWinningScore));
        }
        // Bit 2 applies styling that depends on no view model: grey rounded backgrounds with a
        // corner value of 18 and fixed start drawables for the loot and score views.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingAdapter.setBackground(loot, BackgroundGenerator.getSolidRectWithRoundedCorners(loot, getColorFromResource(loot, R.color.grey), 18.0d));
            TextViewBindingAdapter.setDrawableStart(loot, getDrawableFromResource(loot, 2130837826));
            ViewBindingAdapter.setBackground(score, BackgroundGenerator.getSolidRectWithRoundedCorners(score, getColorFromResource(score, R.color.grey), 18.0d));
            TextViewBindingAdapter.setDrawableStart(score, getDrawableFromResource(score, 2130837813));
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(loot, lootText);
            this.shareButtonBinding.setViewModel(viewModelShareButtonViewModel);
            ImageViewBindingAdapters.tintImage(this.glowImage, colorFromResourceGlowImageGlowColorResource);
            TextViewBindingAdapter.setText(this.title, deriveTextStringGetResourcesGetStringTitleRes);
            // The previous decorations are passed with the new list. This call must run before
            // oldItemDecorations is replaced below, or the old ones would not be matched.
            RecyclerViewBindingAdapters.setItemDecorations(this.playersRecycler, this.oldItemDecorations, viewModelPlayersCircularSeriesViewModelItemDecorations);
            BindingRecyclerViewAdapters.setLayoutManager(this.playersRecycler, layoutManagerFactory);
            // Null is passed for the existing adapter, the item ids and the view holder factory,
            // so the library's adapter setter chooses those itself.
            BindingRecyclerViewAdapters.setAdapter(this.playersRecycler, BindingCollectionAdapters.toItemBinding(viewModelPlayersCircularSeriesViewModelItemBind), viewModelPlayersCircularSeriesViewModelList, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
            TextViewBindingAdapter.setText(this.score, format);
            // Loads the trophy from the URL picked by rank, passing a drawable resource, two null
            // scale types and zero values along to the adapter.
            ImageViewBindingAdapters.setImageViewFromUrlAndTransform(trophy, winnings1, getDrawableFromResource(trophy, 2130837844), (ImageView.ScaleType) null, (ImageView.ScaleType) null, 0.0, 0.0, 0);
        }
        if ((dirtyFlags & 3) != 0) {
            // The list is saved after the adapters run, so the next pass knows which decorations
            // are currently attached.
            this.oldItemDecorations = viewModelPlayersCircularSeriesViewModelItemDecorations;
        }
        // Flushes the included share button binding now, after its view model was set above, so
        // both bindings update in the same pass.
        executeBindingsOn(this.shareButtonBinding);
    }

    public static FragmentWinningPopupBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other view, or a null tag, throws a
        // RuntimeException before construction.
        if (!"layout/fragment_winning_popup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWinningPopupBinding(bindingComponent, view);
    }
}
