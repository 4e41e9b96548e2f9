/*
 * Binds a LeaderViewModel to one leaderboard item: name, score, a round profile picture sized by
 * rank, the rank's trophy image and, for the viewer's own entry, gradients and colours from the
 * tournament theme. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and adds more bits based on isUserProfile,
 * whether a profile exists, and rank. Those bits decide which values get computed and which views
 * get written. An included winner bounty binding gets the same view model and its own bindings run
 * at the end of each pass.
 */
package games.kapow.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.kapow.app.app_utils.FbUtils;
import games.kapow.app.ui.view_models.LeaderViewModel;
import games.kapow.db_stores.entities.ILeaders;
import games.kapow.db_stores.entities.IProfiles;
import games.kapow.db_stores.entities.ITournaments;
import games.kapow.db_stores.models.Tournament;
import games.kapow.utils.ColorUtils;
import games.kapow.utils.ui.BackgroundGenerator;
import games.kapow.utils.ui.binding_adapters.ImageViewBindingAdapters;
import games.kapow.utils.ui.binding_adapters.ViewBindingAdapters;

import java.util.List;

import to.talk.droid.R;

public class ItemLeaderVerticalBinding extends ViewDataBinding {
    /**
     * Describes the single included layout, which the static block places inside the wrapper.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null here, so mapBindings finds every bound view by its layout tag and none by id.
     */
    private static final SparseIntArray sViewsWithIds;
    public final View view1;
    public final View view2;
    public final LinearLayout wrapper;
    public final ImageView trophy;
    public final ImageView userImage;
    private final FrameLayout frameLayout;
    private final View bgView;
    private final WinnerBountyViewBinding winnerBountyView;
    private final TextView nameView;
    private final TextView scoreView;
    private LeaderViewModel mViewModel;
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full invalidate. Other bits are
     * only added to a local copy inside executeBindings. Reads and writes are synchronized on
     * this.
     */
    private long mDirtyFlags;

    static {
        // Ten binding slots. The include at parent index 4 (the wrapper) fills slot 9 with the
        // winner_bounty_view binding.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(4,
                new String[]{"winner_bounty_view"},
                new int[]{9},
                new int[]{2131034306});
        sViewsWithIds = null;
    }

    public ItemLeaderVerticalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Slots 0 to 9 come back ordered by layout tag index. The casts below rely on that order,
        // for example slot 9 being a binding rather than a View.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[0];
        // Clearing the layout tags after mapping stops these views from being matched again as
        // binding tags.
        this.frameLayout.setTag(null);
        this.bgView = (View) bindings[2];
        this.bgView.setTag(null);
        this.winnerBountyView = (WinnerBountyViewBinding) bindings[9];
        // Registers the included binding as a child so its pending state and execution are tied to
        // this binding.
        setContainedBinding(this.winnerBountyView);
        this.nameView = (TextView) bindings[7];
        this.nameView.setTag(null);
        this.scoreView = (TextView) bindings[8];
        this.scoreView.setTag(null);
        this.trophy = (ImageView) bindings[6];
        this.trophy.setTag(null);
        this.userImage = (ImageView) bindings[5];
        this.userImage.setTag(null);
        this.view1 = (View) bindings[1];
        this.view1.setTag(null);
        this.view2 = (View) bindings[3];
        this.view2.setTag(null);
        this.wrapper = (LinearLayout) bindings[4];
        this.wrapper.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 0x2 so the first pass does the full setup, including the
        // trophy background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, because its content is rebuilt separately from
        // this binding's flags.
        this.winnerBountyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left by setViewModel or invalidateAll means a pass is still owed, even if
            // the view model is unchanged.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.winnerBountyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 56 is accepted. The variable is cast directly, so a value of another
        // type throws ClassCastException instead of returning false.
        if (56 == variableId) {
            setViewModel((games.kapow.app.ui.view_models.LeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(games.kapow.app.ui.view_models.LeaderViewModel viewModel) {
        this.mViewModel = viewModel;
        // The view model field is assigned before the bit is set under the lock. A pass that sees
        // 0x1 therefore also sees the new model.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0 to super), so no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together means a setViewModel that lands during this pass
        // sets 0x1 again and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Tournament.Theme leaderTournamentTheme = null;
        ILeaders viewModelLeader = null;
        String leaderProfileImageUri = null;
        Integer leaderRank = null;
        int tournamentThemePrimaryDarkColor = 0;
        String trophyImageUrl = null;
        String viewModelNameText = null;
        GradientDrawable userImageBackground = null;
        GradientDrawable view2Background = null;
        String userImageUrl = null;
        boolean isUserProfile = false;
        int userImageUrlSize = 0;
        ITournaments leaderTournament = null;
        GradientDrawable userImageAndroidGraphicsDrawableGradientDrawable = null;
        GradientDrawable view1Background = null;
        boolean leaderProfileIsNull = false;
        String tournamentWinningsTrophyImageUrlIntegerParam = null;
        int bgViewColor = 0;
        List<String> tournamentWinningsTrophyImageUrl = null;
        GradientDrawable view1AndroidGraphicsDrawableGradientDrawable = null;
        String tournamentThemePrimaryNormal = null;
        Tournament.Winnings leaderTournamentWinnings = null;
        int argbInt = 0;
        GradientDrawable view2AndroidGraphicsDrawableGradientDrawable = null;
        String viewModelScoreText = null;
        String tournamentThemePrimaryDark = null;
        IProfiles leaderProfile = null;
        float userImageFloat = 0f;
        int nameViewColor = 0;
        LeaderViewModel viewModel = mViewModel;

        // 0x3 covers both a new view model and a full invalidate. A null view model leaves every
        // value at its default, so the views get cleared.
        if ((dirtyFlags & 0x3) != 0) {
            if (viewModel != null) {
                // read viewModel.leader
                viewModelLeader = viewModel.getLeader();
                // read viewModel.nameText
                viewModelNameText = viewModel.getNameText(getRoot().getContext());
                // read viewModel.isUserProfile
                isUserProfile = viewModel.isUserProfile();
                // read viewModel.scoreText
                viewModelScoreText = viewModel.getScoreText();
            }
            if ((dirtyFlags & 0x3) != 0) {
                // Each branch adds a separate group of five bits. The user-profile group (0x8,
                // 0x20, 0x200, 0x800, 0x20000) is what the theme blocks further down test for.
                if (isUserProfile) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000L;
                }
            }

            if (viewModelLeader != null) {
                // read viewModel.leader.rank
                leaderRank = viewModelLeader.getRank();
                // read viewModel.leader.tournament
                leaderTournament = viewModelLeader.getTournament();
                // read viewModel.leader.profile
                leaderProfile = viewModelLeader.getProfile();
            }

            // A null rank unboxes to 0, which makes the index below -1, so no trophy is looked up
            // and the smaller image size is used.
            int leaderRankInteger = DynamicUtil.safeUnbox(leaderRank);
            // read viewModel.leader.profile == null
            leaderProfileIsNull = leaderProfile == null;
            if ((dirtyFlags & 0x3) != 0) {
                // Bit 0x1000 is set only when a profile exists. The imageUri read further down
                // depends on it.
                if (leaderProfileIsNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            if (leaderTournament != null) {
                // read viewModel.leader.tournament.winnings
                leaderTournamentWinnings = leaderTournament.getWinnings();
            }

            // read (viewModel.leader.rank) == (1)
            boolean isFirstRank = leaderRankInteger == 1;
            // read (viewModel.leader.rank) - (1)
            int leaderRankIndex = leaderRankInteger - 1;

            if ((dirtyFlags & 0x3) != 0) {
                if (isFirstRank) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x4000L;
                }
            }

            if (leaderTournamentWinnings != null) {
                // read viewModel.leader.tournament.winnings.trophyImageUrl
                tournamentWinningsTrophyImageUrl = leaderTournamentWinnings.getTrophyImageUrl();
            }

            // read (viewModel.leader.rank) == (1) ? 80 : 60
            userImageUrlSize = isFirstRank ? (80) : (60);

            if (isFirstRank) {
                // read @dimen/size_88dp
                userImageFloat = userImage.getResources().getDimension(2131493072);
            } else {
                // read @dimen/size_68dp
                userImageFloat = userImage.getResources().getDimension(2131493071);
            }

            // The list is indexed by rank minus one. Rank 1 reads element 0. Rank 3 with a
            // two-element list fails the size check, so the trophy URL is scaled from null.
            if (tournamentWinningsTrophyImageUrl != null && leaderRankIndex >= 0
                    && leaderRankIndex < tournamentWinningsTrophyImageUrl.size()) {
                // read viewModel.leader.tournament.winnings.trophyImageUrl[(viewModel.leader.rank) - (1)]
                tournamentWinningsTrophyImageUrlIntegerParam = tournamentWinningsTrophyImageUrl.get(leaderRankIndex);
            }
            // read FbUtils.getScaledImageUrl(32, 32, trophy image url)
            trophyImageUrl = FbUtils.getScaledImageUrl(32, 32, tournamentWinningsTrophyImageUrlIntegerParam);
        }
        // 0x20a28 is exactly the user-profile bit group, so theme colours are read only for the
        // viewer's own entry. For other entries argbInt and the dark colour stay 0 and are never
        // applied.
        if ((dirtyFlags & 0x20a28) != 0) {
            if (leaderTournament != null) {
                // read viewModel.leader.tournament.theme
                leaderTournamentTheme = leaderTournament.getTheme();
            }
            // 0xa20 covers the bits that need the primaryNormal tint: 0x20 for view2's gradient,
            // 0x200 for view1's gradient and 0x800 for the bg view colour. The tint is the parsed
            // colour with factor 0.16.
            if ((dirtyFlags & 0xa20) != 0) {
                if (leaderTournamentTheme != null) {
                    // read viewModel.leader.tournament.theme.primaryNormal
                    tournamentThemePrimaryNormal = leaderTournamentTheme.getPrimaryNormal();
                }
                // read ColorUtils.parseColor(viewModel.leader.tournament.theme.primaryNormal)
                int primaryNormalColor = ColorUtils.parseColor(tournamentThemePrimaryNormal);
                // read ColorUtils.getARGBColor(ColorUtils.parseColor(viewModel.leader.tournament.theme.primaryNormal), 0.16f)
                argbInt = ColorUtils.getARGBColor(primaryNormalColor, 0.16f);

                if ((dirtyFlags & 0x200) != 0) {
                    // view1 fades from white at the top into the tint. view2 below runs the other
                    // way, from the tint into white.
                    view1AndroidGraphicsDrawableGradientDrawable = BackgroundGenerator.getLinearGradient(view1,
                            getColorFromResource(view1, R.color.white), argbInt, GradientDrawable.Orientation.TOP_BOTTOM);
                }
                if ((dirtyFlags & 0x20) != 0) {
                    view2AndroidGraphicsDrawableGradientDrawable = BackgroundGenerator.getLinearGradient(view2,
                            argbInt, getColorFromResource(view2, R.color.white), GradientDrawable.Orientation.TOP_BOTTOM);
                }
            }
            // 0x20008 covers the uses of primaryDark: 0x20000 for the name colour and 0x8 for the
            // stroked oval behind the user image.
            if ((dirtyFlags & 0x20008) != 0) {
                if (leaderTournamentTheme != null) {
                    // read viewModel.leader.tournament.theme.primaryDark
                    tournamentThemePrimaryDark = leaderTournamentTheme.getPrimaryDark();
                }
                // read ColorUtils.parseColor(viewModel.leader.tournament.theme.primaryDark)
                tournamentThemePrimaryDarkColor = ColorUtils.parseColor(tournamentThemePrimaryDark);
                if ((dirtyFlags & 0x8) != 0) {
                    userImageAndroidGraphicsDrawableGradientDrawable = BackgroundGenerator.getSolidOvalWithStroke(userImage,
                            getColorFromResource(userImage, android.R.color.transparent),
                            tournamentThemePrimaryDarkColor,
                            userImage.getResources().getDimension(2131493192));
                }
            }
        }
        // The profile null check is repeated because the flag test alone does not rule out a null
        // profile.
        if ((dirtyFlags & 0x1000) != 0 && leaderProfile != null) {
            // read viewModel.leader.profile.imageUri
            leaderProfileImageUri = leaderProfile.getImageUri();
        }
        if ((dirtyFlags & 0x3) != 0) {
            // backgrounds are only applied for the user's own profile
            userImageBackground = isUserProfile ? userImageAndroidGraphicsDrawableGradientDrawable : null;
            view2Background = isUserProfile ? view2AndroidGraphicsDrawableGradientDrawable : null;
            view1Background = isUserProfile ? view1AndroidGraphicsDrawableGradientDrawable : null;

            if (isUserProfile) {
                bgViewColor = argbInt;
            } else {
                // Entries other than the viewer's own get a transparent background. Setting it
                // explicitly also replaces any tint left on this view from an earlier binding.
                bgViewColor = getColorFromResource(bgView, android.R.color.transparent);
            }

            // read viewModel.leader.profile == null ? "" : viewModel.leader.profile.imageUri
            String profileImageUri = leaderProfileIsNull ? "" : leaderProfileImageUri;

            if (isUserProfile) {
                // The viewer's own name uses the theme's dark colour. Everyone else uses a fixed
                // colour resource.
                nameViewColor = tournamentThemePrimaryDarkColor;
            } else {
                // read @color/font_light_black
                nameViewColor = getColorFromResource(nameView, 2131755089);
            }

            // The request size in pixels follows rank: rank 1 asks for 80 by 80, every other rank
            // asks for 60 by 60. The view itself is sized separately from dimension resources.
            userImageUrl = FbUtils.getScaledImageUrl(userImageUrlSize, userImageUrlSize, profileImageUri);
        }
        if ((dirtyFlags & 0x3) != 0) {
            // Every view is rewritten whenever 0x3 is set, even if only one value changed. That
            // keeps each pass a full refresh of the item.
            ViewBindingAdapter.setBackground(bgView, Converters.convertColorToDrawable(bgViewColor));
            winnerBountyView.setViewModel(viewModel);
            TextViewBindingAdapter.setText(nameView, viewModelNameText);
            nameView.setTextColor(nameViewColor);
            TextViewBindingAdapter.setText(scoreView, viewModelScoreText);
            ImageViewBindingAdapters.setImageViewFromUrlAndTransformToCircle(trophy, trophyImageUrl,
                    getDrawableFromResource(trophy, 2130837870));
            ViewBindingAdapters.setWidth(userImage, userImageFloat);
            ViewBindingAdapters.setHeight(userImage, userImageFloat);
            // The background is set to null for entries other than the viewer's own, which removes
            // any stroked oval from an earlier binding.
            ViewBindingAdapter.setBackground(userImage, userImageBackground);
            ImageViewBindingAdapters.setImageViewFromUrlAndTransformToCircle(userImage, userImageUrl,
                    getDrawableFromResource(userImage, 2130837845));
            ViewBindingAdapter.setBackground(view1, view1Background);
            ViewBindingAdapter.setBackground(view2, view2Background);
        }
        // The white oval behind the trophy uses nothing from the view model, so it is built only
        // on a full invalidate, not on every model change.
        if ((dirtyFlags & 0x2) != 0) {
            ViewBindingAdapter.setBackground(
                    trophy,
                    BackgroundGenerator.getSolidOval(trophy, getColorFromResource(trophy, R.color.white)));
        }
        executeBindingsOn(winnerBountyView);
    }

    public static ItemLeaderVerticalBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's generated tag is accepted. Any other view, including
        // one with a null tag, throws with the tag in the message.
        if (!"layout/item_leader_vertical_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLeaderVerticalBinding(bindingComponent, view);
    }
}
