/*
 * Stand-in for the game's back end (it can't be had here): tournaments. A tournament runs from
 * its start for its duration; a user joins a running one (it then lists the user and its count
 * goes up), the scores the user posts while it runs rank its leaderboard, and when it ends its
 * winners get their winnings (pushed as a TournamentWinning, credited to the balance and put in
 * the inbox).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Tournaments extends WorldService {
    static final String WINNING = "olympus.tournament.model.TournamentWinning";

    Tournaments(World world) {
        super("tournament", world);
    }

    @Override
    Object answer(Dispatcher dispatcher, String user, String method, JsonObject payload) throws ServiceError {
        settle(dispatcher);
        switch (method) {
            case "getCategories": {
                JsonArray categories = new JsonArray();
                world.tournamentCategories.values().forEach(categories::add);
                return object("categories", categories);
            }
            case "getAllTournaments": {
                long since = number(payload, "sinceTimestamp", 0);
                List<JsonElement> fragments = new ArrayList<>();
                for (World.Tournament tournament : world.tournaments.values()) {
                    if (updated(tournament) > since) {
                        fragments.add(json(tournament, user));
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("fragmentCount", fragments.size());
                result.addProperty("timestamp", world.now());
                return new Service.Fragmented(fragments, result);
            }
            case "getTournament":
                return json(tournament(payload), user);
            case "subscribeTournament": {
                World.Tournament tournament = tournament(payload);
                if (!"RUNNING".equals(tournament.status(System.currentTimeMillis()))) {
                    throw new ServiceError("TournamentNotRunningException", tournament.id() + " is not running");
                }
                if (!tournament.subscribers.add(user)) {
                    throw new ServiceError("AlreadySubscribedException", user + " is in " + tournament.id());
                }
                tournament.updated = world.now();
                return json(tournament, user);
            }
            case "getLeaderboard": {
                World.Tournament tournament = tournament(payload);
                JsonObject leaders = new JsonObject();
                int rank = 1;
                for (Map.Entry<String, Long> entry : world.ranking(tournament)) {
                    leaders.add(String.valueOf(rank++), world.leader(entry.getKey(), entry.getValue()));
                }
                return object("leaders", leaders);
            }
            case "getSubscriptionCount":
                return object("subscriptionCount", new JsonPrimitive(tournament(payload).subscribers.size()));
            case "getWinnings":
                return object("winnings", array(world.winnings.getOrDefault(user, List.of())));
            default:
                throw unknown(method);
        }
    }

    private World.Tournament tournament(JsonObject payload) throws ServiceError {
        World.Tournament tournament = world.tournaments.get(required(payload, "tournamentId"));
        if (tournament == null) {
            throw new ServiceError("NotFoundException", "no tournament " + payload.get("tournamentId"));
        }
        return tournament;
    }

    /** The last change, its start and its end counted as changes once they are past. */
    private static long updated(World.Tournament tournament) {
        long now = System.currentTimeMillis();
        long start = tournament.data.get("startTime").getAsLong();
        long end = start + tournament.data.get("duration").getAsLong();
        long updated = tournament.updated;
        if (now >= start) {
            updated = Math.max(updated, start);
        }
        if (now >= end) {
            updated = Math.max(updated, end);
        }
        return updated;
    }

    private JsonObject json(World.Tournament tournament, String user) {
        JsonObject data = tournament.data.deepCopy();
        data.addProperty("status", tournament.status(System.currentTimeMillis()));
        data.addProperty("isSubscribed", tournament.subscribers.contains(user));
        return data;
    }

    /** Gives each ended tournament's winners their winnings, once. */
    private void settle(Dispatcher dispatcher) {
        for (World.Tournament tournament : world.tournaments.values()) {
            if (tournament.settled || !"ENDED".equals(tournament.status(System.currentTimeMillis()))) {
                continue;
            }
            tournament.settled = true;
            JsonObject prizes = tournament.data.getAsJsonObject("winnings");
            JsonArray amounts = prizes.getAsJsonArray("amounts");
            double rate = world.usdRates.getOrDefault(prizes.get("currency").getAsString(), 0.0)
                    / world.usdRates.get(Wallet.HELD_IN);
            List<Map.Entry<String, Long>> ranking = world.ranking(tournament);
            for (int i = 0; i < Math.min(ranking.size(), amounts.size()); i++) {
                String jid = ranking.get(i).getKey();
                JsonObject winning = new JsonObject();
                winning.addProperty("createdAt", world.now());
                winning.addProperty("rank", i + 1);
                winning.addProperty("tournamentId", tournament.id());
                winning.addProperty("score", ranking.get(i).getValue());
                JsonArray beaten = new JsonArray();
                for (Map.Entry<String, Long> below : ranking.subList(i + 1, Math.min(ranking.size(), i + 4))) {
                    beaten.add(world.leader(below.getKey(), below.getValue()));
                }
                winning.add("beatenStandings", beaten);
                world.winnings.computeIfAbsent(jid, key -> new ArrayList<>()).add(winning);
                world.balances.merge(jid, amounts.get(i).getAsDouble() * rate, Double::sum);
                pushPayload(dispatcher, jid, WINNING, winning);
                JsonObject data = new JsonObject();
                data.add("title", object("label", new JsonPrimitive("You came " + (i + 1) + " in "
                        + tournament.data.get("tournamentName").getAsString())));
                NotificationCenter.pushNotification(dispatcher, jid, world.notify(jid, "winning", data));
            }
        }
    }
}
