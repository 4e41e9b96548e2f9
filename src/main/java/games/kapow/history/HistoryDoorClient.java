/*
 * Sends history fetch requests through OlympusRequestService for one local user, whose Jid is
 * fixed when the client is built. Each call builds a FetchRequest and returns the server's reply
 * as a Single.
 */
package games.kapow.history;

import games.kapow.config_module.AppConfig;
import games.kapow.history.models.Direction;
import games.kapow.history.models.responses.FetchRequestResponse;
import games.kapow.history.requests.FetchRequest;
import games.kapow.olympus_commons.businessObjects.Jid;
import games.kapow.stream.OlympusRequestService;

import io.reactivex.Single;

public class HistoryDoorClient {
    private final OlympusRequestService olympusRequestService;
    private final Jid jid;

    /**
     * Built once at class load by joining two AppConfig values directly, with no separator added
     * between them.
     */
    public static final String DOMAIN = AppConfig.getS("door.batillus.prefix") + AppConfig.getS("app.domain");

    HistoryDoorClient(OlympusRequestService olympusRequestService, Jid jid) {
        this.olympusRequestService = olympusRequestService;
        this.jid = jid;
    }

    /**
     * Fetches history messages exchanged with the given peer, starting from the given message id.
     */
    public Single<FetchRequestResponse> getRequest(String jid, String sid, int count, Direction direction){
        // The local user's bare Jid goes first; the parameter jid, which hides the field of the
        // same name, is the peer and is passed on as given.
        FetchRequest fetchRequest = new FetchRequest(this.jid.getBareJid(), jid, sid, count, direction);
        return olympusRequestService.sendRequest(fetchRequest);
    }

}
