/*
 * Builds and holds the app's object graph in four nested levels on Dagger's provider types. The
 * outer component lives as long as whoever holds it. UserComponentImpl is created per UserModule
 * through plus, ActivityComponentImpl per ActivityModule, and RoomComponentImpl per RoomModule.
 * Each level's initialize method wires factory providers in dependency order and wraps most of
 * them in DoubleCheck, so a level keeps one instance per binding. Inner classes read the outer
 * levels' fields directly and so share those instances. Callers get services through the accessor
 * methods, or have the fields of activities, fragments, dialogs and workers filled through the
 * inject overloads, which hand the object to a MembersInjector built in initialize.
 */
package games.kapow.app;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentManager;

import arda.utils.network.NetworkInfoProvider;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import games.kapow.alerts.TemplateService;
import games.kapow.alerts.TemplateService_Factory;
import games.kapow.alerts.storage.TemplatesRepository;
import games.kapow.alerts.storage.TemplatesRepository_Factory;
import games.kapow.apollo_client.ApolloClient_Factory;
import games.kapow.apollo_client.MessageSendingAndRetrialManager_Factory;
import games.kapow.apollo_client.MessagingService;
import games.kapow.apollo_client.MessagingService_Factory;
import games.kapow.app.app_utils.AppsFlyerTracker;
import games.kapow.app.app_utils.AutoGameDownloader;
import games.kapow.app.app_utils.AutoGameDownloader_Factory;
import games.kapow.app.app_utils.DeepLinkingResolver;
import games.kapow.app.app_utils.DeepLinkingResolver_Factory;
import games.kapow.app.app_utils.SecureKeystore;
import games.kapow.app.app_utils.SecureKeystore_Factory;
import games.kapow.app.app_utils.SecureStorageImpl;
import games.kapow.app.app_utils.SecureStorageImpl_Factory;
import games.kapow.app.app_utils.WebViewCache;
import games.kapow.app.app_utils.WebViewCache_Factory;
import games.kapow.app.dagger_di.module.ActivityModule;
import games.kapow.app.dagger_di.module.ActivityModule_ProvideActivity$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.ActivityModule_ProvideActivityContext$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.ActivityModule_ProvideFragmentManager$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.ActivityModule_ProvideRxPermissions$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.DoorModule;
import games.kapow.app.dagger_di.module.DoorModule_ProvideConnectionConfigService$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.DoorModule_ProvideDoorClient$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.DoorModule_ProvideDoorService$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.DoorModule_ProvideRtlsClient$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.RoomModule;
import games.kapow.app.dagger_di.module.RoomModule_ProvideDisplayActiveRoomsPlugin$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.RoomModule_ProvideDisplayScoreboardPlugin$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.RoomModule_ProvideEventManager$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.RoomModule_ProvideGameSessionId$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.RoomModule_ProvideHideWaitingScreenPlugin$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.RoomModule_ProvideInvitePlayersPlugin$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.RoomModule_ProvideJsBridgeExecutor$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.RoomModule_ProvidePluginManager$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.RoomModule_ProvideRematchPlugin$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.RoomModule_ProvideRoomManager$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.RoomModule_ProvideShowWaitingScreenPlugin$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.RoomModule_ProvideStartGameWithFriendsPlugin$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.RoomModule_ProvideWebView$app_prodReleaseFactory;
import games.kapow.app.dagger_di.module.UserModule;
import games.kapow.app.dagger_di.module.UserModule_ProvideStreamConnectionUtilsFactory;
import games.kapow.app.dagger_di.module.UserModule_ProvideUserGuidFactory;
import games.kapow.app.dagger_di.module.UserModule_ProvideUserJidFactory;
import games.kapow.app.dagger_di.subcomponents.ActivityComponent;
import games.kapow.app.dagger_di.subcomponents.RoomComponent;
import games.kapow.app.dagger_di.subcomponents.UserComponent;
import games.kapow.app.kv_stores.OnboardingKvStore;
import games.kapow.app.kv_stores.OnboardingKvStore_Factory;
import games.kapow.app.modules.ClientNotificationsManager;
import games.kapow.app.modules.ClientNotificationsManager_Factory;
import games.kapow.app.modules.EnableNotificationsDialogManager;
import games.kapow.app.modules.EnableNotificationsDialogManager_Factory;
import games.kapow.app.modules.GenericDialogFragmentManager;
import games.kapow.app.modules.GenericDialogFragmentManager_Factory;
import games.kapow.app.modules.PopupManager;
import games.kapow.app.modules.PopupManager_Factory;
import games.kapow.app.modules.game_init_flows.AcceptRoomFlowManagerFactory;
import games.kapow.app.modules.game_init_flows.AcceptRoomFlowManagerFactory_Factory;
import games.kapow.app.modules.game_init_flows.ChallengeFriendFlowManagerFactory;
import games.kapow.app.modules.game_init_flows.ChallengeFriendFlowManagerFactory_Factory;
import games.kapow.app.modules.game_init_flows.CreateRoomWithPlayersFlowManagerFactory;
import games.kapow.app.modules.game_init_flows.CreateRoomWithPlayersFlowManagerFactory_Factory;
import games.kapow.app.modules.game_init_flows.StartGameFlowManagerFactory;
import games.kapow.app.modules.game_init_flows.StartGameFlowManagerFactory_Factory;
import games.kapow.app.modules.game_init_flows.StartRoomFlowManagerFactory;
import games.kapow.app.modules.game_init_flows.StartRoomFlowManagerFactory_Factory;
import games.kapow.app.modules.work_manager.MissYouNotificationWorker;
import games.kapow.app.modules.work_manager.MissYouNotificationWorker_MembersInjector;
import games.kapow.app.modules.work_manager.SignUpRemindWorker;
import games.kapow.app.modules.work_manager.SignUpRemindWorker_MembersInjector;
import games.kapow.app.modules.work_manager.TournamentStartedRemindWorker;
import games.kapow.app.modules.work_manager.TournamentStartedRemindWorker_MembersInjector;
import games.kapow.app.modules.work_manager.TournamentStartedSecondRemindWorker;
import games.kapow.app.modules.work_manager.TournamentStartedSecondRemindWorker_MembersInjector;
import games.kapow.app.modules.work_manager.YourTurnDigestRemindWorker;
import games.kapow.app.modules.work_manager.YourTurnDigestRemindWorker_MembersInjector;
import games.kapow.app.services.NotificationService;
import games.kapow.app.services.NotificationService_Factory;
import games.kapow.app.services.OnboardingService;
import games.kapow.app.services.OnboardingService_Factory;
import games.kapow.app.ui.activities.AllGameChallengesActivity;
import games.kapow.app.ui.activities.AllGameChallengesActivity_MembersInjector;
import games.kapow.app.ui.activities.BalanceActivity;
import games.kapow.app.ui.activities.BalanceActivity_MembersInjector;
import games.kapow.app.ui.activities.EndedTournamentsActivity;
import games.kapow.app.ui.activities.EndedTournamentsActivity_MembersInjector;
import games.kapow.app.ui.activities.FbLoginActivity;
import games.kapow.app.ui.activities.FbLoginActivity_MembersInjector;
import games.kapow.app.ui.activities.GameWebViewActivity;
import games.kapow.app.ui.activities.GameWebViewActivity_MembersInjector;
import games.kapow.app.ui.activities.GenericWebViewActivity;
import games.kapow.app.ui.activities.InviteActivity;
import games.kapow.app.ui.activities.InviteActivity_MembersInjector;
import games.kapow.app.ui.activities.MainActivity;
import games.kapow.app.ui.activities.MainActivity_MembersInjector;
import games.kapow.app.ui.activities.RecentlyFinishedRoomsActivity;
import games.kapow.app.ui.activities.RecentlyFinishedRoomsActivity_MembersInjector;
import games.kapow.app.ui.activities.SplashActivity;
import games.kapow.app.ui.activities.SplashActivity_MembersInjector;
import games.kapow.app.ui.activities.TournamentActivity;
import games.kapow.app.ui.activities.TournamentActivity_MembersInjector;
import games.kapow.app.ui.activities.YourFriendsActivity;
import games.kapow.app.ui.activities.YourFriendsActivity_MembersInjector;
import games.kapow.app.ui.adapters.recycler_view.AcceptedRoomsAdapterFactory;
import games.kapow.app.ui.adapters.recycler_view.AcceptedRoomsAdapterFactory_Factory;
import games.kapow.app.ui.decorators.HorizontalDividerItemDecorationFactory;
import games.kapow.app.ui.decorators.HorizontalDividerItemDecorationFactory_Factory;
import games.kapow.app.ui.dialogs.EnableAutostartDialog;
import games.kapow.app.ui.dialogs.EnableAutostartDialog_MembersInjector;
import games.kapow.app.ui.dialogs.ExpandedTrophyDialog;
import games.kapow.app.ui.dialogs.ExpandedTrophyDialog_MembersInjector;
import games.kapow.app.ui.dialogs.GameLoadingDialog;
import games.kapow.app.ui.dialogs.GameLoadingDialog_MembersInjector;
import games.kapow.app.ui.dialogs.UserFeedbackDialog;
import games.kapow.app.ui.dialogs.UserFeedbackDialog_MembersInjector;
import games.kapow.app.ui.dialogs.WaitingScreenDialog;
import games.kapow.app.ui.dialogs.WaitingScreenDialog_MembersInjector;
import games.kapow.app.ui.dialogs.WinningPopupDialog;
import games.kapow.app.ui.dialogs.WinningPopupDialog_MembersInjector;
import games.kapow.app.ui.fragments.FriendsListBottomSheetFragment;
import games.kapow.app.ui.fragments.FriendsListBottomSheetFragment_MembersInjector;
import games.kapow.app.ui.fragments.GameListBottomSheetFragment;
import games.kapow.app.ui.fragments.GameListBottomSheetFragment_MembersInjector;
import games.kapow.app.ui.fragments.GamesFragment;
import games.kapow.app.ui.fragments.GamesFragment_MembersInjector;
import games.kapow.app.ui.fragments.GamesListFragment;
import games.kapow.app.ui.fragments.GamesListFragment_MembersInjector;
import games.kapow.app.ui.fragments.LeaderboardFilterFragment;
import games.kapow.app.ui.fragments.LeaderboardFilterFragment_MembersInjector;
import games.kapow.app.ui.fragments.LeaderboardFragment;
import games.kapow.app.ui.fragments.LeaderboardFragment_MembersInjector;
import games.kapow.app.ui.fragments.NotificationsFragment;
import games.kapow.app.ui.fragments.NotificationsFragment_MembersInjector;
import games.kapow.app.ui.fragments.OngoingGamesBottomSheetFragment;
import games.kapow.app.ui.fragments.OngoingGamesBottomSheetFragment_MembersInjector;
import games.kapow.app.ui.fragments.ProfileFragment;
import games.kapow.app.ui.fragments.ProfileFragment_MembersInjector;
import games.kapow.app.ui.fragments.RoomsListFragment;
import games.kapow.app.ui.fragments.RoomsListFragment_MembersInjector;
import games.kapow.app.ui.fragments.TournamentsFragment;
import games.kapow.app.ui.fragments.TournamentsFragment_MembersInjector;
import games.kapow.app.ui.handlers.AppInviteHandlerFactory;
import games.kapow.app.ui.handlers.AppInviteHandlerFactory_Factory;
import games.kapow.app.ui.handlers.ExceptionHandler;
import games.kapow.app.ui.handlers.ExceptionHandler_Factory;
import games.kapow.app.ui.handlers.FbLoginHandlerFactory;
import games.kapow.app.ui.handlers.FbLoginHandlerFactory_Factory;
import games.kapow.app.ui.handlers.GameInitHandler;
import games.kapow.app.ui.handlers.GameInitHandler_Factory;
import games.kapow.app.ui.handlers.NavigationHandler;
import games.kapow.app.ui.handlers.NavigationHandler_Factory;
import games.kapow.app.ui.handlers.RoomInviteHandlerFactory;
import games.kapow.app.ui.handlers.RoomInviteHandlerFactory_Factory;
import games.kapow.app.ui.handlers.ScoreSharingHandlerFactory;
import games.kapow.app.ui.handlers.ScoreSharingHandlerFactory_Factory;
import games.kapow.app.ui.handlers.TournamentInviteHandlerFactory;
import games.kapow.app.ui.handlers.TournamentInviteHandlerFactory_Factory;
import games.kapow.app.ui.handlers.UserFeedbackHandler;
import games.kapow.app.ui.handlers.UserFeedbackHandler_Factory;
import games.kapow.app.ui.view_models.AbandonGameViewModelFactory;
import games.kapow.app.ui.view_models.AbandonGameViewModelFactory_Factory;
import games.kapow.app.ui.view_models.BoardIntervalSpinnerItemViewModelFactory;
import games.kapow.app.ui.view_models.BoardIntervalSpinnerItemViewModelFactory_Factory;
import games.kapow.app.ui.view_models.BoardNameSpinnerItemViewModelFactory;
import games.kapow.app.ui.view_models.BoardNameSpinnerItemViewModelFactory_Factory;
import games.kapow.app.ui.view_models.BottomSheetFriendItemViewModelFactory;
import games.kapow.app.ui.view_models.BottomSheetFriendItemViewModelFactory_Factory;
import games.kapow.app.ui.view_models.BountyCurrencyViewModel;
import games.kapow.app.ui.view_models.BountyCurrencyViewModel_Factory;
import games.kapow.app.ui.view_models.BountyItemViewModelFactory;
import games.kapow.app.ui.view_models.BountyItemViewModelFactory_Factory;
import games.kapow.app.ui.view_models.BountyListViewModelFactory;
import games.kapow.app.ui.view_models.BountyListViewModelFactory_Factory;
import games.kapow.app.ui.view_models.BubbleViewModel;
import games.kapow.app.ui.view_models.BubbleViewModel_Factory;
import games.kapow.app.ui.view_models.CashoutViewModel;
import games.kapow.app.ui.view_models.CashoutViewModel_Factory;
import games.kapow.app.ui.view_models.EarningsLayoutViewModel;
import games.kapow.app.ui.view_models.EarningsLayoutViewModel_Factory;
import games.kapow.app.ui.view_models.EndedTournamentViewModelFactory;
import games.kapow.app.ui.view_models.EndedTournamentViewModelFactory_Factory;
import games.kapow.app.ui.view_models.EndedTournamentsListViewModel;
import games.kapow.app.ui.view_models.EndedTournamentsListViewModel_Factory;
import games.kapow.app.ui.view_models.ExpandedTrophyViewModelFactory;
import games.kapow.app.ui.view_models.ExpandedTrophyViewModelFactory_Factory;
import games.kapow.app.ui.view_models.FbLoginViewModelFactory;
import games.kapow.app.ui.view_models.FbLoginViewModelFactory_Factory;
import games.kapow.app.ui.view_models.FbReAuthenticateViewModelFactory;
import games.kapow.app.ui.view_models.FbReAuthenticateViewModelFactory_Factory;
import games.kapow.app.ui.view_models.FinishedRoomsListViewModel;
import games.kapow.app.ui.view_models.FinishedRoomsListViewModel_Factory;
import games.kapow.app.ui.view_models.FriendSelectionItemViewModelFactory;
import games.kapow.app.ui.view_models.FriendSelectionItemViewModelFactory_Factory;
import games.kapow.app.ui.view_models.FriendsListBottomSheetViewModelFactory;
import games.kapow.app.ui.view_models.FriendsListBottomSheetViewModelFactory_Factory;
import games.kapow.app.ui.view_models.GameChallengeListViewModel;
import games.kapow.app.ui.view_models.GameChallengeListViewModel_Factory;
import games.kapow.app.ui.view_models.GameLoadProgressViewModel;
import games.kapow.app.ui.view_models.GameLoadProgressViewModel_Factory;
import games.kapow.app.ui.view_models.GameViewModel;
import games.kapow.app.ui.view_models.GameViewModel_Factory;
import games.kapow.app.ui.view_models.GamesListBottomSheetViewModelFactory;
import games.kapow.app.ui.view_models.GamesListBottomSheetViewModelFactory_Factory;
import games.kapow.app.ui.view_models.GamesListViewModel;
import games.kapow.app.ui.view_models.GamesListViewModel_Factory;
import games.kapow.app.ui.view_models.GamesViewModel;
import games.kapow.app.ui.view_models.GamesViewModel_Factory;
import games.kapow.app.ui.view_models.GenericLeaderboardFilterViewModelFactory;
import games.kapow.app.ui.view_models.GenericLeaderboardFilterViewModelFactory_Factory;
import games.kapow.app.ui.view_models.InviteViewModelFactory;
import games.kapow.app.ui.view_models.InviteViewModelFactory_Factory;
import games.kapow.app.ui.view_models.LeaderViewModelFactory;
import games.kapow.app.ui.view_models.LeaderViewModelFactory_Factory;
import games.kapow.app.ui.view_models.LeaderboardViewModelFactory;
import games.kapow.app.ui.view_models.LeaderboardViewModelFactory_Factory;
import games.kapow.app.ui.view_models.LiveStatusBarViewModel;
import games.kapow.app.ui.view_models.LiveStatusBarViewModel_Factory;
import games.kapow.app.ui.view_models.OngoingAcceptedRoomViewModelFactory;
import games.kapow.app.ui.view_models.OngoingAcceptedRoomViewModelFactory_Factory;
import games.kapow.app.ui.view_models.OngoingGamesListViewModelFactory;
import games.kapow.app.ui.view_models.OngoingGamesListViewModelFactory_Factory;
import games.kapow.app.ui.view_models.OngoingHeadingViewModelFactory;
import games.kapow.app.ui.view_models.OngoingHeadingViewModelFactory_Factory;
import games.kapow.app.ui.view_models.OngoingInvitedRoomViewModelFactory;
import games.kapow.app.ui.view_models.OngoingInvitedRoomViewModelFactory_Factory;
import games.kapow.app.ui.view_models.ProfileViewModel;
import games.kapow.app.ui.view_models.ProfileViewModel_Factory;
import games.kapow.app.ui.view_models.RoomsListViewModel;
import games.kapow.app.ui.view_models.RoomsListViewModel_Factory;
import games.kapow.app.ui.view_models.ShareButtonViewModelFactory;
import games.kapow.app.ui.view_models.ShareButtonViewModelFactory_Factory;
import games.kapow.app.ui.view_models.StandingLoaderViewModelFactory;
import games.kapow.app.ui.view_models.StandingLoaderViewModelFactory_Factory;
import games.kapow.app.ui.view_models.StandingViewModelFactory;
import games.kapow.app.ui.view_models.StandingViewModelFactory_Factory;
import games.kapow.app.ui.view_models.ThemeViewModel;
import games.kapow.app.ui.view_models.ThemeViewModel_Factory;
import games.kapow.app.ui.view_models.TopBarViewModel;
import games.kapow.app.ui.view_models.TopBarViewModel_Factory;
import games.kapow.app.ui.view_models.TournamentItemViewModelFactory;
import games.kapow.app.ui.view_models.TournamentItemViewModelFactory_Factory;
import games.kapow.app.ui.view_models.TournamentLeaderboardFilterViewModelFactory;
import games.kapow.app.ui.view_models.TournamentLeaderboardFilterViewModelFactory_Factory;
import games.kapow.app.ui.view_models.TournamentLeaderboardListViewModelFactory;
import games.kapow.app.ui.view_models.TournamentLeaderboardListViewModelFactory_Factory;
import games.kapow.app.ui.view_models.TournamentViewModelFactory;
import games.kapow.app.ui.view_models.TournamentViewModelFactory_Factory;
import games.kapow.app.ui.view_models.TournamentsListViewModel;
import games.kapow.app.ui.view_models.TournamentsListViewModel_Factory;
import games.kapow.app.ui.view_models.TrophiesListViewModel;
import games.kapow.app.ui.view_models.TrophiesListViewModel_Factory;
import games.kapow.app.ui.view_models.TrophyItemViewModelFactory;
import games.kapow.app.ui.view_models.TrophyItemViewModelFactory_Factory;
import games.kapow.app.ui.view_models.UserProfileViewModel;
import games.kapow.app.ui.view_models.UserProfileViewModel_Factory;
import games.kapow.app.ui.view_models.VerifyPhoneViewModel;
import games.kapow.app.ui.view_models.VerifyPhoneViewModel_Factory;
import games.kapow.app.ui.view_models.WaitingScreenViewModel;
import games.kapow.app.ui.view_models.WaitingScreenViewModel_Factory;
import games.kapow.app.ui.view_models.WinningPopupViewModelFactory;
import games.kapow.app.ui.view_models.WinningPopupViewModelFactory_Factory;
import games.kapow.app.ui.view_models.YourFriendItemViewModelFactory;
import games.kapow.app.ui.view_models.YourFriendItemViewModelFactory_Factory;
import games.kapow.app.ui.view_models.YourFriendsListViewModelFactory;
import games.kapow.app.ui.view_models.YourFriendsListViewModelFactory_Factory;
import games.kapow.auth.AuthDoorClient;
import games.kapow.auth.AuthDoorClient_Factory;
import games.kapow.auth.AuthProteusClient;
import games.kapow.auth.AuthProteusClient_Factory;
import games.kapow.auth.AuthService;
import games.kapow.auth.AuthService_Factory;
import games.kapow.db_stores.BoardStore;
import games.kapow.db_stores.BoardStore_Factory;
import games.kapow.db_stores.DbStore;
import games.kapow.db_stores.DbStore_Factory;
import games.kapow.db_stores.FriendStore;
import games.kapow.db_stores.FriendStore_Factory;
import games.kapow.db_stores.GamePrefsStore;
import games.kapow.db_stores.GamePrefsStore_Factory;
import games.kapow.db_stores.GameStore;
import games.kapow.db_stores.GameStore_Factory;
import games.kapow.db_stores.MessageStore;
import games.kapow.db_stores.MessageStore_Factory;
import games.kapow.db_stores.ProfileStore;
import games.kapow.db_stores.ProfileStore_Factory;
import games.kapow.db_stores.PursuitStore;
import games.kapow.db_stores.PursuitStore_Factory;
import games.kapow.db_stores.RoomPrefsStore;
import games.kapow.db_stores.RoomPrefsStore_Factory;
import games.kapow.db_stores.RoomStore;
import games.kapow.db_stores.RoomStore_Factory;
import games.kapow.db_stores.TournamentStore;
import games.kapow.db_stores.TournamentStore_Factory;
import games.kapow.door.DoorService;
import games.kapow.door.TransportService;
import games.kapow.door.TransportService_Factory;
import games.kapow.electra.ElectraDoorClient;
import games.kapow.electra.ElectraDoorClient_Factory;
import games.kapow.electra.ElectraEvents;
import games.kapow.electra.ElectraEventsFactory;
import games.kapow.electra.ElectraEventsFactory_Factory;
import games.kapow.electra.ElectraEvents_Factory;
import games.kapow.electra.ElectraProteusClient;
import games.kapow.electra.ElectraProteusClient_Factory;
import games.kapow.electra.ElectraService;
import games.kapow.electra.ElectraService_Factory;
import games.kapow.electra.models.RoomManager;
import games.kapow.feedback.FeedbackClient;
import games.kapow.feedback.FeedbackClient_Factory;
import games.kapow.feedback.FeedbackService;
import games.kapow.feedback.FeedbackService_Factory;
import games.kapow.firebase.AnalyticsManager;
import games.kapow.firebase.AnalyticsManager_Factory;
import games.kapow.firebase.RemoteConfigHelper;
import games.kapow.firebase.RemoteConfigHelper_Factory;
import games.kapow.gsm.GsmClient;
import games.kapow.gsm.GsmClient_Factory;
import games.kapow.gsm.GsmKvStore;
import games.kapow.gsm.GsmKvStore_Factory;
import games.kapow.gsm.GsmService;
import games.kapow.gsm.GsmService_Factory;
import games.kapow.heracles.GameDownloadService;
import games.kapow.heracles.GameDownloadService_Factory;
import games.kapow.heracles.HeraclesClient;
import games.kapow.heracles.HeraclesClient_Factory;
import games.kapow.heracles.HeraclesProteusClient;
import games.kapow.heracles.HeraclesProteusClient_Factory;
import games.kapow.heracles.HeraclesProteusService;
import games.kapow.heracles.HeraclesProteusService_Factory;
import games.kapow.heracles.HeraclesService;
import games.kapow.heracles.HeraclesService_Factory;
import games.kapow.history.HistoryDoorClient;
import games.kapow.history.HistoryDoorClient_Factory;
import games.kapow.history.HistoryService;
import games.kapow.history.HistoryService_Factory;
import games.kapow.jsbridge.GamePrefsMigrationHelper;
import games.kapow.jsbridge.GamePrefsMigrationHelper_Factory;
import games.kapow.jsbridge.RoomPrefsMigrationHelper;
import games.kapow.jsbridge.RoomPrefsMigrationHelper_Factory;
import games.kapow.jsbridge.events.EventManager;
import games.kapow.jsbridge.plugins.CloseActivityPlugin;
import games.kapow.jsbridge.plugins.CloseActivityPlugin_Factory;
import games.kapow.jsbridge.plugins.DisplayActiveRoomsPlugin;
import games.kapow.jsbridge.plugins.DisplayScoreboardPlugin;
import games.kapow.jsbridge.plugins.EndSoloGamePlugin;
import games.kapow.jsbridge.plugins.EndSoloGamePlugin_Factory;
import games.kapow.jsbridge.plugins.FetchHistoryBeforePlugin;
import games.kapow.jsbridge.plugins.FetchHistoryBeforePlugin_Factory;
import games.kapow.jsbridge.plugins.FetchHistorySincePlugin;
import games.kapow.jsbridge.plugins.FetchHistorySincePlugin_Factory;
import games.kapow.jsbridge.plugins.GameStoreGetPlugin;
import games.kapow.jsbridge.plugins.GameStoreGetPlugin_Factory;
import games.kapow.jsbridge.plugins.GameStoreSetPlugin;
import games.kapow.jsbridge.plugins.GameStoreSetPlugin_Factory;
import games.kapow.jsbridge.plugins.GetActiveRoomsPlugin;
import games.kapow.jsbridge.plugins.GetActiveRoomsPlugin_Factory;
import games.kapow.jsbridge.plugins.GetAllPursuitsPlugin;
import games.kapow.jsbridge.plugins.GetAllPursuitsPlugin_Factory;
import games.kapow.jsbridge.plugins.GetHistoryPlugin;
import games.kapow.jsbridge.plugins.GetHistoryPlugin_Factory;
import games.kapow.jsbridge.plugins.GetPlayerInfoPlugin;
import games.kapow.jsbridge.plugins.GetPlayerInfoPlugin_Factory;
import games.kapow.jsbridge.plugins.GetPursuitValuePlugin;
import games.kapow.jsbridge.plugins.GetPursuitValuePlugin_Factory;
import games.kapow.jsbridge.plugins.GetRoomInfoPlugin;
import games.kapow.jsbridge.plugins.GetRoomInfoPlugin_Factory;
import games.kapow.jsbridge.plugins.GetStandingsPlugin;
import games.kapow.jsbridge.plugins.GetStandingsPlugin_Factory;
import games.kapow.jsbridge.plugins.GetUserInfoPlugin;
import games.kapow.jsbridge.plugins.GetUserInfoPlugin_Factory;
import games.kapow.jsbridge.plugins.GetUserStandingPlugin;
import games.kapow.jsbridge.plugins.GetUserStandingPlugin_Factory;
import games.kapow.jsbridge.plugins.HideWaitingScreenPlugin;
import games.kapow.jsbridge.plugins.InvitePlayersPlugin;
import games.kapow.jsbridge.plugins.InvokeRpcPlugin;
import games.kapow.jsbridge.plugins.InvokeRpcPlugin_Factory;
import games.kapow.jsbridge.plugins.LoadRoomPlugin;
import games.kapow.jsbridge.plugins.LoadRoomPlugin_Factory;
import games.kapow.jsbridge.plugins.PluginManager;
import games.kapow.jsbridge.plugins.RematchPlugin;
import games.kapow.jsbridge.plugins.RoomStoreGetPlugin;
import games.kapow.jsbridge.plugins.RoomStoreGetPlugin_Factory;
import games.kapow.jsbridge.plugins.RoomStoreSetPlugin;
import games.kapow.jsbridge.plugins.RoomStoreSetPlugin_Factory;
import games.kapow.jsbridge.plugins.RpcInvokeLazilyPlugin;
import games.kapow.jsbridge.plugins.RpcInvokeLazilyPlugin_Factory;
import games.kapow.jsbridge.plugins.SendEventPlugin;
import games.kapow.jsbridge.plugins.SendEventPlugin_Factory;
import games.kapow.jsbridge.plugins.SharePlugin;
import games.kapow.jsbridge.plugins.SharePlugin_Factory;
import games.kapow.jsbridge.plugins.ShowWaitingScreenPlugin;
import games.kapow.jsbridge.plugins.StartGameWithFriendsPlugin;
import games.kapow.jsbridge.plugins.StartGameWithPlayersPlugin;
import games.kapow.jsbridge.plugins.StartGameWithPlayersPlugin_Factory;
import games.kapow.jsbridge.plugins.StartGameWithRandomPlayersPlugin;
import games.kapow.jsbridge.plugins.StartGameWithRandomPlayersPlugin_Factory;
import games.kapow.jsbridge.plugins.StartSoloGamePlugin;
import games.kapow.jsbridge.plugins.StartSoloGamePlugin_Factory;
import games.kapow.jsbridge.plugins.UnloadRoomPlugin;
import games.kapow.jsbridge.plugins.UnloadRoomPlugin_Factory;
import games.kapow.jsbridge.plugins.UpdatePursuitValuePlugin;
import games.kapow.jsbridge.plugins.UpdatePursuitValuePlugin_Factory;
import games.kapow.jsbridge.ui.webview.GameWebView;
import games.kapow.kratos.KratosClient;
import games.kapow.kratos.KratosClient_Factory;
import games.kapow.kratos.KratosEvents;
import games.kapow.kratos.KratosEvents_Factory;
import games.kapow.kratos.KratosService;
import games.kapow.kratos.KratosService_Factory;
import games.kapow.kuber.KuberClient;
import games.kapow.kuber.KuberClient_Factory;
import games.kapow.kuber.KuberKvStore;
import games.kapow.kuber.KuberKvStore_Factory;
import games.kapow.kuber.KuberService;
import games.kapow.kuber.KuberService_Factory;
import games.kapow.kvstore.KVStoreManager;
import games.kapow.kvstore.KVStoreManager_Factory;
import games.kapow.medusa.AppsFlyerEventUtils;
import games.kapow.medusa.AppsFlyerEventUtils_Factory;
import games.kapow.medusa.EventProteusUtils;
import games.kapow.medusa.EventProteusUtils_Factory;
import games.kapow.medusa.EventUtils;
import games.kapow.medusa.EventUtils_Factory;
import games.kapow.medusa.MedusaClient;
import games.kapow.medusa.MedusaClient_Factory;
import games.kapow.medusa.MedusaProteusClient;
import games.kapow.medusa.MedusaProteusClient_Factory;
import games.kapow.medusa.MedusaProteusService;
import games.kapow.medusa.MedusaProteusService_Factory;
import games.kapow.medusa.MedusaService;
import games.kapow.medusa.MedusaService_Factory;
import games.kapow.medusa.TimedEventDoorUtils;
import games.kapow.medusa.TimedEventDoorUtils_Factory;
import games.kapow.medusa.TimedEventProteusUtils;
import games.kapow.medusa.TimedEventProteusUtils_Factory;
import games.kapow.medusa.TimedEventStore;
import games.kapow.medusa.TimedEventStore_Factory;
import games.kapow.medusa.TimedEventTracker;
import games.kapow.medusa.TimedEventTracker_Factory;
import games.kapow.notification_center.NotificationCenterClient;
import games.kapow.notification_center.NotificationCenterClient_Factory;
import games.kapow.notification_center.NotificationCenterService;
import games.kapow.notification_center.NotificationCenterService_Factory;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.pontus.PontusClient;
import games.kapow.pontus.PontusClient_Factory;
import games.kapow.pontus.PontusKvStore;
import games.kapow.pontus.PontusKvStore_Factory;
import games.kapow.pontus.PontusService;
import games.kapow.pontus.PontusService_Factory;
import games.kapow.presence.PresenceClient;
import games.kapow.presence.PresenceClient_Factory;
import games.kapow.presence.PresenceService;
import games.kapow.presence.PresenceService_Factory;
import games.kapow.pursuit.PursuitClient;
import games.kapow.pursuit.PursuitClient_Factory;
import games.kapow.pursuit.PursuitService;
import games.kapow.pursuit.PursuitService_Factory;
import games.kapow.push.RavenService;
import games.kapow.push.RavenService_Factory;
import games.kapow.roster.RosterClient;
import games.kapow.roster.RosterClient_Factory;
import games.kapow.roster.RosterKvStore;
import games.kapow.roster.RosterKvStore_Factory;
import games.kapow.roster.RosterService;
import games.kapow.roster.RosterService_Factory;
import games.kapow.stream.OlympusRequestService;
import games.kapow.stream.OlympusRequestService_Factory;
import games.kapow.stream.StreamConnectionUtils;
import games.kapow.stream.StreamService;
import games.kapow.stream.StreamService_Factory;
import games.kapow.tournament.TournamentClient;
import games.kapow.tournament.TournamentClient_Factory;
import games.kapow.tournament.TournamentEvents;
import games.kapow.tournament.TournamentEvents_Factory;
import games.kapow.tournament.TournamentKvStore;
import games.kapow.tournament.TournamentKvStore_Factory;
import games.kapow.tournament.TournamentService;
import games.kapow.tournament.TournamentService_Factory;
import games.kapow.update.UpdateClient;
import games.kapow.update.UpdateClient_Factory;
import games.kapow.update.UpdateService;
import games.kapow.update.UpdateService_Factory;
import games.kapow.utils.AppForegroundMonitor;
import games.kapow.utils.LocalhostHttpServer;
import games.kapow.utils.LocalhostHttpServer_Factory;
import games.kapow.utils.NotificationUtils;
import games.kapow.utils.UAInfo;
import games.kapow.utils.event.EventBus;
import games.kapow.utils.event.EventBus_Factory;
import games.kapow.utils.network.NetworkUtils;
import games.kapow.utils.network.NetworkUtils_Factory;
import games.kapow.zeus.ProfileKvStore;
import games.kapow.zeus.ProfileKvStore_Factory;
import games.kapow.zeus.ZeusProteusClient;
import games.kapow.zeus.ZeusProteusClient_Factory;
import games.kapow.zeus.ZeusService;
import games.kapow.zeus.ZeusService_Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import olympus.rtls.client.RTLSClient;

import to.talk.droid.door.DoorClient;
import to.talk.droid.door.connection_config.ConnectionConfigClient;
import to.talk.droid.door.connection_config.ConnectionConfigClient_Factory;
import to.talk.droid.door.connection_config.ConnectionConfigService;
import to.talk.droid.streamauth.StreamConfig;

/**
 * Application-level implementation of ApplicationComponent. Its constructor is private, so an
 * instance can only come from Builder.build. Every provider field is assigned once, during
 * construction, and is only read afterwards. The class-wide unchecked suppression also covers the
 * nested classes, including the raw Provider fields declared in UserComponentImpl.
 */
@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Not wrapped in DoubleCheck, so every get goes back to the ApplicationModule factory, and the
   * module decides which Context comes back. Almost every other provider at all four levels takes
   * this one as a dependency, directly or through another provider.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Cached client whose only consumer in this graph is OnboardingService; its one constructor
   * dependency is UAInfo.
   */
  private Provider<AuthProteusClient> authProteusClientProvider;

  /**
   * One UAInfo per application component. It is shared by the auth, Zeus, Medusa and Heracles
   * proteus clients and the ConnectionConfigClient here, and by the door client and
   * ElectraProteusClient at the user level.
   */
  private Provider<UAInfo> provideUAInfoProvider;

  /**
   * Cached client consumed only by ZeusService below.
   */
  private Provider<ZeusProteusClient> zeusProteusClientProvider;

  /**
   * The single DbStore for this component. Every store built in this file (profile, game, board,
   * friend, game prefs, room prefs, pursuit, message, room and tournament) is created from it, so
   * they all work on the same DbStore instance.
   */
  private Provider<DbStore> dbStoreProvider;

  /**
   * Consumed only by ZeusService; built from the shared DbStore.
   */
  private Provider<ProfileStore> profileStoreProvider;

  /**
   * Consumed only by ZeusService; built from the application context with no field injection.
   */
  private Provider<ProfileKvStore> profileKvStoreProvider;

  /**
   * Cached NetworkUtils handed to services and view models at every level, among them ZeusService,
   * MedusaProteusService, UpdateService, StreamConnectionUtils, MedusaService and several view
   * models. All of them therefore hold the same object.
   */
  private Provider<NetworkUtils> networkUtilsProvider;

  /**
   * The only service provider at this level that is not cached. ZeusService, ElectraService,
   * KuberService and RosterService each receive whatever the factory returns on their own get, and
   * nothing here makes those the same object.
   */
  private Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Central cached service. OnboardingService, the entity string, AppsFlyerTracker and
   * StreamService read it here, and many user, activity and room bindings reach it through this
   * field, so the whole graph shares one ZeusService.
   */
  private Provider<ZeusService> zeusServiceProvider;
  /**
   * Cached key-value manager shared by onboarding, update, notification center, feedback, Electra,
   * presence, event utilities, the auto downloader and the room-level prefs migration helpers.
   */
  private Provider<KVStoreManager> kVStoreManagerProvider;
  /**
   * Feeds only OnboardingService.
   */
  private Provider<OnboardingKvStore> onboardingKvStoreProvider;

  /**
   * Cached OnboardingService read by the splash, login, main and autostart screens, by the
   * AppsFlyerTracker and StreamConnectionUtils bindings, and by the accessor onboardingService().
   */
  private Provider<OnboardingService> onboardingServiceProvider;

  /**
   * String produced by ApplicationModule from ZeusService. DoubleCheck keeps the first value it
   * returns for the life of this component.
   */
  private Provider<String> provideEntityProvider;

  /**
   * Proteus client for Medusa that needs both UAInfo and the entity string.
   */
  private Provider<MedusaProteusClient> medusaProteusClientProvider;

  /**
   * Feeds EventProteusUtils and TimedEventProteusUtils.
   */
  private Provider<MedusaProteusService> medusaProteusServiceProvider;

  /**
   * Session id string, cached, so every consumer at every level sees one value for as long as this
   * component lives. That includes the event utilities, timed-event classes, AppsFlyer helpers,
   * MedusaService and the Electra and Kratos event bindings.
   */
  private Provider<String> provideSessionIdProvider;

  /**
   * Cached EventProteusUtils used by SplashActivity and NotificationService and returned by
   * eventProteusUtils().
   */
  private Provider<EventProteusUtils> eventProteusUtilsProvider;

  /**
   * Cached NotificationUtils shared by SplashActivity and NotificationService.
   */
  private Provider<NotificationUtils> provideNotificationUtilsProvider;

  /**
   * Injector reused by every inject(SplashActivity) call. All its providers are cached, so
   * successive splash activities receive the same service objects.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * Uncached factory provider. FbLoginActivity, YourFriendsActivity and
   * FriendsListBottomSheetFragment each trigger their own get on it.
   */
  private Provider<FbLoginHandlerFactory> fbLoginHandlerFactoryProvider;

  /**
   * Uncached; only FbLoginViewModelFactory takes it.
   */
  private Provider<BubbleViewModel> bubbleViewModelProvider;

  /**
   * Cached helper that pairs the application context with the session id. It is used by the login
   * view model factory, FbLoginActivity, TimedEventProteusUtils and the appsFlyerEventUtils()
   * accessor.
   */
  private Provider<AppsFlyerEventUtils> appsFlyerEventUtilsProvider;

  /**
   * Uncached view model factory provider that FbLoginActivity receives.
   */
  private Provider<FbLoginViewModelFactory> fbLoginViewModelFactoryProvider;

  /**
   * Cached store keyed by context and session id; only TimedEventTracker reads it.
   */
  private Provider<TimedEventStore> timedEventStoreProvider;

  /**
   * Cached tracker shared by TimedEventProteusUtils, TimedEventDoorUtils, ElectraEventsFactory and
   * ElectraEvents, so proteus-side and door-side timed events go through one tracker.
   */
  private Provider<TimedEventTracker> timedEventTrackerProvider;

  /**
   * Cached timed-event helper used by FbLoginActivity and returned by timedEventProteusUtils().
   */
  private Provider<TimedEventProteusUtils> timedEventProteusUtilsProvider;

  /**
   * Injector for FbLoginActivity; its five providers are all assigned before it in initialize.
   */
  private MembersInjector<FbLoginActivity> fbLoginActivityMembersInjector;

  /**
   * Cached ExceptionHandler. The autostart dialog and many handler and view model factories at the
   * user, activity and room levels take this same instance.
   */
  private Provider<ExceptionHandler> exceptionHandlerProvider;

  /**
   * Injector for EnableAutostartDialog, combining OnboardingService with the shared
   * ExceptionHandler.
   */
  private MembersInjector<EnableAutostartDialog> enableAutostartDialogMembersInjector;

  /**
   * One EventBus per application component. NotificationService, the notification center client,
   * Kuber client and service, roster client and service and VerifyPhoneViewModel all hold this
   * same instance.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Lives at application level even though the user component exposes it through
   * notificationService(). Every user component therefore hands back this one instance.
   */
  private Provider<NotificationService> notificationServiceProvider;

  /**
   * Cached manager shared by SignUpRemindWorker here and by the four reminder workers injected at
   * the user level.
   */
  private Provider<ClientNotificationsManager> clientNotificationsManagerProvider;

  /**
   * Unlike the other workers, SignUpRemindWorker is injected at application level, so it needs no
   * user component.
   */
  private MembersInjector<SignUpRemindWorker> signUpRemindWorkerMembersInjector;

  /**
   * Cached resolver with no dependencies, returned by deepLinkingResolver().
   */
  private Provider<DeepLinkingResolver> deepLinkingResolverProvider;

  /**
   * One SQLiteDatabase handle per application component, shared by TemplatesRepository and by
   * NotificationCenterService at the user level.
   */
  private Provider<SQLiteDatabase> provideSqliteDatabaseProvider;

  /**
   * Cached repository over the shared SQLiteDatabase; only TemplateService reads it.
   */
  private Provider<TemplatesRepository> templatesRepositoryProvider;

  /**
   * Cached TemplateService used by NotificationCenterService and NotificationsFragment and
   * returned by templateService().
   */
  private Provider<TemplateService> templateServiceProvider;

  /**
   * Cached foreground monitor shared by DoorService, StreamService, StreamConnectionUtils and
   * PresenceService and returned by appForegroundMonitor().
   */
  private Provider<AppForegroundMonitor> provideAppForegroundMonitorProvider;

  /**
   * Cached client built from UAInfo; only HeraclesProteusService reads it.
   */
  private Provider<HeraclesProteusClient> heraclesProteusClientProvider;

  /**
   * Feeds only the AppsFlyerTracker binding.
   */
  private Provider<HeraclesProteusService> heraclesProteusServiceProvider;

  /**
   * Cached tracker produced by ApplicationModule and returned by appsFlyerTracker().
   */
  private Provider<AppsFlyerTracker> provideAppsFlyerTrackerProvider;

  /**
   * Cached client with no dependencies; only UpdateService reads it.
   */
  private Provider<UpdateClient> updateClientProvider;

  /**
   * Cached UpdateService used by TopBarViewModel and returned by updateService().
   */
  private Provider<UpdateService> updateServiceProvider;

  /**
   * One LocalhostHttpServer per application component. The flow manager factories and
   * GameWebViewActivity all take this same instance.
   */
  private Provider<LocalhostHttpServer> localhostHttpServerProvider;

  /**
   * Cached helper built from the application context and returned by remoteConfigHelper().
   */
  private Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  /**
   * Consumed only by the DoorService binding at the user level.
   */
  private Provider<NetworkInfoProvider> provideNetworkInfoProvider;

  /**
   * Cached keystore; SecureStorageImpl is its only consumer.
   */
  private Provider<SecureKeystore> secureKeystoreProvider;

  /**
   * Cached storage that the RTLS client binding at the user level receives.
   */
  private Provider<SecureStorageImpl> secureStorageImplProvider;

  /**
   * Cached client that feeds the connection config service at the user level.
   */
  private Provider<ConnectionConfigClient> connectionConfigClientProvider;

  /**
   * Cached StreamConfig that only StreamService reads.
   */
  private Provider<StreamConfig> provideStreamConfigProvider;

  /**
   * Game, board, friend, game prefs, room prefs and pursuit stores are declared and built at
   * application level but read only by the inner components. Every user component created by plus
   * shares them.
   */
  private Provider<GameStore> gameStoreProvider;

  private Provider<BoardStore> boardStoreProvider;

  private Provider<FriendStore> friendStoreProvider;

  private Provider<GamePrefsStore> gamePrefsStoreProvider;

  private Provider<RoomPrefsStore> roomPrefsStoreProvider;

  /**
   * Read only by PursuitService at the room level.
   */
  private Provider<PursuitStore> pursuitStoreProvider;

  /**
   * The assert runs only when JVM assertions are enabled. The only caller is Builder.build, which
   * passes itself after checking its module, so builder is never null there.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only public way to create a component, because the constructor is private. Typical use:
   * builder().applicationModule(module).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every application-level field exactly once. Order matters: each create call reads the
   * field values at the moment it runs, so a provider must be assigned before any statement that
   * passes it. If the dbStoreProvider assignment were moved below the profileStoreProvider one,
   * ProfileStore_Factory would receive null. DoubleCheck only builds the wrapped object on its
   * first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Left uncached; the module controls which Context object is returned on each get.
    this.provideApplicationContextProvider =
        ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule);
    // Assigned before the three proteus clients below, because each of them reads this field when
    // it is created.
    this.provideUAInfoProvider =
        DoubleCheck.provider(ApplicationModule_ProvideUAInfoFactory.create(builder.applicationModule));
    // The noOp MembersInjector means no field injection runs on the new client; it gets only its
    // constructor argument.
    this.authProteusClientProvider =
        DoubleCheck.provider(
            AuthProteusClient_Factory.create(
                MembersInjectors.<AuthProteusClient>noOp(), provideUAInfoProvider));
    this.zeusProteusClientProvider =
        DoubleCheck.provider(
            ZeusProteusClient_Factory.create(
                MembersInjectors.<ZeusProteusClient>noOp(), provideUAInfoProvider));
    // Assigned before the six store statements that read it, including the block at the end of
    // this method.
    this.dbStoreProvider =
        DoubleCheck.provider(DbStore_Factory.create(provideApplicationContextProvider));
    this.profileStoreProvider =
        DoubleCheck.provider(ProfileStore_Factory.create(dbStoreProvider));
    this.profileKvStoreProvider =
        DoubleCheck.provider(
            ProfileKvStore_Factory.create(
                MembersInjectors.<ProfileKvStore>noOp(), provideApplicationContextProvider));
    this.networkUtilsProvider =
        DoubleCheck.provider(NetworkUtils_Factory.create(provideApplicationContextProvider));
    // Uncached on purpose-neutral terms: every get yields whatever AnalyticsManager_Factory
    // returns for the current context.
    this.analyticsManagerProvider =
        AnalyticsManager_Factory.create(provideApplicationContextProvider);
    // All five dependencies are assigned above. DoubleCheck means that, for example,
    // OnboardingService and the entity binding resolve to the same ZeusService on their first
    // gets.
    this.zeusServiceProvider =
        DoubleCheck.provider(
            ZeusService_Factory.create(
                zeusProteusClientProvider,
                profileStoreProvider,
                profileKvStoreProvider,
                networkUtilsProvider,
                analyticsManagerProvider));
    this.kVStoreManagerProvider =
            DoubleCheck.provider(KVStoreManager_Factory.create(provideApplicationContextProvider));
    this.onboardingKvStoreProvider =
        DoubleCheck.provider(
            OnboardingKvStore_Factory.create(
                MembersInjectors.<OnboardingKvStore>noOp(), provideApplicationContextProvider));
    // Needs the auth client, ZeusService, KVStoreManager and OnboardingKvStore, so it must follow
    // all four assignments.
    this.onboardingServiceProvider =
        DoubleCheck.provider(
            OnboardingService_Factory.create(
                provideApplicationContextProvider,
                authProteusClientProvider,
                zeusServiceProvider,
                kVStoreManagerProvider,
                onboardingKvStoreProvider));
    // Computed from ZeusService on its first get and cached from then on. A later change inside
    // ZeusService does not change the string already handed out.
    this.provideEntityProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideEntityFactory.create(
                builder.applicationModule, zeusServiceProvider));
    // Comes after the entity binding because it takes that provider as an argument.
    this.medusaProteusClientProvider =
        DoubleCheck.provider(
            MedusaProteusClient_Factory.create(
                MembersInjectors.<MedusaProteusClient>noOp(),
                provideUAInfoProvider,
                provideEntityProvider));
    // Combines NetworkUtils with the Medusa proteus client; EventProteusUtils and
    // TimedEventProteusUtils both send through this one instance.
    this.medusaProteusServiceProvider =
        DoubleCheck.provider(
            MedusaProteusService_Factory.create(networkUtilsProvider, medusaProteusClientProvider));
    // Cached, so the same string reaches every consumer. EventProteusUtils and TimedEventStore,
    // for example, read an identical session id.
    this.provideSessionIdProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSessionIdFactory.create(builder.applicationModule));
    // Placed after the session id and Medusa service because it takes both providers.
    this.eventProteusUtilsProvider =
        DoubleCheck.provider(
            EventProteusUtils_Factory.create(medusaProteusServiceProvider, provideSessionIdProvider));
    this.provideNotificationUtilsProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNotificationUtilsFactory.create(
                builder.applicationModule, provideApplicationContextProvider));
    // MembersInjector rather than Provider; it is applied to an existing SplashActivity each time
    // inject(SplashActivity) is called.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            onboardingServiceProvider,
            zeusServiceProvider,
            eventProteusUtilsProvider,
            provideNotificationUtilsProvider);
    // Each get produces whatever the factory returns, with no shared instance at this level.
    this.fbLoginHandlerFactoryProvider =
        FbLoginHandlerFactory_Factory.create(provideApplicationContextProvider);
    this.bubbleViewModelProvider =
        BubbleViewModel_Factory.create(provideApplicationContextProvider);
    this.appsFlyerEventUtilsProvider =
        DoubleCheck.provider(
            AppsFlyerEventUtils_Factory.create(
                provideApplicationContextProvider, provideSessionIdProvider));
    // Uncached; takes the uncached bubble provider, so there is no single BubbleViewModel across
    // logins.
    this.fbLoginViewModelFactoryProvider =
        FbLoginViewModelFactory_Factory.create(
            bubbleViewModelProvider,
            onboardingServiceProvider,
            appsFlyerEventUtilsProvider,
            networkUtilsProvider);
    // Timed-event chain: the store must exist before the tracker, and the tracker before both
    // timed-event utilities that read it.
    this.timedEventStoreProvider =
        DoubleCheck.provider(
            TimedEventStore_Factory.create(provideApplicationContextProvider, provideSessionIdProvider));
    this.timedEventTrackerProvider =
        DoubleCheck.provider(
            TimedEventTracker_Factory.create(timedEventStoreProvider, provideSessionIdProvider));
    // Depends on the tracker, MedusaProteusService, the session id and AppsFlyerEventUtils, all
    // assigned above.
    this.timedEventProteusUtilsProvider =
        DoubleCheck.provider(
            TimedEventProteusUtils_Factory.create(
                MembersInjectors.<TimedEventProteusUtils>noOp(),
                timedEventTrackerProvider,
                medusaProteusServiceProvider,
                provideSessionIdProvider,
                appsFlyerEventUtilsProvider));
    // Gathers the login handler, view model factory, network, AppsFlyer and timed-event providers
    // for FbLoginActivity.
    this.fbLoginActivityMembersInjector =
        FbLoginActivity_MembersInjector.create(
            fbLoginHandlerFactoryProvider,
            fbLoginViewModelFactoryProvider,
            networkUtilsProvider,
            appsFlyerEventUtilsProvider,
            timedEventProteusUtilsProvider);
    // Cached, so every handler and view model factory that reports through it shares one
    // ExceptionHandler.
    this.exceptionHandlerProvider =
        DoubleCheck.provider(ExceptionHandler_Factory.create(provideApplicationContextProvider));
    this.enableAutostartDialogMembersInjector =
        EnableAutostartDialog_MembersInjector.create(onboardingServiceProvider, exceptionHandlerProvider);
    // No dependencies; wrapped so that exactly one EventBus exists for this component.
    this.eventBusProvider = DoubleCheck.provider(EventBus_Factory.create());
    // Needs the context, NotificationUtils, EventProteusUtils and the event bus, which is why it
    // follows the eventBus assignment.
    this.notificationServiceProvider =
        DoubleCheck.provider(
            NotificationService_Factory.create(provideApplicationContextProvider,
                    provideNotificationUtilsProvider,
                    eventProteusUtilsProvider,
                    eventBusProvider));
    // Placed after NotificationService, which it takes as its second argument.
    this.clientNotificationsManagerProvider =
        DoubleCheck.provider(ClientNotificationsManager_Factory.create(provideApplicationContextProvider, notificationServiceProvider));
    // Worker injector at application level; it reads only ClientNotificationsManager.
    this.signUpRemindWorkerMembersInjector =
        SignUpRemindWorker_MembersInjector.create(clientNotificationsManagerProvider);
    this.deepLinkingResolverProvider =
        DoubleCheck.provider(DeepLinkingResolver_Factory.create());
    // Database handle produced by ApplicationModule from the application context; cached so the
    // repository and the notification center share it.
    this.provideSqliteDatabaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSqliteDatabaseFactory.create(
                builder.applicationModule, provideApplicationContextProvider));
    // The noOp injector means the repository gets only its database through the constructor.
    this.templatesRepositoryProvider =
        DoubleCheck.provider(
            TemplatesRepository_Factory.create(
                MembersInjectors.<TemplatesRepository>noOp(), provideSqliteDatabaseProvider));
    this.templateServiceProvider =
        DoubleCheck.provider(TemplateService_Factory.create(templatesRepositoryProvider));
    // Module-provided and cached; a user component created later receives the same monitor.
    this.provideAppForegroundMonitorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAppForegroundMonitorFactory.create(builder.applicationModule));
    this.heraclesProteusClientProvider =
        DoubleCheck.provider(
            HeraclesProteusClient_Factory.create(
                MembersInjectors.<HeraclesProteusClient>noOp(), provideUAInfoProvider));
    this.heraclesProteusServiceProvider =
            DoubleCheck.provider(
                    HeraclesProteusService_Factory.create(heraclesProteusClientProvider));
    // Needs OnboardingService, HeraclesProteusService, ZeusService and the session id; the
    // Heracles pair is built just above for it.
    this.provideAppsFlyerTrackerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAppsFlyerTrackerFactory.create(
                builder.applicationModule,
                onboardingServiceProvider,
                heraclesProteusServiceProvider,
                zeusServiceProvider,
                provideSessionIdProvider));
    this.updateClientProvider = DoubleCheck.provider(UpdateClient_Factory.create());
    // Cached; its three dependencies are all assigned earlier in this method.
    this.updateServiceProvider =
        DoubleCheck.provider(
            UpdateService_Factory.create(
                    updateClientProvider, kVStoreManagerProvider, networkUtilsProvider));
    // No dependencies; cached so one server instance serves all game flows.
    this.localhostHttpServerProvider = DoubleCheck.provider(LocalhostHttpServer_Factory.create());
    this.remoteConfigHelperProvider =
        DoubleCheck.provider(RemoteConfigHelper_Factory.create(provideApplicationContextProvider));
    // Assigned here even though only the user-level DoorService reads it, because inner components
    // can only read fields of this class.
    this.provideNetworkInfoProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNetworkInfoProviderFactory.create(builder.applicationModule));
    this.secureKeystoreProvider =
        DoubleCheck.provider(SecureKeystore_Factory.create(provideApplicationContextProvider));
    // Follows the keystore assignment it depends on.
    this.secureStorageImplProvider =
        DoubleCheck.provider(SecureStorageImpl_Factory.create(secureKeystoreProvider));
    // The noOp injector leaves the client with just its UAInfo constructor argument.
    this.connectionConfigClientProvider =
        DoubleCheck.provider(
            ConnectionConfigClient_Factory.create(
                MembersInjectors.<ConnectionConfigClient>noOp(), provideUAInfoProvider));
    this.provideStreamConfigProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideStreamConfigFactory.create(builder.applicationModule));

    // Stores appended after the main chain. None of them is read inside this method, so their
    // position only has to come after dbStoreProvider.
    this.gameStoreProvider =
            DoubleCheck.provider(GameStore_Factory.create(dbStoreProvider));
    this.boardStoreProvider =
            DoubleCheck.provider(BoardStore_Factory.create(dbStoreProvider));
    this.friendStoreProvider =
            DoubleCheck.provider(FriendStore_Factory.create(dbStoreProvider));
    this.gamePrefsStoreProvider =
            DoubleCheck.provider(GamePrefsStore_Factory.create(dbStoreProvider));
    this.roomPrefsStoreProvider =
            DoubleCheck.provider(RoomPrefsStore_Factory.create(dbStoreProvider));
    this.pursuitStoreProvider =
            DoubleCheck.provider(PursuitStore_Factory.create(dbStoreProvider));
  }

  /**
   * Fills the SplashActivity's injected fields from the cached application-level providers.
   */
  @Override
  public void inject(SplashActivity activity) {
    splashActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The noOp injector does nothing, so calling this leaves the GenericWebViewActivity unchanged.
   */
  @Override
  public void inject(GenericWebViewActivity activity) {
    MembersInjectors.<GenericWebViewActivity>noOp().injectMembers(activity);
  }

  /**
   * Fills the FbLoginActivity's fields through the injector built in initialize.
   */
  @Override
  public void inject(FbLoginActivity activity) {
    fbLoginActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Fills the EnableAutostartDialog's fields with OnboardingService and the ExceptionHandler.
   */
  @Override
  public void inject(EnableAutostartDialog dialog) {
    enableAutostartDialogMembersInjector.injectMembers(dialog);
  }

  /**
   * Fills the SignUpRemindWorker's field with the shared ClientNotificationsManager.
   */
  @Override
  public void inject(SignUpRemindWorker worker) {
    signUpRemindWorkerMembersInjector.injectMembers(worker);
  }

  /**
   * Returns the one cached resolver; repeated calls return the same object.
   */
  @Override
  public DeepLinkingResolver deepLinkingResolver() {
    return deepLinkingResolverProvider.get();
  }

  /**
   * Same instance that NotificationCenterService and NotificationsFragment receive.
   */
  @Override
  public TemplateService templateService() {
    return templateServiceProvider.get();
  }

  /**
   * Same monitor that DoorService, StreamService and PresenceService receive.
   */
  @Override
  public AppForegroundMonitor appForegroundMonitor() {
    return provideAppForegroundMonitorProvider.get();
  }

  /**
   * Same OnboardingService held by the screens injected from this component.
   */
  @Override
  public OnboardingService onboardingService() {
    return onboardingServiceProvider.get();
  }

  /**
   * Same NetworkUtils that services at every level share.
   */
  @Override
  public NetworkUtils networkUtils() {
    return networkUtilsProvider.get();
  }

  /**
   * Same bus that the notification, roster and Kuber classes hold.
   */
  @Override
  public EventBus eventBus() {
    return eventBusProvider.get();
  }

  /**
   * The first call builds the tracker through ApplicationModule; later calls return that instance.
   */
  @Override
  public AppsFlyerTracker appsFlyerTracker() {
    return provideAppsFlyerTrackerProvider.get();
  }

  /**
   * Same UpdateService that TopBarViewModel receives.
   */
  @Override
  public UpdateService updateService() {
    return updateServiceProvider.get();
  }

  /**
   * Same server that the flow manager factories and GameWebViewActivity use.
   */
  @Override
  public LocalhostHttpServer localhostHttpServer() {
    return localhostHttpServerProvider.get();
  }

  /**
   * Same helper that FbLoginActivity and TimedEventProteusUtils use.
   */
  @Override
  public AppsFlyerEventUtils appsFlyerEventUtils() {
    return appsFlyerEventUtilsProvider.get();
  }

  /**
   * Same helper that SplashActivity and NotificationService use.
   */
  @Override
  public EventProteusUtils eventProteusUtils() {
    return eventProteusUtilsProvider.get();
  }

  /**
   * Same helper that FbLoginActivity uses.
   */
  @Override
  public TimedEventProteusUtils timedEventProteusUtils() {
    return timedEventProteusUtilsProvider.get();
  }

  /**
   * Same ZeusService that the rest of the graph shares.
   */
  @Override
  public ZeusService zeusService() {
    return zeusServiceProvider.get();
  }

  /**
   * Returns the cached RemoteConfigHelper.
   */
  @Override
  public RemoteConfigHelper remoteConfigHelper() { return remoteConfigHelperProvider.get(); }

  /**
   * Builds a new AnalyticsManager on every call from the current application context and does not
   * use analyticsManagerProvider. Two calls yield two distinct objects, and neither is an object
   * already handed to a service.
   */
  @Override
  public AnalyticsManager analyticsManager() { return new AnalyticsManager(provideApplicationContextProvider.get()); }

  /**
   * Each call creates a separate UserComponentImpl with its own cached user-level instances that
   * still shares this component's singletons. For example, plus(a) and plus(b) give two
   * StreamServices built on one ZeusService.
   */
  @Override
  public UserComponent plus(UserModule module) {
    return new UserComponentImpl(module);
  }

  /**
   * The only way to obtain a DaggerApplicationComponent. It holds the single required module until
   * build.
   */
  public static final class Builder {
    /**
     * Stays null until applicationModule is called; build checks it.
     */
    private ApplicationModule applicationModule;

    /**
     * Private, so a Builder comes only from DaggerApplicationComponent.builder().
     */
    private Builder() {}

    /**
     * Returns the interface type. Each call constructs a new component from the module currently
     * set, so two builds give two independent graphs.
     */
    public ApplicationComponent build() {
      // Rejects a build before applicationModule was supplied, throwing IllegalStateException with
      // the module's canonical class name in the message.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null through Preconditions.checkNotNull. Calling it twice keeps the later module.
     * Returns this so calls can be chained.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }

  /**
   * Per-user level of the graph, created only through plus(UserModule). As a non-static inner
   * class it reads the application-level provider fields directly, so it depends on the outer
   * initialize having finished, which holds once plus can be called.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * Checked non-null in the constructor; initialize works from the same object passed in as its
     * parameter.
     */
    private final UserModule userModule;

    /**
     * Created by the constructor rather than supplied by the caller, so every user component has
     * its own DoorModule.
     */
    private final DoorModule doorModule;

    /**
     * Guid string from UserModule, cached. Transport, notification center, Medusa, feedback,
     * Heracles, room store, Kuber, tournament, Pontus, roster, presence, GSM, auth and Kratos
     * bindings share it here, as do NavigationHandler and PursuitClient further in.
     */
    private Provider<String> provideUserGuidProvider;

    /**
     * Door client built by DoorModule from UAInfo; only DoorService reads it.
     */
    private Provider<DoorClient> provideDoorClient$app_prodReleaseProvider;

    /**
     * RTLS client built from SecureStorageImpl; read by both the connection config service and
     * DoorService.
     */
    private Provider<RTLSClient> provideRtlsClient$app_prodReleaseProvider;

    /**
     * Combines the context, the RTLS client and the application-level ConnectionConfigClient; only
     * DoorService reads it.
     */
    private Provider<ConnectionConfigService> provideConnectionConfigService$app_prodReleaseProvider;

    /**
     * Built from the door client, network info, foreground monitor, connection config and RTLS
     * providers; TransportService is its only consumer.
     */
    private Provider<DoorService> provideDoorService$app_prodReleaseProvider;

    /**
     * Cached TransportService, the base for stream, request, messaging, roster, presence, Kuber,
     * tournament and Electra clients at this level and for FbReAuthenticateViewModelFactory in the
     * activity level.
     */
    private Provider<TransportService> transportServiceProvider;

    /**
     * Cached StreamService shared by most user-level services and by several activity and room
     * bindings, including GameViewModel, InvokeRpcPlugin and PursuitService.
     */
    private Provider<StreamService> streamServiceProvider;

    /**
     * Cached connection utility used by the request service, notification center, feedback, Kuber
     * and Pontus services and RoomsListFragment.
     */
    private Provider<StreamConnectionUtils> provideStreamConnectionUtilsProvider;

    /**
     * Cached request service that almost every client at this level and the room-level
     * PursuitClient send through.
     */
    private Provider<OlympusRequestService> olympusRequestServiceProvider;

    private Provider<NotificationCenterClient> notificationCenterClientProvider;

    private Provider<NotificationCenterService> notificationCenterServiceProvider;

    private Provider<FeedbackClient> feedbackClientProvider;

    private Provider<FeedbackService> feedbackServiceProvider;

    /**
     * Jid from UserModule, cached. It reaches history, Electra, Raven and Pursuit services and
     * many view models and plugins at the inner levels.
     */
    private Provider<Jid> provideUserJidProvider;

    private Provider<ElectraDoorClient> electraDoorClientProvider;

    private Provider<ElectraProteusClient> electraProteusClientProvider;

    private Provider<HeraclesClient> heraclesClientProvider;

    private Provider<HeraclesService> heraclesServiceProvider;

    private Provider<HistoryDoorClient> historyDoorClientProvider;

    /**
     * Message store built on the application DbStore; only HistoryService reads it.
     */
    private Provider<MessageStore> messageStoreProvider;

    private Provider<HistoryService> historyServiceProvider;

    /**
     * Room store that also takes the user guid. It is read by ElectraService and by several
     * activity-level injectors.
     */
    private Provider<RoomStore> roomStoreProvider;

    /**
     * Cached ElectraService shared by many consumers across the user, activity and room levels,
     * including game flows, plugins and view models.
     */
    private Provider<ElectraService> electraServiceProvider;

    /**
     * Cached event helper shared by nearly every activity and room binding that records events.
     */
    private Provider<EventUtils> eventUtilsProvider;

    private Provider<UserFeedbackHandler> userFeedbackHandlerProvider;

    private MembersInjector<UserFeedbackDialog> userFeedbackDialogMembersInjector;

    private Provider<TournamentClient> tournamentClientProvider;

    private Provider<KuberClient> kuberClientProvider;

    private Provider<KuberKvStore> kuberKvStoreProvider;

    private Provider<KuberService> kuberServiceProvider;

    private Provider<TournamentKvStore> tournamentKvStoreProvider;

    private Provider<TournamentStore> tournamentStoreProvider;

    private Provider<TournamentService> tournamentServiceProvider;

    private Provider<ExpandedTrophyViewModelFactory> expandedTrophyViewModelFactoryProvider;

    private MembersInjector<ExpandedTrophyDialog> expandedTrophyDialogMembersInjector;

    private Provider<PontusClient> pontusClientProvider;

    private Provider<PontusKvStore> pontusKvStoreProvider;

    private Provider<PontusService> pontusServiceProvider;

    private Provider<TournamentInviteHandlerFactory> tournamentInviteHandlerFactoryProvider;

    private Provider<ShareButtonViewModelFactory> shareButtonViewModelFactoryProvider;

    /**
     * Uncached. WinningPopupViewModelFactory here and BountyItem, Leader and TournamentItem
     * factories at the activity level each trigger their own get.
     */
    private Provider<BountyCurrencyViewModel> bountyCurrencyViewModelProvider;

    private Provider<WinningPopupViewModelFactory> winningPopupViewModelFactoryProvider;

    private MembersInjector<WinningPopupDialog> winningPopupDialogMembersInjector;

    private MembersInjector<TournamentStartedRemindWorker> tournamentStartedRemindWorkerMembersInjector;

    private MembersInjector<TournamentStartedSecondRemindWorker> tournamentStartedSecondRemindWorkerMembersInjector;

    private MembersInjector<MissYouNotificationWorker> missYouNotificationWorkerMembersInjector;

    private MembersInjector<YourTurnDigestRemindWorker> yourTurnDigestRemindWorkerMembersInjector;

    private Provider<RavenService> ravenServiceProvider;

    /**
     * Declared as a raw Provider, so no element type is checked when it is passed to
     * MessagingService_Factory; the class-level unchecked suppression covers this.
     */
    private Provider apolloClientProvider;

    /**
     * Also raw, like the Apollo provider above; MessagingService is its only consumer.
     */
    private Provider messageSendingAndRetrialManagerProvider;

    private Provider<MessagingService> messagingServiceProvider;

    private Provider<KratosClient> kratosClientProvider;

    private Provider<KratosService> kratosServiceProvider;

    private Provider<RosterClient> rosterClientProvider;

    private Provider<RosterKvStore> rosterKvStoreProvider;

    private Provider<PresenceClient> presenceClientProvider;

    private Provider<PresenceService> presenceServiceProvider;

    private Provider<RosterService> rosterServiceProvider;

    private Provider<GsmKvStore> gsmKvStoreProvider;

    private Provider<GsmClient> gsmClientProvider;

    private Provider<GsmService> gsmServiceProvider;

    private Provider<GameDownloadService> gameDownloadServiceProvider;

    private Provider<AutoGameDownloader> autoGameDownloaderProvider;

    private Provider<TournamentEvents> tournamentEventsProvider;

    private Provider<MedusaClient> medusaClientProvider;

    private Provider<MedusaService> medusaServiceProvider;

    /**
     * Cached door-side timed-event helper shared by many screens and flows at all inner levels and
     * returned by timedEventUtils().
     */
    private Provider<TimedEventDoorUtils> timedEventDoorUtilsProvider;

    private MembersInjector<NotificationsFragment> notificationsFragmentMembersInjector;

    private Provider<UserProfileViewModel> userProfileViewModelProvider;

    private Provider<AuthDoorClient> authDoorClientProvider;

    private Provider<AuthService> authServiceProvider;

    /**
     * No dependencies; cached per user component and shared by the room-level web view binding and
     * GameWebViewActivity.
     */
    private Provider<WebViewCache> webViewCacheProvider;

    /**
     * Sets doorModule before calling initialize because initialize passes that field to four
     * DoorModule factories; reversing the two lines would hand them null. A null UserModule is
     * rejected first by checkNotNull.
     */
    private UserComponentImpl(UserModule userModuleParam) {
      this.userModule = Preconditions.checkNotNull(userModuleParam);
      this.doorModule = new DoorModule();
      initialize(userModuleParam);
    }

    /**
     * Assigns every user-level field once, in dependency order, mixing this level's fields with
     * the outer ones. Reading an outer field here is always after the outer initialize, since an
     * instance of this class only comes from plus on a finished component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final UserModule userModuleParam) {
      // First because the transport, notification center and many other bindings below read it.
      this.provideUserGuidProvider =
          DoubleCheck.provider(UserModule_ProvideUserGuidFactory.create(userModuleParam));
      // Door chain in its required order: the client and RTLS client first, then the connection
      // config service that needs RTLS, then DoorService that needs all three.
      this.provideDoorClient$app_prodReleaseProvider =
          DoubleCheck.provider(
              DoorModule_ProvideDoorClient$app_prodReleaseFactory.create(
                  doorModule, provideUAInfoProvider));
      this.provideRtlsClient$app_prodReleaseProvider =
          DoubleCheck.provider(
              DoorModule_ProvideRtlsClient$app_prodReleaseFactory.create(
                  doorModule, secureStorageImplProvider));
      this.provideConnectionConfigService$app_prodReleaseProvider =
          DoubleCheck.provider(
              DoorModule_ProvideConnectionConfigService$app_prodReleaseFactory.create(
                  doorModule,
                  provideApplicationContextProvider,
                  provideRtlsClient$app_prodReleaseProvider,
                  connectionConfigClientProvider));
      // Mixes this level's door providers with the application-level network info and foreground
      // monitor providers.
      this.provideDoorService$app_prodReleaseProvider =
          DoubleCheck.provider(
              DoorModule_ProvideDoorService$app_prodReleaseFactory.create(
                  doorModule,
                  provideDoorClient$app_prodReleaseProvider,
                  provideNetworkInfoProvider,
                  provideAppForegroundMonitorProvider,
                  provideConnectionConfigService$app_prodReleaseProvider,
                  provideRtlsClient$app_prodReleaseProvider));
      // Pairs DoorService with the user guid; everything network-related below builds on this.
      this.transportServiceProvider =
          DoubleCheck.provider(
              TransportService_Factory.create(
                  provideDoorService$app_prodReleaseProvider, provideUserGuidProvider));
      // Needs ZeusService, TransportService, StreamConfig and the foreground monitor, so it
      // follows the transport assignment.
      this.streamServiceProvider =
          DoubleCheck.provider(
              StreamService_Factory.create(
                  provideApplicationContextProvider,
                  zeusServiceProvider,
                  transportServiceProvider,
                  provideStreamConfigProvider,
                  provideAppForegroundMonitorProvider));
      // UserModule builds it from the foreground monitor, stream, transport, network and
      // onboarding providers; the request service right after depends on it.
      this.provideStreamConnectionUtilsProvider =
          DoubleCheck.provider(
              UserModule_ProvideStreamConnectionUtilsFactory.create(
                  userModuleParam,
                  provideAppForegroundMonitorProvider,
                  streamServiceProvider,
                  transportServiceProvider,
                  networkUtilsProvider,
                  onboardingServiceProvider));
      // Takes stream, transport and connection utilities. This is the last prerequisite for the
      // many clients that follow.
      this.olympusRequestServiceProvider =
          DoubleCheck.provider(
              OlympusRequestService_Factory.create(
                  streamServiceProvider,
                  transportServiceProvider,
                  provideStreamConnectionUtilsProvider));
      // Uses the shared EventBus with transport and request service.
      this.notificationCenterClientProvider =
          DoubleCheck.provider(
              NotificationCenterClient_Factory.create(
                  transportServiceProvider, eventBusProvider, olympusRequestServiceProvider));
      // Combines the guid, its client, TemplateService, the shared SQLiteDatabase, connection
      // utilities and KVStoreManager; MainActivity and NotificationsFragment receive it.
      this.notificationCenterServiceProvider =
          DoubleCheck.provider(
              NotificationCenterService_Factory.create(
                  provideUserGuidProvider,
                  notificationCenterClientProvider,
                  templateServiceProvider,
                  provideSqliteDatabaseProvider,
                  provideStreamConnectionUtilsProvider,
                  kVStoreManagerProvider));
      // Medusa chain placed ahead of the NotificationsFragment injector because that injector
      // needs TimedEventDoorUtils, which needs MedusaService.
      this.medusaClientProvider =
          DoubleCheck.provider(MedusaClient_Factory.create(olympusRequestServiceProvider));
      // Combines its client with stream, network, guid, session id and entity providers.
      // EventUtils, TournamentEvents and the Electra and Kratos event bindings send through this
      // one instance.
      this.medusaServiceProvider =
          DoubleCheck.provider(
              MedusaService_Factory.create(
                  provideApplicationContextProvider,
                  medusaClientProvider,
                  streamServiceProvider,
                  networkUtilsProvider,
                  provideUserGuidProvider,
                  provideSessionIdProvider,
                  provideEntityProvider));
      // The noOp injector means only the constructor arguments are supplied: the tracker,
      // MedusaService, session id and guid.
      this.timedEventDoorUtilsProvider =
          DoubleCheck.provider(
              TimedEventDoorUtils_Factory.create(
                  MembersInjectors.<TimedEventDoorUtils>noOp(),
                  timedEventTrackerProvider,
                  medusaServiceProvider,
                  provideSessionIdProvider,
                  provideUserGuidProvider));
      // Needs the notification center, TemplateService and the timed-event helper, all assigned
      // above.
      this.notificationsFragmentMembersInjector =
          NotificationsFragment_MembersInjector.create(
              notificationCenterServiceProvider, templateServiceProvider, timedEventDoorUtilsProvider);
      this.feedbackClientProvider =
          DoubleCheck.provider(FeedbackClient_Factory.create(olympusRequestServiceProvider));
      // Cached FeedbackService used by the feedback dialog, MainActivity and
      // MissYouNotificationWorker.
      this.feedbackServiceProvider =
          DoubleCheck.provider(
              FeedbackService_Factory.create(
                  provideUserGuidProvider, feedbackClientProvider, kVStoreManagerProvider, provideStreamConnectionUtilsProvider));
      // Assigned before the history and Electra bindings that read it.
      this.provideUserJidProvider =
          DoubleCheck.provider(UserModule_ProvideUserJidFactory.create(userModuleParam));
      this.electraDoorClientProvider =
          DoubleCheck.provider(
              ElectraDoorClient_Factory.create(
                  olympusRequestServiceProvider, transportServiceProvider));
      // Proteus client built from UAInfo and ZeusService.
      this.electraProteusClientProvider =
          DoubleCheck.provider(
              ElectraProteusClient_Factory.create(provideUAInfoProvider, zeusServiceProvider));
      this.heraclesClientProvider =
          DoubleCheck.provider(
              HeraclesClient_Factory.create(provideUserGuidProvider, olympusRequestServiceProvider));
      // Takes the application-level game store, so game data persists across user components while
      // each user has its own HeraclesService.
      this.heraclesServiceProvider =
          DoubleCheck.provider(
              HeraclesService_Factory.create(
                  heraclesClientProvider, gameStoreProvider));
      this.historyDoorClientProvider =
          DoubleCheck.provider(
              HistoryDoorClient_Factory.create(
                  olympusRequestServiceProvider, provideUserJidProvider));
      this.messageStoreProvider =
          DoubleCheck.provider(MessageStore_Factory.create(dbStoreProvider));
      // Needs the door client and message store assigned just above.
      this.historyServiceProvider =
          DoubleCheck.provider(
              HistoryService_Factory.create(historyDoorClientProvider, messageStoreProvider));
      // Placed before ElectraService, which takes it as an argument.
      this.roomStoreProvider =
              DoubleCheck.provider(
                      RoomStore_Factory.create(dbStoreProvider, provideUserGuidProvider));
      // Electra takes ten providers (jid, both Electra clients, analytics, stream, Heracles, Zeus,
      // history, room store and KV manager), so it comes after all of them.
      this.electraServiceProvider =
          DoubleCheck.provider(
              ElectraService_Factory.create(
                  provideUserJidProvider,
                  electraDoorClientProvider,
                  electraProteusClientProvider,
                  analyticsManagerProvider,
                  streamServiceProvider,
                  heraclesServiceProvider,
                  zeusServiceProvider,
                  historyServiceProvider,
                  roomStoreProvider,
                  kVStoreManagerProvider));
      // Cached; combines the KV manager, MedusaService, guid and session id.
      this.eventUtilsProvider =
          DoubleCheck.provider(
              EventUtils_Factory.create(
                  kVStoreManagerProvider,
                  medusaServiceProvider,
                  provideUserGuidProvider,
                  provideSessionIdProvider));
      // Needs ElectraService and EventUtils, hence its place after both.
      this.userFeedbackHandlerProvider =
          DoubleCheck.provider(
              UserFeedbackHandler_Factory.create(
                  provideUserGuidProvider,
                  electraServiceProvider,
                  kVStoreManagerProvider,
                  eventUtilsProvider));
      // Fills UserFeedbackDialog with feedback service, handler, event and timed-event helpers.
      this.userFeedbackDialogMembersInjector =
          UserFeedbackDialog_MembersInjector.create(
              feedbackServiceProvider,
              userFeedbackHandlerProvider,
              eventUtilsProvider,
              timedEventDoorUtilsProvider);
      this.tournamentClientProvider =
          DoubleCheck.provider(
              TournamentClient_Factory.create(
                  transportServiceProvider, olympusRequestServiceProvider));
      // Uses the shared EventBus along with request and transport services.
      this.kuberClientProvider =
          DoubleCheck.provider(
              KuberClient_Factory.create(
                  olympusRequestServiceProvider, eventBusProvider, transportServiceProvider));
      this.kuberKvStoreProvider =
          DoubleCheck.provider(
              KuberKvStore_Factory.create(
                  MembersInjectors.<KuberKvStore>noOp(), provideApplicationContextProvider));
      // Cached KuberService taking eight providers; it must follow its client and KV store, as
      // well as the outer ZeusService and the stream providers.
      this.kuberServiceProvider =
          DoubleCheck.provider(
              KuberService_Factory.create(
                  provideUserGuidProvider,
                  kuberClientProvider,
                  kuberKvStoreProvider,
                  analyticsManagerProvider,
                  eventBusProvider,
                  zeusServiceProvider,
                  streamServiceProvider,
                  provideStreamConnectionUtilsProvider));
      this.tournamentKvStoreProvider =
          DoubleCheck.provider(
              TournamentKvStore_Factory.create(
                  MembersInjectors.<TournamentKvStore>noOp(), provideApplicationContextProvider));
      this.tournamentStoreProvider =
          DoubleCheck.provider(TournamentStore_Factory.create(dbStoreProvider));
      // Tournament service needs the Kuber and Heracles services plus the tournament KV store and
      // DB store, so it comes after all of them.
      this.tournamentServiceProvider =
          DoubleCheck.provider(
              TournamentService_Factory.create(
                  provideUserGuidProvider,
                  tournamentClientProvider,
                  heraclesServiceProvider,
                  kuberServiceProvider,
                  zeusServiceProvider,
                  streamServiceProvider,
                  tournamentKvStoreProvider, tournamentStoreProvider));
      // Uncached factory provider; only the ExpandedTrophyDialog injector reads it.
      this.expandedTrophyViewModelFactoryProvider =
          ExpandedTrophyViewModelFactory_Factory.create(
              provideApplicationContextProvider, tournamentServiceProvider);
      this.expandedTrophyDialogMembersInjector =
          ExpandedTrophyDialog_MembersInjector.create(expandedTrophyViewModelFactoryProvider);
      this.pontusClientProvider =
          DoubleCheck.provider(PontusClient_Factory.create(olympusRequestServiceProvider));
      this.pontusKvStoreProvider =
          DoubleCheck.provider(
              PontusKvStore_Factory.create(
                  MembersInjectors.<PontusKvStore>noOp(), provideApplicationContextProvider));
      // Cached PontusService built from seven providers. The invite, share and score-sharing
      // bindings at the inner levels and EndSoloGamePlugin all use this instance.
      this.pontusServiceProvider =
          DoubleCheck.provider(
              PontusService_Factory.create(
                  provideApplicationContextProvider,
                  provideUserGuidProvider,
                  pontusClientProvider,
                  pontusKvStoreProvider,
                  zeusServiceProvider,
                  streamServiceProvider,
                  provideStreamConnectionUtilsProvider));
      // Uncached. The winning popup, tournament view model and room-level standing factories each
      // trigger their own get.
      this.tournamentInviteHandlerFactoryProvider =
          TournamentInviteHandlerFactory_Factory.create(
              provideApplicationContextProvider,
              pontusServiceProvider,
              zeusServiceProvider,
              tournamentServiceProvider,
              eventUtilsProvider,
              exceptionHandlerProvider);
      this.shareButtonViewModelFactoryProvider =
          ShareButtonViewModelFactory_Factory.create(eventUtilsProvider);
      this.bountyCurrencyViewModelProvider =
          BountyCurrencyViewModel_Factory.create(kuberServiceProvider, zeusServiceProvider);
      // Needs tournament service, invite handler factory, share button and bounty currency
      // providers, all assigned just above.
      this.winningPopupViewModelFactoryProvider =
          WinningPopupViewModelFactory_Factory.create(
              tournamentServiceProvider,
              tournamentInviteHandlerFactoryProvider,
              shareButtonViewModelFactoryProvider,
              bountyCurrencyViewModelProvider);
      this.winningPopupDialogMembersInjector =
          WinningPopupDialog_MembersInjector.create(winningPopupViewModelFactoryProvider);
      // The two tournament reminder workers take the same pair: TournamentService and the
      // application-level notifications manager.
      this.tournamentStartedRemindWorkerMembersInjector =
          TournamentStartedRemindWorker_MembersInjector.create(
              tournamentServiceProvider, clientNotificationsManagerProvider);
      this.tournamentStartedSecondRemindWorkerMembersInjector =
          TournamentStartedSecondRemindWorker_MembersInjector.create(
              tournamentServiceProvider, clientNotificationsManagerProvider);
      // Combines FeedbackService and ZeusService with the shared notifications manager.
      this.missYouNotificationWorkerMembersInjector =
          MissYouNotificationWorker_MembersInjector.create(
              feedbackServiceProvider, zeusServiceProvider, clientNotificationsManagerProvider);
      // Combines ElectraService and ZeusService with the shared notifications manager.
      this.yourTurnDigestRemindWorkerMembersInjector =
          YourTurnDigestRemindWorker_MembersInjector.create(
              electraServiceProvider, zeusServiceProvider, clientNotificationsManagerProvider);
      // Cached RavenService returned by ravenService().
      this.ravenServiceProvider =
          DoubleCheck.provider(
              RavenService_Factory.create(
                  provideApplicationContextProvider,
                  provideUserJidProvider,
                  streamServiceProvider,
                  transportServiceProvider));
      // The raw provider receives a DoubleCheck wrapper; type safety rests on
      // MessagingService_Factory expecting what it is given.
      this.apolloClientProvider =
          DoubleCheck.provider(ApolloClient_Factory.create(transportServiceProvider));
      this.messageSendingAndRetrialManagerProvider =
          DoubleCheck.provider(
              MessageSendingAndRetrialManager_Factory.create(
                  streamServiceProvider, transportServiceProvider));
      // Needs the two raw providers and TransportService assigned just above.
      this.messagingServiceProvider =
          DoubleCheck.provider(
              MessagingService_Factory.create(
                  apolloClientProvider,
                  messageSendingAndRetrialManagerProvider,
                  transportServiceProvider));
      this.kratosClientProvider =
          DoubleCheck.provider(KratosClient_Factory.create(olympusRequestServiceProvider));
      // Takes the application-level board store, so board data is shared across user components.
      this.kratosServiceProvider =
          DoubleCheck.provider(
              KratosService_Factory.create(
                  provideUserGuidProvider,
                  kratosClientProvider,
                  boardStoreProvider));
      this.rosterClientProvider =
          DoubleCheck.provider(
              RosterClient_Factory.create(
                  olympusRequestServiceProvider,
                  eventBusProvider,
                  provideUserGuidProvider,
                  transportServiceProvider));
      this.rosterKvStoreProvider =
          DoubleCheck.provider(
              RosterKvStore_Factory.create(
                  MembersInjectors.<RosterKvStore>noOp(), provideApplicationContextProvider));
      // Presence pair placed before RosterService because RosterService takes PresenceService.
      this.presenceClientProvider =
          DoubleCheck.provider(
              PresenceClient_Factory.create(olympusRequestServiceProvider, transportServiceProvider));
      this.presenceServiceProvider =
          DoubleCheck.provider(
              PresenceService_Factory.create(
                  presenceClientProvider,
                  kVStoreManagerProvider,
                  provideAppForegroundMonitorProvider,
                  provideUserGuidProvider,
                  streamServiceProvider));
      // Combines the roster client and KV store, analytics, presence, the application friend
      // store, the event bus and stream.
      this.rosterServiceProvider =
          DoubleCheck.provider(
              RosterService_Factory.create(
                  rosterClientProvider,
                  rosterKvStoreProvider,
                  analyticsManagerProvider,
                  presenceServiceProvider,
                  friendStoreProvider, eventBusProvider, streamServiceProvider));
      this.gsmKvStoreProvider =
          DoubleCheck.provider(
              GsmKvStore_Factory.create(
                  MembersInjectors.<GsmKvStore>noOp(), provideApplicationContextProvider));
      this.gsmClientProvider =
          DoubleCheck.provider(GsmClient_Factory.create(olympusRequestServiceProvider));
      // Cached GsmService, the service behind both RPC plugins at the room level.
      this.gsmServiceProvider =
          DoubleCheck.provider(
              GsmService_Factory.create(
                  gsmKvStoreProvider,
                  gsmClientProvider,
                  heraclesServiceProvider,
                  provideApplicationContextProvider,
                  provideUserGuidProvider,
                  streamServiceProvider));
      // Built on the application game store; cached per user and shared by the auto downloader and
      // every game flow factory.
      this.gameDownloadServiceProvider =
              DoubleCheck.provider(
                      GameDownloadService_Factory.create(provideApplicationContextProvider,
                              gameStoreProvider));
      // Needs the download service and timed-event helper, so it follows both.
      this.autoGameDownloaderProvider =
          DoubleCheck.provider(
                  AutoGameDownloader_Factory.create(
                          provideApplicationContextProvider,
                          electraServiceProvider,
                          gameDownloadServiceProvider,
                          networkUtilsProvider,
                          heraclesServiceProvider,
                          timedEventDoorUtilsProvider,
                          kVStoreManagerProvider));
      // Cached; NavigationHandler and TournamentViewModelFactory read it.
      this.tournamentEventsProvider =
          DoubleCheck.provider(
              TournamentEvents_Factory.create(medusaServiceProvider, provideSessionIdProvider));
      // Cached per user component, so BalanceActivity and ProfileViewModel share one
      // UserProfileViewModel.
      this.userProfileViewModelProvider =
          DoubleCheck.provider(
              UserProfileViewModel_Factory.create(
                  zeusServiceProvider, rosterServiceProvider, kuberServiceProvider));
      this.authDoorClientProvider =
          DoubleCheck.provider(AuthDoorClient_Factory.create(olympusRequestServiceProvider));
      // Follows the Kuber chain because AuthService takes KuberService; VerifyPhoneViewModel reads
      // it at the activity level.
      this.authServiceProvider =
          DoubleCheck.provider(
              AuthService_Factory.create(
                  provideUserGuidProvider,
                  authDoorClientProvider,
                  zeusServiceProvider,
                  kuberServiceProvider));
      // Last assignment; nothing else in this method reads it.
      this.webViewCacheProvider = DoubleCheck.provider(WebViewCache_Factory.create());
    }

    /**
     * Fills NotificationsFragment from this user component's cached services.
     */
    @Override
    public void inject(NotificationsFragment fragment) {
      notificationsFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Fills UserFeedbackDialog through its injector.
     */
    @Override
    public void inject(UserFeedbackDialog dialog) {
      userFeedbackDialogMembersInjector.injectMembers(dialog);
    }

    /**
     * Fills ExpandedTrophyDialog with a fresh get from the uncached view model factory provider.
     */
    @Override
    public void inject(ExpandedTrophyDialog dialog) {
      expandedTrophyDialogMembersInjector.injectMembers(dialog);
    }

    /**
     * Fills WinningPopupDialog through its injector.
     */
    @Override
    public void inject(WinningPopupDialog dialog) {
      winningPopupDialogMembersInjector.injectMembers(dialog);
    }

    /**
     * Fills the first tournament reminder worker.
     */
    @Override
    public void inject(TournamentStartedRemindWorker remindWorker) {
      tournamentStartedRemindWorkerMembersInjector.injectMembers(remindWorker);
    }

    /**
     * Fills the second tournament reminder worker with the same two providers.
     */
    @Override
    public void inject(TournamentStartedSecondRemindWorker remindWorker) {
      tournamentStartedSecondRemindWorkerMembersInjector.injectMembers(remindWorker);
    }

    /**
     * Fills MissYouNotificationWorker through its injector.
     */
    @Override
    public void inject(MissYouNotificationWorker missYouNotificationWorker) {
      missYouNotificationWorkerMembersInjector.injectMembers(missYouNotificationWorker);
    }

    /**
     * Fills YourTurnDigestRemindWorker; it needs a user component because ElectraService lives at
     * this level.
     */
    @Override
    public void inject(YourTurnDigestRemindWorker yourTurnDigestRemindWorker) {yourTurnDigestRemindWorkerMembersInjector.injectMembers(yourTurnDigestRemindWorker);}

    /**
     * Returns this user component's cached StreamService; another user component returns its own.
     */
    @Override
    public StreamService streamService() {
      return streamServiceProvider.get();
    }

    /**
     * Returns the cached connection utilities built by UserModule.
     */
    @Override
    public StreamConnectionUtils streamConnectionUtils() {
      return provideStreamConnectionUtilsProvider.get();
    }

    /**
     * Returns the cached HistoryService.
     */
    @Override
    public HistoryService historyService() {
      return historyServiceProvider.get();
    }

    /**
     * Returns the cached ElectraService shared with every inner level of this user.
     */
    @Override
    public ElectraService electraService() {
      return electraServiceProvider.get();
    }

    /**
     * Returns the cached RavenService.
     */
    @Override
    public RavenService ravenService() {
      return ravenServiceProvider.get();
    }

    /**
     * Returns the cached MessagingService.
     */
    @Override
    public MessagingService messagingService() {
      return messagingServiceProvider.get();
    }

    /**
     * Returns the application-level NotificationService, the same object for every user component.
     */
    @Override
    public NotificationService notificationService() {
      return notificationServiceProvider.get();
    }

    /**
     * Returns the cached KratosService.
     */
    @Override
    public KratosService kratosService() {
      return kratosServiceProvider.get();
    }

    /**
     * Returns the cached MedusaService.
     */
    @Override
    public MedusaService medusaService() {
      return medusaServiceProvider.get();
    }

    /**
     * Returns the cached NotificationCenterService.
     */
    @Override
    public NotificationCenterService notificationCenterService() {
      return notificationCenterServiceProvider.get();
    }

    /**
     * Returns the cached RosterService.
     */
    @Override
    public RosterService rosterService() {
      return rosterServiceProvider.get();
    }

    /**
     * Returns the cached KuberService.
     */
    @Override
    public KuberService kuberService() {
      return kuberServiceProvider.get();
    }

    /**
     * Returns the cached PontusService.
     */
    @Override
    public PontusService pontusService() {
      return pontusServiceProvider.get();
    }

    /**
     * Returns the cached FeedbackService.
     */
    @Override
    public FeedbackService feedbackService() {
      return feedbackServiceProvider.get();
    }

    /**
     * Returns the cached PresenceService.
     */
    @Override
    public PresenceService presenceService() {
      return presenceServiceProvider.get();
    }

    /**
     * Returns the cached GsmService.
     */
    @Override
    public GsmService gsmService() {
      return gsmServiceProvider.get();
    }

    /**
     * Returns the cached EventUtils.
     */
    @Override
    public EventUtils eventUtils() {
      return eventUtilsProvider.get();
    }

    /**
     * Returns the cached TimedEventDoorUtils under the shorter accessor name.
     */
    @Override
    public TimedEventDoorUtils timedEventUtils() { return timedEventDoorUtilsProvider.get(); }

    /**
     * Returns the cached AutoGameDownloader.
     */
    @Override
    public AutoGameDownloader autoGameDownloader(){
      return autoGameDownloaderProvider.get();
    }

    /**
     * Each call creates a new ActivityComponentImpl. It has its own FragmentManager, dialog
     * manager, popup manager and game init handler, but shares all of this user's services.
     */
    @Override
    public ActivityComponent plus(ActivityModule activityModule) {
      return new ActivityComponentImpl(activityModule);
    }

    /**
     * Per-activity level, created only through plus(ActivityModule) on a user component. It reads
     * both enclosing levels' fields directly, so its user and application services are the same
     * objects for every activity of that user.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      private MembersInjector<MainActivity> mainActivityMembersInjector;

      /**
       * Activity context from ActivityModule, cached. It reaches the dialog manager, the game flow
       * factories and RoomsListViewModel.
       */
      private Provider<Context> provideActivityContext$app_prodReleaseProvider;

      /**
       * Cached FragmentManager for this activity. Dialog, popup, navigation and game-init managers
       * here and many room-level plugins all receive it.
       */
      private Provider<FragmentManager> provideFragmentManager$app_prodReleaseProvider;

      /**
       * Cached dialog manager shared by MainActivity, the phone and cashout view models and all
       * the game flow factories.
       */
      private Provider<GenericDialogFragmentManager> genericDialogFragmentManagerProvider;

      private Provider<ChallengeFriendFlowManagerFactory> challengeFriendFlowManagerFactoryProvider;

      /**
       * One GameInitHandler per activity component. Main, room list, challenge, tournament,
       * bottom-sheet and room-level ongoing and standing view models all start games through it.
       */
      private Provider<GameInitHandler> gameInitHandlerProvider;

      /**
       * Activity object from ActivityModule; only the room-level CloseActivity and Share plugins
       * read it.
       */
      private Provider<Activity> provideActivity$app_prodReleaseProvider;

      private Provider<EnableNotificationsDialogManager> enableNotificationsDialogManagerProvider;

      /**
       * Uncached. MainActivity and the tournament item, ended tournament, top bar, trophy and
       * profile bindings each trigger their own get.
       */
      private Provider<NavigationHandler> navigationHandlerProvider;

      /**
       * Cached per activity component, so all eight activities injected here get one PopupManager
       * per component.
       */
      private Provider<PopupManager> popupManagerProvider;

      private MembersInjector<YourFriendsActivity> yourFriendsActivityMembersInjector;

      private Provider<AppInviteHandlerFactory> appInviteHandlerFactoryProvider;

      private Provider<InviteViewModelFactory> inviteViewModelFactoryProvider;

      private MembersInjector<InviteActivity> inviteActivityMembersInjector;

      private Provider<FbReAuthenticateViewModelFactory> fbReAuthenticateViewModelFactoryProvider;

      private Provider<HorizontalDividerItemDecorationFactory> horizontalDividerItemDecorationFactoryProvider;

      private Provider<YourFriendsListViewModelFactory> yourFriendsListViewModelFactoryProvider;

      private Provider<YourFriendItemViewModelFactory> yourFriendItemViewModelFactoryProvider;

      /**
       * Cached RxPermissions from ActivityModule, shared by VerifyPhoneViewModel and
       * BalanceActivity.
       */
      private Provider<RxPermissions> provideRxPermissions$app_prodReleaseProvider;

      private Provider<VerifyPhoneViewModel> verifyPhoneViewModelProvider;

      private Provider<CashoutViewModel> cashoutViewModelProvider;

      private MembersInjector<BalanceActivity> balanceActivityMembersInjector;

      private Provider<FinishedRoomsListViewModel> finishedRoomsListViewModelProvider;

      private MembersInjector<RecentlyFinishedRoomsActivity> recentlyFinishedRoomsActivityMembersInjector;

      private MembersInjector<AllGameChallengesActivity> allGameChallengesActivityMembersInjector;

      private Provider<BountyItemViewModelFactory> bountyItemViewModelFactoryProvider;

      private Provider<BountyListViewModelFactory> bountyListViewModelFactoryProvider;

      private Provider<GameChallengeListViewModel> gameChallengeListViewModelProvider;

      private Provider<LeaderViewModelFactory> leaderViewModelFactoryProvider;

      private Provider<TournamentLeaderboardListViewModelFactory> tournamentLeaderboardListViewModelFactoryProvider;

      private Provider<TournamentViewModelFactory> tournamentViewModelFactoryProvider;

      private MembersInjector<TournamentActivity> tournamentActivityMembersInjector;

      private Provider<EndedTournamentViewModelFactory> endedTournamentViewModelFactoryProvider;

      private Provider<TournamentItemViewModelFactory> tournamentItemViewModelFactoryProvider;

      private Provider<EndedTournamentsListViewModel> endedTournamentsListViewModelProvider;

      private MembersInjector<EndedTournamentsActivity> endedTournamentsActivityMembersInjector;

      /**
       * Cached per activity component, so RoomsListFragment and AcceptedRoomsAdapterFactory hold
       * the same RoomsListViewModel.
       */
      private Provider<RoomsListViewModel> roomsListViewModelProvider;

      private Provider<AbandonGameViewModelFactory> abandonGameViewModelFactoryProvider;

      private Provider<AcceptedRoomsAdapterFactory> acceptedRoomsAdapterFactoryProvider;

      /**
       * Uncached. RoomsListFragment and the room-level GameViewModel each make their own get.
       */
      private Provider<LiveStatusBarViewModel> liveStatusBarViewModelProvider;

      private MembersInjector<RoomsListFragment> roomsListFragmentMembersInjector;

      /**
       * Cached, so GamesListFragment and GamesViewModel refer to one GamesListViewModel.
       */
      private Provider<GamesListViewModel> gamesListViewModelProvider;

      private MembersInjector<GamesListFragment> gamesListFragmentMembersInjector;

      private Provider<TopBarViewModel> topBarViewModelProvider;

      private Provider<GamesViewModel> gamesViewModelProvider;

      private MembersInjector<GamesFragment> gamesFragmentMembersInjector;

      private Provider<GamesListBottomSheetViewModelFactory> gamesListBottomSheetViewModelFactoryProvider;

      private MembersInjector<GameListBottomSheetFragment> gameListBottomSheetFragmentMembersInjector;

      private Provider<EarningsLayoutViewModel> earningsLayoutViewModelProvider;

      private Provider<TrophyItemViewModelFactory> trophyItemViewModelFactoryProvider;

      private Provider<TrophiesListViewModel> trophiesListViewModelProvider;

      private Provider<ProfileViewModel> profileViewModelProvider;

      private MembersInjector<ProfileFragment> profileFragmentMembersInjector;

      private Provider<StartGameFlowManagerFactory> startGameFlowManagerFactoryProvider;

      private Provider<AcceptRoomFlowManagerFactory> acceptRoomFlowManagerFactoryProvider;

      private Provider<ElectraEventsFactory> electraEventsFactoryProvider;

      private Provider<CreateRoomWithPlayersFlowManagerFactory> createRoomWithPlayersFlowManagerFactoryProvider;

      private Provider<StartRoomFlowManagerFactory> startRoomFlowManagerFactoryProvider;

      private Provider<GameLoadProgressViewModel> gameLoadProgressViewModelProvider;

      private MembersInjector<GameLoadingDialog> gameLoadingDialogMembersInjector;

      /**
       * Cached, so repeated TournamentsFragment injections within one activity component reuse the
       * same list view model.
       */
      private Provider<TournamentsListViewModel> tournamentsListViewModelProvider;

      private MembersInjector<TournamentsFragment> tournamentsFragmentMembersInjector;

      /**
       * Checked non-null in the constructor; initialize works from the parameter.
       */
      private final ActivityModule activityModule;

      /**
       * Rejects a null ActivityModule before initialize runs.
       */
      private ActivityComponentImpl(ActivityModule activityModuleParam) {
        this.activityModule = Preconditions.checkNotNull(activityModuleParam);
        initialize(activityModuleParam);
      }

      /**
       * Assigns each activity-level field once. Several statements read user-level fields such as
       * transportServiceProvider, which exist because plus is only callable on a constructed user
       * component. Order within this method follows what each statement passes: the
       * FragmentManager before its users, and the PopupManager before the first injector that
       * takes it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ActivityModule activityModuleParam) {
        // Uncached factory provider that mixes application and user services; YourFriendsActivity
        // and the room-level friends bottom sheet read it.
        this.fbReAuthenticateViewModelFactoryProvider =
            FbReAuthenticateViewModelFactory_Factory.create(
                exceptionHandlerProvider,
                networkUtilsProvider,
                onboardingServiceProvider,
                transportServiceProvider,
                streamServiceProvider);
        // Assigned early because the friend item factory right below and many later statements
        // take it.
        this.provideFragmentManager$app_prodReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvideFragmentManager$app_prodReleaseFactory.create(
                    activityModuleParam));
        this.yourFriendItemViewModelFactoryProvider =
            YourFriendItemViewModelFactory_Factory.create(
                provideApplicationContextProvider,
                eventUtilsProvider,
                provideFragmentManager$app_prodReleaseProvider);
        // Uncached; YourFriendsListViewModelFactory and InviteActivity take it.
        this.appInviteHandlerFactoryProvider =
            AppInviteHandlerFactory_Factory.create(
                provideApplicationContextProvider,
                pontusServiceProvider,
                eventUtilsProvider,
                exceptionHandlerProvider);
        // Uncached; the friends list, InviteActivity and the room-level friends bottom sheet each
        // read it.
        this.inviteViewModelFactoryProvider =
            InviteViewModelFactory_Factory.create(
                zeusServiceProvider, kuberServiceProvider, pontusServiceProvider);
        this.horizontalDividerItemDecorationFactoryProvider =
            HorizontalDividerItemDecorationFactory_Factory.create(provideApplicationContextProvider);
        // Needs the friend item, invite handler, invite view model and divider factories, all
        // assigned above.
        this.yourFriendsListViewModelFactoryProvider =
            YourFriendsListViewModelFactory_Factory.create(
                yourFriendItemViewModelFactoryProvider,
                rosterServiceProvider,
                appInviteHandlerFactoryProvider,
                inviteViewModelFactoryProvider,
                exceptionHandlerProvider,
                horizontalDividerItemDecorationFactoryProvider);
        // Placed right before the first injector that takes it. It is built from TournamentService
        // and this activity's FragmentManager.
        this.popupManagerProvider = DoubleCheck.provider(PopupManager_Factory.create(tournamentServiceProvider, provideFragmentManager$app_prodReleaseProvider));
        this.yourFriendsActivityMembersInjector =
            YourFriendsActivity_MembersInjector.create(
                fbLoginHandlerFactoryProvider,
                fbReAuthenticateViewModelFactoryProvider,
                yourFriendsListViewModelFactoryProvider,
                timedEventDoorUtilsProvider, popupManagerProvider);
        // Shares the invite handler and view model factories with the friends list, plus the
        // cached PopupManager.
        this.inviteActivityMembersInjector =
            InviteActivity_MembersInjector.create(
                appInviteHandlerFactoryProvider,
                inviteViewModelFactoryProvider, popupManagerProvider);
        // Must come before the dialog manager and flow factories that take the activity context.
        this.provideActivityContext$app_prodReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvideActivityContext$app_prodReleaseFactory.create(
                    activityModuleParam));
        this.genericDialogFragmentManagerProvider =
            DoubleCheck.provider(
                GenericDialogFragmentManager_Factory.create(
                    provideActivityContext$app_prodReleaseProvider,
                    provideFragmentManager$app_prodReleaseProvider));
        // Uncached; it feeds GameInitHandler only and bundles Electra, download, timed-event,
        // Kratos, dialog, local server and event providers.
        this.challengeFriendFlowManagerFactoryProvider =
            ChallengeFriendFlowManagerFactory_Factory.create(
                provideActivityContext$app_prodReleaseProvider,
                electraServiceProvider,
                gameDownloadServiceProvider,
                timedEventDoorUtilsProvider,
                kratosServiceProvider,
                genericDialogFragmentManagerProvider,
                localhostHttpServerProvider,
                eventUtilsProvider);
        // Cached, and follows the challenge factory it wraps.
        this.gameInitHandlerProvider =
            DoubleCheck.provider(
                GameInitHandler_Factory.create(
                    provideFragmentManager$app_prodReleaseProvider,
                    challengeFriendFlowManagerFactoryProvider,
                    eventUtilsProvider));
        this.enableNotificationsDialogManagerProvider =
            EnableNotificationsDialogManager_Factory.create(
                provideApplicationContextProvider,
                onboardingServiceProvider,
                provideFragmentManager$app_prodReleaseProvider);
        this.navigationHandlerProvider =
            NavigationHandler_Factory.create(
                provideUserGuidProvider,
                eventUtilsProvider,
                tournamentEventsProvider,
                provideFragmentManager$app_prodReleaseProvider);
        // MainActivity takes ten providers, each assigned earlier in this method or in the outer
        // levels.
        this.mainActivityMembersInjector =
            MainActivity_MembersInjector.create(
                onboardingServiceProvider,
                genericDialogFragmentManagerProvider,
                notificationCenterServiceProvider,
                gameInitHandlerProvider,
                eventUtilsProvider,
                feedbackServiceProvider,
                enableNotificationsDialogManagerProvider,
                tournamentServiceProvider,
                navigationHandlerProvider, popupManagerProvider);
        this.provideRxPermissions$app_prodReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvideRxPermissions$app_prodReleaseFactory.create(
                    activityModuleParam));
        // Needs AuthService from the user level plus this activity's RxPermissions and dialog
        // manager.
        this.verifyPhoneViewModelProvider =
            VerifyPhoneViewModel_Factory.create(
                provideApplicationContextProvider,
                authServiceProvider,
                zeusServiceProvider,
                kuberServiceProvider,
                networkUtilsProvider,
                eventBusProvider,
                provideRxPermissions$app_prodReleaseProvider,
                eventUtilsProvider,
                genericDialogFragmentManagerProvider);
        this.cashoutViewModelProvider =
            CashoutViewModel_Factory.create(
                kuberServiceProvider,
                zeusServiceProvider,
                networkUtilsProvider,
                genericDialogFragmentManagerProvider,
                eventUtilsProvider);
        // Uses the user-level cached UserProfileViewModel, so a ProfileViewModel in the same user
        // shares that object.
        this.balanceActivityMembersInjector =
            BalanceActivity_MembersInjector.create(
                userProfileViewModelProvider,
                verifyPhoneViewModelProvider,
                cashoutViewModelProvider,
                provideRxPermissions$app_prodReleaseProvider, popupManagerProvider);
        this.finishedRoomsListViewModelProvider =
            FinishedRoomsListViewModel_Factory.create(
                provideApplicationContextProvider,
                provideUserJidProvider,
                gameInitHandlerProvider);
        // Takes the user-level room store directly along with the finished-rooms view model.
        this.recentlyFinishedRoomsActivityMembersInjector =
            RecentlyFinishedRoomsActivity_MembersInjector.create(
                roomStoreProvider,
                finishedRoomsListViewModelProvider,
                timedEventDoorUtilsProvider,
                popupManagerProvider);
        // Uncached; AllGameChallengesActivity and RoomsListFragment each trigger their own get.
        this.gameChallengeListViewModelProvider =
            GameChallengeListViewModel_Factory.create(gameInitHandlerProvider);
        this.allGameChallengesActivityMembersInjector =
            AllGameChallengesActivity_MembersInjector.create(
                roomStoreProvider,
                gameChallengeListViewModelProvider, popupManagerProvider);
        // Bounty view model chain: item factory first, then the list factory that takes it.
        this.bountyItemViewModelFactoryProvider =
            BountyItemViewModelFactory_Factory.create(bountyCurrencyViewModelProvider);
        this.bountyListViewModelFactoryProvider =
            BountyListViewModelFactory_Factory.create(bountyItemViewModelFactoryProvider);
        this.leaderViewModelFactoryProvider =
            LeaderViewModelFactory_Factory.create(
                zeusServiceProvider, bountyCurrencyViewModelProvider);
        // Needs the leader view model factory just above.
        this.tournamentLeaderboardListViewModelFactoryProvider =
            TournamentLeaderboardListViewModelFactory_Factory.create(
                zeusServiceProvider, tournamentServiceProvider, leaderViewModelFactoryProvider);
        // Takes nine providers, among them the bounty list and leaderboard factories just
        // assigned.
        this.tournamentViewModelFactoryProvider =
            TournamentViewModelFactory_Factory.create(
                bountyListViewModelFactoryProvider,
                gameInitHandlerProvider,
                networkUtilsProvider,
                exceptionHandlerProvider,
                tournamentServiceProvider,
                tournamentLeaderboardListViewModelFactoryProvider,
                shareButtonViewModelFactoryProvider,
                tournamentInviteHandlerFactoryProvider,
                tournamentEventsProvider);
        this.tournamentActivityMembersInjector =
            TournamentActivity_MembersInjector.create(tournamentViewModelFactoryProvider, popupManagerProvider);
        this.endedTournamentViewModelFactoryProvider =
            EndedTournamentViewModelFactory_Factory.create(navigationHandlerProvider);
        this.tournamentItemViewModelFactoryProvider =
            TournamentItemViewModelFactory_Factory.create(
                bountyCurrencyViewModelProvider, navigationHandlerProvider);
        // The noOp injector means only the constructor arguments, TournamentService and the item
        // factory, are supplied.
        this.endedTournamentsListViewModelProvider =
            EndedTournamentsListViewModel_Factory.create(
                MembersInjectors.<EndedTournamentsListViewModel>noOp(),
                tournamentServiceProvider,
                tournamentItemViewModelFactoryProvider);
        this.endedTournamentsActivityMembersInjector =
            EndedTournamentsActivity_MembersInjector.create(
                endedTournamentsListViewModelProvider,
                popupManagerProvider);
        // Cached and assigned before the adapter factory and fragment injector that share it.
        this.roomsListViewModelProvider =
            DoubleCheck.provider(
                RoomsListViewModel_Factory.create(
                    provideActivityContext$app_prodReleaseProvider,
                    provideUserJidProvider,
                    eventUtilsProvider));
        this.abandonGameViewModelFactoryProvider =
            AbandonGameViewModelFactory_Factory.create(
                provideApplicationContextProvider, eventUtilsProvider, electraServiceProvider);
        // Takes the cached RoomsListViewModel, so the adapter and RoomsListFragment update one
        // view model.
        this.acceptedRoomsAdapterFactoryProvider =
            AcceptedRoomsAdapterFactory_Factory.create(
                provideUserJidProvider,
                roomsListViewModelProvider,
                gameInitHandlerProvider,
                abandonGameViewModelFactoryProvider);
        this.liveStatusBarViewModelProvider =
            LiveStatusBarViewModel_Factory.create(provideApplicationContextProvider);
        // Fills RoomsListFragment with nine providers from all three levels.
        this.roomsListFragmentMembersInjector =
            RoomsListFragment_MembersInjector.create(
                acceptedRoomsAdapterFactoryProvider,
                electraServiceProvider,
                roomsListViewModelProvider,
                gameChallengeListViewModelProvider,
                networkUtilsProvider,
                provideStreamConnectionUtilsProvider,
                roomStoreProvider,
                liveStatusBarViewModelProvider,
                timedEventDoorUtilsProvider);
        // Cached; it takes ten constructor providers and runs no field injection.
        this.gamesListViewModelProvider =
            DoubleCheck.provider(
                GamesListViewModel_Factory.create(
                    MembersInjectors.<GamesListViewModel>noOp(),
                    provideApplicationContextProvider,
                    gameInitHandlerProvider,
                    exceptionHandlerProvider,
                    onboardingServiceProvider,
                    heraclesServiceProvider,
                    electraServiceProvider,
                    zeusServiceProvider,
                    streamServiceProvider,
                    networkUtilsProvider));
        this.gamesListFragmentMembersInjector =
            GamesListFragment_MembersInjector.create(
                gamesListViewModelProvider, timedEventDoorUtilsProvider);
        // Uncached top bar view model combining UpdateService, TournamentService and
        // NavigationHandler.
        this.topBarViewModelProvider =
            TopBarViewModel_Factory.create(
                MembersInjectors.<TopBarViewModel>noOp(),
                provideApplicationContextProvider,
                updateServiceProvider,
                tournamentServiceProvider,
                navigationHandlerProvider);
        // Uncached, but it wraps the cached GamesListViewModel, so a new GamesViewModel still
        // shares that list model.
        this.gamesViewModelProvider =
            GamesViewModel_Factory.create(
                MembersInjectors.<GamesViewModel>noOp(), gamesListViewModelProvider, topBarViewModelProvider);
        // Combines the games view model with event helpers and the user-level feedback handler.
        this.gamesFragmentMembersInjector =
            GamesFragment_MembersInjector.create(
                gamesViewModelProvider, eventUtilsProvider, userFeedbackHandlerProvider);
        this.gamesListBottomSheetViewModelFactoryProvider =
            GamesListBottomSheetViewModelFactory_Factory.create(
                gameInitHandlerProvider, heraclesServiceProvider);
        this.gameListBottomSheetFragmentMembersInjector=
            GameListBottomSheetFragment_MembersInjector.create(
                gamesListBottomSheetViewModelFactoryProvider);
        // Uncached; only ProfileViewModel takes it.
        this.earningsLayoutViewModelProvider =
            EarningsLayoutViewModel_Factory.create(
                MembersInjectors.<EarningsLayoutViewModel>noOp(), kuberServiceProvider);
        this.trophyItemViewModelFactoryProvider =
            TrophyItemViewModelFactory_Factory.create(navigationHandlerProvider);
        // Uncached trophy list that needs the trophy item factory just above.
        this.trophiesListViewModelProvider =
            TrophiesListViewModel_Factory.create(
                MembersInjectors.<TrophiesListViewModel>noOp(),
                tournamentServiceProvider,
                trophyItemViewModelFactoryProvider);
        // Needs the user profile, earnings and trophies view models assigned above, plus
        // navigation and five services.
        this.profileViewModelProvider =
            ProfileViewModel_Factory.create(
                MembersInjectors.<ProfileViewModel>noOp(),
                userProfileViewModelProvider,
                earningsLayoutViewModelProvider,
                trophiesListViewModelProvider,
                navigationHandlerProvider,
                provideUserJidProvider,
                kuberServiceProvider,
                rosterServiceProvider,
                zeusServiceProvider,
                tournamentServiceProvider);
        this.profileFragmentMembersInjector =
            ProfileFragment_MembersInjector.create(profileViewModelProvider, timedEventDoorUtilsProvider);
        // Assigned here for the room level; no activity-level statement reads it.
        this.provideActivity$app_prodReleaseProvider =
            DoubleCheck.provider(
                ActivityModule_ProvideActivity$app_prodReleaseFactory.create(activityModuleParam));
        // Game flow factories, none cached. Each bundles the activity context and dialog manager
        // with download, Kratos, local server and event providers; GameLoadingDialog takes all
        // four of them.
        this.startGameFlowManagerFactoryProvider =
            StartGameFlowManagerFactory_Factory.create(
                provideActivityContext$app_prodReleaseProvider,
                genericDialogFragmentManagerProvider,
                gameDownloadServiceProvider,
                eventUtilsProvider,
                localhostHttpServerProvider,
                kratosServiceProvider,
                timedEventDoorUtilsProvider,
                heraclesServiceProvider);
        this.acceptRoomFlowManagerFactoryProvider =
            AcceptRoomFlowManagerFactory_Factory.create(
                provideActivityContext$app_prodReleaseProvider,
                electraServiceProvider,
                genericDialogFragmentManagerProvider,
                gameDownloadServiceProvider,
                kratosServiceProvider,
                eventUtilsProvider,
                localhostHttpServerProvider,
                timedEventDoorUtilsProvider);
        // Uncached; only the create-with-players flow factory reads it.
        this.electraEventsFactoryProvider =
            ElectraEventsFactory_Factory.create(
                provideSessionIdProvider,
                provideUserJidProvider,
                tournamentServiceProvider,
                medusaServiceProvider,
                eventUtilsProvider,
                timedEventTrackerProvider);
        this.createRoomWithPlayersFlowManagerFactoryProvider =
            CreateRoomWithPlayersFlowManagerFactory_Factory.create(
                provideActivityContext$app_prodReleaseProvider,
                electraServiceProvider,
                heraclesServiceProvider,
                electraEventsFactoryProvider,
                timedEventDoorUtilsProvider,
                eventUtilsProvider,
                gameDownloadServiceProvider,
                kratosServiceProvider,
                genericDialogFragmentManagerProvider,
                localhostHttpServerProvider);
        this.startRoomFlowManagerFactoryProvider =
            StartRoomFlowManagerFactory_Factory.create(
                provideActivityContext$app_prodReleaseProvider,
                genericDialogFragmentManagerProvider,
                gameDownloadServiceProvider,
                eventUtilsProvider,
                timedEventDoorUtilsProvider,
                localhostHttpServerProvider,
                electraServiceProvider,
                kratosServiceProvider);
        this.gameLoadProgressViewModelProvider =
            GameLoadProgressViewModel_Factory.create(provideApplicationContextProvider);
        // Must follow all four flow factories and the load progress view model it receives.
        this.gameLoadingDialogMembersInjector =
            GameLoadingDialog_MembersInjector.create(
                startGameFlowManagerFactoryProvider,
                acceptRoomFlowManagerFactoryProvider,
                createRoomWithPlayersFlowManagerFactoryProvider,
                startRoomFlowManagerFactoryProvider,
                eventUtilsProvider,
                timedEventDoorUtilsProvider,
                gameLoadProgressViewModelProvider);
        // Cached list view model built from both tournament item factories and several services.
        this.tournamentsListViewModelProvider =
            DoubleCheck.provider(
                TournamentsListViewModel_Factory.create(
                    MembersInjectors.<TournamentsListViewModel>noOp(),
                    provideApplicationContextProvider,
                    tournamentItemViewModelFactoryProvider,
                    endedTournamentViewModelFactoryProvider,
                    tournamentServiceProvider,
                    exceptionHandlerProvider,
                    streamServiceProvider,
                    networkUtilsProvider));
        this.tournamentsFragmentMembersInjector =
            TournamentsFragment_MembersInjector.create(
                tournamentsListViewModelProvider, timedEventDoorUtilsProvider);
      }

      /**
       * Fills MainActivity through its injector.
       */
      @Override
      public void inject(MainActivity activity) {
        mainActivityMembersInjector.injectMembers(activity);
      }

      /**
       * Fills YourFriendsActivity through its injector.
       */
      @Override
      public void inject(YourFriendsActivity activity) {
        yourFriendsActivityMembersInjector.injectMembers(activity);
      }

      /**
       * Fills InviteActivity through its injector.
       */
      @Override
      public void inject(InviteActivity activity) {
        inviteActivityMembersInjector.injectMembers(activity);
      }

      /**
       * Fills BalanceActivity through its injector.
       */
      @Override
      public void inject(BalanceActivity activity) {
        balanceActivityMembersInjector.injectMembers(activity);
      }

      /**
       * Fills RecentlyFinishedRoomsActivity through its injector.
       */
      @Override
      public void inject(RecentlyFinishedRoomsActivity activity) {
        recentlyFinishedRoomsActivityMembersInjector.injectMembers(activity);
      }

      /**
       * Fills AllGameChallengesActivity through its injector.
       */
      @Override
      public void inject(AllGameChallengesActivity activity) {
        allGameChallengesActivityMembersInjector.injectMembers(activity);
      }

      /**
       * Fills TournamentActivity through its injector.
       */
      @Override
      public void inject(TournamentActivity activity) {
        tournamentActivityMembersInjector.injectMembers(activity);
      }

      /**
       * Fills EndedTournamentsActivity through its injector.
       */
      @Override
      public void inject(EndedTournamentsActivity activity) {
        endedTournamentsActivityMembersInjector.injectMembers(activity);
      }

      /**
       * Fills RoomsListFragment, sharing the cached RoomsListViewModel with the adapter factory.
       */
      @Override
      public void inject(RoomsListFragment fragment) {
        roomsListFragmentMembersInjector.injectMembers(fragment);
      }

      /**
       * Fills GamesListFragment with the cached GamesListViewModel.
       */
      @Override
      public void inject(GamesListFragment fragment) {
        gamesListFragmentMembersInjector.injectMembers(fragment);
      }

      /**
       * Fills GamesFragment through its injector.
       */
      @Override
      public void inject(GamesFragment fragment) {
        gamesFragmentMembersInjector.injectMembers(fragment);
      }

      /**
       * Fills GameListBottomSheetFragment through its injector.
       */
      @Override
      public void inject(GameListBottomSheetFragment fragment) {
        gameListBottomSheetFragmentMembersInjector.injectMembers(fragment);
      }

      /**
       * Fills ProfileFragment through its injector.
       */
      @Override
      public void inject(ProfileFragment fragment) {
        profileFragmentMembersInjector.injectMembers(fragment);
      }

      /**
       * Fills GameLoadingDialog with the four flow factories and helpers.
       */
      @Override
      public void inject(GameLoadingDialog gameLoadingDialog) {
        gameLoadingDialogMembersInjector.injectMembers(gameLoadingDialog);
      }

      /**
       * Fills TournamentsFragment with the cached list view model.
       */
      @Override
      public void inject(TournamentsFragment fragment) {
        tournamentsFragmentMembersInjector.injectMembers(fragment);
      }

      /**
       * Each call creates a new RoomComponentImpl with its own RoomManager, executor, plugins and
       * web view. Two rooms opened under one activity component share that activity's
       * GameInitHandler and FragmentManager.
       */
      @Override
      public RoomComponent plus(RoomModule roomModule) {
        return new RoomComponentImpl(roomModule);
      }

      /**
       * Per-room level built on RoomModule. It reads fields from all three enclosing levels; some
       * reads are qualified with ActivityComponentImpl.this or UserComponentImpl.this and others
       * are not, which resolves to the same fields.
       */
      private final class RoomComponentImpl implements RoomComponent {
        private final RoomModule roomModule;

        /**
         * Executor from RoomModule, cached per room. GameViewModel and the history, info, invite,
         * RPC and user-info plugins run on this one executor.
         */
        private Provider<ExecutorService> provideJsBridgeExecutor$app_prodReleaseProvider;

        /**
         * One RoomManager per room component, passed to nearly every plugin, view model and helper
         * at this level.
         */
        private Provider<RoomManager> provideRoomManager$app_prodReleaseProvider;

        /**
         * Built from the RoomManager; GameViewModel, the web view and GameWebViewActivity share
         * it.
         */
        private Provider<EventManager> provideEventManager$app_prodReleaseProvider;

        private Provider<GameViewModel> gameViewModelProvider;

        private Provider<StartGameWithFriendsPlugin> provideStartGameWithFriendsPlugin$app_prodReleaseProvider;

        private Provider<InvitePlayersPlugin> provideInvitePlayersPlugin$app_prodReleaseProvider;

        private Provider<GetHistoryPlugin> getHistoryPluginProvider;

        private Provider<FetchHistoryBeforePlugin> fetchHistoryBeforePluginProvider;

        private Provider<FetchHistorySincePlugin> fetchHistorySincePluginProvider;

        /**
         * Game session id from RoomModule, cached per room. Unlike the application session id it
         * differs between room components.
         */
        private Provider<String> provideGameSessionId$app_prodReleaseProvider;

        private Provider<SendEventPlugin> sendEventPluginProvider;

        private Provider<GetPlayerInfoPlugin> getPlayerInfoPluginProvider;

        private Provider<GetRoomInfoPlugin> getRoomInfoPluginProvider;

        private Provider<EndSoloGamePlugin> endSoloGamePluginProvider;

        private Provider<UnloadRoomPlugin> unloadRoomPluginProvider;

        private Provider<InvokeRpcPlugin> invokeRpcPluginProvider;

        private Provider<RpcInvokeLazilyPlugin> rpcInvokeLazilyPluginProvider;

        private Provider<GamePrefsMigrationHelper> gamePrefsMigrationHelperProvider;

        private Provider<GameStoreGetPlugin> gameStoreGetPluginProvider;

        private Provider<GameStoreSetPlugin> gameStoreSetPluginProvider;

        private Provider<RoomPrefsMigrationHelper> roomPrefsMigrationHelperProvider;

        private Provider<RoomStoreGetPlugin> roomStoreGetPluginProvider;

        private Provider<RoomStoreSetPlugin> roomStoreSetPluginProvider;

        private Provider<CloseActivityPlugin> closeActivityPluginProvider;

        private Provider<ElectraEvents> electraEventsProvider;

        private Provider<StartGameWithRandomPlayersPlugin> startGameWithRandomPlayersPluginProvider;

        private Provider<StartSoloGamePlugin> startSoloGamePluginProvider;

        private Provider<StartGameWithPlayersPlugin> startGameWithPlayersPluginProvider;

        private Provider<RematchPlugin> provideRematchPlugin$app_prodReleaseProvider;

        private Provider<SharePlugin> sharePluginProvider;

        private Provider<GetUserInfoPlugin> getUserInfoPluginProvider;

        private Provider<LoadRoomPlugin> loadRoomPluginProvider;

        private Provider<GetActiveRoomsPlugin> getActiveRoomsPluginProvider;

        private Provider<KratosEvents> kratosEventsProvider;

        private Provider<DisplayScoreboardPlugin> provideDisplayScoreboardPlugin$app_prodReleaseProvider;

        private Provider<DisplayActiveRoomsPlugin> provideDisplayActiveRoomsPlugin$app_prodReleaseProvider;

        private Provider<GetStandingsPlugin> getStandingsPluginProvider;

        private Provider<GetUserStandingPlugin> getUserStandingPluginProvider;

        private Provider<ShowWaitingScreenPlugin> provideShowWaitingScreenPlugin$app_prodReleaseProvider;

        private Provider<HideWaitingScreenPlugin> provideHideWaitingScreenPlugin$app_prodReleaseProvider;

        /**
         * Uncached client built on the user guid and request service.
         */
        private Provider<PursuitClient> pursuitClientProvider;

        /**
         * Uncached. Every get from the three pursuit plugins and from the GameWebViewActivity
         * injector is answered by the factory itself, with no cache at this level.
         */
        private Provider<PursuitService> pursuitServiceProvider;

        private Provider<GetAllPursuitsPlugin> getAllPursuitsPluginProvider;

        private Provider<GetPursuitValuePlugin> getPursuitValuePluginProvider;

        private Provider<UpdatePursuitValuePlugin> updatePursuitValuePluginProvider;

        /**
         * Cached PluginManager holding every plugin provider built in initialize; the web view
         * binding receives it.
         */
        private Provider<PluginManager> providePluginManager$app_prodReleaseProvider;

        /**
         * Cached GameWebView built by RoomModule from the plugin manager, event manager, web view
         * cache and RoomManager.
         */
        private Provider<GameWebView> provideWebView$app_prodReleaseProvider;

        /**
         * Cached theme view model shared by GameWebViewActivity and all the leaderboard, standing
         * and ongoing-games factories of this room.
         */
        private Provider<ThemeViewModel> themeViewModelProvider;

        private MembersInjector<GameWebViewActivity> gameWebViewActivityMembersInjector;

        private Provider<RoomInviteHandlerFactory> roomInviteHandlerFactoryProvider;

        private Provider<BottomSheetFriendItemViewModelFactory> bottomSheetFriendItemViewModelFactoryProvider;

        private Provider<FriendSelectionItemViewModelFactory> friendSelectionItemViewModelFactoryProvider;

        private Provider<FriendsListBottomSheetViewModelFactory> friendsListBottomSheetViewModelFactoryProvider;

        private MembersInjector<FriendsListBottomSheetFragment> friendsListBottomSheetFragmentMembersInjector;

        private Provider<BoardNameSpinnerItemViewModelFactory> boardNameSpinnerItemViewModelFactoryProvider;

        private Provider<BoardIntervalSpinnerItemViewModelFactory> boardIntervalSpinnerItemViewModelFactoryProvider;

        private Provider<LeaderboardViewModelFactory> leaderboardViewModelFactoryProvider;

        private Provider<GenericLeaderboardFilterViewModelFactory> genericLeaderboardFilterViewModelFactoryProvider;

        private Provider<TournamentLeaderboardFilterViewModelFactory> tournamentLeaderboardFilterViewModelFactoryProvider;

        private MembersInjector<LeaderboardFilterFragment> leaderboardFilterFragmentMembersInjector;

        private Provider<StandingLoaderViewModelFactory> standingLoaderViewModelFactoryProvider;

        private Provider<ScoreSharingHandlerFactory> scoreSharingHandlerFactoryProvider;

        private Provider<StandingViewModelFactory> standingViewModelFactoryProvider;

        private MembersInjector<LeaderboardFragment> leaderboardFragmentMembersInjector;

        private MembersInjector<OngoingGamesBottomSheetFragment> ongoingGamesBottomSheetFragmentMembersInjector;

        private Provider<OngoingHeadingViewModelFactory> ongoingHeadingViewModelFactoryProvider;

        private Provider<OngoingAcceptedRoomViewModelFactory> ongoingAcceptedRoomViewModelFactoryProvider;

        private Provider<OngoingInvitedRoomViewModelFactory> ongoingInvitedRoomViewModelFactoryProvider;

        private Provider<OngoingGamesListViewModelFactory> ongoingGamesListViewModelFactoryProvider;

        private Provider<WaitingScreenViewModel> waitingScreenViewModelProvider;

        private MembersInjector<WaitingScreenDialog> waitingScreenDialogMembersInjector;

        /**
         * Rejects a null RoomModule before initialize runs.
         */
        private RoomComponentImpl(RoomModule roomModuleParam) {
          this.roomModule = Preconditions.checkNotNull(roomModuleParam);
          initialize(roomModuleParam);
        }

        /**
         * Assigns every room-level field once, starting with the executor, RoomManager and event
         * manager that later plugins take. Plugins come before the PluginManager, which takes all
         * of them, and the PluginManager comes before the web view. The order also puts
         * GameViewModel, the web view and the theme model before GameWebViewActivity's injector.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final RoomModule roomModuleParam) {
          this.provideJsBridgeExecutor$app_prodReleaseProvider =
              DoubleCheck.provider(
                  RoomModule_ProvideJsBridgeExecutor$app_prodReleaseFactory.create(roomModuleParam));
          this.provideRoomManager$app_prodReleaseProvider =
              DoubleCheck.provider(
                  RoomModule_ProvideRoomManager$app_prodReleaseFactory.create(roomModuleParam));
          // Needs the RoomManager assigned just above.
          this.provideEventManager$app_prodReleaseProvider =
              DoubleCheck.provider(
                  RoomModule_ProvideEventManager$app_prodReleaseFactory.create(
                      roomModuleParam, provideRoomManager$app_prodReleaseProvider));
          // The noOp injector leaves only constructor injection. It mixes the activity's uncached
          // LiveStatusBarViewModel provider and FragmentManager with user services and this room's
          // executor, event manager and RoomManager.
          this.gameViewModelProvider =
              DoubleCheck.provider(
                  GameViewModel_Factory.create(
                      MembersInjectors.<GameViewModel>noOp(),
                      ActivityComponentImpl.this.liveStatusBarViewModelProvider,
                      provideUserJidProvider,
                      electraServiceProvider,
                      provideJsBridgeExecutor$app_prodReleaseProvider,
                      streamServiceProvider,
                      provideEventManager$app_prodReleaseProvider,
                      ActivityComponentImpl.this.provideFragmentManager$app_prodReleaseProvider,
                      provideRoomManager$app_prodReleaseProvider));
          // Plugins built by RoomModule rather than by their own factories; each takes the
          // application context, RoomManager and the activity's FragmentManager.
          this.provideStartGameWithFriendsPlugin$app_prodReleaseProvider =
              DoubleCheck.provider(
                  RoomModule_ProvideStartGameWithFriendsPlugin$app_prodReleaseFactory.create(
                      roomModuleParam,
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      ActivityComponentImpl.this.provideFragmentManager$app_prodReleaseProvider));
          this.provideInvitePlayersPlugin$app_prodReleaseProvider =
              DoubleCheck.provider(
                  RoomModule_ProvideInvitePlayersPlugin$app_prodReleaseFactory.create(
                      roomModuleParam,
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      ActivityComponentImpl.this.provideFragmentManager$app_prodReleaseProvider,
                      provideJsBridgeExecutor$app_prodReleaseProvider));
          // History plugins: all three read the same RoomManager and executor and run no field
          // injection.
          this.getHistoryPluginProvider =
              DoubleCheck.provider(
                  GetHistoryPlugin_Factory.create(
                      MembersInjectors.<GetHistoryPlugin>noOp(),
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      provideJsBridgeExecutor$app_prodReleaseProvider));
          this.fetchHistoryBeforePluginProvider =
              DoubleCheck.provider(
                  FetchHistoryBeforePlugin_Factory.create(
                      MembersInjectors.<FetchHistoryBeforePlugin>noOp(),
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      provideJsBridgeExecutor$app_prodReleaseProvider));
          this.fetchHistorySincePluginProvider =
              DoubleCheck.provider(
                  FetchHistorySincePlugin_Factory.create(
                      MembersInjectors.<FetchHistorySincePlugin>noOp(),
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      provideJsBridgeExecutor$app_prodReleaseProvider));
          // Assigned before the first plugin that needs the game session id.
          this.provideGameSessionId$app_prodReleaseProvider =
              DoubleCheck.provider(
                  RoomModule_ProvideGameSessionId$app_prodReleaseFactory.create(roomModuleParam));
          // Pairs MedusaService and EventUtils with this room's RoomManager and game session id.
          this.sendEventPluginProvider =
              DoubleCheck.provider(
                  SendEventPlugin_Factory.create(
                      MembersInjectors.<SendEventPlugin>noOp(),
                      provideApplicationContextProvider,
                      medusaServiceProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      eventUtilsProvider,
                      provideGameSessionId$app_prodReleaseProvider));
          this.getPlayerInfoPluginProvider =
              DoubleCheck.provider(
                  GetPlayerInfoPlugin_Factory.create(
                      MembersInjectors.<GetPlayerInfoPlugin>noOp(),
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      provideJsBridgeExecutor$app_prodReleaseProvider));
          this.getRoomInfoPluginProvider =
              DoubleCheck.provider(
                  GetRoomInfoPlugin_Factory.create(
                      MembersInjectors.<GetRoomInfoPlugin>noOp(),
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      provideJsBridgeExecutor$app_prodReleaseProvider));
          // Needs Pontus, Electra and timed-event services from the user level.
          this.endSoloGamePluginProvider =
              DoubleCheck.provider(
                  EndSoloGamePlugin_Factory.create(
                      MembersInjectors.<EndSoloGamePlugin>noOp(),
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      pontusServiceProvider,
                      electraServiceProvider,
                      timedEventDoorUtilsProvider));
          this.unloadRoomPluginProvider =
              DoubleCheck.provider(
                  UnloadRoomPlugin_Factory.create(
                      MembersInjectors.<UnloadRoomPlugin>noOp(),
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider));
          // The two RPC plugins share GsmService and this room's executor.
          this.invokeRpcPluginProvider =
              DoubleCheck.provider(
                  InvokeRpcPlugin_Factory.create(
                      MembersInjectors.<InvokeRpcPlugin>noOp(),
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      gsmServiceProvider,
                      provideJsBridgeExecutor$app_prodReleaseProvider,
                      streamServiceProvider));
          this.rpcInvokeLazilyPluginProvider =
              DoubleCheck.provider(
                  RpcInvokeLazilyPlugin_Factory.create(
                      MembersInjectors.<RpcInvokeLazilyPlugin>noOp(),
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      gsmServiceProvider,
                      provideJsBridgeExecutor$app_prodReleaseProvider));
            // Cached migration helper shared by the game store get and set plugins, so both go
            // through one helper.
            this.gamePrefsMigrationHelperProvider =
                    DoubleCheck.provider(
                            GamePrefsMigrationHelper_Factory.create(kVStoreManagerProvider,
                                    provideRoomManager$app_prodReleaseProvider, gamePrefsStoreProvider));

          this.gameStoreGetPluginProvider =
              DoubleCheck.provider(
                  GameStoreGetPlugin_Factory.create(
                      MembersInjectors.<GameStoreGetPlugin>noOp(),
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      gamePrefsStoreProvider, gamePrefsMigrationHelperProvider));
          this.gameStoreSetPluginProvider =
              DoubleCheck.provider(
                  GameStoreSetPlugin_Factory.create(
                      MembersInjectors.<GameStoreSetPlugin>noOp(),
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      gamePrefsStoreProvider, gamePrefsMigrationHelperProvider));
            // Same pattern as the game prefs helper, for the room prefs store; shared by the room
            // store get and set plugins.
            this.roomPrefsMigrationHelperProvider =
                    DoubleCheck.provider(
                            RoomPrefsMigrationHelper_Factory.create(kVStoreManagerProvider, roomPrefsStoreProvider,
                                provideRoomManager$app_prodReleaseProvider));
          this.roomStoreGetPluginProvider =
              DoubleCheck.provider(
                  RoomStoreGetPlugin_Factory.create(
                      MembersInjectors.<RoomStoreGetPlugin>noOp(),
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      roomPrefsStoreProvider, roomPrefsMigrationHelperProvider));
          this.roomStoreSetPluginProvider =
              DoubleCheck.provider(
                  RoomStoreSetPlugin_Factory.create(
                      MembersInjectors.<RoomStoreSetPlugin>noOp(),
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      roomPrefsStoreProvider, roomPrefsMigrationHelperProvider));
          // Takes the activity itself, not a Context, from the enclosing activity level.
          this.closeActivityPluginProvider =
              DoubleCheck.provider(
                  CloseActivityPlugin_Factory.create(
                      MembersInjectors.<CloseActivityPlugin>noOp(),
                      ActivityComponentImpl.this.provideActivity$app_prodReleaseProvider));
          // Like the activity-level ElectraEventsFactory inputs, plus this room's game session id
          // and RoomManager; cached and shared by the start, solo, players, rematch and room
          // invite bindings.
          this.electraEventsProvider =
              DoubleCheck.provider(
                  ElectraEvents_Factory.create(
                      provideSessionIdProvider,
                      provideUserJidProvider,
                      tournamentServiceProvider,
                      medusaServiceProvider,
                      eventUtilsProvider,
                      timedEventTrackerProvider,
                      provideGameSessionId$app_prodReleaseProvider,
                      provideRoomManager$app_prodReleaseProvider));
          // Needs ElectraEvents, hence its place after that assignment.
          this.startGameWithRandomPlayersPluginProvider =
              DoubleCheck.provider(
                  StartGameWithRandomPlayersPlugin_Factory.create(
                      MembersInjectors.<StartGameWithRandomPlayersPlugin>noOp(),
                      provideApplicationContextProvider,
                      provideGameSessionId$app_prodReleaseProvider,
                      electraServiceProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      eventUtilsProvider,
                      electraEventsProvider));
          this.startSoloGamePluginProvider =
              DoubleCheck.provider(
                  StartSoloGamePlugin_Factory.create(
                      MembersInjectors.<StartSoloGamePlugin>noOp(),
                      provideApplicationContextProvider,
                      electraServiceProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      electraEventsProvider));
          this.startGameWithPlayersPluginProvider =
              DoubleCheck.provider(
                  StartGameWithPlayersPlugin_Factory.create(
                      MembersInjectors.<StartGameWithPlayersPlugin>noOp(),
                      provideApplicationContextProvider,
                      electraServiceProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      electraEventsProvider));
          // Module-built plugin combining the activity FragmentManager, jid, ElectraService and
          // ElectraEvents.
          this.provideRematchPlugin$app_prodReleaseProvider =
              DoubleCheck.provider(
                  RoomModule_ProvideRematchPlugin$app_prodReleaseFactory.create(
                      roomModuleParam,
                      provideApplicationContextProvider,
                      ActivityComponentImpl.this.provideFragmentManager$app_prodReleaseProvider,
                      provideUserJidProvider,
                      electraServiceProvider,
                      electraEventsProvider));
          // Reads the activity object together with Pontus, events, RoomManager and game session
          // id.
          this.sharePluginProvider =
              DoubleCheck.provider(
                  SharePlugin_Factory.create(
                      MembersInjectors.<SharePlugin>noOp(),
                      ActivityComponentImpl.this.provideActivity$app_prodReleaseProvider,
                      pontusServiceProvider,
                      eventUtilsProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      provideGameSessionId$app_prodReleaseProvider));
          this.getUserInfoPluginProvider =
              DoubleCheck.provider(
                  GetUserInfoPlugin_Factory.create(
                      MembersInjectors.<GetUserInfoPlugin>noOp(),
                      provideApplicationContextProvider,
                      zeusServiceProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      provideJsBridgeExecutor$app_prodReleaseProvider));
          this.loadRoomPluginProvider =
              DoubleCheck.provider(
                  LoadRoomPlugin_Factory.create(
                      MembersInjectors.<LoadRoomPlugin>noOp(),
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      electraServiceProvider));
          this.getActiveRoomsPluginProvider =
              DoubleCheck.provider(
                  GetActiveRoomsPlugin_Factory.create(
                      MembersInjectors.<GetActiveRoomsPlugin>noOp(),
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      electraServiceProvider));
          // Cached Kratos event helper shared by the scoreboard plugin and the leaderboard and
          // standing factories.
          this.kratosEventsProvider =
              DoubleCheck.provider(
                  KratosEvents_Factory.create(
                      medusaServiceProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      provideSessionIdProvider,
                      provideGameSessionId$app_prodReleaseProvider));
          // Needs KratosEvents assigned just above.
          this.provideDisplayScoreboardPlugin$app_prodReleaseProvider =
              DoubleCheck.provider(
                  RoomModule_ProvideDisplayScoreboardPlugin$app_prodReleaseFactory.create(
                      roomModuleParam,
                      provideApplicationContextProvider,
                      ActivityComponentImpl.this.provideFragmentManager$app_prodReleaseProvider,
                      kratosEventsProvider,
                      provideRoomManager$app_prodReleaseProvider));
          this.provideDisplayActiveRoomsPlugin$app_prodReleaseProvider =
              DoubleCheck.provider(
                  RoomModule_ProvideDisplayActiveRoomsPlugin$app_prodReleaseFactory.create(
                      roomModuleParam,
                      provideApplicationContextProvider,
                      ActivityComponentImpl.this.provideFragmentManager$app_prodReleaseProvider,
                      eventUtilsProvider,
                      provideGameSessionId$app_prodReleaseProvider,
                      provideRoomManager$app_prodReleaseProvider));
          this.getStandingsPluginProvider =
              DoubleCheck.provider(
                  GetStandingsPlugin_Factory.create(
                      MembersInjectors.<GetStandingsPlugin>noOp(),
                      provideApplicationContextProvider,
                      kratosServiceProvider,
                      provideRoomManager$app_prodReleaseProvider));
          this.getUserStandingPluginProvider =
              DoubleCheck.provider(
                  GetUserStandingPlugin_Factory.create(
                      MembersInjectors.<GetUserStandingPlugin>noOp(),
                      provideApplicationContextProvider,
                      provideUserJidProvider,
                      kratosServiceProvider,
                      provideRoomManager$app_prodReleaseProvider));
          // Waiting screen plugins built by RoomModule from the context and activity
          // FragmentManager.
          this.provideShowWaitingScreenPlugin$app_prodReleaseProvider =
              DoubleCheck.provider(
                  RoomModule_ProvideShowWaitingScreenPlugin$app_prodReleaseFactory.create(
                      roomModuleParam,
                      provideApplicationContextProvider,
                      ActivityComponentImpl.this.provideFragmentManager$app_prodReleaseProvider));
          this.provideHideWaitingScreenPlugin$app_prodReleaseProvider =
              DoubleCheck.provider(
                  RoomModule_ProvideHideWaitingScreenPlugin$app_prodReleaseFactory.create(
                      roomModuleParam,
                      provideApplicationContextProvider,
                      ActivityComponentImpl.this.provideFragmentManager$app_prodReleaseProvider));
          // Pursuit chain: client, then service, then the three plugins. They must be in this
          // order because each reads the previous field.
          this.pursuitClientProvider =
              PursuitClient_Factory.create(
                      UserComponentImpl.this.provideUserGuidProvider,
                      UserComponentImpl.this.olympusRequestServiceProvider);
          // Takes the application-level pursuit store, jid and StreamService.
          this.pursuitServiceProvider =
              PursuitService_Factory.create(
                      pursuitClientProvider,
                      pursuitStoreProvider,
                      provideUserJidProvider,
                      streamServiceProvider);
          // The plugin is cached, but the PursuitService it receives comes from the uncached
          // provider above.
          this.getAllPursuitsPluginProvider =
                  DoubleCheck.provider(
                  GetAllPursuitsPlugin_Factory.create(
                      MembersInjectors.<GetAllPursuitsPlugin>noOp(),
                      provideApplicationContextProvider,
                          pursuitServiceProvider,
                      provideRoomManager$app_prodReleaseProvider));
          this.getPursuitValuePluginProvider =
                  DoubleCheck.provider(
                  GetPursuitValuePlugin_Factory.create(
                      MembersInjectors.<GetPursuitValuePlugin>noOp(),
                      provideApplicationContextProvider,
                          pursuitServiceProvider,
                      provideRoomManager$app_prodReleaseProvider));
          this.updatePursuitValuePluginProvider =
                  DoubleCheck.provider(
                  UpdatePursuitValuePlugin_Factory.create(
                      MembersInjectors.<UpdatePursuitValuePlugin>noOp(),
                      provideApplicationContextProvider,
                          pursuitServiceProvider,
                      provideRoomManager$app_prodReleaseProvider));
          // Every plugin provider built in this method is passed here, so all plugins must already
          // be assigned. Adding a plugin means assigning it above this statement and matching the
          // module method's parameter order.
          this.providePluginManager$app_prodReleaseProvider =
              DoubleCheck.provider(
                  RoomModule_ProvidePluginManager$app_prodReleaseFactory.create(
                      roomModuleParam,
                      provideApplicationContextProvider,
                      provideRoomManager$app_prodReleaseProvider,
                      provideStartGameWithFriendsPlugin$app_prodReleaseProvider,
                      provideInvitePlayersPlugin$app_prodReleaseProvider,
                      getHistoryPluginProvider,
                      fetchHistoryBeforePluginProvider,
                      fetchHistorySincePluginProvider,
                      sendEventPluginProvider,
                      getPlayerInfoPluginProvider,
                      getRoomInfoPluginProvider,
                      endSoloGamePluginProvider,
                      unloadRoomPluginProvider,
                      invokeRpcPluginProvider,
                      rpcInvokeLazilyPluginProvider,
                      gameStoreGetPluginProvider,
                      gameStoreSetPluginProvider,
                      roomStoreGetPluginProvider,
                      roomStoreSetPluginProvider,
                      closeActivityPluginProvider,
                      startGameWithRandomPlayersPluginProvider,
                      startSoloGamePluginProvider,
                      startGameWithPlayersPluginProvider,
                      provideRematchPlugin$app_prodReleaseProvider,
                      sharePluginProvider,
                      getUserInfoPluginProvider,
                      loadRoomPluginProvider,
                      getActiveRoomsPluginProvider,
                      provideDisplayScoreboardPlugin$app_prodReleaseProvider,
                      provideDisplayActiveRoomsPlugin$app_prodReleaseProvider,
                      getStandingsPluginProvider,
                      getUserStandingPluginProvider,
                      provideShowWaitingScreenPlugin$app_prodReleaseProvider,
                      provideHideWaitingScreenPlugin$app_prodReleaseProvider,
                      getAllPursuitsPluginProvider,
                      getPursuitValuePluginProvider,
                      updatePursuitValuePluginProvider));
          // Follows the PluginManager and takes the user-level WebViewCache.
          this.provideWebView$app_prodReleaseProvider =
              DoubleCheck.provider(
                  RoomModule_ProvideWebView$app_prodReleaseFactory.create(
                      roomModuleParam,
                      provideApplicationContextProvider,
                      providePluginManager$app_prodReleaseProvider,
                      provideEventManager$app_prodReleaseProvider,
                      webViewCacheProvider,
                      provideRoomManager$app_prodReleaseProvider));
          // Cached theme model built from the RoomManager; many factories below take it.
          this.themeViewModelProvider =
              DoubleCheck.provider(ThemeViewModel_Factory.create(provideRoomManager$app_prodReleaseProvider));
          // Fills GameWebViewActivity with eleven providers spanning all four levels, including
          // the uncached PursuitService provider.
          this.gameWebViewActivityMembersInjector =
              GameWebViewActivity_MembersInjector.create(
                  gameViewModelProvider,
                  provideRoomManager$app_prodReleaseProvider,
                  notificationServiceProvider,
                  webViewCacheProvider,
                  provideEventManager$app_prodReleaseProvider,
                  provideWebView$app_prodReleaseProvider,
                  themeViewModelProvider,
                  localhostHttpServerProvider,
                  provideGameSessionId$app_prodReleaseProvider,
                  timedEventDoorUtilsProvider,
                  pursuitServiceProvider);
          // Uncached invite handler factory; only the friends bottom sheet injector reads it.
          this.roomInviteHandlerFactoryProvider =
                  RoomInviteHandlerFactory_Factory.create(
                          provideApplicationContextProvider,
                          provideGameSessionId$app_prodReleaseProvider,
                          pontusServiceProvider,
                          electraServiceProvider,
                          provideRoomManager$app_prodReleaseProvider,
                          eventUtilsProvider,
                          electraEventsProvider,
                          exceptionHandlerProvider);
          this.bottomSheetFriendItemViewModelFactoryProvider =
                  BottomSheetFriendItemViewModelFactory_Factory.create(
                          provideApplicationContextProvider, exceptionHandlerProvider,
                          provideRoomManager$app_prodReleaseProvider);
          this.friendSelectionItemViewModelFactoryProvider =
                  FriendSelectionItemViewModelFactory_Factory.create(provideApplicationContextProvider);
          // Combines this room's item factories with the activity invite view model and divider
          // factories and the roster service.
          this.friendsListBottomSheetViewModelFactoryProvider =
                  FriendsListBottomSheetViewModelFactory_Factory.create(
                          bottomSheetFriendItemViewModelFactoryProvider,
                          friendSelectionItemViewModelFactoryProvider,
                          provideRoomManager$app_prodReleaseProvider,
                          inviteViewModelFactoryProvider,
                          rosterServiceProvider,
                          exceptionHandlerProvider,
                          themeViewModelProvider, horizontalDividerItemDecorationFactoryProvider);
          // Takes login, re-authenticate and room invite factories along with the timed-event
          // helper.
          this.friendsListBottomSheetFragmentMembersInjector =
              FriendsListBottomSheetFragment_MembersInjector.create(
                  friendsListBottomSheetViewModelFactoryProvider,
                  fbLoginHandlerFactoryProvider,
                      fbReAuthenticateViewModelFactoryProvider, roomInviteHandlerFactoryProvider, timedEventDoorUtilsProvider);
          // Spinner item factories built from the theme model and KratosEvents;
          // LeaderboardViewModelFactory takes both.
          this.boardNameSpinnerItemViewModelFactoryProvider =
              BoardNameSpinnerItemViewModelFactory_Factory.create(
                  themeViewModelProvider,
                  kratosEventsProvider);
          this.boardIntervalSpinnerItemViewModelFactoryProvider =
              BoardIntervalSpinnerItemViewModelFactory_Factory.create(
                  provideApplicationContextProvider,
                  themeViewModelProvider,
                  kratosEventsProvider);
          this.leaderboardViewModelFactoryProvider =
              LeaderboardViewModelFactory_Factory.create(
                  themeViewModelProvider,
                  zeusServiceProvider,
                  provideApplicationContextProvider,
                  tournamentServiceProvider,
                  boardNameSpinnerItemViewModelFactoryProvider,
                  boardIntervalSpinnerItemViewModelFactoryProvider,
                  provideRoomManager$app_prodReleaseProvider);
          // Fills LeaderboardFragment with the game session id, leaderboard factory, timed-event
          // helper and KratosEvents.
          this.leaderboardFragmentMembersInjector =
                  LeaderboardFragment_MembersInjector.create(
                          provideGameSessionId$app_prodReleaseProvider,
                          leaderboardViewModelFactoryProvider,
                          timedEventDoorUtilsProvider,
                          kratosEventsProvider);
          this.standingLoaderViewModelFactoryProvider =
                  StandingLoaderViewModelFactory_Factory.create(themeViewModelProvider);
          // Uncached; StandingViewModelFactory is its only consumer. It is assigned without this.,
          // which refers to the same field.
          scoreSharingHandlerFactoryProvider = ScoreSharingHandlerFactory_Factory.create(
                        provideApplicationContextProvider,
                        pontusServiceProvider,
                        provideRoomManager$app_prodReleaseProvider,
                        exceptionHandlerProvider,
                        eventUtilsProvider,
                        provideGameSessionId$app_prodReleaseProvider);
          // Uncached; both leaderboard filter factories read it. It uses the activity's
          // GameInitHandler and the user's tournament invite handler factory.
          standingViewModelFactoryProvider = StandingViewModelFactory_Factory.create(provideApplicationContextProvider,
                        provideRoomManager$app_prodReleaseProvider,
                        provideUserJidProvider,
                        rosterServiceProvider,
                        ActivityComponentImpl.this.gameInitHandlerProvider,
                        kratosEventsProvider,
                        scoreSharingHandlerFactoryProvider,
                        tournamentInviteHandlerFactoryProvider,
                        themeViewModelProvider);
          // Needs the standing loader and standing factories assigned above.
          this.genericLeaderboardFilterViewModelFactoryProvider =
                  GenericLeaderboardFilterViewModelFactory_Factory.create(
                          themeViewModelProvider,
                          provideApplicationContextProvider,
                          kratosServiceProvider,
                          standingLoaderViewModelFactoryProvider,
                          zeusServiceProvider,
                          standingViewModelFactoryProvider,
                          exceptionHandlerProvider,
                          networkUtilsProvider,
                          kratosEventsProvider);
          this.tournamentLeaderboardFilterViewModelFactoryProvider =
                  TournamentLeaderboardFilterViewModelFactory_Factory.create(
                  provideApplicationContextProvider,
                          standingViewModelFactoryProvider,
                          zeusServiceProvider,
                          tournamentServiceProvider,
                          themeViewModelProvider
                  );
          // Needs both filter factories, so it follows them.
          this.leaderboardFilterFragmentMembersInjector =
                  LeaderboardFilterFragment_MembersInjector.create(
                          genericLeaderboardFilterViewModelFactoryProvider,
                          tournamentLeaderboardFilterViewModelFactoryProvider);
          // Ongoing-games factories: heading, accepted and invited room factories feed the list
          // factory below.
          this.ongoingHeadingViewModelFactoryProvider =
                  OngoingHeadingViewModelFactory_Factory.create(themeViewModelProvider);
          this.ongoingAcceptedRoomViewModelFactoryProvider =
                  OngoingAcceptedRoomViewModelFactory_Factory.create(
                          themeViewModelProvider,
                          provideUserJidProvider,
                          ActivityComponentImpl.this.gameInitHandlerProvider);
          this.ongoingInvitedRoomViewModelFactoryProvider =
                  OngoingInvitedRoomViewModelFactory_Factory.create(
                          themeViewModelProvider,
                          ActivityComponentImpl.this.gameInitHandlerProvider);
          // Also takes the activity's divider factory and this room's theme model and RoomManager.
          this.ongoingGamesListViewModelFactoryProvider =
              OngoingGamesListViewModelFactory_Factory.create(
                  electraServiceProvider,
                  ActivityComponentImpl.this.horizontalDividerItemDecorationFactoryProvider,
                  ongoingHeadingViewModelFactoryProvider,
                  ongoingAcceptedRoomViewModelFactoryProvider,
                  ongoingInvitedRoomViewModelFactoryProvider,
                  themeViewModelProvider,
                  provideRoomManager$app_prodReleaseProvider);
          this.ongoingGamesBottomSheetFragmentMembersInjector =
              OngoingGamesBottomSheetFragment_MembersInjector.create(
                  ongoingGamesListViewModelFactoryProvider, timedEventDoorUtilsProvider);
          // Uncached; the waiting screen dialog injector reads it on each inject.
          this.waitingScreenViewModelProvider = WaitingScreenViewModel_Factory.create(
                  MembersInjectors.<WaitingScreenViewModel>noOp(),
                  provideApplicationContextProvider,
                  provideRoomManager$app_prodReleaseProvider,
                  zeusServiceProvider,
                  presenceServiceProvider,
                  electraServiceProvider);
          this.waitingScreenDialogMembersInjector =
                  WaitingScreenDialog_MembersInjector.create(waitingScreenViewModelProvider);

        }

        /**
         * Fills GameWebViewActivity with this room's view model, web view and helpers.
         */
        @Override
        public void inject(GameWebViewActivity activity) {
          gameWebViewActivityMembersInjector.injectMembers(activity);
        }

        /**
         * Fills the friends bottom sheet through its injector.
         */
        @Override
        public void inject(FriendsListBottomSheetFragment friendsListBottomSheetFragment) {
          friendsListBottomSheetFragmentMembersInjector.injectMembers(
              friendsListBottomSheetFragment);
        }

        /**
         * Fills LeaderboardFragment through its injector.
         */
        @Override
        public void inject(LeaderboardFragment leaderboardFragment) {
          leaderboardFragmentMembersInjector.injectMembers(leaderboardFragment);
        }

        /**
         * Fills LeaderboardFilterFragment with both filter factories.
         */
        @Override
        public void inject(LeaderboardFilterFragment leaderboardFilterFragment) {
          leaderboardFilterFragmentMembersInjector.injectMembers(leaderboardFilterFragment);
        }

        /**
         * Fills OngoingGamesBottomSheetFragment through its injector.
         */
        @Override
        public void inject(OngoingGamesBottomSheetFragment ongoingGamesBottomSheetFragment) {
            ongoingGamesBottomSheetFragmentMembersInjector.injectMembers(ongoingGamesBottomSheetFragment);
        }

        /**
         * Fills WaitingScreenDialog, drawing a view model from the uncached provider.
         */
        @Override
        public void inject (WaitingScreenDialog waitingScreenDialog){
            waitingScreenDialogMembersInjector.injectMembers(waitingScreenDialog);
        }
      }
    }
  }
}
