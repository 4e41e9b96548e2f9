/*
 * Stand-in for the game's back end (it can't be had here): heracles, the games and their
 * categories. Each game's url is its zip, which GameZipHandler makes from the game's folder.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class GameCatalogue extends WorldService {

    GameCatalogue(World world) {
        super("heracles", world);
    }

    @Override
    Object answer(Dispatcher dispatcher, String user, String method, JsonObject payload) throws ServiceError {
        switch (method) {
            case "getGames": {
                JsonArray games = new JsonArray();
                for (String gameId : world.games.keySet()) {
                    games.add(game(gameId));
                }
                return object("games", games);
            }
            case "getGame": {
                String gameId = required(payload, "gameId");
                if (!world.games.containsKey(gameId)) {
                    throw new ServiceError("NotFound", "no game " + gameId);
                }
                return game(gameId);
            }
            case "getCategories": {
                JsonArray categories = new JsonArray();
                world.gameCategories.values().forEach(categories::add);
                return object("categories", categories);
            }
            default:
                throw unknown(method);
        }
    }

    private JsonObject game(String gameId) {
        JsonObject game = world.games.get(gameId).deepCopy();
        game.addProperty("url", world.gameUrl(gameId));
        return game;
    }
}
