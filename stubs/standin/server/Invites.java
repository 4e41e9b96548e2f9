/*
 * Stand-in for the game's back end (it can't be had here): pontus, invites. The constants and the
 * invite texts come from the stand-in's settings (World), filled in with the inviter, the game
 * and the tournament named; the link names them too. A game's completion (user, game, room) is
 * recorded.
 */
package standin.server;

import com.google.gson.JsonObject;

class Invites extends WorldService {

    Invites(World world) {
        super("pontus", world);
    }

    @Override
    Object answer(Dispatcher dispatcher, String user, String method, JsonObject payload) throws ServiceError {
        JsonObject result = new JsonObject();
        switch (method) {
            case "getPontusConstants": {
                Double credit = world.referralCredits.get(required(payload, "currency"));
                if (credit == null) {
                    throw new ServiceError("BadRequest", "no currency " + payload.get("currency"));
                }
                // The app takes the credit as US dollars (it converts it with the USD rate to show it).
                result.addProperty("referralCredit", credit * world.usdRates.get(payload.get("currency").getAsString()));
                return result;
            }
            case "getInviteMessage":
                return inviteMessage(user, payload);
            case "postGameCompletion": {
                String gameId = required(payload, "gameId");
                if (!world.games.containsKey(gameId)) {
                    throw new ServiceError("NotFound", "no game " + gameId);
                }
                world.completions.add(user + "|" + gameId + "|" + string(payload, "roomJid"));
                return result;
            }
            default:
                throw unknown(method);
        }
    }

    private JsonObject inviteMessage(String user, JsonObject payload) throws ServiceError {
        String medium = required(payload, "medium");
        String roomJid = string(payload, "roomJid");
        String gameId = string(payload, "gameId");
        String tournamentId = string(payload, "tournamentId");
        String kind = "";
        String tournament = "";
        if (tournamentId != null) {
            World.Tournament found = world.tournaments.get(tournamentId);
            if (found == null) {
                throw new ServiceError("NotFound", "no tournament " + tournamentId);
            }
            tournament = found.data.get("tournamentName").getAsString();
            gameId = found.data.get("gameId").getAsString();
            kind = "tournament.";
        } else if (roomJid != null) {
            World.Room room = world.rooms.get(roomJid);
            if (room == null) {
                throw new ServiceError("NotFound", "no room " + roomJid);
            }
            gameId = room.gameId;
            kind = "room.";
        }
        String game = gameId != null && world.games.containsKey(gameId)
                ? world.games.get(gameId).get("name").getAsString() : "games";
        String name = world.profile(user).firstName;
        StringBuilder link = new StringBuilder("http://" + StandInServer.HOST + ":" + world.httpPort + "/invite?from=")
                .append(user.split("@")[0]).append("&medium=").append(medium);
        if (gameId != null) {
            link.append("&game=").append(gameId);
        }
        if (roomJid != null) {
            link.append("&room=").append(roomJid.split("@")[0]);
        }
        if (tournamentId != null) {
            link.append("&tournament=").append(tournamentId);
        }
        JsonObject result = new JsonObject();
        result.addProperty("title", fill(world.inviteTexts.get(kind + "title"), name, game, tournament));
        result.addProperty("description", fill(world.inviteTexts.get(kind + "description"), name, game, tournament));
        result.addProperty("link", link.toString());
        return result;
    }

    private static String fill(String text, String name, String game, String tournament) {
        return text.replace("{name}", name).replace("{game}", game).replace("{tournament}", tournament);
    }
}
