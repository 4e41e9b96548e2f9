package games.kapow.electra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.TimeUnit;

import games.kapow.alerts.TemplateService;
import games.kapow.alerts.storage.TemplatesRepository;
import games.kapow.alerts.storage.TemplatesTable;
import games.kapow.db_stores.FriendStore;
import games.kapow.db_stores.TournamentStore;
import games.kapow.db_stores.entities.IFriends;
import games.kapow.db_stores.entities.ILeaders;
import games.kapow.db_stores.entities.ITournaments;
import games.kapow.db_stores.entities.Tournaments;
import games.kapow.gsm.GsmClient;
import games.kapow.gsm.GsmKvStore;
import games.kapow.gsm.GsmService;
import games.kapow.kuber.KuberClient;
import games.kapow.kuber.KuberKvStore;
import games.kapow.kuber.KuberService;
import games.kapow.notification_center.NotificationCenterClient;
import games.kapow.notification_center.NotificationCenterService;
import games.kapow.notification_center.SocialItem;
import games.kapow.olympus_commons.exceptions.OMSErrorException;
import games.kapow.presence.PresenceClient;
import games.kapow.presence.PresenceService;
import games.kapow.roster.RosterClient;
import games.kapow.roster.RosterKvStore;
import games.kapow.roster.RosterService;
import games.kapow.tournament.TournamentClient;
import games.kapow.tournament.TournamentKvStore;
import games.kapow.tournament.TournamentService;
import games.kapow.tournament.exceptions.AlreadySubscribedException;
import games.kapow.utils.event.EventBus;
import io.reactivex.observers.TestObserver;

import org.junit.Test;

/** Balance, tournaments, friends and the inbox: kuber, tournament, roster, presence and notification-center. */
public class AccountStandInTest extends ServicesStandInTest {

    private KuberService kuber(EventBus bus) {
        return new KuberService(guid, new KuberClient(requests, bus, transport), new KuberKvStore(app), analytics, bus,
                zeus, stream, connectionUtils);
    }

    @Test
    public void balanceAndMinimumPayoutAreStoredAndARedeemLowersTheBalance() throws Exception {
        KuberService kuber = kuber(new EventBus());
        // Both are fetched by the service itself once the stream is ready.
        waitFor(() -> kuber.getMinPayoutAmount().blockingFirst() > 0 && kuber.getBalance().blockingFirst() > 0);
        double balance = kuber.getBalance().blockingFirst();
        double minimum = kuber.getMinPayoutAmount().blockingFirst();

        kuber.redeemCredits(minimum, zeus.getUserCurrencyCode(), "+919800000001").timeout(WAIT, TimeUnit.SECONDS)
                .blockingGet();
        // The balance push lowers the stored balance.
        waitFor(() -> Math.abs(kuber.getBalance().blockingFirst() - (balance - minimum)) < 0.001);

        TestObserver<?> below = kuber.redeemCredits(minimum / 2, zeus.getUserCurrencyCode(), "+919800000001").test();
        assertTrue(below.await(WAIT, TimeUnit.SECONDS));
        below.assertError(OMSErrorException.class);
    }

    @Test
    public void tournamentsAreStoredAndJoinedOnceAndAPostedScoreRanksOnTheLeaderboard() throws Exception {
        EventBus bus = new EventBus();
        TournamentStore store = new TournamentStore(db);
        TournamentService tournaments = new TournamentService(guid, new TournamentClient(transport, requests), heracles,
                kuber(bus), zeus, stream, new TournamentKvStore(app), store);
        List<ITournaments> fetched = tournaments.fetchCategoriesAndTournaments().timeout(WAIT, TimeUnit.SECONDS)
                .blockingGet().getFirst();
        assertEquals(4, fetched.size());
        List<Tournaments> running = tournaments.getRunningTournaments().blockingFirst();
        ITournaments tournament = tournaments.subscribeTournament(running.get(0).getTournamentId())
                .timeout(WAIT, TimeUnit.SECONDS).blockingGet();
        assertTrue(tournament.isSubscribed());
        TestObserver<ITournaments> again = tournaments.subscribeTournament(tournament.getTournamentId()).test();
        assertTrue(again.await(WAIT, TimeUnit.SECONDS));
        again.assertError(AlreadySubscribedException.class);

        new GsmService(new GsmKvStore(app), new GsmClient(requests), heracles, app, guid, stream)
                .invokeRpc(tournament.getGame().getId(), null, "gameOver", JsonParser.parseString("{\"score\":4242}"),
                        false, "").timeout(WAIT, TimeUnit.SECONDS).blockingGet();
        tournaments.fetchLeaderboard(tournament).timeout(WAIT, TimeUnit.SECONDS).blockingGet();
        ILeaders mine = null;
        for (ILeaders leader : tournaments.getLeaders(tournament.getTournamentId()).blockingFirst()) {
            if (leader.getProfile().getJid().equals(jid)) {
                mine = leader;
            }
        }
        assertEquals(Integer.valueOf(4242), mine.getScore());
        assertEquals(Integer.valueOf(1), mine.getRank());
    }

    @Test
    public void friendsAreStoredWithTheirPresence() throws Exception {
        EventBus bus = new EventBus();
        FriendStore friends = new FriendStore(db);
        PresenceService presence = new PresenceService(new PresenceClient(requests, transport), kvStores, foreground,
                guid, stream);
        RosterService roster = new RosterService(new RosterClient(requests, bus, guid, transport), new RosterKvStore(app),
                analytics, presence, friends, bus, stream);
        // Asha was last seen now, as her own heartbeat would tell the stand-in.
        long seen = server.world().now();
        server.world().profile("seed-asha@kapow.local").lastSeen = seen;

        assertTrue(roster.fetchFriendsAndPresence(true).blockingAwait(WAIT, TimeUnit.SECONDS));
        long ashaSeen = -1;
        for (IFriends friend : friends.getAllFriends().toList()) {
            if (friend.getProfile().getJid().equals("seed-asha@kapow.local")) {
                ashaSeen = friend.getLastSeenTimestamp();
            }
        }
        assertEquals(seen, ashaSeen);
    }

    @Test
    public void notificationsAreStoredInTheInboxWithTheirTemplates() throws Exception {
        JsonObject title = new JsonObject();
        title.add("title", JsonParser.parseString("{\"label\":\"You won\"}"));
        String id = server.world().notify(jid, "winning", title).get("notificationId").getAsString();
        SQLiteDatabase sql = SQLiteDatabase.create(null);
        sql.execSQL(NotificationCenterService.getInboxCreateQuery());
        sql.execSQL(TemplatesTable.getCreateQuery());
        TemplateService templates = new TemplateService(new TemplatesRepository(sql));

        // Fetched by the service itself once the stream is up: the templates first, then the items.
        NotificationCenterService inbox = new NotificationCenterService(guid, new NotificationCenterClient(transport,
                new EventBus(), requests), templates, sql, connectionUtils, kvStores);
        waitFor(() -> !inbox.getAndRefreshInboxItemsCache(10, null).blockingGet().isEmpty());
        SocialItem item = inbox.getAndRefreshInboxItemsCache(10, null).blockingGet().get(0);
        assertEquals(id, item.getId());
        assertEquals("You won", item.getPayload().getAsJsonObject("templateData").getAsJsonObject("title")
                .get("label").getAsString());
        assertTrue(templates.getTemplateWrapper("invite") != null);
        assertTrue(inbox.isUnreadItemPresent().blockingGet());
    }
}
