/*
 * Stand-in for the game's back end (it can't be had here): electra, the rooms. A room holds the
 * game asked for and the players named; random matches pair two players of a game; invites are
 * accepted, turned down (leaving while invited) or left; rematches make a new room. Each change is
 * recorded in the room's history and pushed to its players (GAME_DATA, GameInvite, RoomDeleted).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ElectraRooms extends WorldService {
    static final String INVITE = "olympus.electra.messages.GameInviteNotification";
    static final String DELETED = "olympus.electra.messages.RoomDeletedNotification";

    ElectraRooms(World world) {
        super("electra", world);
    }

    @Override
    Object answer(Dispatcher dispatcher, String user, String method, JsonObject payload) throws ServiceError {
        switch (method) {
            case "getRoom":
                return room(payload, user, false).toJson(user);
            case "getRoomsFragmented":
                return rooms(user, number(payload, "sinceTimestamp", 0));
            case "createRoom":
                return create(dispatcher, user, payload).toJson(user);
            case "addPlayers":
                return addPlayers(dispatcher, user, room(payload, user, true), strings(payload, "playerJids"));
            case "acceptInvite":
                return accept(dispatcher, user, payload);
            case "leaveRoom":
                return leave(dispatcher, user, room(payload, user, true));
            case "rematch":
                return rematch(dispatcher, user, room(payload, user, true));
            default:
                throw unknown(method);
        }
    }

    private World.Room room(JsonObject payload, String user, boolean mustBePlayer) throws ServiceError {
        World.Room room = world.rooms.get(required(payload, "roomJid"));
        if (room == null) {
            throw new ServiceError("NotFound", "no room " + payload.get("roomJid"));
        }
        if (mustBePlayer && room.affiliation(user) == null) {
            throw new ServiceError("Forbidden", user + " is not in the room");
        }
        return room;
    }

    private Service.Fragmented rooms(String user, long since) {
        List<JsonElement> fragments = new ArrayList<>();
        long latest = since;
        for (World.Room room : world.rooms.values()) {
            if (room.affiliation(user) != null && room.lastActivity > since) {
                fragments.add(room.toJson(user));
                latest = Math.max(latest, room.lastActivity);
            }
        }
        return new Service.Fragmented(fragments, fragmentResult(fragments.size(), "lastActivityTimestamp", latest));
    }

    private World.Room create(Dispatcher dispatcher, String user, JsonObject payload) throws ServiceError {
        String gameId = required(payload, "gameId");
        if (!world.games.containsKey(gameId)) {
            throw new ServiceError("NotFound", "no game " + gameId);
        }
        if (payload.has("shouldAddRandomPlayers") && payload.get("shouldAddRandomPlayers").getAsBoolean()) {
            return randomMatch(dispatcher, user, gameId, string(payload, "attributes"));
        }
        World.Room room = new World.Room(world.newRoomJid(), gameId, user, "FRIENDS");
        room.players.put(user, "ACCEPTED");
        room.nextPlayerJid = user;
        room.lastActivity = world.now();
        world.rooms.put(room.roomJid, room);
        JsonElement contacts = payload.get("invitedContacts");
        if (contacts != null && contacts.isJsonArray()) {
            room.invitedContacts.addAll(contacts.getAsJsonArray());
        }
        invite(dispatcher, user, room, strings(payload, "playerJids"));
        return room;
    }

    /** Joins the oldest room of the game that waits for a second player, or opens one. */
    private World.Room randomMatch(Dispatcher dispatcher, String user, String gameId, String attributes) {
        World.Room waiting = world.rooms.get(world.waitingRandomRooms.get(gameId));
        if (waiting != null && !waiting.players.containsKey(user) && !waiting.deleted) {
            world.waitingRandomRooms.remove(gameId);
            waiting.players.put(user, "ACCEPTED");
            affiliationChanged(dispatcher, waiting, user, user, null, "ACCEPTED");
            lock(dispatcher, waiting, user);
            return waiting;
        }
        World.Room room = new World.Room(world.newRoomJid(), gameId, user, "RANDOM");
        room.attributes = attributes;
        room.players.put(user, "ACCEPTED");
        room.nextPlayerJid = user;
        room.lastActivity = world.now();
        world.rooms.put(room.roomJid, room);
        world.waitingRandomRooms.put(gameId, room.roomJid);
        return room;
    }

    private JsonObject addPlayers(Dispatcher dispatcher, String user, World.Room room, List<String> jids)
            throws ServiceError {
        if (room.locked || room.ended || room.deleted) {
            throw new ServiceError("RoomLockedException", "the room takes no more players");
        }
        invite(dispatcher, user, room, jids);
        return room.toJson(user);
    }

    /** Invites each jid not in the room yet: the room's players hear of it, the invitee gets the room. */
    private void invite(Dispatcher dispatcher, String actor, World.Room room, List<String> jids) {
        for (String jid : jids) {
            if (room.players.containsKey(jid) && !"LEFT".equals(room.affiliation(jid))
                    && !"REJECTED".equals(room.affiliation(jid))) {
                continue;
            }
            String old = room.players.put(jid, "INVITED");
            world.profile(jid);
            affiliationChanged(dispatcher, room, jid, actor, old, "INVITED");
            pushPayload(dispatcher, jid, INVITE, object("room", room.toJson(jid)));
            World.Profile inviter = world.profile(actor);
            JsonObject data = new JsonObject();
            data.add("title", object("label", new com.google.gson.JsonPrimitive(inviter.firstName + " invited you")));
            data.add("body", object("label", new com.google.gson.JsonPrimitive(
                    "Play " + world.games.get(room.gameId).get("name").getAsString() + " together")));
            String accept = "kapow://room/accept?roomId=" + room.roomJid + "&opponentId=" + actor + "&gameId=" + room.gameId;
            data.add("container", JsonParser.parseString("{'actions':[{'type':'tap','url':'" + accept + "'}]}"));
            JsonObject notification = world.notify(jid, "invite", data);
            JsonObject header = new JsonObject();
            header.addProperty("title", inviter.firstName + " invited you");
            header.add("content", data.getAsJsonObject("body").get("label"));
            header.addProperty("defaultActionUrl", accept);
            header.add("buttons", JsonParser.parseString("[{'text':'Accept','url':'" + accept + "'},"
                    + "{'text':'Later','url':'kapow://dismiss'}]"));
            notification.addProperty("headerData", header.toString());
            NotificationCenter.pushNotification(dispatcher, jid, notification);
        }
    }

    private JsonObject accept(Dispatcher dispatcher, String user, JsonObject payload) throws ServiceError {
        World.Room room = room(payload, user, false);
        String affiliation = room.affiliation(user);
        if ("ACCEPTED".equals(affiliation)) {
            throw new ServiceError("DuplicatePlayerException", user + " is already in the room");
        }
        if (!"INVITED".equals(affiliation) || room.ended || room.deleted) {
            throw new ServiceError("InviteExpiredException", "no open invite for " + user);
        }
        room.players.put(user, "ACCEPTED");
        affiliationChanged(dispatcher, room, user, user, affiliation, "ACCEPTED");
        lockWhenAllAnswered(dispatcher, room, user);
        return room.toJson(user);
    }

    /** Leaving while invited turns the invite down; leaving a room one plays in leaves it. */
    private JsonObject leave(Dispatcher dispatcher, String user, World.Room room) {
        String old = room.affiliation(user);
        String now = "INVITED".equals(old) ? "REJECTED" : "LEFT";
        room.players.put(user, now);
        affiliationChanged(dispatcher, room, user, user, old, now);
        world.waitingRandomRooms.values().remove(room.roomJid);
        long active = room.players.values().stream().filter(a -> a.equals("ACCEPTED") || a.equals("INVITED")).count();
        if (active < 2 && !room.ended) {
            room.deleted = true;
            for (Map.Entry<String, String> player : room.players.entrySet()) {
                if (!player.getKey().equals(user)) {
                    pushPayload(dispatcher, player.getKey(), DELETED, object("roomJid",
                            new com.google.gson.JsonPrimitive(room.roomJid)));
                }
            }
        } else {
            if (user.equals(room.nextPlayerJid)) {
                room.nextPlayerJid = nextPlayer(room, user);
                turnChanged(dispatcher, room, user);
            }
            lockWhenAllAnswered(dispatcher, room, user);
        }
        return room.toJson(user);
    }

    /** A rematch of an ended room: the first asker makes the new room, later askers join it. */
    private JsonObject rematch(Dispatcher dispatcher, String user, World.Room room) throws ServiceError {
        if (!room.ended) {
            throw new ServiceError("BadRequest", "the game has not ended");
        }
        World.Room next = world.rooms.get(room.rematchRoomJid);
        if (next == null) {
            if (world.now() - room.endedAt > world.rematchWindowMillis) {
                throw new ServiceError("RematchTimeExceededException", "too late for a rematch");
            }
            next = new World.Room(world.newRoomJid(), room.gameId, user, room.matchType);
            next.rematch = true;
            next.attributes = room.attributes;
            next.players.put(user, "ACCEPTED");
            next.nextPlayerJid = user;
            next.lastActivity = world.now();
            world.rooms.put(next.roomJid, next);
            room.rematchRoomJid = next.roomJid;
            List<String> others = new ArrayList<>();
            room.players.forEach((jid, affiliation) -> {
                if (affiliation.equals("ACCEPTED") && !jid.equals(user)) {
                    others.add(jid);
                }
            });
            invite(dispatcher, user, next, others);
        } else if ("INVITED".equals(next.affiliation(user))) {
            next.players.put(user, "ACCEPTED");
            affiliationChanged(dispatcher, next, user, user, "INVITED", "ACCEPTED");
            lockWhenAllAnswered(dispatcher, next, user);
        }
        return next.toJson(user);
    }

    private void lockWhenAllAnswered(Dispatcher dispatcher, World.Room room, String actor) {
        long accepted = room.players.values().stream().filter("ACCEPTED"::equals).count();
        if (!room.locked && !room.deleted && accepted >= 2 && !room.players.containsValue("INVITED")) {
            lock(dispatcher, room, actor);
        }
    }

    private void lock(Dispatcher dispatcher, World.Room room, String actor) {
        room.locked = true;
        JsonObject data = new JsonObject();
        data.addProperty("roomJid", room.roomJid);
        data.addProperty("isLocked", true);
        pushToPlayers(dispatcher, room, world.gameData(room, actor, "ROOM_LOCK_STATUS", data), null);
    }

    private void affiliationChanged(Dispatcher dispatcher, World.Room room, String player, String actor, String old,
            String now) {
        JsonObject data = new JsonObject();
        data.addProperty("roomJid", room.roomJid);
        data.addProperty("playerJid", player);
        data.addProperty("actorJid", actor);
        data.addProperty("oldAffiliation", old == null ? "UNKNOWN" : old);
        data.addProperty("newAffiliation", now);
        pushToPlayers(dispatcher, room, world.gameData(room, actor, "AFFILIATION_CHANGE", data), null);
    }

    static void turnChanged(Dispatcher dispatcher, World world, World.Room room, String actor) {
        if (room.nextPlayerJid == null) {
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("roomJid", room.roomJid);
        data.addProperty("playerJid", room.nextPlayerJid);
        pushToPlayers(dispatcher, room, world.gameData(room, actor, "TURN_CHANGE", data), null);
    }

    private void turnChanged(Dispatcher dispatcher, World.Room room, String actor) {
        turnChanged(dispatcher, world, room, actor);
    }

    /** The accepted player after the given one, in the order they joined. */
    static String nextPlayer(World.Room room, String after) {
        List<String> accepted = new ArrayList<>();
        room.players.forEach((jid, affiliation) -> {
            if (affiliation.equals("ACCEPTED")) {
                accepted.add(jid);
            }
        });
        if (accepted.isEmpty()) {
            return null;
        }
        int index = accepted.indexOf(after);
        return accepted.get((index + 1) % accepted.size());
    }

    /** Pushes a GAME_DATA message to the room's present players, but for the one left out. */
    static void pushToPlayers(Dispatcher dispatcher, World.Room room, JsonObject message, String except) {
        room.players.forEach((jid, affiliation) -> {
            if (!jid.equals(except) && (affiliation.equals("ACCEPTED") || affiliation.equals("INVITED"))) {
                dispatcher.push(jid, "O_MESSAGE", message.toString());
            }
        });
    }
}
