/*
 * Stand-in for the game's back end (it can't be had here): the state that the services of rooms,
 * games, scores, tournaments, friends, balances, notifications and pursuits share. It starts with
 * a few profiles, games and tournaments so that the app's screens have something to list, and
 * changes only with what the app sends.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class World {
    public static final String DOMAIN = "kapow.local";
    /** Rooms are group jids: the client tells them apart by this domain. */
    public static final String ROOM_DOMAIN = "groups." + DOMAIN;

    public static class Profile {
        public final String jid;
        public final String firstName;
        public final String lastName;
        public final String imageUri;
        public final String countryCode;
        public final String facebookId;
        public String gender = "OTHER";
        public String mobile;
        public long lastSeen;
        /** While set, the user's Facebook session counts as expired: the roster refuses the friends. */
        public boolean facebookSessionExpired;
        /** Friends' jids, each with when the friendship was made. */
        public final Map<String, Long> friends = new LinkedHashMap<>();

        Profile(String jid, String firstName, String lastName, String imageUri, String countryCode, String facebookId) {
            this.jid = jid;
            this.firstName = firstName;
            this.lastName = lastName;
            this.imageUri = imageUri;
            this.countryCode = countryCode;
            this.facebookId = facebookId;
        }
    }

    public static class Room {
        public final String roomJid;
        public final String gameId;
        public final String creatorJid;
        public final String matchType;
        public final Map<String, String> players = new LinkedHashMap<>();
        public final JsonArray invitedContacts = new JsonArray();
        public final List<JsonObject> messages = new ArrayList<>();
        public String attributes;
        public String nextPlayerJid;
        public boolean locked;
        public boolean rematch;
        public boolean deleted;
        public boolean ended;
        public long endedAt;
        public long lastActivity;
        /** The room a rematch of this one made. */
        public String rematchRoomJid;

        public Room(String roomJid, String gameId, String creatorJid, String matchType) {
            this.roomJid = roomJid;
            this.gameId = gameId;
            this.creatorJid = creatorJid;
            this.matchType = matchType;
        }

        public String affiliation(String jid) {
            return players.get(jid);
        }

        /** The room as the viewer sees it: a room the viewer left or turned down is deleted for it. */
        public JsonObject toJson(String viewer) {
            JsonObject room = new JsonObject();
            room.addProperty("roomJid", roomJid);
            room.addProperty("gameId", gameId);
            room.addProperty("creatorJid", creatorJid);
            room.addProperty("isLocked", locked);
            room.addProperty("isRematch", rematch);
            String mine = players.get(viewer);
            room.addProperty("isDeleted", deleted || "LEFT".equals(mine) || "REJECTED".equals(mine)
                    || "REMOVED".equals(mine));
            if (attributes != null) {
                room.addProperty("attributes", attributes);
            }
            if (nextPlayerJid != null) {
                room.addProperty("nextPlayerJid", nextPlayerJid);
            }
            room.addProperty("hasGameEnded", ended);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> player : players.entrySet()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("jid", player.getKey());
                entry.addProperty("affiliation", player.getValue());
                list.add(entry);
            }
            room.add("players", list);
            room.add("invitedContacts", invitedContacts.deepCopy());
            room.addProperty("lastActivityTimestamp", lastActivity);
            room.addProperty("matchType", matchType);
            return room;
        }
    }

    public static class Tournament {
        public final JsonObject data;
        public final Set<String> subscribers = new LinkedHashSet<>();
        /** Each subscriber's best score while the tournament ran. */
        public final Map<String, Long> scores = new LinkedHashMap<>();
        public long updated;
        public boolean settled;

        Tournament(JsonObject data) {
            this.data = data;
        }

        public String id() {
            return data.get("tournamentId").getAsString();
        }

        public String status(long now) {
            long start = data.get("startTime").getAsLong();
            return now < start ? "UPCOMING" : now < start + data.get("duration").getAsLong() ? "RUNNING" : "ENDED";
        }

        public boolean descending() {
            return "DESC".equals(data.getAsJsonObject("attributes").get("sortOrder").getAsString());
        }
    }

    public final Map<String, Profile> profiles = new LinkedHashMap<>();
    public final Map<String, JsonObject> games = new LinkedHashMap<>();
    public final Map<String, JsonObject> gameCategories = new LinkedHashMap<>();
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    /** Random-match rooms still waiting for a second player, by game. */
    public final Map<String, String> waitingRandomRooms = new LinkedHashMap<>();
    /** Each game's boards. */
    public final Map<String, List<JsonObject>> boards = new LinkedHashMap<>();
    /** Scores posted: {userJid, gameId, score, at}. */
    public final List<Object[]> scores = new ArrayList<>();
    public final Map<String, Tournament> tournaments = new LinkedHashMap<>();
    public final Map<String, JsonObject> tournamentCategories = new LinkedHashMap<>();
    /** Each user's tournament winnings. */
    public final Map<String, List<JsonObject>> winnings = new LinkedHashMap<>();
    /** Each user's balance, in Wallet.HELD_IN. */
    public final Map<String, Double> balances = new LinkedHashMap<>();
    /** The entityIds of the redeems done, each done once. */
    public final Set<String> redeemed = new LinkedHashSet<>();
    /** View templates: id to {templateId, template, updated}. */
    public final Map<String, JsonObject> templates = new LinkedHashMap<>();
    /** Each user's notifications, by id. */
    public final Map<String, Map<String, JsonObject>> notifications = new LinkedHashMap<>();
    /** Each game's pursuits. */
    public final Map<String, List<JsonObject>> pursuits = new LinkedHashMap<>();
    /** Pursuit values: user|game|name to value. */
    public final Map<String, JsonElement> pursuitValues = new LinkedHashMap<>();
    /** Games completed: user|game|room. */
    public final Set<String> completions = new LinkedHashSet<>();
    /** Calls of each game function: user|game|function to count. */
    public final Map<String, Integer> rpcCalls = new LinkedHashMap<>();

    /** Settings: rates against USD, minimum payouts, referral credits and invite texts. */
    public final Map<String, Double> usdRates = new LinkedHashMap<>();
    public final Map<String, Double> minPayouts = new LinkedHashMap<>();
    public final Map<String, Double> referralCredits = new LinkedHashMap<>();
    public final Map<String, String> inviteTexts = new LinkedHashMap<>();
    public double startingBalance = 500;
    public long rematchWindowMillis = 10 * 60 * 1000L;

    /** The HTTP port, for the urls of games and images. */
    public int httpPort;
    /** Where pushes go, once the services are registered. */
    public Dispatcher dispatcher;

    private final AtomicLong _clock = new AtomicLong();

    public World(int httpPort) {
        this.httpPort = httpPort;
        seed();
    }

    /** Milliseconds, never the same twice, so uids and sync timestamps order the events. */
    public long now() {
        return _clock.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
    }

    public String gameUrl(String gameId) {
        return "http://" + StandInServer.HOST + ":" + httpPort + GameZipHandler.PATH + gameId + ".zip";
    }

    /** The user's profile; a jid not seen before joins (see join). */
    public synchronized Profile profile(String jid) {
        Profile profile = profiles.get(jid);
        if (profile == null) {
            String guid = jid.split("@")[0];
            profile = join(jid, "Player", guid.length() > 6 ? guid.substring(0, 6) : guid, "IN");
        }
        return profile;
    }

    /** A new user, with everyone the stand-in knows as friends; they hear of it by a roster push. */
    public synchronized Profile join(String jid, String firstName, String lastName, String countryCode) {
        Profile profile = addProfile(jid, firstName, lastName, countryCode);
        long at = now();
        for (Profile other : new ArrayList<>(profiles.values())) {
            if (other != profile) {
                befriend(profile, other, at);
                if (dispatcher != null) {
                    FriendsRoster.pushUpdate(dispatcher, other.jid);
                }
            }
        }
        return profile;
    }

    private Profile addProfile(String jid, String firstName, String lastName, String countryCode) {
        String guid = jid.split("@")[0];
        Profile profile = new Profile(jid, firstName, lastName,
                "http://" + StandInServer.HOST + ":" + httpPort + "/images/" + guid + ".png", countryCode, "fb" + guid);
        profiles.put(jid, profile);
        balances.putIfAbsent(jid, startingBalance);
        return profile;
    }

    /** A user signing up in the app: the seeded players are their friends (each test's user is a device of its own). */
    public synchronized Profile signUp(String jid, String firstName, String lastName, String countryCode) {
        Profile profile = addProfile(jid, firstName, lastName, countryCode);
        for (Profile other : new ArrayList<>(profiles.values())) {
            if (other.jid.startsWith("seed-")) {
                befriend(profile, other, now());
            }
        }
        return profile;
    }

    public void befriend(Profile one, Profile other, long at) {
        one.friends.put(other.jid, at);
        other.friends.put(one.jid, at);
    }

    public String newRoomJid() {
        return UUID.randomUUID().toString().replace("-", "") + "@" + ROOM_DOMAIN;
    }

    /** A GAME_DATA message of the room, from the player who caused it, recorded in its history. */
    public synchronized JsonObject gameData(Room room, String fromJid, String dataType, JsonObject data) {
        long at = now();
        data.addProperty("lastActivityTimestamp", at);
        room.lastActivity = at;
        JsonObject message = new JsonObject();
        message.addProperty("type", "GAME_DATA");
        message.addProperty("id", "standin_" + at);
        message.addProperty("uid", at + "-" + room.messages.size());
        message.addProperty("timestampInMillis", at);
        message.addProperty("from", fromJid);
        message.addProperty("to", room.roomJid);
        message.add("actions", new JsonArray());
        message.addProperty("data", data.toString());
        message.addProperty("dataType", dataType);
        room.messages.add(message);
        return message;
    }

    /** Records a score: the game's boards and every running tournament of it that the user joined. */
    public synchronized void postScore(String userJid, String gameId, long score) {
        long at = now();
        scores.add(new Object[] {userJid, gameId, score, at});
        for (Tournament tournament : tournaments.values()) {
            if (tournament.data.get("gameId").getAsString().equals(gameId) && tournament.subscribers.contains(userJid)
                    && "RUNNING".equals(tournament.status(at))) {
                Long best = tournament.scores.get(userJid);
                if (best == null || (tournament.descending() ? score > best : score < best)) {
                    tournament.scores.put(userJid, score);
                    tournament.updated = at;
                }
            }
        }
    }

    /** The tournament's subscribers who scored, best first. */
    public synchronized List<Map.Entry<String, Long>> ranking(Tournament tournament) {
        List<Map.Entry<String, Long>> ranked = new ArrayList<>(tournament.scores.entrySet());
        ranked.sort((a, b) -> tournament.descending() ? Long.compare(b.getValue(), a.getValue())
                : Long.compare(a.getValue(), b.getValue()));
        return ranked;
    }

    public JsonObject leader(String jid, long score) {
        Profile profile = profile(jid);
        JsonObject leader = new JsonObject();
        leader.addProperty("jid", jid);
        leader.addProperty("score", score);
        leader.addProperty("firstName", profile.firstName);
        leader.addProperty("lastName", profile.lastName);
        leader.addProperty("countryCode", profile.countryCode);
        leader.addProperty("imageUri", profile.imageUri);
        return leader;
    }

    /** Adds or changes a notification of the user and returns it. */
    public synchronized JsonObject notify(String userJid, String templateId, JsonObject templateData) {
        JsonObject data = new JsonObject();
        data.add("templateData", templateData);
        JsonObject notification = new JsonObject();
        notification.addProperty("notificationId", UUID.randomUUID().toString());
        notification.addProperty("notificationData", data.toString());
        notification.addProperty("templateId", templateId);
        notification.addProperty("updatedTime", now());
        notification.addProperty("modificationType", "added");
        notifications.computeIfAbsent(userJid, key -> new LinkedHashMap<>())
                .put(notification.get("notificationId").getAsString(), notification);
        return notification;
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private void seed() {
        addProfile("seed-asha@" + DOMAIN, "Asha", "Rao", "IN");
        addProfile("seed-ben@" + DOMAIN, "Ben", "Cole", "US");
        addProfile("seed-chen@" + DOMAIN, "Chen", "Li", "IN");
        long at = now();
        befriend(profiles.get("seed-asha@" + DOMAIN), profiles.get("seed-ben@" + DOMAIN), at);
        profiles.values().forEach(profile -> profile.lastSeen = at);

        gameCategories.put("puzzle", json("{'categoryId':'puzzle','data':{'name':'Puzzle','position':1}}"));
        gameCategories.put("arcade", json("{'categoryId':'arcade','data':{'name':'Arcade','position':2}}"));
        addGame("tictactoe", "Tic Tac Toe", "puzzle", "multiPlayer", 1);
        addGame("snake", "Snake", "arcade", "solo", 2);
        for (String gameId : games.keySet()) {
            List<JsonObject> gameBoards = new ArrayList<>();
            gameBoards.add(json("{'gameId':'" + gameId + "','boardId':'" + gameId + "-daily','displayName':'Today',"
                    + "'shortDisplayName':'Day','type':'SCOREBOARD','interval':'DAILY','sortOrder':1,'addable':true,"
                    + "'metric':'points'}"));
            gameBoards.add(json("{'gameId':'" + gameId + "','boardId':'" + gameId + "-alltime','displayName':'All time',"
                    + "'shortDisplayName':'All','type':'LEADERBOARD','interval':'ALLTIME','sortOrder':1,'addable':true,"
                    + "'metric':'points'}"));
            boards.put(gameId, gameBoards);
            pursuits.put(gameId, new ArrayList<>(List.of(
                    json("{'id':1,'name':'coins','isActive':true,'displayName':'Coins','type':'currency',"
                            + "'storageType':'server','data':{},'initialBonus':100}"),
                    json("{'id':2,'name':'level','isActive':true,'displayName':'Level','type':'counter',"
                            + "'storageType':'server','data':{'max':50},'initialBonus':1}"),
                    json("{'id':3,'name':'theme','isActive':true,'displayName':'Theme','type':'object',"
                            + "'storageType':'server','data':{},'initialBonus':0}"))));
        }
        scores.add(new Object[] {"seed-asha@" + DOMAIN, "snake", 120L, at});
        scores.add(new Object[] {"seed-ben@" + DOMAIN, "snake", 90L, at});

        tournamentCategories.put("weekly", json("{'categoryId':'weekly','categoryData':{'categoryName':'Weekly',"
                + "'description':'A week of play','displayPriority':1,'trophyPriority':1,'liveBannerPriority':1,"
                + "'maxDisplayCount':5,'theme':{'textColor':'#FFFFFF'}}}"));
        tournamentCategories.put("daily", json("{'categoryId':'daily','categoryData':{'categoryName':'Daily',"
                + "'description':'One day cups','displayPriority':2,'trophyPriority':2,'liveBannerPriority':2,"
                + "'maxDisplayCount':5,'theme':{'textColor':'#FFEE00'}}}"));
        long day = 24 * 60 * 60 * 1000L;
        addTournament("snake-weekly", "Snake Weekly Cup", "snake", "weekly", at - day, 7 * day);
        addTournament("snake-daily", "Snake Daily Dash", "snake", "daily", at - 60 * 60 * 1000L, day);
        addTournament("snake-sprint", "Snake Sprint", "snake", "daily", at, 10 * 60 * 1000L);
        addTournament("ttt-next", "Tic Tac Toe Open", "tictactoe", "weekly", at + 2 * day, 7 * day);
        addTournament("snake-last-week", "Snake Weekly Cup", "snake", "weekly", at - 8 * day, 7 * day);
        Tournament weekly = tournaments.get("snake-weekly");
        weekly.subscribers.add("seed-asha@" + DOMAIN);
        weekly.scores.put("seed-asha@" + DOMAIN, 120L);

        usdRates.put("USD", 1.0);
        usdRates.put("INR", 0.012);
        usdRates.put("CREDITS", 0.01);
        minPayouts.put("USD", 5.0);
        minPayouts.put("INR", 100.0);
        minPayouts.put("CREDITS", 20.0);
        referralCredits.put("USD", 1.0);
        referralCredits.put("INR", 50.0);
        referralCredits.put("CREDITS", 100.0);
        inviteTexts.put("room.title", "{name} challenges you to {game}");
        inviteTexts.put("room.description", "Join {name}'s game of {game} on Kapow.");
        inviteTexts.put("tournament.title", "Play {tournament}");
        inviteTexts.put("tournament.description", "{name} is playing {tournament}. Beat their score!");
        inviteTexts.put("title", "Play with {name} on Kapow");
        inviteTexts.put("description", "{name} invites you to play games together.");

        // The container's width and height, when given, are numbers of dp; without them it wraps its elements.
        templates.put("invite", template("invite", "{'container':{'style':{'backgroundColor':'#FFFFFF'}},"
                + "'elements':[{'id':'title','type':'text',"
                + "'layout':{'width':'MATCH_PARENT','height':'WRAP_CONTENT','alignParentTop':'true'},"
                + "'style':{'textColor':'#000000','textSize':'16'}},{'id':'body','type':'text','layout':{'width':"
                + "'MATCH_PARENT','height':'WRAP_CONTENT','below':'title'},'style':{'textColor':'#444444',"
                + "'textSize':'14'}}],'viewIdCounter':0}", at));
        templates.put("winning", template("winning", "{'container':{'style':{'backgroundColor':'#FFF8E1'}},"
                + "'elements':[{'id':'title','type':'text',"
                + "'layout':{'width':'MATCH_PARENT','height':'WRAP_CONTENT','alignParentTop':'true'},"
                + "'style':{'textColor':'#000000','textSize':'16'}}],'viewIdCounter':0}", at));
    }

    private JsonObject template(String id, String template, long at) {
        JsonObject entry = new JsonObject();
        entry.addProperty("templateId", id);
        entry.addProperty("template", json(template).toString());
        entry.addProperty("updated", at);
        return entry;
    }

    private void addGame(String gameId, String name, String category, String gameType, int position) {
        String images = "http://" + StandInServer.HOST + ":" + httpPort + "/images/" + gameId;
        JsonObject game = json("{'gameId':'" + gameId + "','name':'" + name + "','category':'" + category + "',"
                + "'shortDescription':'" + name + " for everyone','description':'A plain game of " + name + ".',"
                + "'email':'games@kapow.local','version':'1','currentVersion':'1.0','releaseStatus':'released',"
                + "'jsBridgeVersion':'2.2','categoryInfo':{'categoryId':'" + category + "','isNew':true,"
                + "'topPickPosition':" + position + ",'popularPosition':" + position + ",'cataloguePosition':"
                + position + "},'globalConstants':{'theme':{'primaryDark':'#1A237E','primaryNormal':'#3949AB',"
                + "'primaryLight':'#7986CB'},'orientation':'portrait','gameType':'" + gameType + "'}}");
        game.addProperty("iconUrl", images + "-icon.png");
        game.addProperty("previewImageUrl", images + "-preview.png");
        game.getAsJsonObject("categoryInfo").addProperty("topPickBannerUrl", images + "-banner.png");
        JsonArray screenshots = new JsonArray();
        screenshots.add(images + "-shot.png");
        game.add("screenshotUrls", screenshots);
        games.put(gameId, game);
    }

    public Tournament addTournament(String id, String name, String gameId, String categoryId, long start, long duration) {
        JsonObject data = json("{'tournamentId':'" + id + "','tournamentName':'" + name + "','summary':{'en':'"
                + name + ": the best score wins.'},'gameId':'" + gameId + "','winnings':{'currency':'INR',"
                + "'amounts':[100.0,50.0,25.0],'trophyImageUrl':['gold','silver','bronze']},'attributes':"
                + "{'sortOrder':'DESC','metric':'points','displayName':'Points'},'theme':{'primaryDark':'#004D40',"
                + "'primaryNormal':'#00796B','primaryLight':'#4DB6AC'},'winnerCount':3,'weight':1.0,"
                + "'categoryId':'" + categoryId + "','gameType':'SOLO','releaseStatus':'RELEASED'}");
        data.addProperty("iconUrl", "http://" + StandInServer.HOST + ":" + httpPort + "/images/" + id + ".png");
        data.addProperty("startTime", start);
        data.addProperty("duration", duration);
        data.addProperty("groupId", categoryId);
        Tournament tournament = new Tournament(data);
        tournament.updated = now();
        tournaments.put(id, tournament);
        return tournament;
    }
}
