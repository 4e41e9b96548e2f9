/*
 * Resolves an integer layout id to the ViewDataBinding for that layout, so a caller holding an
 * inflated view and its layout id gets back the matching binding object. Two overloads share the
 * same id constants. The single-view method covers every layout listed here: for most it calls the
 * binding class's static bind(view, component), and for three it calls a constructor over a
 * one-element View array. The View[] method covers only those three. Both are plain switches that
 * read and write no fields, so calls need no order and any instance gives the same answers; an id
 * that no case lists yields null from either method.
 */
package android.databinding;

import android.view.View;

import games.kapow.app.databinding.ActivityAllGameChallengesBinding;
import games.kapow.app.databinding.ActivityBalanceBinding;
import games.kapow.app.databinding.ActivityEndedTournamentsBinding;
import games.kapow.app.databinding.ActivityFbLoginBinding;
import games.kapow.app.databinding.ActivityGameWebviewBinding;
import games.kapow.app.databinding.ActivityGenericWebviewBinding;
import games.kapow.app.databinding.ActivityInviteBinding;
import games.kapow.app.databinding.ActivityMainBinding;
import games.kapow.app.databinding.ActivityRecentlyFinishedRoomsBinding;
import games.kapow.app.databinding.ActivityTournamentBinding;
import games.kapow.app.databinding.ActivityUpdateBlockerBinding;
import games.kapow.app.databinding.ActivityYourFriendsBinding;
import games.kapow.app.databinding.BarLiveStatusBinding;
import games.kapow.app.databinding.BottomsheetToolbarBinding;
import games.kapow.app.databinding.BtnShareBinding;
import games.kapow.app.databinding.BtnWithLoadingStateBinding;
import games.kapow.app.databinding.CarouselWithIndicatorBinding;
import games.kapow.app.databinding.DialogLateFeedbackBinding;
import games.kapow.app.databinding.DialogUserFeedbackBinding;
import games.kapow.app.databinding.EarningsLayoutBinding;
import games.kapow.app.databinding.EnableAutostartDialogBinding;
import games.kapow.app.databinding.EtPhoneNumberBinding;
import games.kapow.app.databinding.FormErrorLayoutBinding;
import games.kapow.app.databinding.FragmentDialogGenericBinding;
import games.kapow.app.databinding.FragmentFriendsListBinding;
import games.kapow.app.databinding.FragmentGamesBinding;
import games.kapow.app.databinding.FragmentGamesBottomsheetBinding;
import games.kapow.app.databinding.FragmentGamesListBinding;
import games.kapow.app.databinding.FragmentLeaderboardBinding;
import games.kapow.app.databinding.FragmentLeaderboardFilterBinding;
import games.kapow.app.databinding.FragmentNotificationsBinding;
import games.kapow.app.databinding.FragmentOngoingGamesBinding;
import games.kapow.app.databinding.FragmentProfileBinding;
import games.kapow.app.databinding.FragmentRoomsListBinding;
import games.kapow.app.databinding.FragmentTournamentsBinding;
import games.kapow.app.databinding.FragmentWinningPopupBinding;
import games.kapow.app.databinding.GameBadgeBinding;
import games.kapow.app.databinding.HeadingViewBinding;
import games.kapow.app.databinding.ItemAcceptedRoomRowBinding;
import games.kapow.app.databinding.ItemAppShareBinding;
import games.kapow.app.databinding.ItemBountyBinding;
import games.kapow.app.databinding.ItemCircularProfileImageWithBorderBinding;
import games.kapow.app.databinding.ItemCircularTextviewBinding;
import games.kapow.app.databinding.ItemCircularWaitingLayoutBinding;
import games.kapow.app.databinding.ItemCountryDropBinding;
import games.kapow.app.databinding.ItemCurvedRectangleTextBinding;
import games.kapow.app.databinding.ItemEmptyStandingBinding;
import games.kapow.app.databinding.ItemEndedTournamentsBinding;
import games.kapow.app.databinding.ItemFeedbackAnswerBinding;
import games.kapow.app.databinding.ItemFinishedRoomRowBinding;
import games.kapow.app.databinding.ItemFriendRowBinding;
import games.kapow.app.databinding.ItemGameBinding;
import games.kapow.app.databinding.ItemHeadingOngoingGameBinding;
import games.kapow.app.databinding.ItemInvitedRoomRowBinding;
import games.kapow.app.databinding.ItemLeaderBinding;
import games.kapow.app.databinding.ItemLeaderVerticalBinding;
import games.kapow.app.databinding.ItemLoadingRoomRowBinding;
import games.kapow.app.databinding.ItemMoreTournamentsBinding;
import games.kapow.app.databinding.ItemOngoingAcceptedBinding;
import games.kapow.app.databinding.ItemOngoingInvitedBinding;
import games.kapow.app.databinding.ItemSpinnerBinding;
import games.kapow.app.databinding.ItemSpinnerHeadingBinding;
import games.kapow.app.databinding.ItemStandingBinding;
import games.kapow.app.databinding.ItemStandingLoaderBinding;
import games.kapow.app.databinding.ItemTournamentBannerBinding;
import games.kapow.app.databinding.ItemTournamentBinding;
import games.kapow.app.databinding.ItemTournamentBountyListBinding;
import games.kapow.app.databinding.ItemTournamentDescriptionBinding;
import games.kapow.app.databinding.ItemTournamentLeaderboardsBinding;
import games.kapow.app.databinding.ItemTournamentStatsBinding;
import games.kapow.app.databinding.ItemTournamentTopThreeWinnersBinding;
import games.kapow.app.databinding.ItemTournamentsEmptyBinding;
import games.kapow.app.databinding.ItemTrophyBinding;
import games.kapow.app.databinding.ItemTrophyEmptyBinding;
import games.kapow.app.databinding.ItemTrophyExpandedBinding;
import games.kapow.app.databinding.ItemUserFeedbackBinding;
import games.kapow.app.databinding.KapowFormFieldBinding;
import games.kapow.app.databinding.LateRematchRequestBinding;
import games.kapow.app.databinding.OnboardingCarouselSingleItemBinding;
import games.kapow.app.databinding.PartialEmptyStateLayoutBinding;
import games.kapow.app.databinding.PartialErrorLayoutBinding;
import games.kapow.app.databinding.PartialInviteAndEarnLayoutBinding;
import games.kapow.app.databinding.PartialLeaderboardHeaderBinding;
import games.kapow.app.databinding.PartialLoadingLayoutBinding;
import games.kapow.app.databinding.PartialNegativeFeedbackLayoutBinding;
import games.kapow.app.databinding.PartialPositiveFeedbackLayoutBinding;
import games.kapow.app.databinding.PartialSessionExpiredErrorLayoutBinding;
import games.kapow.app.databinding.PartialWelcomeMessageLayoutBinding;
import games.kapow.app.databinding.RandomMatchAcceptedBinding;
import games.kapow.app.databinding.RandomMatchSingleItemBinding;
import games.kapow.app.databinding.RandomMatchWaitingScreenBinding;
import games.kapow.app.databinding.RandomPlayersCarouselBinding;
import games.kapow.app.databinding.RecentlyPlayedGameBinding;
import games.kapow.app.databinding.RecentlyPlayedRailBinding;
import games.kapow.app.databinding.StandingOptionsPopupBinding;
import games.kapow.app.databinding.SwordsClashingWaitingScreenBinding;
import games.kapow.app.databinding.TermsPrivacyLayoutBinding;
import games.kapow.app.databinding.ThemedToolbarBinding;
import games.kapow.app.databinding.ToolbarBinding;
import games.kapow.app.databinding.TopBarBinding;
import games.kapow.app.databinding.TopPickGameBinding;
import games.kapow.app.databinding.TopPickRailBinding;
import games.kapow.app.databinding.TournamentLiveIconBinding;
import games.kapow.app.databinding.TrophiesCabinetBinding;
import games.kapow.app.databinding.UserInfoLayoutBinding;
import games.kapow.app.databinding.ViewErrorBubbleBinding;
import games.kapow.app.databinding.ViewGameLoadingBinding;
import games.kapow.app.databinding.WaitingScreenBinding;
import games.kapow.app.databinding.WinnerBountyViewBinding;
import games.kapow.utils.databinding.SuccessButtonWithTagLayoutBinding;

import to.talk.droid.R;

/**
 * Package-private and stateless: it declares no instance fields, so one instance can be shared, or
 * a new one made per lookup, without changing any result.
 */
class DataBinderMapper {
  /**
   * Package-level constant set to 17; as a static final int it is a compile-time constant that
   * other classes in android.databinding can read without an instance.
   */
  final static int TARGET_MIN_SDK = 17;

  /**
   * Takes no arguments and sets nothing, since both lookup methods depend only on their
   * parameters.
   */
  public DataBinderMapper() {
  }

  // Maps a layout resource id to the binding generated for it.
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each case returns directly, so there is no fall-through between labels. Java rejects
    // duplicate case constants at compile time, so every id here maps to exactly one binding. The
    // labels run mostly in ascending order, but that order does not affect which case matches.
    switch(layoutId) {
                // For this first id the call is bind(view, bindingComponent), with the view first
                // and the component second; this is the reverse of the constructor form used by
                // the three array-built layouts further down.
                case 2131034139: {
          return ActivityAllGameChallengesBinding.bind(view, bindingComponent);
        }
        case 2131034140: {
          return ActivityBalanceBinding.bind(view, bindingComponent);
        }
        case 2131034141: {
          return ActivityEndedTournamentsBinding.bind(view, bindingComponent);
        }
        case 2131034142: {
          return ActivityFbLoginBinding.bind(view, bindingComponent);
        }
        case 2131034143: {
          return ActivityGameWebviewBinding.bind(view, bindingComponent);
        }
        case 2131034144: {
          return ActivityGenericWebviewBinding.bind(view, bindingComponent);
        }
        case 2131034145: {
          return ActivityInviteBinding.bind(view, bindingComponent);
        }
        case 2131034146: {
          return ActivityMainBinding.bind(view, bindingComponent);
        }
        case 2131034147: {
          return ActivityRecentlyFinishedRoomsBinding.bind(view, bindingComponent);
        }
        // Ids step from 2131034147 straight to 2131034149, so a lookup for 2131034148 matches no
        // case and reaches the null return at the end.
        case 2131034149: {
          return ActivityTournamentBinding.bind(view, bindingComponent);
        }
        case 2131034150: {
          return ActivityUpdateBlockerBinding.bind(view, bindingComponent);
        }
        case 2131034151: {
          return ActivityYourFriendsBinding.bind(view, bindingComponent);
        }
        case 2131034152: {
          return BarLiveStatusBinding.bind(view, bindingComponent);
        }
        case 2131034153: {
          return BottomsheetToolbarBinding.bind(view, bindingComponent);
        }
        case 2131034154: {
          return BtnShareBinding.bind(view, bindingComponent);
        }
        case 2131034155: {
          return BtnWithLoadingStateBinding.bind(view, bindingComponent);
        }
        case 2131034156: {
          // Unlike its neighbours, this case builds the binding through its constructor and wraps
          // the lone view in a one-element array. The View[] overload uses the same constructor,
          // so a single view here and an array of one view there produce the same kind of object.
          // Example: layoutId 2131034156 with view v gives new
          // CarouselWithIndicatorBinding(bindingComponent, {v}).
          return new CarouselWithIndicatorBinding(bindingComponent, new View[]{view});
        }
        // The numbers jump from 2131034156 to 2131034176, so any id in between falls through to
        // null.
        case 2131034176: {
          return DialogLateFeedbackBinding.bind(view, bindingComponent);
        }
        case 2131034177: {
          return DialogUserFeedbackBinding.bind(view, bindingComponent);
        }
        case 2131034178: {
          return EarningsLayoutBinding.bind(view, bindingComponent);
        }
        case 2131034179: {
          return EnableAutostartDialogBinding.bind(view, bindingComponent);
        }
        case 2131034180: {
          return EtPhoneNumberBinding.bind(view, bindingComponent);
        }
        // 2131034181 is skipped between the previous case and this one, and so returns null.
        case 2131034182: {
          return FormErrorLayoutBinding.bind(view, bindingComponent);
        }
        case 2131034183: {
          return FragmentDialogGenericBinding.bind(view, bindingComponent);
        }
        case 2131034184: {
          return FragmentFriendsListBinding.bind(view, bindingComponent);
        }
        case 2131034185: {
          return FragmentGamesBinding.bind(view, bindingComponent);
        }
        case 2131034186: {
          return FragmentGamesBottomsheetBinding.bind(view, bindingComponent);
        }
        case 2131034187: {
          return FragmentGamesListBinding.bind(view, bindingComponent);
        }
        case 2131034188: {
          return FragmentLeaderboardBinding.bind(view, bindingComponent);
        }
        case 2131034189: {
          return FragmentLeaderboardFilterBinding.bind(view, bindingComponent);
        }
        case 2131034190: {
          return FragmentNotificationsBinding.bind(view, bindingComponent);
        }
        case 2131034191: {
          return FragmentOngoingGamesBinding.bind(view, bindingComponent);
        }
        case 2131034192: {
          return FragmentProfileBinding.bind(view, bindingComponent);
        }
        case 2131034193: {
          return FragmentRoomsListBinding.bind(view, bindingComponent);
        }
        case 2131034194: {
          return FragmentTournamentsBinding.bind(view, bindingComponent);
        }
        case 2131034195: {
          return FragmentWinningPopupBinding.bind(view, bindingComponent);
        }
        case 2131034196: {
          return GameBadgeBinding.bind(view, bindingComponent);
        }
        case 2131034197: {
          return HeadingViewBinding.bind(view, bindingComponent);
        }
        case 2131034198: {
          return ItemAcceptedRoomRowBinding.bind(view, bindingComponent);
        }
        case 2131034199: {
          // Second of the three constructor-built bindings. Its id, 2131034199, also appears in
          // the View[] overload, which passes the caller's whole array instead of a one-element
          // one.
          return new ItemAppShareBinding(bindingComponent, new View[]{view});
        }
        case 2131034200: {
          return ItemBountyBinding.bind(view, bindingComponent);
        }
        case 2131034201: {
          return ItemCircularProfileImageWithBorderBinding.bind(view, bindingComponent);
        }
        case 2131034202: {
          return ItemCircularTextviewBinding.bind(view, bindingComponent);
        }
        case 2131034203: {
          return ItemCircularWaitingLayoutBinding.bind(view, bindingComponent);
        }
        case 2131034204: {
          return ItemCountryDropBinding.bind(view, bindingComponent);
        }
        case 2131034205: {
          return ItemCurvedRectangleTextBinding.bind(view, bindingComponent);
        }
        case 2131034206: {
          return ItemEmptyStandingBinding.bind(view, bindingComponent);
        }
        case 2131034207: {
          return ItemEndedTournamentsBinding.bind(view, bindingComponent);
        }
        case 2131034208: {
          return ItemFeedbackAnswerBinding.bind(view, bindingComponent);
        }
        case 2131034209: {
          return ItemFinishedRoomRowBinding.bind(view, bindingComponent);
        }
        case 2131034210: {
          return ItemFriendRowBinding.bind(view, bindingComponent);
        }
        case 2131034211: {
          return ItemGameBinding.bind(view, bindingComponent);
        }
        case 2131034212: {
          return ItemHeadingOngoingGameBinding.bind(view, bindingComponent);
        }
        case 2131034213: {
          return ItemInvitedRoomRowBinding.bind(view, bindingComponent);
        }
        case 2131034214: {
          return ItemLeaderBinding.bind(view, bindingComponent);
        }
        case 2131034215: {
          return ItemLeaderVerticalBinding.bind(view, bindingComponent);
        }
        case 2131034216: {
          return ItemLoadingRoomRowBinding.bind(view, bindingComponent);
        }
        case 2131034217: {
          return ItemMoreTournamentsBinding.bind(view, bindingComponent);
        }
        case 2131034218: {
          return ItemOngoingAcceptedBinding.bind(view, bindingComponent);
        }
        case 2131034219: {
          return ItemOngoingInvitedBinding.bind(view, bindingComponent);
        }
        case 2131034220: {
          return ItemSpinnerBinding.bind(view, bindingComponent);
        }
        case 2131034221: {
          return ItemSpinnerHeadingBinding.bind(view, bindingComponent);
        }
        case 2131034222: {
          return ItemStandingBinding.bind(view, bindingComponent);
        }
        case 2131034223: {
          return ItemStandingLoaderBinding.bind(view, bindingComponent);
        }
        case 2131034224: {
          return ItemTournamentBinding.bind(view, bindingComponent);
        }
        case 2131034225: {
          return ItemTournamentBannerBinding.bind(view, bindingComponent);
        }
        case 2131034226: {
          return ItemTournamentBountyListBinding.bind(view, bindingComponent);
        }
        case 2131034227: {
          return ItemTournamentDescriptionBinding.bind(view, bindingComponent);
        }
        case 2131034228: {
          return ItemTournamentLeaderboardsBinding.bind(view, bindingComponent);
        }
        case 2131034229: {
          return ItemTournamentStatsBinding.bind(view, bindingComponent);
        }
        case 2131034230: {
          return ItemTournamentTopThreeWinnersBinding.bind(view, bindingComponent);
        }
        case 2131034231: {
          return ItemTournamentsEmptyBinding.bind(view, bindingComponent);
        }
        case 2131034232: {
          return ItemTrophyBinding.bind(view, bindingComponent);
        }
        case 2131034233: {
          return ItemTrophyEmptyBinding.bind(view, bindingComponent);
        }
        case 2131034234: {
          return ItemTrophyExpandedBinding.bind(view, bindingComponent);
        }
        case 2131034235: {
          // Third constructor-built binding. Id 2131034235 is matched again in the View[]
          // overload, so both entry points lead to this same constructor.
          return new ItemUserFeedbackBinding(bindingComponent, new View[]{view});
        }
        case 2131034236: {
          return KapowFormFieldBinding.bind(view, bindingComponent);
        }
        case 2131034237: {
          return LateRematchRequestBinding.bind(view, bindingComponent);
        }
        // After 2131034237 the labels resume at 2131034259, leaving every id between them
        // unmapped.
        case 2131034259: {
          return OnboardingCarouselSingleItemBinding.bind(view, bindingComponent);
        }
        case 2131034260: {
          return PartialEmptyStateLayoutBinding.bind(view, bindingComponent);
        }
        case 2131034261: {
          return PartialErrorLayoutBinding.bind(view, bindingComponent);
        }
        case 2131034262: {
          return PartialInviteAndEarnLayoutBinding.bind(view, bindingComponent);
        }
        case 2131034263: {
          return PartialLeaderboardHeaderBinding.bind(view, bindingComponent);
        }
        case 2131034264: {
          return PartialLoadingLayoutBinding.bind(view, bindingComponent);
        }
        case 2131034265: {
          return PartialNegativeFeedbackLayoutBinding.bind(view, bindingComponent);
        }
        case 2131034266: {
          return PartialPositiveFeedbackLayoutBinding.bind(view, bindingComponent);
        }
        case 2131034267: {
          return PartialSessionExpiredErrorLayoutBinding.bind(view, bindingComponent);
        }
        case 2131034268: {
          return PartialWelcomeMessageLayoutBinding.bind(view, bindingComponent);
        }
        case 2131034269: {
          return RandomMatchAcceptedBinding.bind(view, bindingComponent);
        }
        case 2131034270: {
          return RandomMatchSingleItemBinding.bind(view, bindingComponent);
        }
        case 2131034271: {
          return RandomMatchWaitingScreenBinding.bind(view, bindingComponent);
        }
        case 2131034272: {
          return RandomPlayersCarouselBinding.bind(view, bindingComponent);
        }
        case 2131034273: {
          return RecentlyPlayedGameBinding.bind(view, bindingComponent);
        }
        case 2131034274: {
          return RecentlyPlayedRailBinding.bind(view, bindingComponent);
        }
        // 2131034275 through 2131034278 have no case here and return null.
        case 2131034279: {
          return StandingOptionsPopupBinding.bind(view, bindingComponent);
        }
        // The only label written as a named resource constant rather than a literal. A switch
        // label must be a compile-time constant, so R.layout.success_button_with_tag_layout has to
        // be a constant int, and if its value equalled any literal here the class would not
        // compile. Its binding class comes from games.kapow.utils.databinding rather than the app
        // package the other imports use.
        case R.layout.success_button_with_tag_layout: {
          // Uses the same static bind(view, bindingComponent) form as the literal-id cases, so the
          // view and component are handed over in the same order.
          return SuccessButtonWithTagLayoutBinding.bind(view, bindingComponent);
        }
        case 2131034282: {
          return SwordsClashingWaitingScreenBinding.bind(view, bindingComponent);
        }
        case 2131034283: {
          return TermsPrivacyLayoutBinding.bind(view, bindingComponent);
        }
        case 2131034284: {
          return ThemedToolbarBinding.bind(view, bindingComponent);
        }
        case 2131034285: {
          return ToolbarBinding.bind(view, bindingComponent);
        }
        case 2131034286: {
          return TopBarBinding.bind(view, bindingComponent);
        }
        case 2131034287: {
          return TopPickGameBinding.bind(view, bindingComponent);
        }
        case 2131034288: {
          return TopPickRailBinding.bind(view, bindingComponent);
        }
        case 2131034289: {
          return TournamentLiveIconBinding.bind(view, bindingComponent);
        }
        case 2131034290: {
          return TrophiesCabinetBinding.bind(view, bindingComponent);
        }
        // Ids from 2131034291 to 2131034301 are not listed and yield null.
        case 2131034302: {
          return UserInfoLayoutBinding.bind(view, bindingComponent);
        }
        case 2131034303: {
          return ViewErrorBubbleBinding.bind(view, bindingComponent);
        }
        case 2131034304: {
          return ViewGameLoadingBinding.bind(view, bindingComponent);
        }
        case 2131034305: {
          return WaitingScreenBinding.bind(view, bindingComponent);
        }
        case 2131034306: {
          // Highest id listed; any larger value, like any gap above, ends at the null return
          // below.
          return WinnerBountyViewBinding.bind(view, bindingComponent);
        }
    }
    // Reached only when no case matches, so callers must check for null before using the result.
    // For example, layoutId 2131034148, or any id not in the list above, returns null here.
    return null;
  }

  // Layouts whose binding spans several root views.
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Only the three layouts whose bindings are built from a View array are handled, and the array
    // is passed through as given, with no check here on its length or contents. Every other id,
    // including ones the single-view method binds such as 2131034139, gets null from this
    // overload.
    switch(layoutId) {
                case 2131034156: {
          // Same id as the constructor case in the single-view method, but here the binding
          // receives all of the caller's root views rather than one.
          return new CarouselWithIndicatorBinding(bindingComponent, views);
        }
        case 2131034199: {
          // Matches the single-view case for 2131034199, which feeds this constructor an array
          // holding only the one view.
          return new ItemAppShareBinding(bindingComponent, views);
        }
        case 2131034235: {
          // Third and last array case. Its single-view counterpart wraps the view in a one-element
          // array before calling this same constructor.
          return new ItemUserFeedbackBinding(bindingComponent, views);
        }
    }
    // Null for any id other than the three above, even when the single-view overload would return
    // a binding for it.
    return null;
  }

}
