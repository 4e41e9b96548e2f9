/*
 * Binds one leaderboard row from a LeaderViewModel, deciding the rank badge, trophy, profile
 * picture, metric label and highlight from the leader's rank, profile and tournament. Setting the
 * view model or invalidating sets a dirty bit and requests a rebind. executeBindings then takes
 * and clears those bits under the lock, derives every value, and pushes them into the views and
 * into the bounty stub's binding once that stub is inflated. While it runs it also records which
 * way each condition went as extra bits in its local copy of the flags, so values such as the
 * metric name, profile image or trophy URL are read only on the branches that use them.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import games.kapow.app.R;
import games.kapow.app.app_utils.FbUtils;
import games.kapow.app.ui.view_models.LeaderViewModel;
import games.kapow.db_stores.entities.ILeaders;
import games.kapow.db_stores.entities.IProfiles;
import games.kapow.db_stores.entities.ITournaments;
import games.kapow.db_stores.models.Tournament;
import games.kapow.utils.ColorUtils;
import games.kapow.utils.ui.BackgroundGenerator;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;

import java.util.List;

public class ItemLeaderBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the bounty stub's id at slot 8 of the array that mapBindings fills, which is the slot
     * the constructor reads back as the ViewStub.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bounty_view_stub, 8);
    }
    // views
    private final LinearLayout content;
    private final RelativeLayout profileContainer;
    private final LinearLayout profileInfoContainer;
    private final TextView nameText;
    private final TextView metricText;
    // variables
    private LeaderViewModel mViewModel;

    /**
     * Starts with every bit set, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then replaces it with 0x2. Bit 0x1 marks a new view model and 0x2 a full
     * invalidate; higher bits appear only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    public final ImageView image;
    public final TextView rankText;
    public final ImageView trophyImage;
    public final View youHighlighter;
    /**
     * Wraps the lazily inflated bounty stub; its binding stays null until the stub is inflated,
     * which decides how executeBindings treats it.
     */
    public final ViewStubProxy bountyView;

    public ItemLeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 10 slots, and each index matches the cast below it; a wrong index would give a
        // ClassCastException or the wrong view.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bountyView = new ViewStubProxy((ViewStub) bindings[8]);
        this.bountyView.setContainingBinding(this);
        this.image = (ImageView) bindings[5];
        // Each captured view's tag is cleared once the view is held in a field, so the tags used
        // to find views during mapping are not left on them.
        this.image.setTag(null);
        this.content = (LinearLayout) bindings[0];
        this.content.setTag(null);
        this.profileContainer = (RelativeLayout) bindings[4];
        this.profileContainer.setTag(null);
        this.nameText = (TextView) bindings[6];
        this.nameText.setTag(null);
        this.metricText = (TextView) bindings[7];
        this.metricText.setTag(null);
        this.profileInfoContainer = (LinearLayout) bindings[9];
        this.profileInfoContainer.setTag(null);
        this.rankText = (TextView) bindings[2];
        this.rankText.setTag(null);
        this.trophyImage = (ImageView) bindings[3];
        this.trophyImage.setTag(null);
        this.youHighlighter = (View) bindings[1];
        this.youHighlighter.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings runs the full pass even before any view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x2 alone already meets the 0x3 mask that gates
                // every recompute, so dropping a pending 0x1 loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this one variable id is handled; any other id returns false so the caller knows the
        // variable was not taken.
        if (56 == variableId) {
            setViewModel((LeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(LeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the flag under the same lock that executeBindings uses to read and clear it, so
            // a change made during a pass is not wiped out.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        // The rebind runs later, so several setter calls in a row share one executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observable fields, so no field change can reach this
        // method and nothing is rebound from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step; anything that changes while the
        // views are being updated sets new bits and asks for another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Tournament.Theme tournamentTheme = null;
        int rankValue = 0;
        ILeaders leader = null;
        String attributesMetric = null;
        String profileImageUri = null;
        String metricLabel = null;
        boolean rankAboveThree = false;
        Integer rank = null;
        Tournament.Status tournamentStatus = null;
        int highlighterVisibility = 0;
        boolean rankedWinnerWithProfile = false;
        String viewModelNameText = null;
        boolean leaderboardFinalized = false;
        String viewModelRankText = null;
        ITournaments tournament = null;
        boolean rankedWinner = false;
        int profileContainerVisibility = 0;
        boolean tournamentEnded = false;
        int rankTextColor = 0;
        boolean rankNull = false;
        int viewModelRankDrawableRes = 0;
        String attributesDisplayName = null;
        Tournament.Attributes attributes = null;
        boolean profileNull = false;
        Drawable highlighterBackground = null;
        ColorDrawable viewModelBackground = null;
        String trophyImageUrlForRank = null;
        int trophyVisibility = 0;
        boolean withinWinnerCount = false;
        Drawable rankBackground = null;
        boolean profileNotNull = false;
        List<String> trophyImageUrls = null;
        String themePrimaryNormal = null;
        int winnerCount = 0;
        Tournament.Winnings winnings = null;
        boolean finalizedAndRanked = false;
        int rankTextVisibility = 0;
        String trophyImageUrl = null;
        boolean rankNotNull = false;
        String viewModelScoreText = null;
        boolean displayNameNull = false;
        int profileInfoVisibility = 0;
        IProfiles profile = null;
        boolean userProfile = false;
        boolean showTrophyUrl = false;
        String scaledImageUrl = null;
        LeaderViewModel viewModel = mViewModel;

        // Bits 0x1 or 0x2 recompute everything. With a null view model every input keeps its
        // default: no leader, rank or profile, userProfile false, and a rank drawable res of 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                leader = viewModel.getLeader();
                viewModelNameText = viewModel.getNameText(getRoot().getContext());
                viewModelRankText = viewModel.getRankText();
                viewModelRankDrawableRes = viewModel.getRankDrawableRes();
                viewModelBackground = viewModel.getBackground();
                viewModelScoreText = viewModel.getScoreText();
                userProfile = viewModel.isUserProfile();
            }
            // From here on each condition is also recorded as a bit, so later blocks can tell
            // which branch was taken without testing the condition again.
            if ((dirtyFlags & 0x3L) != 0) {
                if (userProfile) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if (leader != null) {
                rank = leader.getRank();
                tournament = leader.getTournament();
                profile = leader.getProfile();
            }
            // The rank badge background is resolved from whatever drawable res id the view model
            // returns.
            rankBackground = ContextCompat.getDrawable(getRoot().getContext(), viewModelRankDrawableRes);
            if (userProfile) {
                highlighterVisibility = View.VISIBLE;
            }
            else {
                highlighterVisibility = View.INVISIBLE;
            }
            // Both forms of each null test are kept because later steps pick values and flag bits
            // from each of them.
            rankNull = rank == null;
            rankNotNull = rank != null;
            profileNull = profile == null;
            profileNotNull = profile != null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (rankNull) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (rankNotNull) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (profileNull) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (profileNotNull) {
                    dirtyFlags |= 0x200L | 0x20000000L;
                }
                else {
                    dirtyFlags |= 0x100L | 0x10000000L;
                }
            }
            // Without a tournament the leaderboard counts as not finalized and the theme and
            // attributes stay null, so the metric falls back and the theme colour is parsed from
            // null.
            if (tournament != null) {
                tournamentTheme = tournament.getTheme();
                leaderboardFinalized = tournament.getLeaderboardFinalized();
                attributes = tournament.getAttributes();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (leaderboardFinalized) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
            // The two containers swap: with a profile the picture container shows and the info
            // container is GONE, and without one it is the other way round.
            if (profileNotNull) {
                profileContainerVisibility = View.VISIBLE;
            }
            else {
                profileContainerVisibility = View.GONE;
            }
            if (profileNotNull) {
                profileInfoVisibility = View.GONE;
            }
            else {
                profileInfoVisibility = View.VISIBLE;
            }
            if (tournamentTheme != null) {
                themePrimaryNormal = tournamentTheme.getPrimaryNormal();
            }
            if (attributes != null) {
                attributesDisplayName = attributes.getDisplayName();
            }
            // The row highlight is tinted with the tournament theme's primary colour.
            int themeColor = ColorUtils.parseColor(themePrimaryNormal);
            displayNameNull = attributesDisplayName == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (displayNameNull) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // The highlight background is a solid shape in the theme colour, built against the
            // highlighter view.
            highlighterBackground = BackgroundGenerator.getSolidRectWithRoundedCorners(youHighlighter,
                    themeColor, 0.0F, 2.0F, 2.0F, 0.0F);
        }
        // Bits 0x80 and 0x4000 are set only when rank is non-null, so the unboxing here never
        // meets null. For example, rank 4 gives rankAboveThree true and rank 3 gives false.
        if ((dirtyFlags & 0x4080L) != 0) {
            rankValue = DynamicUtil.safeUnbox(rank);
            if ((dirtyFlags & 0x4000L) != 0) {
                rankAboveThree = rankValue > 3;
            }
        }
        // The raw metric is read only when the display name is null, the one case where it is used
        // as the label.
        if ((dirtyFlags & 0x20000L) != 0 && attributes != null) {
            attributesMetric = attributes.getMetric();
        }
        // The image URI is read only when a profile exists; otherwise an empty URI is used below.
        if ((dirtyFlags & 0x100000L) != 0 && profile != null) {
            profileImageUri = profile.getImageUri();
        }
        // A leader counts as within the winners when the tournament's winner count is at least
        // their rank. For example, winnerCount 3 and rank 2 gives true, while rank 5 gives false.
        if ((dirtyFlags & 0x80L) != 0) {
            if (tournament != null) {
                winnerCount = tournament.getWinnerCount();
            }
            withinWinnerCount = winnerCount >= rankValue;
        }
        // A rank only counts toward a trophy once the leaderboard is finalized.
        if ((dirtyFlags & 0x3L) != 0) {
            if (leaderboardFinalized) {
                finalizedAndRanked = rankNotNull;
            }
            else {
                finalizedAndRanked = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (finalizedAndRanked) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        // An unranked leader is never a ranked winner, whatever the winner count.
        if ((dirtyFlags & 0x3L) != 0) {
            if (rankNotNull) {
                rankedWinner = withinWinnerCount;
            }
            else {
                rankedWinner = false;
            }
            // unranked leaders and ranks above three get the darker text colour
            boolean darkRankText;
            if (rankNull) {
                darkRankText = true;
            }
            else {
                darkRankText = rankAboveThree;
            }
            // The display name wins over the raw metric, so a display name "Kills" and score text
            // "12" give the label "Kills: 12".
            String metricName;
            if (displayNameNull) {
                metricName = attributesMetric;
            }
            else {
                metricName = attributesDisplayName;
            }
            String imageUri;
            if (profileNull) {
                imageUri = "";
            }
            else {
                imageUri = profileImageUri;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (rankedWinner) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (darkRankText) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // Ranks 1 to 3 get white text on their badge; the rest use the app colour resource.
            if (darkRankText) {
                rankTextColor = getColorFromResource(rankText, 2131755118);
            }
            else {
                rankTextColor = getColorFromResource(rankText, android.R.color.white);
            }
            String metricPrefix = metricName + ": ";
            // The profile image URL is scaled to 40 by 40 before it is loaded.
            scaledImageUrl = FbUtils.getScaledImageUrl(40, 40, imageUri);
            metricLabel = metricPrefix + viewModelScoreText;
        }
        // Bit 0x2000 is set only when finalizedAndRanked holds, so rank is non-null here and the
        // winner test is recomputed from the same rank and winner count.
        if ((dirtyFlags & 0x2000L) != 0) {
            rankValue = DynamicUtil.safeUnbox(rank);
            if (tournament != null) {
                winnerCount = tournament.getWinnerCount();
            }
            withinWinnerCount = winnerCount >= rankValue;
        }
        // A ranked winner only counts here if they also have a profile; that combination is the
        // gate for the tournament status check.
        if ((dirtyFlags & 0x3L) != 0) {
            if (rankedWinner) {
                rankedWinnerWithProfile = profileNotNull;
            }
            else {
                rankedWinnerWithProfile = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (rankedWinnerWithProfile) {
                    dirtyFlags |= 0x80000000L;
                }
                else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // winners of a finalized leaderboard show a trophy instead of the rank
            boolean finalizedWinner;
            // For example, a finalized board with rank 2 and winnerCount 3 shows the trophy and
            // hides the rank text. An unfinalized board always shows the rank text and keeps the
            // trophy GONE.
            if (finalizedAndRanked) {
                finalizedWinner = withinWinnerCount;
            }
            else {
                finalizedWinner = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (finalizedWinner) {
                    dirtyFlags |= 0x80000L | 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x40000L | 0x1000000L;
                }
            }
            if (finalizedWinner) {
                trophyVisibility = View.VISIBLE;
            }
            else {
                trophyVisibility = View.GONE;
            }
            if (finalizedWinner) {
                rankTextVisibility = View.GONE;
            }
            else {
                rankTextVisibility = View.VISIBLE;
            }
        }
        // The status is read only for ranked winners with a profile, because the trophy URL
        // depends on it only in that case.
        if ((dirtyFlags & 0x80000000L) != 0) {
            if (tournament != null) {
                tournamentStatus = tournament.getStatus();
            }
            tournamentEnded = tournamentStatus == Tournament.Status.ENDED;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A trophy URL is chosen only when the leader is a ranked winner with a profile and
            // the tournament status is ENDED.
            if (rankedWinnerWithProfile) {
                showTrophyUrl = tournamentEnded;
            }
            else {
                showTrophyUrl = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showTrophyUrl) {
                    dirtyFlags |= 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        }
        // Rank 1 maps to index 0 of the trophy URL list. The bounds check means a rank beyond the
        // list, or a missing list, leaves the URL null instead of throwing.
        if ((dirtyFlags & 0x8000000L) != 0) {
            rankValue = DynamicUtil.safeUnbox(rank);
            if (tournament != null) {
                winnings = tournament.getWinnings();
            }
            int trophyIndex = rankValue - 1;
            if (winnings != null) {
                trophyImageUrls = winnings.getTrophyImageUrl();
            }
            if (trophyImageUrls != null && trophyIndex >= 0 && trophyIndex < trophyImageUrls.size()) {
                trophyImageUrlForRank = trophyImageUrls.get(trophyIndex);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Rows that qualify use the per-rank trophy URL and all others get an empty URL, so
            // the trophy image falls back to its placeholder drawable.
            if (showTrophyUrl) {
                trophyImageUrl = trophyImageUrlForRank;
            }
            else {
                trophyImageUrl = "";
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Before inflation the stub's own visibility follows the trophy rule, so inflating it
            // is left to that visibility; once inflated it gets the same view model instead.
            if (!this.bountyView.isInflated()) {
                this.bountyView.getViewStub().setVisibility(trophyVisibility);
            }
            if (this.bountyView.isInflated()) {
                this.bountyView.getBinding().setVariable(56, viewModel);
            }
            // Loads the scaled profile picture cropped to a circle, with a placeholder drawable
            // while loading or when there is no image.
            ImageViewBindingAdapters.setImageViewFromUrlAndTransformToCircle(this.image, scaledImageUrl,
                    getDrawableFromResource(this.image, 2130837845));
            ViewBindingAdapter.setBackground(this.content, viewModelBackground);
            this.profileContainer.setVisibility(profileContainerVisibility);
            TextViewBindingAdapter.setText(this.nameText, viewModelNameText);
            TextViewBindingAdapter.setText(this.metricText, metricLabel);
            this.profileInfoContainer.setVisibility(profileInfoVisibility);
            ViewBindingAdapter.setBackground(this.rankText, rankBackground);
            TextViewBindingAdapter.setText(this.rankText, viewModelRankText);
            this.rankText.setTextColor(rankTextColor);
            this.rankText.setVisibility(rankTextVisibility);
            this.trophyImage.setVisibility(trophyVisibility);
            // Loads the trophy image with the same placeholder approach; the null scale types and
            // zero sizes pass no extra transform options to the adapter.
            ImageViewBindingAdapters.setImageViewFromUrlAndTransform(this.trophyImage, trophyImageUrl,
                    getDrawableFromResource(this.trophyImage, 2130837870), (ImageView.ScaleType) null,
                    (ImageView.ScaleType) null, 0.0, 0.0, 0);
            ViewBindingAdapter.setBackground(this.youHighlighter, highlighterBackground);
            this.youHighlighter.setVisibility(highlighterVisibility);
        }
        // Runs the inflated bounty binding's pending work in the same pass, so it never lags
        // behind this row.
        if (this.bountyView.getBinding() != null) {
            executeBindingsOn(this.bountyView.getBinding());
        }
    }

    public static ItemLeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose root tag is not this layout's tag, since the fixed slot indices
        // only fit that layout.
        if (!"layout/item_leader_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLeaderBinding(bindingComponent, view);
    }
}
