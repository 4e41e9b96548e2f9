/*
 * Exercises the small stores that all sit on one DbStore: games with their categories, boards,
 * pursuits, game prefs, profiles, tournament categories and messages. setUp builds a new DbStore
 * through StoreFixtures before each test. Each test writes through a store's own methods and reads
 * back through its query methods, and the private builders at the end fill the columns each entity
 * needs. The assertions pin down the ordering, replacement and filtering rules of those queries,
 * not just single-row round trips.
 */
package games.kapow.db_stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import games.kapow.db_stores.entities.Boards;
import games.kapow.db_stores.entities.GameCategories;
import games.kapow.db_stores.entities.Games;
import games.kapow.db_stores.entities.IBoards;
import games.kapow.db_stores.entities.IGameCategories;
import games.kapow.db_stores.entities.IGames;
import games.kapow.db_stores.entities.IMessages;
import games.kapow.db_stores.entities.IPursuits;
import games.kapow.db_stores.entities.ITournamentCategories;
import games.kapow.db_stores.entities.Messages;
import games.kapow.db_stores.entities.Profiles;
import games.kapow.db_stores.entities.Pursuits;
import games.kapow.db_stores.models.Board;
import games.kapow.db_stores.models.Category;
import games.kapow.olympus_commons.businessObjects.Jid;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies the Android application that StoreFixtures.dbStore() opens the database
 * against.
 */
@RunWith(RobolectricTestRunner.class)
public class DataStoresTest {

    private DbStore dbStore;

    @Before
    public void setUp() throws Exception {
        dbStore = StoreFixtures.dbStore();
    }

    @Test
    public void gamesListReplacesCategoriesAndUnregistersGamesNoLongerListed() {
        GameStore store = new GameStore(dbStore);
        store.insertOrUpdateGame(StoreFixtures.game("old", "Old", true));
        // "hidden" has a null position, and the game list passes chess ("b") before Backgammon
        // ("a"); both details matter for the order checks below.
        store.updateGamesList(Arrays.asList(category("puzzle", 2), category("board", 1), category("hidden", null)),
                Arrays.asList(StoreFixtures.game("b", "chess", true), StoreFixtures.game("a", "Backgammon", true)),
                Arrays.asList("a", "b"));

        List<String> names = new ArrayList<>();
        for (Games game : store.getAllGames()) {
            names.add(game.getName());
        }
        // Only the two listed games come back, Backgammon first even though chess was passed
        // first, and "old" is left out although its row still exists.
        assertEquals(Arrays.asList("Backgammon", "chess"), names);
        assertFalse(store.getGameWithGameId("old").blockingGet().isUserRegistered());
        List<String> categories = new ArrayList<>();
        for (IGameCategories category : store.getCategoriesSortedByPriority()) {
            categories.add(category.getCategoryId());
        }
        // "hidden" is absent, and the other two come back by ascending position: board (1) before
        // puzzle (2), the reverse of the order they were passed in.
        assertEquals(Arrays.asList("board", "puzzle"), categories);
    }

    @Test
    public void boardsOfAGameAreReplacedAsAWhole() {
        IGames chess = StoreFixtures.game("chess", "Chess", true);
        IGames ludo = StoreFixtures.game("ludo", "Ludo", true);
        BoardStore store = new BoardStore(dbStore);
        // Replacing chess's boards a second time with only c3 drops c1 and c2 but keeps ludo's l1,
        // so updateGameBoards replaces rows per game id and not the whole table.
        store.updateGameBoards(Arrays.asList(board("c1", chess), board("c2", chess)), "chess");
        store.updateGameBoards(Collections.singletonList(board("l1", ludo)), "ludo");
        store.updateGameBoards(Collections.singletonList(board("c3", chess)), "chess");

        List<String> boards = new ArrayList<>();
        // select takes a Kotlin class, so the Java interface is converted with getKotlinClass
        // before every board row is read directly.
        for (IBoards board : dbStore.getData().toBlocking().select(kotlin.jvm.JvmClassMappingKt.getKotlinClass(IBoards.class)).get()) {
            boards.add(board.getBoardId() + ":" + board.getBoard().getDisplayName());
        }
        // The query gives no defined order, so the strings are sorted before the comparison.
        Collections.sort(boards);
        // Each display name is the id plus " board", as the board() builder sets it.
        assertEquals(Arrays.asList("c3:c3 board", "l1:l1 board"), boards);
    }

    @Test
    public void pursuitChangesStayUnsyncedUntilMarkedAndInactiveOnesAreDeleted() {
        PursuitStore store = new PursuitStore(dbStore);
        // Two pursuits belong to "me" and one to "you"; the second, empty list means nothing is
        // removed on this call.
        store.updateItems(Arrays.asList(pursuit("me", "chess", "wins"), pursuit("me", "chess", "streak"),
                pursuit("you", "chess", "moves")), Collections.<IPursuits>emptyList());
        store.markPursuitAsSynced("chess", "wins");
        store.markPursuitAsSynced("chess", "streak");
        // markPursuitAsSynced takes only a game id and a name, so after both calls "me" has no
        // unsynced rows left; "moves" belongs to "you" and would never appear here.
        assertEquals(Collections.emptyList(), names(store.getAllUnsyncedPursuits("me")));

        // The update changes exactly one row and marks "wins" unsynced again, which is what the
        // next assertion sees.
        assertEquals(1, (int) store.update("chess", "wins", "7").blockingGet());
        assertEquals(Collections.singletonList("wins"), names(store.getAllUnsyncedPursuits("me")));
        assertEquals("7", store.get("chess", "wins").first().getValue());

        // Rows in the second list are removed: streak is passed there and disappears.
        store.updateItems(Collections.<IPursuits>emptyList(), Collections.<IPursuits>singletonList(store.get("chess", "streak").first()));
        // getAll filters only by game, so "moves" from user "you" appears next to "wins"; the
        // result is sorted because its order isn't fixed.
        assertEquals(Arrays.asList("moves", "wins"), sorted(names(store.getAll("chess"))));
    }

    @Test
    public void prefsAreKeptPerGameAndPerRoom() {
        IGames chess = StoreFixtures.game("chess", "Chess", true);
        IGames ludo = StoreFixtures.game("ludo", "Ludo", true);
        GamePrefsStore store = new GamePrefsStore(dbStore);
        store.insertOrUpdateGamePref(GamePrefsStore.Companion.getGamePrefEntity(chess, "level", "3"));
        store.insertOrUpdateGamePref(GamePrefsStore.Companion.getGamePrefEntity(ludo, "level", "1"));
        // A second write for chess's "level" replaces the "3" instead of adding a row, and ludo's
        // own "level" stays separate.
        store.insertOrUpdateGamePref(GamePrefsStore.Companion.getGamePrefEntity(chess, "level", "4"));

        assertEquals("4", store.getGamePref(chess, "level").blockingGet().getValue());
        assertEquals("1", store.getGamePref(ludo, "level").blockingGet().getValue());
    }

    @Test
    public void aDirtyProfileNeverOverwritesAStoredOne() {
        ProfileStore store = new ProfileStore(dbStore);
        Profiles placeholder = StoreFixtures.profile("p@kapow.test", "Player 2");
        // The dirty flag is what makes this profile lose to the stored one when it is written
        // second.
        placeholder.setDirty(true);
        store.insertOrUpdateProfile(StoreFixtures.profile("p@kapow.test", "Asha"));
        store.insertOrUpdateProfile(placeholder);
        // The stored name is still the first one, so the dirty write changed nothing.
        assertEquals("Asha", store.getProfileByJid("p@kapow.test").blockingGet().getFirstName());

        // A profile that isn't dirty does overwrite the stored row.
        store.insertOrUpdateProfile(StoreFixtures.profile("p@kapow.test", "Asha R"));
        assertEquals("Asha R", store.getProfileByJid("p@kapow.test").blockingGet().getFirstName());
    }

    @Test
    public void tournamentCategoriesKeepTheirThemeAndComeInDisplayOrder() {
        TournamentStore store = new TournamentStore(dbStore);
        // weekly gets priority 2 and a text color; daily gets priority 1 and a null color.
        store.insertOrUpdateCategories(Arrays.asList(
                TournamentStore.Companion.getTournamentCategoryEntity(tournamentCategory("weekly", 2, "#ff0000")),
                TournamentStore.Companion.getTournamentCategoryEntity(tournamentCategory("daily", 1, null))));

        List<String> ids = new ArrayList<>();
        for (ITournamentCategories category : store.getAllCategories()) {
            ids.add(category.getCategoryId());
        }
        // daily (1) comes before weekly (2) even though weekly was inserted first.
        assertEquals(Arrays.asList("daily", "weekly"), ids);
        assertEquals("#ff0000", store.getCategory("weekly").getTheme().getTextColor());
        // tournamentCategory always builds a Theme, so getTheme is not null here and only its
        // color is.
        assertEquals(null, store.getCategory("daily").getTheme().getTextColor());
    }

    @Test
    public void messagesOfAnEndpointAreReadBeforeOrAfterATime() {
        MessageStore store = new MessageStore(dbStore);
        Jid room = new Jid("room", "kapow.test", null);
        store.insertMessages(Arrays.<IMessages>asList(message("1", "room@kapow.test", 10),
                message("2", "room@kapow.test", 20), message("3", "elsewhere@kapow.test", 30),
                message("4", "room@kapow.test", 40)));

        // Message 3 goes to another endpoint and is the only one left out.
        assertEquals(Arrays.asList("1", "2", "4"), serverIds(store.getAllMessages(room)));
        // Both bounds are exclusive: before 40 drops message 4 (timestamp 40), and after 20 drops
        // message 2 (timestamp 20), leaving only 4.
        assertEquals(Arrays.asList("1", "2"), serverIds(store.getMessagesBefore(room, 40)));
        assertEquals(Collections.singletonList("4"), serverIds(store.getMessagesAfter(room, 20)));
    }

    /**
     * The name copies the id; position may be null to build a category without a position.
     */
    private static IGameCategories category(String id, Integer position) {
        GameCategories category = new GameCategories();
        category.setCategoryId(id);
        category.setName(id);
        category.setPosition(position);
        return category;
    }

    private static IBoards board(String id, IGames game) {
        // Only the game id, board id and display name vary; the type, interval, sort order and
        // score key are the same for every board.
        Board model = new Board(game.getId(), id, id + " board", null, Board.Type.LEADERBOARD,
                Board.Interval.ALLTIME, Board.SortOrder.ASC, false, "score");
        Boards board = new Boards();
        board.setBoardId(id);
        board.setGame(game);
        board.setBoard(model);
        return board;
    }

    private static IPursuits pursuit(String user, String gameId, String name) {
        Pursuits pursuit = new Pursuits();
        pursuit.setUserJid(user);
        pursuit.setGameId(gameId);
        pursuit.setName(name);
        pursuit.setType("counter");
        pursuit.setDisplayName(name);
        pursuit.setStorageType("server");
        // Every pursuit starts at "0", so the later update to "7" is a visible change.
        pursuit.setValue("0");
        pursuit.setData("");
        return pursuit;
    }

    private static Category tournamentCategory(String id, int priority, String textColor) {
        // The same priority fills three of the data fields, so the display-order check holds
        // whichever of them the store sorts by.
        return new Category(id, new Category.CategoryData(id, id + " tournaments", priority, priority, priority, 3,
                new Category.CategoryData.Theme(textColor)));
    }

    private static IMessages message(String serverId, String to, long timestamp) {
        Messages message = new Messages();
        // The client id gets a "c" prefix so it never equals the server id the assertions read.
        message.setClientId("c" + serverId);
        message.setServerId(serverId);
        message.setToJid(to);
        message.setFromJid("me@kapow.test");
        message.setTimestamp(timestamp);
        message.setType("GROUPCHAT");
        message.setText("move " + serverId);
        return message;
    }

    private static List<String> names(Iterable<IPursuits> pursuits) {
        List<String> names = new ArrayList<>();
        for (IPursuits pursuit : pursuits) {
            names.add(pursuit.getName());
        }
        return names;
    }

    /**
     * Sorts the given list in place and returns that same list.
     */
    private static List<String> sorted(List<String> list) {
        Collections.sort(list);
        return list;
    }

    private static List<String> serverIds(Iterable<IMessages> messages) {
        List<String> ids = new ArrayList<>();
        for (IMessages message : messages) {
            ids.add(message.getServerId());
        }
        return ids;
    }
}
