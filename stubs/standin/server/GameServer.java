/*
 * Stand-in for the game's back end (it can't be had here): gsm, the games' own server functions
 * (invokeRpc). A call in a room is that player's move: it is recorded in the room's history and
 * pushed to the room's other players, and the turn passes on; "ranks" in the parameter end the
 * game with that outcome. A numeric "score" in the parameter is posted to the game's boards and to
 * the user's running tournaments. The answer tells the function, how often the user called it
 * and what it was given.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

class GameServer extends WorldService {

    GameServer(World world) {
        super("gsm", world);
    }

    @Override
    Object answer(Dispatcher dispatcher, String user, String method, JsonObject payload) throws ServiceError {
        if (!method.equals("invokeRpc")) {
            throw unknown(method);
        }
        String gameId = required(payload, "gameId");
        String function = required(payload, "functionName");
        if (!world.games.containsKey(gameId)) {
            throw new ServiceError("NotFound", "no game " + gameId);
        }
        JsonElement parameter;
        try {
            String text = string(payload, "parameter");
            parameter = text == null || text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        } catch (JsonSyntaxException e) {
            throw new ServiceError("BadRequest", "parameter is no JSON");
        }
        String roomJid = string(payload, "roomJid");
        if (roomJid != null) {
            move(dispatcher, user, roomJid, function, parameter);
        }
        if (parameter.isJsonObject() && parameter.getAsJsonObject().has("score")) {
            world.postScore(user, gameId, parameter.getAsJsonObject().get("score").getAsLong());
        }
        int calls = world.rpcCalls.merge(user + "|" + gameId + "|" + function, 1, Integer::sum);
        JsonObject response = new JsonObject();
        response.addProperty("functionName", function);
        response.addProperty("calls", calls);
        response.add("result", parameter);
        return object("response", new com.google.gson.JsonPrimitive(response.toString()));
    }

    private void move(Dispatcher dispatcher, String user, String roomJid, String function, JsonElement parameter)
            throws ServiceError {
        World.Room room = world.rooms.get(roomJid);
        if (room == null || !"ACCEPTED".equals(room.affiliation(user))) {
            throw new ServiceError("Forbidden", user + " plays in no room " + roomJid);
        }
        if (room.ended || room.deleted) {
            throw new ServiceError("BadRequest", "the game in " + roomJid + " is over");
        }
        JsonObject move = new JsonObject();
        move.addProperty("playerJid", user);
        move.addProperty("functionName", function);
        move.add("move", parameter);
        ElectraRooms.pushToPlayers(dispatcher, room, world.gameData(room, user, "MOVE", move), user);
        if (parameter.isJsonObject() && parameter.getAsJsonObject().has("ranks")) {
            room.ended = true;
            room.endedAt = world.now();
            room.nextPlayerJid = null;
            JsonObject outcome = new JsonObject();
            outcome.add("ranks", parameter.getAsJsonObject().get("ranks"));
            ElectraRooms.pushToPlayers(dispatcher, room, world.gameData(room, user, "OUTCOME", outcome), null);
        } else if (user.equals(room.nextPlayerJid) || room.nextPlayerJid == null) {
            room.nextPlayerJid = ElectraRooms.nextPlayer(room, user);
            ElectraRooms.turnChanged(dispatcher, world, room, user);
        }
    }
}
