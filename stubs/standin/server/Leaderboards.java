/*
 * Stand-in for the game's back end (it can't be had here): kratos, the games' boards and their
 * standings, ranked from the scores posted (see GameServer), within the board's interval and
 * among the players the filter names (FRIENDS, COUNTRY or NONE).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Leaderboards extends WorldService {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    Leaderboards(World world) {
        super("kratos", world);
    }

    @Override
    Object answer(Dispatcher dispatcher, String user, String method, JsonObject payload) throws ServiceError {
        switch (method) {
            case "getBoardInfosFragmented": {
                List<JsonElement> boards = new ArrayList<>();
                world.boards.getOrDefault(required(payload, "gameId"), List.of()).forEach(boards::add);
                JsonObject result = new JsonObject();
                result.addProperty("fragmentCount", boards.size());
                return new Service.Fragmented(boards, result);
            }
            case "getStandings": {
                List<JsonObject> standings = standings(user, payload);
                // startIndex is the rank to start from (the app's leaderboard asks its pages from rank 1,
                // 51, ...); 0, a game's default, starts at the top too.
                int start = (int) Math.max(0, number(payload, "startIndex", 1) - 1);
                int count = (int) number(payload, "count", standings.size());
                JsonObject result = new JsonObject();
                result.addProperty("gameId", required(payload, "gameId"));
                result.addProperty("boardId", required(payload, "boardId"));
                result.add("standings", array(standings.subList(Math.min(start, standings.size()),
                        Math.min(standings.size(), start + Math.max(0, count)))));
                return result;
            }
            case "getStandingOfPlayer": {
                String player = required(payload, "userJid");
                for (JsonObject standing : standings(user, payload)) {
                    if (standing.get("userJid").getAsString().equals(player)) {
                        return standing;
                    }
                }
                throw new ServiceError("ScoreNotFoundException", player + " has no score on the board");
            }
            default:
                throw unknown(method);
        }
    }

    private List<JsonObject> standings(String user, JsonObject payload) throws ServiceError {
        String gameId = required(payload, "gameId");
        String boardId = required(payload, "boardId");
        JsonObject board = null;
        for (JsonObject candidate : world.boards.getOrDefault(gameId, List.of())) {
            if (candidate.get("boardId").getAsString().equals(boardId)) {
                board = candidate;
            }
        }
        if (board == null) {
            throw new ServiceError("NotFound", "no board " + boardId);
        }
        long now = System.currentTimeMillis();
        long since;
        switch (board.get("interval").getAsString()) {
            case "DAILY": since = now - now % DAY; break;
            case "WEEKLY": since = now - 7 * DAY; break;
            case "MONTHLY": since = now - 30 * DAY; break;
            default: since = 0;
        }
        boolean descending = board.get("sortOrder").getAsInt() == 1;
        String filter = string(payload, "filter") == null ? "NONE" : string(payload, "filter");
        World.Profile me = world.profile(user);
        Map<String, Long> best = new LinkedHashMap<>();
        for (Object[] score : world.scores) {
            String jid = (String) score[0];
            long value = (Long) score[2];
            if (!score[1].equals(gameId) || (Long) score[3] < since
                    || ("FRIENDS".equals(filter) && !jid.equals(user) && !me.friends.containsKey(jid))
                    || ("COUNTRY".equals(filter) && !world.profile(jid).countryCode.equals(me.countryCode))) {
                continue;
            }
            best.merge(jid, value, (a, b) -> descending ? Math.max(a, b) : Math.min(a, b));
        }
        List<Map.Entry<String, Long>> ranked = new ArrayList<>(best.entrySet());
        ranked.sort((a, b) -> descending ? Long.compare(b.getValue(), a.getValue())
                : Long.compare(a.getValue(), b.getValue()));
        List<JsonObject> standings = new ArrayList<>();
        int rank = 0;
        for (int i = 0; i < ranked.size(); i++) {
            if (i == 0 || !ranked.get(i).getValue().equals(ranked.get(i - 1).getValue())) {
                rank = i + 1;
            }
            World.Profile profile = world.profile(ranked.get(i).getKey());
            JsonObject standing = new JsonObject();
            standing.addProperty("userJid", profile.jid);
            standing.addProperty("score", ranked.get(i).getValue());
            standing.addProperty("imageUri", profile.imageUri);
            standing.addProperty("firstName", profile.firstName);
            standing.addProperty("lastName", profile.lastName);
            standing.addProperty("countryCode", profile.countryCode);
            standing.addProperty("rank", rank);
            standing.addProperty("rankIndex", i);
            standings.add(standing);
        }
        return standings;
    }
}
