/*
 * Stand-in for the game's back end (it can't be had here): registers the services of rooms,
 * games, boards, balance, invites, presence, history, friends, tournaments, notifications, game
 * functions and pursuits, all over one World.
 */
package standin.server;

public final class WorldServices {
    private WorldServices() {
    }

    public static void registerAll(Dispatcher dispatcher, World world) {
        world.dispatcher = dispatcher;
        ElectraHttpHandler.rooms = new ElectraRooms(world);
        ElectraHttpHandler.dispatcher = dispatcher;
        dispatcher.register(ElectraHttpHandler.rooms)
                .register(new Leaderboards(world))
                .register(new Wallet(world))
                .register(new GameCatalogue(world))
                .register(new Invites(world))
                .register(new Presence(world))
                .register(new RoomHistory(world))
                .register(new FriendsRoster(world))
                .register(new Tournaments(world))
                .register(new NotificationCenter(world))
                .register(new GameServer(world))
                .register(new Pursuits(world));
    }
}
